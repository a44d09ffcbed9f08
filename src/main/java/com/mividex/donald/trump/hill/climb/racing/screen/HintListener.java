/*
 * Click handler that first sets the stored sound flag on, then starts game music through Audio.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class HintListener implements ClickListener {
	final GameScreen screen;

	HintListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Preferences2.setSoundOn(true);
		Audio.playGameMusic();
	}
}
