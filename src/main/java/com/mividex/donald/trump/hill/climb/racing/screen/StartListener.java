/*
 * Click handler for the back button of GameScreen2. It plays a click and switches the game to a
 * TransitionScreen that goes from this screen to a new MenuScreen named with CHAR_SELECTION, the
 * same target as GameScreen2.onBackPressed.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class StartListener implements ClickListener {
	final GameScreen2 screen;

	StartListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Audio.playClick();
		screen.getGame().setScreen(new TransitionScreen((MonsterRacingGame) screen.getGame(), new ScreenName(MonsterRacingGame.ScreenEnum.TRANSITION.toString()), screen, new MenuScreen((MonsterRacingGame) screen.getGame(), new ScreenName(MonsterRacingGame.ScreenEnum.CHAR_SELECTION.toString()))));

	}
}
