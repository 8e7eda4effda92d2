/*
 * Collects the values the game classes share. These are the animation ids used by
 * Assets.playMusic, AudioThread and FrameCache, the frame count of each animation, frame
 * durations, button geometry and the analytics key. The button positions and sizes are non-final
 * statics meant to be assigned at run time. frameNum and time are fixed-length arrays whose
 * elements are not filled here.
 */
package com.belvalix.frogboy;

public class Consts {

	public static final float BELLY_START_NOTOUCH = 0.39f,
					BELLY_END_NOTOUCH = 8.32f,
					HEAD_START_NOTOUCH = 0.13f,
					HEAD_END_NOTOUCH = 3.9f;
	
	public static final int AD_TIME = 15;
	
	public static int bQuitX, bQuitY, bQuitW, bQuitH, bInterval = 20;
	public static int bHelpX = 5, bHelpY = 5,bHelpW, bHelpH;
	public static int bScenceSwitchW, bScenceSwitchH,  bScenceSwitchX, bScenceSwitchY;
	public static int bScenceBgX, bScenceBgY;
	
	public static final int FLING_X=60;
	public static final int FLING_Y=132;
	public static final int FLING_W=224;
	public static final int FLING_H=225;
	
	public static int animButtonW, animButtonH;
	public static int[] animButtonX = new int[5],
											animButtonY = new int[5];
	
	public static final int PERSENT = 3;
	public static final int PERSENT_LEVEL = 10000;
	
	/**
	 * Animation ids run from 0 (BLINK) to 15 (TALK) and also index frameNum and time; animNum is
	 * 18, so every id fits those arrays.
	 */
	public static final int STONE = 9,
							BODY = 1, 
							HEAD = 2, 
							DOG = 6,
							BLINK = 0;
	
	public static final int KISS = 7,
									EAT_FLY = 8,
									HEADFALL = 10,
									FLING = 11;
		
	
	public static final int MOUTH = 3,
						LEFT_EYE = 4,
						RIGHT_EYE = 5;
	 
	public static final int LISTENING = 13, START_LISTEN = 12,	END_LISTEN = 14;
	
	public static final int TALK = 15;
	public static final int BG_NUM = 1;
	public static final int animNum = 18;
	/**
	 * A 9-frame animation such as body spans 9 × 0.13 = 1.17 in the same time units.
	 */
	public static final float FRAME_DURATION = 0.13f;
	public static final float TALK_FRAME_DURATION = 0.10f;
	
	/**
	 * FrameCache reads frameNum[id] as the image count of an animation; the array reference is
	 * final but its elements are writable.
	 */
	public static final int[] frameNum = new int[animNum];
	public static final float time[] = new float[animNum];
	
	//每个动画的帧数
	public static final int blinkNum = 6,
									headNum = 6,
									bodyNum = 9,
									leftEyeNum = 14,
									rightEyeNum = 8,
									mouthNum = 15,
									dogNum = 24,
									kissNum = 14,
									eatFlyNum = 33,
									stoneNum = 24,
									headFallNum = 25,
									flingNum = 15,
									startListenNum = 3,
									endListenNum = 3,
									listeningNum = 4,
									talkNum = 4;
	
	public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
}
