/*
 * A short preloaded effect, started at a chosen volume.
 */
package com.belvalix.framework;

public interface Sound {
	/** volume from 0 to 1 */
	public void play(float volume);
}
