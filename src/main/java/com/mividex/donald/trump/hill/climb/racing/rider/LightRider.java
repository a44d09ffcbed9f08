package com.mividex.donald.trump.hill.climb.racing.rider;

import com.gushikustudios.rube.RubeScene;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

/*
* Light Rider
* */
public final class LightRider extends RiderBase {
    public LightRider(RubeScene world, int playerNumber) {
        super(world, playerNumber);
    }

    @Override
    public final void setupSprites(int playerNumber) {
        bikeSprite = Assets.motorSprites[playerNumber];
        rearWheelSprite = Assets.wheelSprites[playerNumber];
        frontWheelSprite = Assets.spareWheelSprites[playerNumber];
        bikeSprite.a(4.2f, 1.7f);
        bikeSprite.d(bikeSprite.f() / 2, bikeSprite.g() / 2);
        rearWheelSprite.a(1.7f, 1.7f);
        rearWheelSprite.d(rearWheelSprite.f() / 2, rearWheelSprite.g() / 2);
        frontWheelSprite.a(1.7f, 1.7f);
        frontWheelSprite.d(frontWheelSprite.f() / 2, frontWheelSprite.g() / 2);
        headSprite = Assets.headSprites[playerNumber];
        torsoSprite = Assets.chestSprites[playerNumber];
        upperArmSprite = Assets.bicepsSprites[playerNumber];
        lowerArmSprite = Assets.elbowSprites[playerNumber];
        upperLegSprite = Assets.thighSprites[playerNumber];
        lowerLegSprite = Assets.calfSprites[playerNumber];
        headSprite.a(1.25f, 1f);
        headSprite.d(headSprite.f() / 2, headSprite.g() / 2);
        torsoSprite.a(0.6f, 1f);
        torsoSprite.d(torsoSprite.f() / 2, torsoSprite.g() / 2);
        // The upper arm is wide and flat here (0.7 by 0.3), unlike the base's 0.6 by 0.8.
        upperArmSprite.a(0.7f, 0.3f);
        upperArmSprite.d(upperArmSprite.f() / 2, upperArmSprite.g() / 2);
        lowerArmSprite.a(0.8f, 0.3f);
        lowerArmSprite.d(lowerArmSprite.f() / 2, lowerArmSprite.g() / 2);
        upperLegSprite.a(0.6f, 0.7f);
        upperLegSprite.d(upperLegSprite.f() / 2, upperLegSprite.g() / 2);
        lowerLegSprite.a(1f, 0.4f);
        lowerLegSprite.d(lowerLegSprite.f() / 2, lowerLegSprite.g() / 2);
    }
}
