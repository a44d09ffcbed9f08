package com.mividex.donald.trump.hill.climb.racing.rider;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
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
        bikeBody = scene.getNamed(Body.class, "bikeBody").get(0);
        rearTyreBody = scene.getNamed(Body.class, "rearTyre").get(0);
        frontTyreBody = scene.getNamed(Body.class, "frontTyre").get(0);
        // User data tags are the scene names, so code reading a body's user data sees the same
        // string it was looked up by.
        rearTyreBody.setUserData("rearTyre");
        frontTyreBody.setUserData("frontTyre");
        bikeBody.setUserData("bikeBody");
        headBody = scene.getNamed(Body.class, "face").get(0);
        torsoBody = scene.getNamed(Body.class, "torso").get(0);
        upperHandBody = scene.getNamed(Body.class, "upperHand").get(0);
        lowerHandBody = scene.getNamed(Body.class, "lowerHand").get(0);
        upperLegBody = scene.getNamed(Body.class, "upperLeg").get(0);
        lowerLegBody = scene.getNamed(Body.class, "lowerLeg").get(0);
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
        bikeSprite.setSize(4.2f, 1.7f);
        bikeSprite.setOrigin(bikeSprite.getWidth() / 2, bikeSprite.getHeight() / 2);
        rearWheelSprite.setSize(1.7f, 1.7f);
        rearWheelSprite.setOrigin(rearWheelSprite.getWidth() / 2, rearWheelSprite.getHeight() / 2);
        frontWheelSprite.setSize(1.7f, 1.7f);
        frontWheelSprite.setOrigin(frontWheelSprite.getWidth() / 2, frontWheelSprite.getHeight() / 2);
        //////////////////////
        // setup rider sprites
        //////////////////////
        headSprite = Assets.headSprites[playerNumber];
        torsoSprite = Assets.chestSprites[playerNumber];
        upperArmSprite = Assets.bicepsSprites[playerNumber];
        lowerArmSprite = Assets.elbowSprites[playerNumber];
        upperLegSprite = Assets.thighSprites[playerNumber];
        lowerLegSprite = Assets.calfSprites[playerNumber];
        headSprite.setSize(1.25f, 1f);
        headSprite.setOrigin(headSprite.getWidth() / 2, headSprite.getHeight() / 2);
        torsoSprite.setSize(0.5f, 0.8f);
        torsoSprite.setOrigin(torsoSprite.getWidth() / 2, torsoSprite.getHeight() / 2);
        upperArmSprite.setSize(0.6f, 0.8f);
        upperArmSprite.setOrigin(upperArmSprite.getWidth() / 2, upperArmSprite.getHeight() / 2);
        lowerArmSprite.setSize(1f, 0.5f);
        lowerArmSprite.setOrigin(lowerArmSprite.getWidth() / 2, lowerArmSprite.getHeight() / 2);
        upperLegSprite.setSize(0.6f, 0.7f);
        upperLegSprite.setOrigin(upperLegSprite.getWidth() / 2, upperLegSprite.getHeight() / 2);
        lowerLegSprite.setSize(1f, 0.7f);
        lowerLegSprite.setOrigin(lowerLegSprite.getWidth() / 2, lowerLegSprite.getHeight() / 2);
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
        bikeSprite.setPosition(bikeBody.getPosition().x - bikeSprite.getWidth() / 2, bikeBody.getPosition().y - bikeSprite.getHeight() / 2.2f);
        bikeSprite.setRotation(bikeBody.getAngle() * MathUtils.radiansToDegrees);
        bikeSprite.draw(spriteBatch);
        // Draw torso
        torsoSprite.setPosition(torsoBody.getPosition().x - torsoSprite.getWidth() / 2, torsoBody.getPosition().y - torsoSprite.getHeight() / 2);
        torsoSprite.setRotation(torsoBody.getAngle() * MathUtils.radiansToDegrees);
        torsoSprite.draw(spriteBatch);
        // Draw head, hands and legs
        drawSprite(headSprite, headBody, spriteBatch);
        drawSprite(upperArmSprite, upperHandBody, spriteBatch);
        drawSprite(lowerArmSprite, lowerHandBody, spriteBatch);
        drawSprite(upperLegSprite, upperLegBody, spriteBatch);
        drawSprite(lowerLegSprite, lowerLegBody, spriteBatch);
        // These run on every draw, so the values are reapplied each frame rather than set once.
        rearTyreBody.setAngularDamping(2f);
        frontTyreBody.setAngularDamping(1f);
    }

    /**
     * Draw a sprite at the correct location relative to it's physics body.
     */
    protected static void drawSprite(Sprite sprite, Body body, SpriteBatch spriteBatch) {
        sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2, body.getPosition().y - sprite.getHeight() / 2);
        // radians to degrees
        sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        sprite.draw(spriteBatch);
    }

    /**
     * Draw a sprite at the correct location relative to it's physics body, but raised slightly.
     */
    protected static void drawSpriteRaised(Sprite sprite, Body body, SpriteBatch spriteBatch) {
        // The same as drawSprite, but shifted up 0.1 world units.
        sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2, body.getPosition().y - sprite.getHeight() / 2 + 0.1f);
        sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        sprite.draw(spriteBatch);
    }

    /**
     * Given the state of the controls, apply a force to the rear wheel, the front wheel, and the chassis.
     */
    public final void applyControls(boolean gas, boolean brake) {
        // The brake takes priority: when both flags are true, the gas branch is never reached.
        if (brake) {
            // Corrective torque is applied to both wheels only while x is zero or more. Otherwise
            // only a fixed 100 goes to the rear wheel.
            if (bikeBody.getLinearVelocity().x >= 0) {
                rearTyreBody.applyTorque(computeTorque(rearTyreBody), true);
                frontTyreBody.applyTorque(computeTorque(frontTyreBody), true);
            } else {
                rearTyreBody.applyTorque(100f, true);
            }
        } else if (gas) {
            // The gas does nothing on a frame with a fresh touch.
            if (!Gdx.input.justTouched()) {
                rearTyreBody.applyTorque(-100f, true);
            }
        }
        float gravitySensitivity = Gdx.app.getType() == ApplicationType.Android ? Gdx.input.getAccelerometerY() :
                (Gdx.input.isKeyPressed(Input.Keys.LEFT) ? 16 : Gdx.input.isKeyPressed(Input.Keys.RIGHT) ? -16 : 0);
        if (gravitySensitivity > 16) {
            gravitySensitivity = 16;
        } else if (gravitySensitivity < -16) {
            gravitySensitivity = -16;
        }
        // The range [-16, 16] maps to a tilt of [-160, 160]. For example, the left arrow gives 16,
        // which becomes -160.
        float tiltTorque = -gravitySensitivity * 10;
        // Apply a stronger torque if the bike is rotating against the intended direction
        float rotationalMomentum = bikeBody.getAngularVelocity();
        // By grouping, the magnitude test over 5 applies only to the first case. Any positive
        // value with a negative tilt triggers the boost.
        if (((Math.abs(rotationalMomentum) > 5f) && (rotationalMomentum < 0) && (tiltTorque > 0)) ||
                (rotationalMomentum > 0) && (tiltTorque < 0)) {
            // The boost adds five times the tilt on top of the normal call below, six times in
            // total.
            bikeBody.applyTorque(tiltTorque * 5, true);
        }
        bikeBody.applyTorque(tiltTorque, true);
    }

    /**
     * Compute a correction from the body's angle predicted one time step ahead, wrapped to [-PI, PI].
     */
    private static float computeTorque(Body body) {
        // The prediction looks one GameScreen.timeStep ahead and is negated, so the result points
        // back toward zero.
        float correction = 0 - (body.getAngle() + body.getAngularVelocity() * GameScreen.timeStep);
        // Wrapping keeps the value in [-PI, PI]; for example, -4 becomes -4 + 2*PI, about 2.283.
        // Loops handle values several turns out.
        while (correction < -MathUtils.PI) {
            correction += MathUtils.PI2;
        }
        while (correction > MathUtils.PI) {
            correction -= MathUtils.PI2;
        }
        // Dividing by timeStep makes the result grow as the step shrinks; timeStep must not be
        // zero.
        return correction * 10 * body.getInertia() / GameScreen.timeStep;
    }

    /**
     * Get position.
     */
    @Override
    public final Vector2 getPosition() {
        // The rider's position is the torso's, not the bike's.
        return torsoBody.getPosition();
    }

    public final void spinWheels() {
        // The rear wheel gets 25 and the front gets 15.
        frontTyreBody.setLinearDamping(15);
        rearTyreBody.setLinearDamping(25);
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
