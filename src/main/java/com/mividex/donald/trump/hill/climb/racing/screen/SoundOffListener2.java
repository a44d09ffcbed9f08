/*
 * Menu click handler that turns sound off. It plays the click sound, stores the setting as off,
 * then stops the music, after which the menu draws the other sound button.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickHandler;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class SoundOffListener2 implements ClickHandler {
  final MenuScreen menu;

  SoundOffListener2(MenuScreen menu) {
      this.menu = menu;
  }

  @Override
  public void onClick() {
    Audio.playClick();
      Preferences2.setSoundOn(false);
      Audio.stopMusic();
  }
}
