package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

/**
 * Animates the earned stars onto the level-up popup, then hands off to finishing the level.
 */
final class ButtonsIntroCallback implements TweenCallback {
    final GameScreen screen;

    ButtonsIntroCallback(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void a() {
        Sprite sprite = Assets.levelUpPopupSprite;
        // One Back easing instance is shared by every star tween below.
        Back ease = Back.b;
        // Attached only to the last star tween, so finishing waits for every star to land.
        TweenCallback onDone = new TweenCallback() {
            @Override
            public final void a() {
                GameScreen.finishLevel(screen);
            }
        };
        // Only 1 to 3 stars animate; any other count, including zero, finishes at once with no
        // animation.
        switch (screen.levelResult.stars) {
            case 1:
                // Stars sit in thirds of a 400-wide span, at 66.67, 200 and 333.33, shifted left
                // 25 to centre, and 20 above the popup top.
                Timeline.m()
                        .a(Tween.a(Assets.star1Sprite, 1, 0.25f)
                                .a(sprite.d() + 66.666664f - 25, sprite.e() + sprite.g() + 20).a(ease).a(onDone))
                        .a(screen.nextButton);
                break;
            case 2:
                Timeline.m()
                        .a(Tween.a(Assets.star1Sprite, 1, 0.25f)
                                .a(sprite.d() + 66.666664f - 25, sprite.e() + sprite.g() + 20).a(ease))
                        .a(Tween.a(Assets.star2Sprite, 1, 0.25f)
                                .a(sprite.d() + 200f - 25, sprite.e() + sprite.g() + 20)
                                .a(ease).a(onDone))
                        .a(screen.nextButton);
                break;
            case 3:
                Timeline.m()
                        .a(Tween.a(Assets.star1Sprite, 1, 0.25f)
                                .a(sprite.d() + 66.666664f - 25, sprite.e() + sprite.g() + 20).a(ease))
                        .a(Tween.a(Assets.star2Sprite, 1, 0.25f)
                                .a(sprite.d() + 200f - 25, sprite.e() + sprite.g() + 20)
                                .a(ease))
                        .a(Tween.a(Assets.star3Sprite, 1, 0.25f)
                                .a(sprite.d() + 333.33334f - 25, sprite.e() + sprite.g() + 20)
                                .a(ease).a(onDone))
                        .a(screen.nextButton);
                break;
            default:
                GameScreen.finishLevel(screen);
                break;
        }
    }
}
