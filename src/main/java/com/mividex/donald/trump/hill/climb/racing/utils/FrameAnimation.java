/*
 * Picks a looping frame from a fixed sprite array, advancing one frame every 0.1 seconds.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;

// Animation Frame class
public final class FrameAnimation {

    private Sprite[] frames;
    private float frameDuration = 0.1f;

    public FrameAnimation(Sprite[] frames) {
        this.frames = frames;
    }

    public final Sprite getFrame(float stateTime) {
        // stateTime 0.35 with three frames gives 3 % 3 = frame 0.
        int frame = (int) (stateTime / this.frameDuration) % this.frames.length;

        return this.frames[frame];
    }
}
