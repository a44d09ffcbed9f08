/*
 * Button action that hides the game screen's menus, then, in the callback handed to hideMenus,
 * plays the click sound and disposes and reinitializes the world.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.welnono.father.games.helper.ui.ActionCallback;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class ResetProgressAction implements ActionCallback {
    final GameScreen screen;

    ResetProgressAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        // Unlike RestartAction, the click sound and the rebuild wait until the menus have finished
        // hiding.
        TweenCallback callback = new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
                Audio.playClick();
                screen.disposeWorld();
                screen.initWorld();
            }
        };
        screen.hideMenus(callback);
    }
}
