/*
 * Tween callback that sets the game screen's showOverlay flag to true when its event fires; it
 * never clears the flag.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ScreenEndCallback implements TweenCallback {
    final GameScreen screen;

    ScreenEndCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        screen.showOverlay = true;
    }
}
