/*
 * Turns Box2D contact events into race events on the RaceController, using each body's user data
 * as a tag. Tags are compared through toString(), so the head touching the ground triggers
 * onFaceHit and a Coin touching anything triggers collectCoin. Only beginContact acts on a
 * contact. A body whose user data has been cleared to null is skipped, and that is how a coin or a
 * crash is reported once rather than on every later touch.
 */
package com.mividex.donald.trump.hill.climb.racing.race;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin;

public final class CollisionListener implements ContactListener {
   private static final Vector2 tmpVector = new Vector2();
   private boolean active = true;
   private long startTime = System.currentTimeMillis();
   private RaceController raceController;

   public CollisionListener(RaceController raceController) {
      this.raceController = raceController;
   }

   @Override
   public final void beginContact(Contact contact) {
      Body bodyA = contact.getFixtureA().getBody();
      Body bodyB = contact.getFixtureB().getBody();
      Object dataA = bodyA.getUserData();
      Object dataB = bodyB.getUserData();
      // Both bodies need user data; onFaceHit and coin collection set it to null, so those bodies
      // fall out of this check afterwards.
      if (dataA != null && dataB != null) {
         // the rider's head touching the ground ends the ride
         if ("face".equals(dataA.toString()) && "ground".equals(dataB.toString()) || "face".equals(dataB.toString()) && "ground".equals(dataA.toString())) {
            // Box2D locks the world during contact callbacks, so onFaceHit only flags the joint
            // break and update destroys the joints on the next frame.
            this.raceController.onFaceHit(bodyA, bodyB);
         } else if ((!"rearTyre".equals(dataA.toString()) || !"ground".equals(dataB.toString()))
               && (!"rearTyre".equals(dataB.toString()) || !"ground".equals(dataA.toString()))
               && (dataA instanceof Coin || dataB instanceof Coin)) {
            // clearing the user data keeps a coin from being counted twice
            if (dataA instanceof Coin) {
               ((Coin)dataA).collected = true;
               // When both bodies hold a Coin, only body A's coin is collected in this contact.
               this.raceController.collectCoin((Coin)dataA);
               bodyA.setUserData(null);
            } else {
               ((Coin)dataB).collected = true;
               this.raceController.collectCoin((Coin)dataB);
               bodyB.setUserData(null);
            }
         }
      }

   }

   @Override
   public final void preSolve(Contact contact, Manifold oldManifold) {
   }

   @Override
   public final void endContact(Contact contact) {
      Body bodyA = contact.getFixtureA().getBody();
      Body bodyB = contact.getFixtureB().getBody();
      bodyA.getUserData();
      bodyB.getUserData();
   }

   @Override
   public final void postSolve(Contact contact, ContactImpulse impulse) {
   }
}
