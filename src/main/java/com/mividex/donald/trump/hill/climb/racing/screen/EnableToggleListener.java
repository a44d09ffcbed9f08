/*
 * Click handler that switches the stored sound flag on in Preferences2, playing no click and
 * starting no music.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class EnableToggleListener implements ClickListener {
	final GameScreen2 screen;

	EnableToggleListener(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Preferences2.setSoundOn(true);

	}
}
