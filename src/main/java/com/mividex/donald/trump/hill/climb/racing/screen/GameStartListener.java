/*
 * Handles the start button click by animating the start overlay away in one parallel timeline on
 * the game screen's tween manager. The blank, motion sensor and both hand sprites fade to zero
 * opacity over one second, while the popup rises to y 600 and the start button drops to y -100 in
 * half a second.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.welnono.father.games.helper.effects.PositionAccessor;
import com.welnono.father.games.helper.effects.SpriteAccessor;
import com.welnono.father.games.helper.ui.ClickListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

final class GameStartListener implements ClickListener {

	final GameScreen screen;

	GameStartListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		Sprite popup = Assets.popupSprite;

		// The callback sits on the start button tween, so GameStartCallback changes the state
		// after 0.5 seconds while the fades run for another half second.
		Timeline.createParallel()
				.push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 1f).target(0f))
				.push(Tween.to(popup, SpriteAccessor.POSITION, 0.5f).target(popup.getX(), 600))
				.push(Tween.to(Assets.motionSensorSprite, SpriteAccessor.OPACITY, 1f)
						.target(0f))
				.push(Tween.to(Assets.breakHandSprite, SpriteAccessor.OPACITY, 1f)
						.target(0f))
				.push(Tween.to(Assets.speedHandSprite, SpriteAccessor.OPACITY, 1f)
						.target(0f))
				.push(Tween.to(screen.startButton, PositionAccessor.XY, 0.5f).target(
						screen.startButton.getX(), -100).setCallback(
						new GameStartCallback(this))).start(screen.tweenManager);

	}

}
