/*
 * Drives the level menu's back button. A click plays a click sound and moves from that
 * LevelMenuScreen to a new CarSelectScreen, the same place LevelMenuScreen.onBackPressed leads to.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

final class ShopOpenListener implements ClickListener {

  final LevelMenuScreen screen;



  ShopOpenListener(LevelMenuScreen screen) {
      this.screen = screen;
  }

  @Override
  public void onClick() {
    Audio.playClick();
    screen.getGame().setScreen(new TransitionScreen((MonsterRacingGame)screen.getGame(),
      null, this.screen, new CarSelectScreen((MonsterRacingGame) screen.getGame(),null)));
  }

}
