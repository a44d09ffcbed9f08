/*
 * Runs a single race. The constructor loads a RUBE scene and a rider chosen by the stored
 * character index, then builds a track chosen by the stored background and level. Each frame,
 * update advances a distance counter, detects flips, applies the pedal state and decides between
 * finish, time up and crash; two seconds later it switches the screen state. The race starts on
 * the first setPedals call. CollisionListener calls onFaceHit and collectCoin, HudRenderer reads
 * the counters, and SpriteRemovalCallback adds bonus distance when a flip label's animation ends.
 */
package com.mividex.donald.trump.hill.climb.racing.race;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Base64Coder;
import com.gushikustudios.rube.RubeScene;
import com.gushikustudios.rube.loader.RubeSceneLoader;
import com.welnono.father.games.helper.effects.SpriteAccessor;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level;
import com.mividex.donald.trump.hill.climb.racing.terrain.TrackOne;
import com.mividex.donald.trump.hill.climb.racing.terrain.TrackTwo;
import com.mividex.donald.trump.hill.climb.racing.terrain.TrackThree;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level1;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level2;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level3;
import com.mividex.donald.trump.hill.climb.racing.rider.RiderBase;
import com.mividex.donald.trump.hill.climb.racing.rider.DefaultRider;
import com.mividex.donald.trump.hill.climb.racing.rider.SpeedRider;
import com.mividex.donald.trump.hill.climb.racing.rider.LightRider;
import com.mividex.donald.trump.hill.climb.racing.rider.HeavyRider;
import com.mividex.donald.trump.hill.climb.racing.rider.OffroadRider;
import com.mividex.donald.trump.hill.climb.racing.screen.GameScreen;
import com.mividex.donald.trump.hill.climb.racing.screen.GameState;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;

import java.util.ArrayList;
import java.util.List;

public final class RaceController {
   /**
    * This counter rises toward targetDistance by at most 20 per update.
    */
   public long distanceTicks;
   public boolean gasPressed;
   public boolean brakePressed;
   public int coinScore;
   /**
    * Set only when the torso passes the track width, from the elapsed time against the track's
    * star times.
    */
   public int stars = 0;
   public boolean started;
   public boolean finished;
   public boolean timeUp;
   public int frontFlipBonuses;
   public int backFlipBonuses;
   public float elapsedTime;
   public Level track;
   public int timeLimit;
   public List<Sprite> sprites;
   public RubeScene scene;
   GameScreen gameScreen;
   RiderBase rider;
   /**
    * Increased by SpriteRemovalCallback for each completed flip label and added into
    * targetDistance.
    */
   long bonusDistance;
   /**
    * Reference angle for flip detection; it is reset to the current angle each time a flip is
    * counted.
    */
   float startAngle;
   int backFlips;
   int frontFlips;
   TweenManager tweenManager;
   /**
    * Set by a crash, by time running out, or by reaching the end without the required flips;
    * finished is set only by a run that meets them.
    */
   private boolean over;
   private float endTimer;
   /**
    * Set inside a contact callback and handled at the start of the next update, while the world is
    * not stepping.
    */
   private boolean pendingJointBreak;
   private long targetDistance;

   public RaceController(GameScreen gameScreen) {
      this.gameScreen = gameScreen;
      RubeSceneLoader loader = new RubeSceneLoader();
      int character = Preferences2.getCurrentChar();
      RiderBase rider;
      // The character index chooses both the scene file and the rider class; indexes 1 to 3 share
      // one scene file.
      switch(character) {
      case 0:
         this.scene = loader.loadScene(readLevelFile("Level0.txt"));
         rider = new DefaultRider(this.scene, character);
         break;
      case 1:
         this.scene = loader.loadScene(readLevelFile("Level1.txt"));
         rider = new SpeedRider(this.scene, character);
         break;
      case 2:
         this.scene = loader.loadScene(readLevelFile("Level1.txt"));
         rider = new LightRider(this.scene, character);
         break;
      case 3:
         this.scene = loader.loadScene(readLevelFile("Level1.txt"));
         rider = new DefaultRider(this.scene, character);
         break;
      case 4:
         this.scene = loader.loadScene(readLevelFile("Level4.txt"));
         rider = new HeavyRider(this.scene, character);
         break;
      case 5:
         this.scene = loader.loadScene(readLevelFile("Level5.txt"));
         rider = new OffroadRider(this.scene, character);
         break;
      default:
         rider = null;
      }

      this.rider = rider;
      Level track = null;
      int background = Preferences2.getCurrentBg();
      int levelNumber = Preferences2.getCurrentLevel();
      // The background index chooses the track class, and each track gets the stored level number.
      switch(background) {
      case 0:
         track = new TrackOne(levelNumber);
         break;
      case 1:
         track = new TrackTwo(levelNumber);
         break;
      case 2:
         track = new TrackThree(levelNumber);
         break;
      case 3:
         track = new Level1(levelNumber);
         break;
      case 4:
         track = new Level2(levelNumber);
         break;
      case 5:
         track = new Level3(levelNumber);
      }

      this.track = track;
      // The track builds its bodies in the scene's world, so they collide with the rider.
      this.track.initWorld(this.scene.getWorld());
      // The level file gives the time limit in seconds for this race.
      this.timeLimit = this.track.getTimeLimit();
      this.tweenManager = gameScreen.tweenManager;
      this.sprites = new ArrayList<Sprite>();
      // bike angle in degrees
      this.startAngle = this.rider.bikeBody.getAngle() * MathUtils.radiansToDegrees;
   }

   // level files are Base64 text with filler markers mixed in
   private static String readLevelFile(String fileName) {
      // The markers are stripped before decoding, so only the remaining text goes to the Base64
      // decoder.
      return Base64Coder.decodeString(Gdx.files.internal(fileName).readString().replace("12456789123456", "").replace("asdfzxcvqwer", ""));
   }

   public final void update(float delta) {
      this.track.reset();
      if (this.pendingJointBreak) {
         World world = this.scene.getWorld();
         // Removing these four named joints (first match for each name) separates the rider from
         // the bike after a head hit.
         world.destroyJoint(this.scene.getNamed(Joint.class, "bikeLowerHandJoint").first());
         world.destroyJoint(this.scene.getNamed(Joint.class, "bikeLowerLegJoint").first());
         world.destroyJoint(this.scene.getNamed(Joint.class, "bikeTorsoJoint").first());
         world.destroyJoint(this.scene.getNamed(Joint.class, "bikeUpperLegJoint").first());
         this.over = true;
         this.pendingJointBreak = false;
      }

      // Torso x is capped at the track width and bonusDistance is added; x 123.7 with bonus 300
      // gives 423.
      this.targetDistance = (int) (Math.min(this.rider.torsoBody.getPosition().x, this.track.getWidth()) + this.bonusDistance);

      // the shown distance catches up by at most 20 per frame
      for(int step = 0; step < 20 && this.distanceTicks < this.targetDistance; ++step) {
         // A gap of 50 closes over three updates: 20, 20, then 10.
         ++this.distanceTicks;
      }

      // Timing, flip checks and controls run only from the first pedal press until the race ends.
      if (this.started && !this.over && !this.finished) {
         this.elapsedTime += delta;
         float angle = this.rider.bikeBody.getAngle() * MathUtils.radiansToDegrees;
         float rotation = angle - this.startAngle;
         // The Box2D angle is not wrapped, so rotation keeps adding up; from a start of 10, an
         // angle of 315 gives 305, counts a front flip and moves the baseline to 315.
         if (rotation > 300.0F) {
            this.showBonusText(Assets.flip500Sprite, true);
            this.startAngle = angle;
            ++this.frontFlips;
         } else if (rotation < -300.0F) {
            this.startAngle = angle;
            this.showBonusText(Assets.flip1000Sprite, false);
            ++this.backFlips;
         }

         this.rider.applyControls(this.gasPressed, this.brakePressed);
         this.track.reset();
         // Passing the track width ends the race; stars are set whether or not the flip
         // requirements are met.
         if (this.rider.torsoBody.getPosition().x > this.track.getWidth()) {
            // With star times 30 and 45, an elapsed time of 40 gives 2 stars.
            if (this.elapsedTime < this.track.getThreeStarTime()) {
               this.stars = 3;
            } else if (this.elapsedTime < this.track.getTwoStarTime()) {
               this.stars = 2;
            } else {
               this.stars = 1;
            }

            // Reaching the end without enough back and front flips counts as a loss, not a
            // completion.
            if (this.backFlips >= this.track.getBackFlipsNeeded() && this.frontFlips >= this.track.getFrontFlipsNeeded()) {
               this.finished = true;
            } else {
               this.over = true;
            }
         } else if (this.elapsedTime > this.timeLimit) {
            // Time runs out only while the rider is still short of the track width.
            this.timeUp = true;
            this.over = true;
         }

      } else if (this.finished) {
         // Finished is checked before over, so a completed race shows LEVEL_COMPLETED after more
         // than 2 seconds of spinning wheels.
         this.rider.spinWheels();
         this.endTimer += delta;
         if (this.endTimer > 2.0F) {
            this.gameScreen.setState(GameState.LEVEL_COMPLETED);
         }

      } else if (this.over) {
         this.rider.spinWheels();
         this.endTimer += delta;
         if (this.endTimer > 2.0F) {
            this.gameScreen.setState(GameState.OVER);
         }
      }
   }

   public final void onFaceHit(Body bodyA, Body bodyB) {
      this.pendingJointBreak = true;
      bodyA.setUserData(null);
      bodyB.setUserData(null);
      // Index 2 is used, or the last fixture when the bike has fewer than three; with 2 fixtures
      // that is index 1.
      int fixtureCount = this.rider.bikeBody.getFixtureList().size;
      int fixtureIndex = 2 >= fixtureCount ? fixtureCount - 1 : 2;
      // As a sensor this fixture still reports contacts but no longer pushes against other bodies.
      this.rider.bikeBody.getFixtureList().get(fixtureIndex).setSensor(true);
      // Damping slows both tyres after the crash.
      this.rider.frontTyreBody.setAngularDamping(5.0F);
      this.rider.rearTyreBody.setAngularDamping(5.0F);
      Audio.playSound(Audio.overSound);
   }

   private void showBonusText(Sprite template, boolean frontFlip) {
      // Working on a copy keeps the tweens from changing the shared asset sprite.
      Sprite label = new Sprite(template);
      label.setSize(140.0F, 50.0F);
      label.setOrigin(70.0F, 25.0F);
      label.setPosition(200.0F, 192.0F);
      label.setScale(0f);
      // In order: the label is reset to scale 0 and full opacity, bounces to full size over 1 s,
      // moves to 660,430 over 0.5 s, then fades over 0.5 s; the callback removes it and adds the
      // flip bonus.
      Timeline.createSequence().push(Tween.set(label, SpriteAccessor.SCALE).target(0.0F, 0.0F)).push(Tween.set(label, SpriteAccessor.POSITION).target(200.0F, 192.0F))
            .push(Tween.set(label, SpriteAccessor.OPACITY).target(1.0F)).beginSequence().push(Tween.to(label, SpriteAccessor.SCALE, 1.0F).target(1.0F, 1.0F).ease(Bounce.OUT))
            .push(Tween.to(label, SpriteAccessor.POSITION, 0.5F).target(660.0F, 430.0F)).push(Tween.to(label, SpriteAccessor.OPACITY, 0.5F).target(0.0F)).end()
            .setCallback(new SpriteRemovalCallback(this, label, frontFlip)).start(this.tweenManager);
      // Stays in the list, and so stays drawn by HudRenderer, until SpriteRemovalCallback removes
      // it.
      this.sprites.add(label);
   }

   /**
    * Releases the track and clears the rider's references; update and the HUD must not run after
    * this.
    */
   public final void dispose() {
      this.track.dispose();
      this.scene = null;
      this.rider.clearReferences();
      this.rider = null;
      this.track = null;
      this.sprites.clear();
      this.sprites = null;
   }

   public final void setPedals(boolean gas, boolean brake) {
      // The first call marks the race as started, which starts the clock in update.
      if (!this.started && !this.finished) {
         this.started = true;
      }

      if (this.started) {
         this.gasPressed = gas;
         this.brakePressed = brake;
      }

   }

   public final void collectCoin(Coin coin) {
      int value = 0;
      // The coin type sets a value from 1 to 5; any other type adds 0 but still plays the sound.
      switch(coin.type) {
      case COIN_1:
         value = 1;
         break;
      case COIN_2:
         value = 2;
         break;
      case COIN_3:
         value = 3;
         break;
      case COIN_4:
         value = 4;
         break;
      case COIN_5:
         value = 5;
      }

      this.coinScore += value;
      Audio.playCoinSound();
   }
}
