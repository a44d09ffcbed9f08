/*
 * Button action that plays the click sound and rebuilds the game world at once by disposing it and
 * calling initWorld, without hiding any menus first.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ActionCallback;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class RestartAction implements ActionCallback {
    final GameScreen screen;

    RestartAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        Audio.playClick();
        screen.disposeWorld();
        screen.initWorld();
    }
}
