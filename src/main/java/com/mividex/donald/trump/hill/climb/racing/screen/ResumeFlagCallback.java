/*
 * Tween callback that sets the game screen's buttonsReady flag to true when its event fires, in
 * the same way as ReadyFlagCallback.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResumeFlagCallback implements TweenCallback {
    final GameScreen screen;

    ResumeFlagCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        screen.buttonsReady = true;
    }
}
