/*
 * Button action that hides the screen's menus. When their tween callback fires, it advances the
 * stored level and rebuilds the world.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.welnono.father.games.helper.ui.ActionCallback;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class NextLevelAction implements ActionCallback {
    final GameScreen screen;

    NextLevelAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        TweenCallback callback = new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
                Audio.playClick();
                screen.disposeWorld();
                // Level 11 rolls over to level 0 of the next background, e.g. level 11 on
                // background 2 becomes level 0 on background 3; at level 11 on background 5
                // nothing changes and the same level is rebuilt.
                if (Preferences2.getCurrentLevel() < 11) {
                    Preferences2.setCurrentLevel(Preferences2.getCurrentLevel() + 1);
                } else if (Preferences2.getCurrentBg() < 5) {
                    Preferences2.setCurrentBg(Preferences2.getCurrentBg() + 1);
                    Preferences2.setCurrentLevel(0);
                }
                screen.initWorld();
            }
        };
        screen.hideMenus(callback);
    }
}
