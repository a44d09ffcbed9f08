/*
 * Builds a rider variant whose sprite sizes and draw order differ from RiderBase. The RiderBase
 * constructor calls setupSprites, which takes this player's sprites from the Assets arrays and
 * sizes them. Each call to draw then puts every sprite on its physics body. Here the torso is 0.5
 * by 1.1 and the upper arm 0.6 by 1, and the head is drawn last, over the limbs.
 */
package com.mividex.donald.trump.hill.climb.racing.rider;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.gushikustudios.rube.RubeScene;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

public final class SpeedRider extends RiderBase {
    public SpeedRider(RubeScene scene, int playerNumber) {
        super(scene, playerNumber);
    }

    /**
     * Called from the RiderBase constructor, before this class's constructor body runs.
     * playerNumber must be a valid index into each Assets array, or an
     * ArrayIndexOutOfBoundsException ends construction.
     */
    @Override
    public final void setupSprites(int playerNumber) {
        bikeSprite = Assets.motorSprites[playerNumber];
        rearWheelSprite = Assets.wheelSprites[playerNumber];
        frontWheelSprite = Assets.spareWheelSprites[playerNumber];
        bikeSprite.setSize(4.2f, 1.7f);
        // A centred origin makes setRotation pivot on the point that draw aligns with the body
        // position. For a 1.7 wheel on a body at (10, 2), the sprite's corner goes to (9.15,
        // 1.15).
        bikeSprite.setOrigin(bikeSprite.getWidth() / 2, bikeSprite.getHeight() / 2);
        rearWheelSprite.setSize(1.7f, 1.7f);
        rearWheelSprite.setOrigin(rearWheelSprite.getWidth() / 2, rearWheelSprite.getHeight() / 2);
        frontWheelSprite.setSize(1.7f, 1.7f);
        frontWheelSprite.setOrigin(frontWheelSprite.getWidth() / 2, frontWheelSprite.getHeight() / 2);
        headSprite = Assets.headSprites[playerNumber];
        torsoSprite = Assets.chestSprites[playerNumber];
        upperArmSprite = Assets.bicepsSprites[playerNumber];
        lowerArmSprite = Assets.elbowSprites[playerNumber];
        upperLegSprite = Assets.thighSprites[playerNumber];
        lowerLegSprite = Assets.calfSprites[playerNumber];
        headSprite.setSize(1.25f, 1f);
        headSprite.setOrigin(headSprite.getWidth() / 2, headSprite.getHeight() / 2);
        torsoSprite.setSize(0.5f, 1.1f);
        torsoSprite.setOrigin(torsoSprite.getWidth() / 2, torsoSprite.getHeight() / 2);
        upperArmSprite.setSize(0.6f, 1f);
        upperArmSprite.setOrigin(upperArmSprite.getWidth() / 2, upperArmSprite.getHeight() / 2);
        lowerArmSprite.setSize(1f, 0.5f);
        lowerArmSprite.setOrigin(lowerArmSprite.getWidth() / 2, lowerArmSprite.getHeight() / 2);
        upperLegSprite.setSize(0.6f, 0.7f);
        upperLegSprite.setOrigin(upperLegSprite.getWidth() / 2, upperLegSprite.getHeight() / 2);
        lowerLegSprite.setSize(1f, 0.7f);
        lowerLegSprite.setOrigin(lowerLegSprite.getWidth() / 2, lowerLegSprite.getHeight() / 2);
    }

    /**
     * Raised limb copies are drawn before the bike so they show behind it. The normal limb copies
     * and the head follow the torso, so they end up on top.
     */
    @Override
    public final void draw(SpriteBatch spriteBatch) {
        drawSprite(frontWheelSprite, frontTyreBody, spriteBatch);
        drawSprite(rearWheelSprite, rearTyreBody, spriteBatch);
        drawSpriteRaised(upperArmSprite, upperHandBody, spriteBatch);
        drawSpriteRaised(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSpriteRaised(upperLegSprite, upperLegBody, spriteBatch);
        drawSpriteRaised(lowerLegSprite, lowerLegBody, spriteBatch);
        // No lift is applied here, so the bottom of the 1.7-tall bike sits at body y - 0.85.
        bikeSprite.setPosition(bikeBody.getPosition().x - bikeSprite.getWidth() / 2, bikeBody.getPosition().y - bikeSprite.getHeight() / 2);
        bikeSprite.setRotation(bikeBody.getAngle() * MathUtils.radiansToDegrees);
        bikeSprite.draw(spriteBatch);
        torsoSprite.setPosition(torsoBody.getPosition().x - torsoSprite.getWidth() / 2, torsoBody.getPosition().y - torsoSprite.getHeight() / 2);
        torsoSprite.setRotation(torsoBody.getAngle() * MathUtils.radiansToDegrees);
        torsoSprite.draw(spriteBatch);
        drawSprite(upperArmSprite, upperHandBody, spriteBatch);
        drawSprite(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSprite(upperLegSprite, upperLegBody, spriteBatch);
        drawSprite(lowerLegSprite, lowerLegBody, spriteBatch);
        drawSprite(headSprite, headBody, spriteBatch);
        // Reset on every draw call, overriding any angular damping set on the tyres since the last
        // frame.
        rearTyreBody.setAngularDamping(2f);
        frontTyreBody.setAngularDamping(1f);
    }
}
