/*
 * A loaded sound file that screens start with play.
 */
package com.belvalix.framework;

public interface Music {
	/** Does nothing while the music is already playing. */
	public void play();
}
