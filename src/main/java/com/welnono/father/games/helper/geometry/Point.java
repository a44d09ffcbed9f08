package com.welnono.father.games.helper.geometry;

/**
 * A position the tween engine can animate through PositionAccessor.
 */
public class Point {
    /**
     * Plain mutable floats, so a tween can write them on every step and the next draw picks them
     * up.
     */
    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
