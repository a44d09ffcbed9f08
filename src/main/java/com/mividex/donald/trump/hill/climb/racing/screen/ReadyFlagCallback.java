/*
 * Tween callback that sets the game screen's buttonsReady flag to true whenever its tween event
 * fires; it never clears the flag.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ReadyFlagCallback implements TweenCallback {
    final GameScreen screen;

    ReadyFlagCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        screen.buttonsReady = true;
    }
}
