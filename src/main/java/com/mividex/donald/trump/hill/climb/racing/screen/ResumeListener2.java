/*
 * Click handler for the sound-on button of GameScreen2. It plays a click while the flag is still
 * set, then clears the stored sound flag and stops music.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class ResumeListener2 implements ClickListener {
	final GameScreen2 screen;

	ResumeListener2(GameScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Audio.playClick();
		Preferences2.setSoundOn(false);
		Audio.stopMusic();
	}
}
