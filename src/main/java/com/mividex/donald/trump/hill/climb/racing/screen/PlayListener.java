/*
 * Menu click handler that plays the click sound and starts a transition from the menu to a new
 * CarSelectScreen, which is given the BG_SELECTION screen name.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame.ScreenEnum;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class PlayListener implements ClickHandler {
	final MenuScreen menu;

	PlayListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onClick() {

		Audio.playClick();
      // The menu is passed as the source, so it stays visible during the fade-out and is disposed
      // when the transition finishes.
      menu.getGame().setScreen(new TransitionScreen(
              (MonsterRacingGame) menu.getGame(),
              new ScreenName(ScreenEnum.TRANSITION.toString()),
              menu,
              new CarSelectScreen((MonsterRacingGame) menu.getGame(), new ScreenName(ScreenEnum.BG_SELECTION.toString()))

      ));
	}
}
