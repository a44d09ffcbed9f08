/*
 * Collectible coin drawn from a type-chosen sprite that fades out while rising once collected.
 */
package com.mividex.donald.trump.hill.climb.racing.utils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class Coin {
    public enum CoinType {COIN_1, COIN_2, COIN_3, COIN_4, COIN_5}

    public final CoinType type;
    public float x, y;
    public boolean collected;
    Sprite sprite;
    private float alpha = 1f;

    public Coin(CoinType type, float x, float y) {
        this.type = type;
        // Render centers the sprite on this point, which is 1.4 past the given one on each axis.
        this.x = x + 1.4f;
        this.y = y + 1.4f;

        switch (this.type) {
            case COIN_1:
                this.sprite = Assets.coin1Sprite;
                break;
            case COIN_2:
                this.sprite = Assets.coin2Sprite;
                break;
            case COIN_3:
                this.sprite = Assets.coin3Sprite;
                break;
            case COIN_4:
                this.sprite = Assets.coin4Sprite;
                break;
            case COIN_5:
                this.sprite = Assets.coin5Sprite;
                break;
        }
    }

    /**
     * Once collected, alpha falls by deltaTime and y rises 7.5 per second, so the one-second fade
     * lifts the coin 7.5; deltaTime 0.016 gives alpha 0.984 and y + 0.12.
     */
    public final void render(SpriteBatch batch, float deltaTime) {
        if (this.collected && alpha > 0f) {
            alpha -= deltaTime;
            y += 7.5f * deltaTime;
            alpha = alpha < 0f ? 0f : alpha;
        }
        // Size and position are set on each call because all coins of one type share the same
        // Assets sprite.
        this.sprite.setSize(1.54f, 1.54f);
        this.sprite.setPosition(x - (1.54f / 2), y - (1.54f / 2));
        this.sprite.draw(batch, alpha);
    }
}
