/*
 * Click handler for the car-select screen. It plays the click sound, then starts a transition from
 * that screen to a new MenuScreen named with the CHAR_SELECTION screen name.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.welnono.father.games.helper.game.ScreenName;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame.ScreenEnum;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class BgCharSelectListener implements ClickHandler {
	final CarSelectScreen owner;

	BgCharSelectListener(CarSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick() {
		Audio.playClick();
      // The owning screen is the transition's source. It stays drawn while the fade covers it, and
      // TransitionScreen disposes it once the switch is done.
      owner.getGame().setScreen(new TransitionScreen((MonsterRacingGame) owner.getGame(), new ScreenName(ScreenEnum.TRANSITION.toString()), owner, new MenuScreen((MonsterRacingGame) owner.getGame(), new ScreenName(ScreenEnum.CHAR_SELECTION.toString()))));
	}
}
