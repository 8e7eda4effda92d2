package com.belvalix.frogboy;

import com.belvalix.framework.Pixmap;

public class Animation {
	//animation modes
	public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;
    final float frameDuration;
    final Pixmap[] keyFrames;
    
    public Animation (float frameDuration, Pixmap ... keyFrames) {  
        this.frameDuration = frameDuration;  
        this.keyFrames = keyFrames;  
    }  
    
 // Since frame times are fixed, we can just pick a frame from  
 // an array based on how much time has passed.
    public Pixmap getKeyFrame (float stateTime, int animFlag, int animFrameNum) {  
        // Frame index is elapsed time over frame length, e.g. 0.30 s at 0.13 s per frame gives
        // frame 2.
        int frameNumber = (int)(stateTime / frameDuration);
        
        if (animFlag == ANIMATION_NONLOOPING) {  
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {  
            // Wraps on animFrameNum, which must be positive and no larger than keyFrames.length.
            frameNumber = frameNumber % animFrameNum;
        }  
   
        return keyFrames[frameNumber];  
    }  
}
