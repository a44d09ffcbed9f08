package com.mividex.donald.trump.hill.climb.racing.rider;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.gushikustudios.rube.RubeScene;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

public final class SpeedRider extends RiderBase {
    public SpeedRider(RubeScene world, int playerNumber) {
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
        torsoSprite.a(0.5f, 1.1f);
        torsoSprite.d(torsoSprite.f() / 2, torsoSprite.g() / 2);
        upperArmSprite.a(0.6f, 1f);
        upperArmSprite.d(upperArmSprite.f() / 2, upperArmSprite.g() / 2);
        lowerArmSprite.a(1f, 0.5f);
        lowerArmSprite.d(lowerArmSprite.f() / 2, lowerArmSprite.g() / 2);
        upperLegSprite.a(0.6f, 0.7f);
        upperLegSprite.d(upperLegSprite.f() / 2, upperLegSprite.g() / 2);
        lowerLegSprite.a(1f, 0.7f);
        lowerLegSprite.d(lowerLegSprite.f() / 2, lowerLegSprite.g() / 2);
    }

    @Override
    public final void draw(SpriteBatch spriteBatch) {
        drawSprite(frontWheelSprite, frontTyreBody, spriteBatch);
        drawSprite(rearWheelSprite, rearTyreBody, spriteBatch);
        drawSpriteRaised(upperArmSprite, upperHandBody, spriteBatch);
        drawSpriteRaised(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSpriteRaised(upperLegSprite, upperLegBody, spriteBatch);
        drawSpriteRaised(lowerLegSprite, lowerLegBody, spriteBatch);
        // This offset is lower than the base bike position.
        bikeSprite.b(bikeBody.a().x - bikeSprite.f() / 2, bikeBody.a().y - bikeSprite.g() / 2);
        bikeSprite.b(bikeBody.b() * 57.295776f);
        bikeSprite.draw(spriteBatch);
        torsoSprite.b(torsoBody.a().x - torsoSprite.f() / 2, torsoBody.a().y - torsoSprite.g() / 2);
        torsoSprite.b(torsoBody.b() * 57.295776f);
        torsoSprite.draw(spriteBatch);
        drawSprite(upperArmSprite, upperHandBody, spriteBatch);
        drawSprite(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSprite(upperLegSprite, upperLegBody, spriteBatch);
        drawSprite(lowerLegSprite, lowerLegBody, spriteBatch);
        drawSprite(headSprite, headBody, spriteBatch);
        rearTyreBody.c(2f);
        frontTyreBody.c(1f);
    }
}
