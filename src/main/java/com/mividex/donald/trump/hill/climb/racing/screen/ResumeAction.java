/*
 * Button action that plays the click sound and puts the game screen back into the RUNNING state.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ActionCallback;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class ResumeAction implements ActionCallback {
    final GameScreen screen;

    ResumeAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        Audio.playClick();
        screen.setState(GameState.RUNNING);
    }
}
