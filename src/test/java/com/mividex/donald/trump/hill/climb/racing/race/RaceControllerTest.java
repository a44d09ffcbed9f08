/*
 * Drives real races through the game's screens to check the ride rules: flips counted from the
 * bike's turn, their labels and distance bonuses, stars from the finish time, and failure when a
 * required flip is missing. launch registers a fake accelerometer and waits for the menu; race()
 * then sets the saved choices, builds a game screen directly, sets it running and holds the gas
 * through the screen's private controller. Each Host.frame call steps the game, and accelerometer
 * events sent before a frame steer the bike.
 */
package com.mividex.donald.trump.hill.climb.racing.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.mividex.donald.trump.hill.climb.racing.AndroidLauncher;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.screen.GameScreen;
import com.mividex.donald.trump.hill.climb.racing.screen.GameState;
import com.mividex.donald.trump.hill.climb.racing.screen.MenuScreen;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;

import host.Host;

/** The rules of a ride: flips, stars, flip quotas. */
@RunWith(RobolectricTestRunner.class)
public class RaceControllerTest {
    /**
     * A shadow accelerometer, added to the sensor manager before launch so it already exists when
     * the app starts.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    private void launch() {
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(accelerometer);
        Host.launch(AndroidLauncher.class);
        Host.runUntil(MenuScreen.class);
    }

    /** A new race on a level of the first world, running, with the gas held. */
    private static RaceController race(int level) {
        // The preferences choose the world, rider and level the new game screen loads, so they are
        // set before it is built.
        Preferences2.setCurrentBg(0);
        Preferences2.setCurrentChar(0);
        Preferences2.setCurrentLevel(level);
        MonsterRacingGame game = (MonsterRacingGame) Gdx.app.getApplicationListener();
        GameScreen screen = new GameScreen(game, null);
        game.setScreen(screen);
        screen.setState(GameState.RUNNING);
        // The controller is a private field of the screen, read by reflection.
        RaceController race = ReflectionHelpers.getField(screen, "raceController");
        race.setPedals(true, false);
        return race;
    }

    private static void rideWhile(RaceController race, BooleanSupplier condition) {
        // Caps a ride at 60 * 30 = 1800 frames so that a condition that never turns false cannot
        // hang the test.
        for (int i = 0; i < 60 * 30 && condition.getAsBoolean(); i++) {
            Host.frame();
        }
    }

    private static float degrees(float radians) {
        // 57.295776 is 180/π, so π/2 radians gives 90 degrees.
        return radians * 57.295776f;
    }

    @Test
    public void aTurnPast300DegreesCountsOneFlipEitherWayWithItsLabelAndBonus() {
        launch();
        RaceController race = race(0);
        // A flip begins only once the torso is past x 25 for the first and x 85 for the second,
        // and the bike is within 30 degrees of the current target; the target then moves a whole
        // turn, forward for the first flip and backward for the second.
        float[] from = {25, 85};
        int[] way = {1, -1};
        float target = degrees(race.rider.bikeBody.getAngle());
        int flips = 0;
        // The loop stops once the race leaves the running state or after 20 seconds of race time.
        while (race.gameScreen.state == GameState.RUNNING && race.elapsedTime < 20) {
            float angle = degrees(race.rider.bikeBody.getAngle()), start = race.startAngle;
            if (flips < 2 && race.rider.torsoBody.getPosition().x > from[flips] && Math.abs(target - angle) < 30) {
                target += way[flips++] * 360;
            }
            // the phone tilted towards the target angle
            float error = target - angle - 0.15f * degrees(race.rider.bikeBody.getAngularVelocity());
            // The error is damped by 0.15 times the angular speed in degrees, and the tilt is half
            // the error with its sign flipped, clamped to ±16: an error of 10 gives -5, and an
            // error of 40 gives -20, clamped to -16.
            float tilt = Math.max(-16, Math.min(16, -0.5f * error));
            // The tilt goes into the first two axes with opposite signs.
            shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                    .sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                            .setValues(new float[] {-tilt, tilt, 0}).setTimestamp(1).build());
            // Counters are copied before the frame so that any change during it can be put down to
            // that frame.
            int front = race.frontFlips, back = race.backFlips, labels = race.sprites.size(), ended = race.frontFlipBonuses;
            long bonus = race.bonusDistance;
            Host.frame();
            // A growth in frontFlipBonuses tells which label ended: a front flip's adds 100 to the
            // distance, a back flip's 200.
            if (race.bonusDistance > bonus) { // a label has gone: its flip's distance bonus
                assertEquals(race.frontFlipBonuses > ended ? 100 : 200, race.bonusDistance - bonus);
            }
            // A flip counts on the frame where the turn from startAngle first passes 300 degrees:
            // at most 300 before it, more than 300 after it. A positive turn is a front flip
            // labelled with the flip500 sprite, a negative one a back flip with flip1000; labels
            // are matched by texture coordinates, not by identity.
            if (race.frontFlips + race.backFlips > front + back) {
                float turned = degrees(race.rider.bikeBody.getAngle()) - start;
                assertTrue(Math.abs(angle - start) <= 300 && Math.abs(turned) > 300);
                assertEquals(turned > 0 ? front + 1 : back + 1, turned > 0 ? race.frontFlips : race.backFlips);
                Sprite label = (Sprite) race.sprites.get(labels);
                Sprite shown = turned > 0 ? Assets.flip500Sprite : Assets.flip1000Sprite;
                assertTrue(label.getU() == shown.getU() && label.getV() == shown.getV());
            }
        }
        // Host.run(3) lets the finish play out after the loop ends.
        Host.run(3);
        assertEquals(GameState.LEVEL_COMPLETED, race.gameScreen.state);
        // Exactly one flip each way with both bonuses paid, no labels left, and a distance of the
        // track width plus 100 and 200 from the two bonuses.
        assertEquals("1 1 1 1", race.frontFlips + " " + race.backFlips + " " + race.frontFlipBonuses + " " + race.backFlipBonuses);
        assertEquals(0, race.sprites.size());
        assertEquals((long) race.track.getWidth() + 100 + 200, race.distanceTicks);
    }

    @Test
    public void pastTheFlagTheClockGivesTheStarsAndMissingFlipsFailTheRace() {
        launch();
        // The first level gives 3 stars under 20 s and 2 under 33 s; the ride itself takes about 8 s.
        float[] late = {0, 15, 30};
        // Each pass adds 0, 15 or 30 seconds just before the flag so that the finish time lands in
        // the 3, 2 and 1 star bands in turn.
        for (int stars = 3; stars > 0; stars--) {
            RaceController race = race(0);
            // The ride stops 20 units short of the track's end so that the extra time is added
            // before the flag is crossed.
            rideWhile(race, () -> race.rider.torsoBody.getPosition().x < race.track.getWidth() - 20);
            race.elapsedTime += late[3 - stars];
            rideWhile(race, () -> !race.finished);
            assertEquals(stars, race.stars);
            assertEquals(stars, race.elapsedTime < 20 ? 3 : race.elapsedTime < 33 ? 2 : 1);
        }

        RaceController race = race(2); // one front flip to do
        // Without the required flip the rider passes the track's end, yet the race never finishes
        // and the screen ends in the over state.
        rideWhile(race, () -> race.gameScreen.state == GameState.RUNNING);
        assertFalse(race.finished);
        assertTrue(race.rider.torsoBody.getPosition().x > race.track.getWidth());
        assertEquals(GameState.OVER, race.gameScreen.state);
    }
}
