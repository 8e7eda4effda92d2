/*
 * Starts with 16 slots and doubles when full: the 17th add grows it to 32.
 */
package com.belvalix.utils;

import java.util.Arrays;

/**
 * A growable array whose size is a public field.
 */
public class Array<T> {
	private T[] items;
	public int size;

	@SuppressWarnings("unchecked")
	public Array() {
		items = (T[]) new Object[16];
	}

	public void add(T value) {
		if (size == items.length)
			items = Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(String.valueOf(index));
		return items[index];
	}

	/** Removes the item at index, shifting the later ones down, and returns it. */
	public T removeIndex(int index) {
		T value = get(index);
		size--;
		// With size 5, removing index 1 makes size 4, moves items 2 to 4 down one and nulls slot 4
		// so no stale reference stays.
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}

	public void clear() {
		// Only used slots are cleared; the capacity stays.
		Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
