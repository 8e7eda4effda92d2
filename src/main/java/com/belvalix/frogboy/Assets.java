/*
 * Holds the game's shared media as static fields: pixmaps for the logo, help, backgrounds,
 * animation buttons and scene-switch controls, one Music per touch animation, and the SoundTouch,
 * AudioDevice and AudioRecorder objects that AudioThread takes in its constructor. These fields
 * are assigned elsewhere before use, and playMusic maps a Consts animation id to its Music.
 */
package com.belvalix.frogboy;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;
import com.belvalix.framework.Music;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.Sound;

public class Assets {
	//============================pixmaps========================
	 public static Pixmap logo;
	 public static Pixmap imgHelp;
	 
	 public static Pixmap[] bg = new Pixmap[5];
	 public static Pixmap[] animButton = new Pixmap[10];
	 public static Pixmap bScenceSwitch, bScenceSwitchPressed, bHelp, bQuit, bScenceBg;

	//===========================audio===========================
	
	public static Music bodySound, headSound, mouthSound,
						leftEyeSound, rightEyeSound;
	
	public static Music dogSound, kissSound, eatFlySound, 
						stoneSound, headFallSound, flingSound;

	public static SoundTouch soundTouch;
	public static AudioDevice device;
	public static AudioRecorder recorder;
	
	public static void playSound(Sound sound) {
		sound.play(1.0f);
	}
	
	/**
	 * The flag is raised before playback so AudioThread stops reading the microphone and does not
	 * capture the game's own sound. Ids with no case here, such as BLINK, the listening states or
	 * TALK, play nothing but still set the flag.
	 */
	public static void playMusic(int animId){
			AudioThread.isAnySoundPlaying = true;
			switch(animId){
			case Consts.BODY: bodySound.play();break;
			case Consts.HEAD: headSound.play();	break;
			case Consts.MOUTH: mouthSound.play();break;
			case Consts.LEFT_EYE: leftEyeSound.play();break;
			case Consts.RIGHT_EYE:rightEyeSound.play();break;
			case Consts.DOG: dogSound.play();	break;
			case Consts.KISS: kissSound.play();break;
			case Consts.EAT_FLY: eatFlySound.play();break;
			case Consts.STONE:stoneSound.play();break;
			case Consts.HEADFALL:headFallSound.play();break;
			case Consts.FLING:flingSound.play();break;
		}
	}
}
