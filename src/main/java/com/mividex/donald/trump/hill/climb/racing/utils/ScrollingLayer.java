/*
 * Draws one sprite that scrolls leftward across an 800-wide span, wrapping back to the right edge.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// Scrolling Layer
public final class ScrollingLayer {

    private Sprite sprite;
    private float layerWidth, startX, y;
    private float speed;

    public ScrollingLayer(Sprite sprite, float startX, float y, float speed) {
        this.sprite = sprite;
        this.startX = startX;
        this.y = y;
        this.layerWidth = 800f;
        this.speed = speed;
    }

    /**
     * delta is used as total elapsed time, not a per-frame step: width 200, startX 0, speed 50 and
     * delta 2 give offset 900, wrap 1000 and x = 1000 - 900 - 200 = -100.
     */
    public final void render(SpriteBatch spriteBatch, float delta) {
        float spriteWidth = this.sprite.getWidth();
        float wrapWidth = this.layerWidth + spriteWidth;
        float offset = this.layerWidth - startX + this.speed * delta;
        float actualX = wrapWidth + -(offset % wrapWidth) - spriteWidth;
        this.sprite.setPosition(actualX, y);
        this.sprite.draw(spriteBatch);
    }

    public final void dispose() {
        this.sprite = null;
    }
}
