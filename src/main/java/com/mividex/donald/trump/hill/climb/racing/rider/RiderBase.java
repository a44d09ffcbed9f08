package com.mividex.donald.trump.hill.climb.racing.rider;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.gushikustudios.rube.RubeScene;
import com.mividex.donald.trump.hill.climb.racing.screen.GameScreen;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;

/**
 * Master class to control the player motorcycle and the rider.
 */
public abstract class RiderBase implements Positioned {
    /////////////////
    // Public Body Parts
    /////////////////
    public Body bikeBody;
    public Body rearTyreBody;
    public Body frontTyreBody;
    public Body headBody;
    public Body torsoBody;
    public Body upperHandBody;
    public Body lowerHandBody;
    public Body upperLegBody;
    public Body lowerLegBody;
    /////////////////
    // Sprites
    /////////////////
    protected Sprite headSprite;
    protected Sprite torsoSprite;
    protected Sprite upperArmSprite;
    protected Sprite lowerArmSprite;
    protected Sprite upperLegSprite;
    protected Sprite lowerLegSprite;
    protected Sprite bikeSprite;
    protected Sprite rearWheelSprite;
    protected Sprite frontWheelSprite;
    /////////////////
    // Game states
    /////////////////
    boolean active = false;

    /**
     * Constructs a rider from the named bodies of the scene.
     * @param scene the loaded scene
     * @param playerNumber index of the sprite set to use
     */
    public RiderBase(RubeScene scene, int playerNumber) {
        // Populate references to physics bodies.
        bikeBody = scene.getNamed(Body.class, "bikeBody").a(0);
        rearTyreBody = scene.getNamed(Body.class, "rearTyre").a(0);
        frontTyreBody = scene.getNamed(Body.class, "frontTyre").a(0);
        // User data tags are the scene names, so code reading a body's user data sees the same
        // string it was looked up by.
        rearTyreBody.setUserData("rearTyre");
        frontTyreBody.setUserData("frontTyre");
        bikeBody.setUserData("bikeBody");
        headBody = scene.getNamed(Body.class, "face").a(0);
        torsoBody = scene.getNamed(Body.class, "torso").a(0);
        upperHandBody = scene.getNamed(Body.class, "upperHand").a(0);
        lowerHandBody = scene.getNamed(Body.class, "lowerHand").a(0);
        upperLegBody = scene.getNamed(Body.class, "upperLeg").a(0);
        lowerLegBody = scene.getNamed(Body.class, "lowerLeg").a(0);
        headBody.setUserData("face");
        torsoBody.setUserData("torso");
        upperHandBody.setUserData("upperHand");
        lowerHandBody.setUserData("lowerHand");
        lowerLegBody.setUserData("lowerLeg");
        // Set sprites based on character/bike
        setupSprites(playerNumber);
    }

    /**
     * Set up sprites based on character (playerNumber)
     */
    public void setupSprites(int playerNumber) {
        //////////////////////
        //setup motor sprites
        //////////////////////
        bikeSprite = Assets.motorSprites[playerNumber];
        rearWheelSprite = Assets.wheelSprites[playerNumber];
        frontWheelSprite = Assets.spareWheelSprites[playerNumber];
        // Each sprite is sized first, and the second call then uses half of the new values, so the
        // two calls must stay in this order.
        bikeSprite.a(4.2f, 1.7f);
        bikeSprite.d(bikeSprite.f() / 2, bikeSprite.g() / 2);
        rearWheelSprite.a(1.7f, 1.7f);
        rearWheelSprite.d(rearWheelSprite.f() / 2, rearWheelSprite.g() / 2);
        frontWheelSprite.a(1.7f, 1.7f);
        frontWheelSprite.d(frontWheelSprite.f() / 2, frontWheelSprite.g() / 2);
        //////////////////////
        // setup rider sprites
        //////////////////////
        headSprite = Assets.headSprites[playerNumber];
        torsoSprite = Assets.chestSprites[playerNumber];
        upperArmSprite = Assets.bicepsSprites[playerNumber];
        lowerArmSprite = Assets.elbowSprites[playerNumber];
        upperLegSprite = Assets.thighSprites[playerNumber];
        lowerLegSprite = Assets.calfSprites[playerNumber];
        headSprite.a(1.25f, 1f);
        headSprite.d(headSprite.f() / 2, headSprite.g() / 2);
        torsoSprite.a(0.5f, 0.8f);
        torsoSprite.d(torsoSprite.f() / 2, torsoSprite.g() / 2);
        upperArmSprite.a(0.6f, 0.8f);
        upperArmSprite.d(upperArmSprite.f() / 2, upperArmSprite.g() / 2);
        lowerArmSprite.a(1f, 0.5f);
        lowerArmSprite.d(lowerArmSprite.f() / 2, lowerArmSprite.g() / 2);
        upperLegSprite.a(0.6f, 0.7f);
        upperLegSprite.d(upperLegSprite.f() / 2, upperLegSprite.g() / 2);
        lowerLegSprite.a(1f, 0.7f);
        lowerLegSprite.d(lowerLegSprite.f() / 2, lowerLegSprite.g() / 2);
    }

    /**
     * Draw the player, rider and motorbike
     */
    public void draw(SpriteBatch spriteBatch) {
        // Draw order sets layering: later sprites cover earlier ones. Wheels go at the back, then
        // raised limb copies, bike, torso, and finally the limbs and head on top.
        drawSprite(frontWheelSprite, frontTyreBody, spriteBatch);
        drawSprite(rearWheelSprite, rearTyreBody, spriteBatch);
        // Each limb is drawn twice: once 0.1 higher behind the bike and once at its body on top,
        // so the limb shows on both sides of the chassis.
        drawSpriteRaised(upperArmSprite, upperHandBody, spriteBatch);
        drawSpriteRaised(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSpriteRaised(upperLegSprite, upperLegBody, spriteBatch);
        drawSpriteRaised(lowerLegSprite, lowerLegBody, spriteBatch);
        // Draw bike
        bikeSprite.b(bikeBody.a().x - bikeSprite.f() / 2, bikeBody.a().y - bikeSprite.g() / 2.2f);
        // 57.295776 is 180 / PI, which converts radians to degrees.
        bikeSprite.b(bikeBody.b() * 57.295776f);
        bikeSprite.draw(spriteBatch);
        // Draw torso
        torsoSprite.b(torsoBody.a().x - torsoSprite.f() / 2, torsoBody.a().y - torsoSprite.g() / 2);
        torsoSprite.b(torsoBody.b() * 57.295776f);
        torsoSprite.draw(spriteBatch);
        // Draw head, hands and legs
        drawSprite(headSprite, headBody, spriteBatch);
        drawSprite(upperArmSprite, upperHandBody, spriteBatch);
        drawSprite(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSprite(upperLegSprite, upperLegBody, spriteBatch);
        drawSprite(lowerLegSprite, lowerLegBody, spriteBatch);
        // These run on every draw, so the values are reapplied each frame rather than set once.
        rearTyreBody.c(2f);
        frontTyreBody.c(1f);
    }

    /**
     * Draw a sprite at the correct location relative to it's physics body.
     */
    protected static void drawSprite(Sprite sprite, Body body, SpriteBatch spriteBatch) {
        sprite.b(body.a().x - sprite.f() / 2, body.a().y - sprite.g() / 2);
        // radians to degrees
        sprite.b(body.b() * 57.295776f);
        sprite.draw(spriteBatch);
    }

    /**
     * Draw a sprite at the correct location relative to it's physics body, but raised slightly.
     */
    protected static void drawSpriteRaised(Sprite sprite, Body body, SpriteBatch spriteBatch) {
        // The same as drawSprite, but shifted up 0.1 world units.
        sprite.b(body.a().x - sprite.f() / 2, body.a().y - sprite.g() / 2 + 0.1f);
        sprite.b(body.b() * 57.295776f);
        sprite.draw(spriteBatch);
    }

    /**
     * Given the state of the controls, apply a force to the rear wheel, the front wheel, and the chassis.
     */
    public final void applyControls(boolean goingBackward, boolean goingForward) {
        // Forward takes priority: when both flags are true, the backward branch is never reached.
        if (goingForward) {
            // Corrective torque is applied to both wheels only while x is zero or more. Otherwise
            // only a fixed 100 goes to the rear wheel.
            if (bikeBody.c().x >= 0) {
                rearTyreBody.a(computeTorque(rearTyreBody));
                frontTyreBody.a(computeTorque(frontTyreBody));
            } else {
                rearTyreBody.a(100f);
            }
        } else if (goingBackward) {
            // Backward does nothing on a frame with a fresh touch.
            if (!Gdx.input.justTouched()) {
                bikeBody.e();
                rearTyreBody.a(-100f);
            }
        }
        // Key codes 21 and 22 are the left and right arrow keys
        float gravitySensitivity = Gdx.app.getType() == ApplicationType.Android ? Gdx.input.getAccelerometerY() :
                (Gdx.input.isKeyPressed(21) ? 16 : Gdx.input.isKeyPressed(22) ? -16 : 0);
        if (gravitySensitivity > 16) {
            gravitySensitivity = 16;
        } else if (gravitySensitivity < -16) {
            gravitySensitivity = -16;
        }
        // The range [-16, 16] maps to a tilt of [-160, 160]. For example, the left arrow gives 16,
        // which becomes -160.
        float tiltTorque = -gravitySensitivity * 10;
        // Apply a stronger torque if the bike is rotating against the intended direction
        float rotationalMomentum = bikeBody.d();
        // By grouping, the magnitude test over 5 applies only to the first case. Any positive
        // value with a negative tilt triggers the boost.
        if (((Math.abs(rotationalMomentum) > 5f) && (rotationalMomentum < 0) && (tiltTorque > 0)) ||
                (rotationalMomentum > 0) && (tiltTorque < 0)) {
            // The boost adds five times the tilt on top of the normal call below, six times in
            // total.
            bikeBody.a(tiltTorque * 5);
        }
        bikeBody.a(tiltTorque);
    }

    /**
     * Compute a correction from the body's angle predicted one time step ahead, wrapped to [-PI, PI].
     */
    private static float computeTorque(Body body) {
        // The prediction looks one GameScreen.timeStep ahead and is negated, so the result points
        // back toward zero.
        float gMin = 0 - (body.b() + body.d() * GameScreen.timeStep);
        // Wrapping keeps the value in [-PI, PI]; for example, -4 becomes -4 + 2*PI, about 2.283.
        // Loops handle values several turns out.
        while (gMin < -3.1415927f) {
            gMin += 6.2831855f;
        }
        while (gMin > 3.1415927f) {
            gMin -= 6.2831855f;
        }
        // Dividing by timeStep makes the result grow as the step shrinks; timeStep must not be
        // zero.
        return gMin * 10 * body.f() / GameScreen.timeStep;
    }

    /**
     * Get position.
     */
    @Override
    public final Vector2 getPosition() {
        // The rider's position is the torso's, not the bike's.
        return torsoBody.a();
    }

    public final void spinWheels() {
        // The rear wheel gets 25 and the front gets 15.
        frontTyreBody.b(15);
        rearTyreBody.b(25);
    }

    /**
     * Allow GC to collect player resources that are not being used or cleanup properly.
     */
    public final void clearReferences() {
        headSprite = null;
        torsoSprite = null;
        upperArmSprite = null;
        lowerArmSprite = null;
        upperLegSprite = null;
        lowerLegSprite = null;
        bikeSprite = null;
        rearWheelSprite = null;
        frontWheelSprite = null;
        bikeBody = null;
        rearTyreBody = null;
        frontTyreBody = null;
        headBody = null;
        torsoBody = null;
        upperHandBody = null;
        lowerHandBody = null;
        upperLegBody = null;
        lowerLegBody = null;
    }
}
