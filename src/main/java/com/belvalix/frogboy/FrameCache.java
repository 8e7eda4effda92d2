/*
 * Serves animation frames as a singleton, loading each image from "animations/<dName>/<n>.png" on
 * demand rather than holding whole animations. getFrame keeps up to CACHE_NUM pixmaps queued and
 * removes the head when animTime crosses a frame boundary. Passing a new animId resets the
 * counters and the queue, and drawing the last frame sets GameScreen.isCurrAnimFinished.
 */
package com.belvalix.frogboy;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Pixmap;
import com.belvalix.utils.Array;

public class FrameCache {
	public FrameCache(){
		CACHE_NUM = 1;
		ONCE_LOAD_NUM = 1;
		loadedNum = 0;
		drawedNum = 0;
		frameId = 0;
		currAnimId = 0;
	}
	
	public static synchronized FrameCache getInstance(){
		if(instance==null){
			instance = new FrameCache();
		}
		return instance;
	}
	
 public static final Array<Pixmap> preloadQueue = new Array<Pixmap>();
 
 int CACHE_NUM;
 int ONCE_LOAD_NUM;
	int loadedNum;
	int drawedNum;
	int frameId;
	int currAnimId;
	private static FrameCache instance;
	
	public Pixmap getFrame(Graphics g, String dName, float animTime, float frameTime, int animId){
		int i;
		if(currAnimId != animId){
			currAnimId = animId;
			drawedNum = 0;
			loadedNum = 0;
			preloadQueue.clear();
		}
		
		// With both limits at 1, a call loads at most one image, numbered loadedNum, and loading
		// stops at frameNum[animId].
		if(preloadQueue.size < CACHE_NUM){
			for(i=0; i<ONCE_LOAD_NUM && loadedNum+i<Consts.frameNum[animId]; ++i){
				preloadQueue.add(g.newPixmap("animations/"+ dName + "/" + (loadedNum+i) + ".png",
						Graphics.PixmapFormat.RGB565));
			}
			loadedNum += i;
		}
		
		// For example, animTime 0.27 with frameTime 0.13 gives index 2; a new index consumes the
		// head pixmap, and an unchanged index redraws it.
		int tmpFrameId = (int) (animTime/frameTime);
		Pixmap img;
		if(frameId != tmpFrameId){
			frameId = tmpFrameId;
			++drawedNum;
			img = preloadQueue.removeIndex(0);
		}
		else
			img = preloadQueue.get(0);
		
		// The counters reset so the next call loads from image 0 again.
		if(drawedNum == Consts.frameNum[animId]){
			drawedNum = 0;
			loadedNum = 0;
			GameScreen.isCurrAnimFinished = true;
		}
		return img;
	}
}
