/*
 * Sets up a rider variant that changes only sprite sizes and inherits drawing from RiderBase. Its
 * arms are 0.7 and 0.8 wide but only 0.3 tall, and its lower leg is 1 by 0.4.
 */
package com.mividex.donald.trump.hill.climb.racing.rider;

import com.gushikustudios.rube.RubeScene;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

/*
* Light Rider
* */
public final class LightRider extends RiderBase {
    public LightRider(RubeScene scene, int playerNumber) {
        super(scene, playerNumber);
    }

    /**
     * Called from the RiderBase constructor before this constructor's body runs, and playerNumber
     * must index every Assets array used here. The inherited draw places the bike at body y minus
     * height/2.2, so the bottom of the 1.7-tall bike lands about 0.77 below the body centre.
     */
    @Override
    public final void setupSprites(int playerNumber) {
        bikeSprite = Assets.motorSprites[playerNumber];
        rearWheelSprite = Assets.wheelSprites[playerNumber];
        frontWheelSprite = Assets.spareWheelSprites[playerNumber];
        bikeSprite.setSize(4.2f, 1.7f);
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
        // Centring the origin lets rotation pivot on the point where the inherited draw puts the
        // body position.
        headSprite.setOrigin(headSprite.getWidth() / 2, headSprite.getHeight() / 2);
        torsoSprite.setSize(0.6f, 1f);
        torsoSprite.setOrigin(torsoSprite.getWidth() / 2, torsoSprite.getHeight() / 2);
        upperArmSprite.setSize(0.7f, 0.3f);
        upperArmSprite.setOrigin(upperArmSprite.getWidth() / 2, upperArmSprite.getHeight() / 2);
        lowerArmSprite.setSize(0.8f, 0.3f);
        lowerArmSprite.setOrigin(lowerArmSprite.getWidth() / 2, lowerArmSprite.getHeight() / 2);
        upperLegSprite.setSize(0.6f, 0.7f);
        upperLegSprite.setOrigin(upperLegSprite.getWidth() / 2, upperLegSprite.getHeight() / 2);
        lowerLegSprite.setSize(1f, 0.4f);
        lowerLegSprite.setOrigin(lowerLegSprite.getWidth() / 2, lowerLegSprite.getHeight() / 2);
    }
}
