/*
 * Button action that plays the click sound and hands the game a transition screen leading from
 * this game screen to a freshly built main menu screen.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.ui.ActionCallback;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class MainMenuAction implements ActionCallback {
    final GameScreen screen;

    MainMenuAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onComplete() {
        Audio.playClick();
        // Both casts need the screen's game to be a MonsterRacingGame; any other game type throws
        // ClassCastException here.
        screen.getGame().setScreen(new TransitionScreen(
                (MonsterRacingGame) screen.getGame(),
                new ScreenName(MonsterRacingGame.ScreenEnum.TRANSITION.toString()),
                screen,
                new MenuScreen((MonsterRacingGame) screen.getGame(),
                        new ScreenName(MonsterRacingGame.ScreenEnum.MAIN_MENU.toString()))));
    }
}
