/*
 * On click, plays the click sound, then records sound as off in Preferences2 and stops the music
 * that is playing.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class ResumeListener implements ClickListener {

	final GameScreen screen;

	ResumeListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Audio.playClick();
		Preferences2.setSoundOn(false);
		Audio.stopMusic();
	}

}
