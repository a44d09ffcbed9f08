/*
 * Reveals the earned stars over the level-up popup, then raises the screen's showOverlay flag.
 * When the tween event fires, it reads the star count from the screen's race controller. It then
 * builds a timeline on the screen's tween manager that moves one, two or three star sprites in
 * turn, each over 0.25 seconds with a Back.OUT overshoot. Only the last tween carries the callback
 * that sets showOverlay, so the overlay waits until every star has landed. A count outside 1 to 3
 * sets it at once.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.welnono.father.games.helper.effects.SpriteAccessor;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

final class ButtonsIntroCallback implements TweenCallback {
    final GameScreen screen;

    ButtonsIntroCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // The popup's position is read when the event fires, so the star targets follow wherever
        // the popup sits at that moment.
        Sprite popup = Assets.levelUpPopupSprite;
        Back ease = Back.OUT;
        TweenCallback onDone = new TweenCallback() {
            @Override
            public final void onEvent(int type, BaseTween<?> source) {
                screen.showOverlay = true;
            }
        };
        // Star targets sit 20 above the popup's top edge and 133.33 apart horizontally; with the
        // popup at x = 100 they land at x = 141.67, 275 and 408.33.
        switch (screen.raceController.stars) {
            case 1:
                Timeline.createSequence()
                        .push(Tween.to(Assets.star1Sprite, SpriteAccessor.POSITION, 0.25f)
                                .target(popup.getX() + 66.666664f - 25, popup.getY() + popup.getHeight() + 20).ease(ease).setCallback(onDone))
                        .start(screen.tweenManager);
                break;
            case 2:
                Timeline.createSequence()
                        .push(Tween.to(Assets.star1Sprite, SpriteAccessor.POSITION, 0.25f)
                                .target(popup.getX() + 66.666664f - 25, popup.getY() + popup.getHeight() + 20).ease(ease))
                        .push(Tween.to(Assets.star2Sprite, SpriteAccessor.POSITION, 0.25f)
                                .target(popup.getX() + 200f - 25, popup.getY() + popup.getHeight() + 20)
                                .ease(ease).setCallback(onDone))
                        .start(screen.tweenManager);
                break;
            case 3:
                Timeline.createSequence()
                        .push(Tween.to(Assets.star1Sprite, SpriteAccessor.POSITION, 0.25f)
                                .target(popup.getX() + 66.666664f - 25, popup.getY() + popup.getHeight() + 20).ease(ease))
                        .push(Tween.to(Assets.star2Sprite, SpriteAccessor.POSITION, 0.25f)
                                .target(popup.getX() + 200f - 25, popup.getY() + popup.getHeight() + 20)
                                .ease(ease))
                        .push(Tween.to(Assets.star3Sprite, SpriteAccessor.POSITION, 0.25f)
                                .target(popup.getX() + 333.33334f - 25, popup.getY() + popup.getHeight() + 20)
                                .ease(ease).setCallback(onDone))
                        .start(screen.tweenManager);
                break;
            default:
                screen.showOverlay = true;
                break;
        }
    }
}
