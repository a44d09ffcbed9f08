/*
 * Menu click handler that plays the click sound and asks the game's config to show its more-games
 * page.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class InfoListener implements ClickHandler {
	final MenuScreen menu;

	InfoListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onClick() {
		Audio.playClick();
		menu.getGame().getConfig().showMoreGames();
	}
}
