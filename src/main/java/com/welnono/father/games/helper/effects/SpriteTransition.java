package com.welnono.father.games.helper.effects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Holds two sprites plus values read from them at construction. Later changes to either sprite are
 * not seen by these cached fields.
 */
public final class SpriteTransition {
    Sprite fromSprite;
    Sprite toSprite;
    private float slideX;
    private float slideY;
    private float fromHeight;
    private float fromWidth;
    private float toV2;
    private float toU2;
    private float toU;
    private float toV;
    private float fromU;
    private float fromV;
    private float fromU2;
    private float fromV2;

    /**
     * Initialises the Sprite container
     *
     * @param fromSprite sprite shown at the start of the transition
     * @param toSprite   sprite shown at the end of the transition
     */
    public SpriteTransition(Sprite fromSprite, Sprite toSprite) {
        this.fromSprite = fromSprite;
        this.toSprite = toSprite;

        // These values are read only once, here.
        fromWidth = fromSprite.getWidth();
        fromHeight = fromSprite.getHeight();

        toU = toSprite.getU();
        toV = toSprite.getV();
        toU2 = toSprite.getU2();
        toV2 = toSprite.getV2();

        fromU = fromSprite.getU();
        fromV = fromSprite.getV();
        fromU2 = fromSprite.getU2();
        fromV2 = fromSprite.getV2();
    }

    /**
     * @param slideX represents x position for a slide transition
     */
    public final void setSlideX(float slideX) {
        this.slideX = slideX;
        // Setting slideX always fixes slideY at 30. Until this is called, both stay 0.
        this.slideY = 30;
    }

    /**
     * draws sprite transitions
     *
     * @param batch      spriteBatch to add sprites
     * @param percentage value between 0 and 1
     */
    public final void draw(SpriteBatch batch, float percentage) {
        // At percentage 0 the from sprite is drawn at slideX with its full fromWidth and the to
        // sprite with width 0; at 1 this is reversed. For example, with fromWidth 100 and
        // percentage 0.25, the from sprite starts at slideX+25 with width 75 and the to sprite has
        // width 25.
        fromSprite.setBounds(slideX + fromWidth * percentage, slideY, fromWidth * (1f - percentage), fromHeight);
        fromSprite.setRegion(fromU + (fromU2 - fromU) * percentage, fromV, fromU2, fromV2);
        toSprite.setBounds(slideX, slideY, fromWidth * percentage, fromHeight);
        toSprite.setRegion(toU, toV, (1f - percentage) * toU + toU2 * percentage, toV2);
        // The from sprite is drawn first, so the to sprite lands on top where they overlap.
        fromSprite.draw(batch);
        toSprite.draw(batch);
    }
}
