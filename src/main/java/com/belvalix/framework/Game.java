/*
 * Gives screens the shared input, graphics and audio, and switches which screen runs.
 */
package com.belvalix.framework;

public interface Game {
	public Input getInput();

	public Graphics getGraphics();

	public Audio getAudio();

	/**
	 * Pauses and disposes the current screen, then resumes the new one.
	 */
	public void setScreen(Screen screen);

	public Screen getStartScreen();
}
