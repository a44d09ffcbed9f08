/*
 * Click handler on the car-select screen that turns sound on. It stores the setting first, then
 * starts the menu music.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class BgSoundOnListener implements ClickHandler {
	final CarSelectScreen owner;

	BgSoundOnListener(CarSelectScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick() {
		Preferences2.setSoundOn(true);

		Audio.playMenuMusic();
	}
}
