/*
 * Runs when the start button's slide-out finishes and picks the next state. An eligible first
 * start in level 0 of world 0 shows the tutorial; any other start clicks and runs.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

final class GameStartCallback implements TweenCallback {

	final GameStartListener owner;

	GameStartCallback(GameStartListener owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (owner.screen.state == GameState.READY
				&& GameScreen.tutorialPending
				&& Preferences2.canShowTutorial()
				&& Preferences2.getCurrentLevel() <= 0
				&& Preferences2.getCurrentBg() == 0) {
			// The static flag is cleared before switching, so this branch is not taken again while
			// it stays false.
			GameScreen.tutorialPending = false;
			owner.screen.setState(GameState.TUTORIAL);
		} else {
			Audio.playClick();
			owner.screen.setState(GameState.RUNNING);
		}
	}

}
