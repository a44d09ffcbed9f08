/*
 * Menu click handler that plays the click sound and starts a transition from the menu to a new
 * GameScreen2 carrying the CHAR_SELECTION screen name.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame.ScreenEnum;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class CharSelectListener implements ClickHandler {
	final MenuScreen menu;

	CharSelectListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onClick() {
		Audio.playClick();
      // The menu is the transition's source, so it keeps being drawn under the fade and is
      // disposed when the transition completes.
      menu.getGame().setScreen(new TransitionScreen((MonsterRacingGame) menu.getGame(), new ScreenName(ScreenEnum.TRANSITION.toString()), menu, new GameScreen2((MonsterRacingGame) menu.getGame(), new ScreenName(ScreenEnum.CHAR_SELECTION.toString()))));
	}
}
