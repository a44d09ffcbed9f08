package com.mividex.donald.trump.hill.climb.racing.race;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin;

/**
 * Box2D contact callbacks; only the begin-contact method reacts, matching body user data by its
 * string form or by Coin type.
 */
public final class CollisionListener implements ContactListener {
   private static final Vector2 tmpVector = new Vector2();
   private boolean active = true;
   private long startTime = System.currentTimeMillis();
   private RaceController raceController;

   public CollisionListener(RaceController raceController) {
      this.raceController = raceController;
   }

   @Override
   public final void a(Contact contact) {
      Body bodyA = contact.a().c();
      Body bodyB = contact.b().c();
      Object dataA = bodyA.i();
      Object dataB = bodyB.i();
      if (dataA != null && dataB != null) {
         // the rider's head touching the ground ends the ride
         if ("face".equals(dataA.toString()) && "ground".equals(dataB.toString()) || "face".equals(dataB.toString()) && "ground".equals(dataA.toString())) {
            // Runs inside the physics step, so the controller only flags the crash and destroys
            // joints later in update.
            this.raceController.onFaceHit(bodyA, bodyB);
         } else if ((!"rearTyre".equals(dataA.toString()) || !"ground".equals(dataB.toString()))
               && (!"rearTyre".equals(dataB.toString()) || !"ground".equals(dataA.toString()))
               && (dataA instanceof Coin || dataB instanceof Coin)) {
            // clearing the user data keeps a coin from being counted twice
            if (dataA instanceof Coin) {
               ((Coin)dataA).collected = true;
               this.raceController.collectCoin((Coin)dataA);
               // Clearing user data makes the null check above skip this body on any later
               // contact, so each coin counts once.
               bodyA.a((Object)null);
            } else {
               ((Coin)dataB).collected = true;
               this.raceController.collectCoin((Coin)dataB);
               bodyB.a((Object)null);
            }
         }
      }

   }

   @Override
   public final void a() {
   }

   @Override
   public final void b(Contact contact) {
      Body bodyA = contact.a().c();
      Body bodyB = contact.b().c();
      bodyA.i();
      bodyB.i();
   }

   @Override
   public final void b() {
   }
}
