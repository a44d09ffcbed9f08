/*
 * Handles the sound-on icon in LevelMenuScreen by saving sound as off and stopping the music.
 * After that the screen draws the sound-off icon instead and sends touches to it.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class SoundOffListener implements ClickListener {

	final LevelMenuScreen screen;

	SoundOffListener(LevelMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Preferences2.setSoundOn(false);
		Audio.stopMusic();
	}

}
