/*
 * Menu click handler that turns sound on. It stores the setting, then starts the menu music, after
 * which the menu shows the sound-off button instead.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class SoundOnListener2 implements ClickHandler {
	final MenuScreen menu;

	SoundOnListener2(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onClick() {
		Preferences2.setSoundOn(true);

		Audio.playMenuMusic();
	}
}
