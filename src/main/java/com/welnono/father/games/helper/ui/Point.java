package com.welnono.father.games.helper.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A button: a sprite drawn centred on (x, y) with the given size. The listener fires on release
 * when both the press and the release fall inside the button. Sprites may be shared between
 * buttons, so the bounds are set again on every draw.
 */
public class Point extends com.welnono.father.games.helper.geometry.Point {
    /**
     * The built position, kept for reset() because tweens move x and y.
     */
    private final float startX;
    private final float startY;
    private float width;
    private float height;
    private Sprite sprite;
    private ClickListener listener;
    private int number;
    private boolean pressed;

    /**
     * The byte argument is ignored. This behaves exactly like the six-argument constructor.
     */
    public Point(float x, float y, float width, float height, Sprite sprite, ClickListener listener, byte unused) {
        this(x, y, width, height, sprite, listener);
    }

    public Point(float x, float y, float width, float height, Sprite sprite, ClickListener listener) {
        super(x, y);
        this.startX = x;
        this.startY = y;
        this.width = width;
        this.height = height;
        this.sprite = sprite;
        this.listener = listener;
    }

    /**
     * The size is taken from the sprite, so it must be sized before this is called.
     */
    public Point(int number, float x, float y, Sprite sprite, ClickListener listener) {
        this(x, y, sprite.getWidth(), sprite.getHeight(), sprite, listener);
        // The other constructors leave number at 0.
        this.number = number;
    }

    public void draw(SpriteBatch batch) {
        // Centred on the current position. For example, x 620 with width 100 puts the left edge at
        // 570.
        sprite.setBounds(getX() - width / 2, getY() - height / 2, width, height);
        sprite.draw(batch);
    }

    /**
     * @return whether the press is inside the button
     */
    public boolean touchDown(float x, float y) {
        // Every press overwrites the flag, so a press outside cancels an earlier press inside.
        pressed = contains(x, y);
        return pressed;
    }

    /**
     * @return whether the listener was fired
     */
    public boolean touchUp(float x, float y) {
        boolean fired = pressed && contains(x, y);
        // Cleared before the listener runs, so a listener that throws or touches this button again
        // sees no stale press.
        pressed = false;
        if (fired) {
            listener.onClick();
        }
        return fired;
    }

    private boolean contains(float x, float y) {
        // Edges count as inside. The test uses the current position, so a sliding button is hit
        // where it is now.
        return Math.abs(x - getX()) <= width / 2 && Math.abs(y - getY()) <= height / 2;
    }

    /**
     * Moves the button back to the position it was built with.
     */
    public void reset() {
        setX(startX);
        setY(startY);
        pressed = false;
    }

    /**
     * The sprite belongs to the atlas, so only the references are dropped.
     */
    public void dispose() {
        // After this, draw and any touchUp that fires throw NullPointerException.
        sprite = null;
        listener = null;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getNumber() {
        return number;
    }
}
