/*
 * Maps tween type ids to Sprite properties so the Tween engine can animate position, centre,
 * scale, rotation, opacity and tint. getValues copies the current values into the engine's array
 * and returns how many it wrote; setValues writes interpolated values back in the same order. Both
 * methods must agree, for each type, on the count and order of the values.
 */
package com.welnono.father.games.helper.effects;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {
    public static final int POSITION = 1;
    /**
     * Animates the sprite's midpoint rather than its bottom-left corner.
     */
    public static final int CENTER = 2;
    public static final int SCALE = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    public static final int RGB = 6;

    @Override
    public final int getValues(Sprite sprite, int tweenType, float[] returnValues) {
        // The default of 2 covers POSITION, CENTER and SCALE; the other cases overwrite it with
        // their own count.
        int returnSize = 2;
        switch (tweenType) {
            case POSITION:
                returnValues[0] = sprite.getX();
                returnValues[1] = sprite.getY();
                break;
            case CENTER:
                // Example: a sprite at x=100 with width 40 reports a centre x of 120.
                returnValues[0] = sprite.getX() + sprite.getWidth() / 2f;
                returnValues[1] = sprite.getY() + sprite.getHeight() / 2f;
                break;
            case SCALE:
                returnValues[0] = sprite.getScaleX();
                returnValues[1] = sprite.getScaleY();
                break;
            case ROTATION:
                returnValues[0] = sprite.getRotation();
                returnSize = 1;
                break;
            case OPACITY:
                returnValues[0] = sprite.getColor().a;
                returnSize = 1;
                break;
            case RGB:
                returnValues[0] = sprite.getColor().r;
                returnValues[1] = sprite.getColor().g;
                // RGB fills three slots, so the engine's array must hold at least three.
                returnValues[2] = sprite.getColor().b;
                returnSize = 3;
                break;
            default:
                assert false;
                returnSize = -1;
        }
        return returnSize;
    }

    @Override
    public final void setValues(Sprite sprite, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
                sprite.setPosition(newValues[0], newValues[1]);
                break;
            case CENTER:
                // This inverts the CENTER read using the width at set time: a centre of 120 with
                // width 40 puts x back at 100.
                sprite.setPosition(newValues[0] - sprite.getWidth() / 2f, newValues[1] - sprite.getHeight() / 2f);
                break;
            case SCALE:
                sprite.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                sprite.setRotation(newValues[0]);
                break;
            case OPACITY:
                Color opacity = sprite.getColor();
                // Only alpha is replaced, and r, g and b are kept, so an opacity tween does not
                // disturb a running RGB tween.
                opacity.set(opacity.r, opacity.g, opacity.b, newValues[0]);
                sprite.setColor(opacity);
                break;
            case RGB:
                Color color = sprite.getColor();
                // Alpha is kept, so tinting leaves the sprite's current opacity unchanged.
                color.set(newValues[0], newValues[1], newValues[2], color.a);
                sprite.setColor(color);
                break;

            default:
                assert false;
        }
    }
}
