/*
 * Starts the chosen level from the level grid. A click on an unlocked level of the current world
 * plays a click, stores the zero-based level index and moves through a transition to a new
 * GameScreen. Clicks on locked levels do nothing.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;

final class LevelSelectListener implements ClickListener {

  final LevelMenuScreen screen;
  private final int levelIndex;

  LevelSelectListener(LevelMenuScreen screen, int levelIndex){
  this.screen = screen;
  this.levelIndex = levelIndex;
  }
  
  @Override
  public void onClick() {
    if(!WorldProgress.worlds[Preferences2.getCurrentBg()].items[levelIndex].locked) {
    Audio.playClick();
    // The index is stored before GameScreen is constructed in the next statement.
    Preferences2.setCurrentLevel(levelIndex);
    screen.getGame().setScreen(new TransitionScreen((MonsterRacingGame)screen.getGame(),
    this.screen, new GameScreen((MonsterRacingGame) screen.getGame(),null)));
    }
  }
    
  }
