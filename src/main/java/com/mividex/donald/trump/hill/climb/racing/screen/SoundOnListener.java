/*
 * Handles the sound-off icon in LevelMenuScreen by saving sound as on and restarting the menu
 * music. After that the screen switches back to drawing the sound-on icon.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class SoundOnListener implements ClickListener {

	final LevelMenuScreen screen;

	SoundOnListener(LevelMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Preferences2.setSoundOn(true);
		Audio.playMenuMusic();
	}

}
