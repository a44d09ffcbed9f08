/*
 * Lets the Tween engine read and write a Point's x and y together as one two-value tween.
 */
package com.welnono.father.games.helper.effects;

import aurelienribon.tweenengine.TweenAccessor;

import com.welnono.father.games.helper.geometry.Point;

public class PositionAccessor implements TweenAccessor<Point> {
    /**
     * Tween type id for moving x and y together; getValues and setValues both use it to pick the
     * same two array slots.
     */
    public static final int XY = 1;

    @Override
    public final int getValues(Point point, int tweenType, float[] returnValues) {
        int returnSize;
        switch (tweenType) {
            case XY:
                returnValues[0] = point.getX();
                returnValues[1] = point.getY();

                returnSize = 2;
                break;

            default:
                // Any other tween type trips the assert when assertions are on, and otherwise
                // returns -1 as the value count.
                assert false;
                returnSize = -1;
        }
        return returnSize;
    }

    @Override
    public final void setValues(Point point, int tweenType, float[] newValues) {
        switch (tweenType) {
            case XY:
                point.setX(newValues[0]);
                point.setY(newValues[1]);
                break;
            default:
                assert false;
        }
    }
}
