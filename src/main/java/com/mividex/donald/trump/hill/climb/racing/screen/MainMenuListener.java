/*
 * Click handler held by a GameScreen. It plays a click and switches the game to a TransitionScreen
 * that goes from that screen to a new MenuScreen named with MAIN_MENU. The casts need getGame() to
 * return a MonsterRacingGame.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class MainMenuListener implements ClickListener {
	final GameScreen screen;

	MainMenuListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Audio.playClick();
		screen.getGame().setScreen(new TransitionScreen((MonsterRacingGame) screen.getGame(), new ScreenName(MonsterRacingGame.ScreenEnum.TRANSITION.toString()), screen, new MenuScreen((MonsterRacingGame) screen.getGame(), new ScreenName(MonsterRacingGame.ScreenEnum.MAIN_MENU.toString()))));
	}
}
