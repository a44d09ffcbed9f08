package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

/**
 * Runs the start sequence: fades out overlays, slides the popup and menu panel away, then starts
 * play from the callback.
 */
final class GameStartListener implements ClickListener {

	final GameScreen screen;

	GameStartListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Sprite sprite = Assets.popupSprite;

		// The callback is attached to the menu panel tween, so the state change waits until the
		// panel has finished moving.
		Timeline.n()
				.a(Tween.a(Assets.blankSprite, 5, 1f).c(0f))
				.a(Tween.a(sprite, 1, 0.5f).a(sprite.d(), 600))
				.a(Tween.a(Assets.motionSensorSprite, 5, 1f)
						.c(0f))
				.a(Tween.a(Assets.breakHandSprite, 5, 1f)
						.c(0f))
				.a(Tween.a(Assets.speedHandSprite, 5, 1f)
						.c(0f))
				.a(Tween.a(screen.menuPanel, 1, 0.5f).a(
						screen.menuPanel.a(), -100).a(
						new GameStartCallback(this))).a(screen.pauseButton);

	}

}
