/*
 * Drives the whole game under Robolectric: launch adds an accelerometer, starts the app, waits for
 * the menu and then wraps the font and three sounds so that drawn glyph runs land in drawn and
 * play calls in sounds. Each test opens a level with race, which saves the world and rider and
 * then taps the level button, and plays it with taps, pedal touches and tilt events sent to the
 * accelerometer listeners. It then asserts on the GameScreen state, the rider's physics bodies,
 * the recorded text and sounds, and saved progress. The helpers share per-test state, so launch
 * must run before anything reads drawn, sounds or app.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mividex.donald.trump.hill.climb.racing.AndroidLauncher;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.race.RaceController;
import com.mividex.donald.trump.hill.climb.racing.rider.DefaultRider;
import com.mividex.donald.trump.hill.climb.racing.rider.HeavyRider;
import com.mividex.donald.trump.hill.climb.racing.rider.LightRider;
import com.mividex.donald.trump.hill.climb.racing.rider.OffroadRider;
import com.mividex.donald.trump.hill.climb.racing.rider.RiderBase;
import com.mividex.donald.trump.hill.climb.racing.rider.SpeedRider;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level1;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level2;
import com.mividex.donald.trump.hill.climb.racing.terrain.Level3;
import com.mividex.donald.trump.hill.climb.racing.terrain.TrackOne;
import com.mividex.donald.trump.hill.climb.racing.terrain.TrackThree;
import com.mividex.donald.trump.hill.climb.racing.terrain.TrackTwo;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.LevelRecord;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SaveData;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.welnono.father.games.helper.ui.Point;

import host.Host;

/** A race as a player meets it: from the level select through the real AndroidLauncher. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
    /**
     * Pedal points go to Host.touch as they are, while tap(Point) flips button y by Host.HEIGHT;
     * the forward pedal sits at the right, the back pedal at the left.
     */
    private static final float FORWARD_PEDAL_X = 695, BACK_PEDAL_X = 105, PEDAL_Y = 415;
    /**
     * launch registers this instance and tilt sends its events, so both must use the same sensor.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ActivityController<AndroidLauncher> app;
    /** Text the game's font has drawn, one line per glyph run. */
    private final StringBuilder drawn = new StringBuilder();
    /** Sounds the game has played. */
    private final List<String> sounds = new ArrayList<>();

    /** Starts the app on a phone with an accelerometer and waits for the main menu. */
    private void launch() {
        // Added before the launch so the sensor manager already lists an accelerometer when the
        // app starts.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .addSensor(accelerometer);
        app = Host.launch(AndroidLauncher.class);
        Host.runUntil(MenuScreen.class);
        // The font is swapped only once the menu is up, because the wrapper copies data and
        // regions from the loaded font, which must exist by then.
        BitmapFont font = Assets.chaparralFont;
        Assets.chaparralFont = new BitmapFont(font.getData(), font.getRegions(), font.usesIntegerPositions()) {
            @Override
            public void draw(Batch batch, GlyphLayout layout, float x, float y) {
                // Each glyph id is appended as a char and each run ends with a newline, so a label
                // drawn as one run reads as "text\n" in drawn.
                for (GlyphLayout.GlyphRun run : layout.runs) {
                    for (BitmapFont.Glyph glyph : run.glyphs) {
                        drawn.append((char) glyph.id);
                    }
                    drawn.append('\n');
                }
                // After recording, the text is drawn as usual, so the screen looks the same.
                super.draw(batch, layout, x, y);
            }
        };
        // These names are the strings the tests search for in sounds.
        Audio.coinSound = heard("coin", Audio.coinSound);
        Audio.overSound = heard("crash", Audio.overSound);
        Audio.winSound = heard("win", Audio.winSound);
    }

    /**
     * Builds a proxy for the Sound interface that logs name whenever a method named play is
     * called, whatever its overload, then forwards every call to the wrapped sound and returns
     * that sound's result.
     */
    private Sound heard(String name, Sound sound) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (proxy, method, args) -> {
            if (method.getName().equals("play")) {
                sounds.add(name);
            }
            return method.invoke(sound, args);
        });
    }

    /**
     * Picks world and rider as the menus save them, opens the level select as the world select does
     * and taps the level's button.
     */
    private static GameScreen race(int world, int level, int character) {
        // Saved before the level select opens, so the race reads this world and rider.
        Preferences2.setCurrentBg(world);
        Preferences2.setCurrentChar(character);
        AbstractScreen menu = (AbstractScreen) Host.screen();
        MonsterRacingGame game = (MonsterRacingGame) menu.getGame();
        // Goes from the current menu straight into the level select through a transition; the
        // current screen must be an AbstractScreen whose game is a MonsterRacingGame.
        game.setScreen(new TransitionScreen(game, menu, new LevelMenuScreen(game, null)));
        Host.runUntil(LevelMenuScreen.class);
        // Level buttons sit four to a row, 90 apart in x, with rows 100 apart in y measured from
        // the bottom and flipped by Host.HEIGHT. Level 0 taps (100, HEIGHT-330), level 5 taps
        // (3*90+10=280, HEIGHT-230) and level 11 taps (7*90+10=640, HEIGHT-130).
        Host.tap(((2 * level + 1) % 8) * 90 + 10, Host.HEIGHT - (330 - level / 4 * 100));
        GameScreen race = Host.runUntil(GameScreen.class);
        // One more second lets the game screen settle before callers tap its buttons.
        Host.run(1);
        return race;
    }

    /**
     * Button points count y from the bottom, so y is flipped by Host.HEIGHT for the touch.
     */
    private static void tap(Point button) {
        Host.tap(button.getX(), Host.HEIGHT - button.getY());
    }

    /** Taps START, and START again if the tutorial shows. */
    private static void start(GameScreen race) {
        tap(race.startButton);
        Host.run(1);
        // The tutorial only appears after the first START, so the state is read once a second has
        // run.
        if (race.state == GameState.TUTORIAL) {
            tap(race.startButton);
            Host.run(1);
        }
    }

    /** Holds the phone tilted so the accelerometer's y axis reads the given value. */
    private void tilt(float y) {
        // {-y, y} reads as y in either native orientation of the device.
        shadowOf((SensorManager) app.get().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {-y, y, 0}).setTimestamp(1).build());
    }

    private static RiderBase rider(GameScreen race) {
        // Reads the race controller's private rider field by reflection; its bodies are the live
        // ones in the race's physics world.
        return ReflectionHelpers.getField(race.raceController, "rider");
    }

    private static void runWhile(GameScreen race, GameState state, float seconds) {
        // Counts 60 frames per second and stops on the first frame the state differs;
        // runWhile(race, RUNNING, 10) runs at most 600 frames.
        for (int i = 0; i < seconds * 60 && race.state == state; i++) {
            Host.frame();
        }
    }

    /** Gas with a tilt back until the rider lands on his head, and 2 s more. */
    private void crash(GameScreen race) {
        // Gas plus a tilt of -16 turns the bike to a positive angle, as the pedal test shows, and
        // this holds until the race leaves RUNNING or 10 s pass. Both inputs are released before
        // the 2 s wait, so neither carries into the next step.
        Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
        tilt(-16);
        runWhile(race, GameState.RUNNING, 10);
        tilt(0);
        Host.touch(MotionEvent.ACTION_UP, FORWARD_PEDAL_X, PEDAL_Y);
        Host.run(2);
    }

    @Test
    public void theMissionDialogLeadsToTheTutorialOnlyOnTheFirstLevelUntilDone() {
        // The flag is static, so a test that depends on it sets it before launch.
        GameScreen.tutorialPending = true; // a new process has not shown the tutorial yet
        launch();
        // On world 1 level 0, one START must lead straight to RUNNING with no tutorial.
        startsRunning(race(1, 0, 0));

        GameScreen race = race(0, 0, 0);
        assertEquals(GameState.READY, race.state);
        // The mission dialog dims the screen with the blank sprite at about 0.85 alpha and brings
        // the popup down below the top edge.
        assertEquals(0.85f, Assets.blankSprite.getColor().a, 0.01f);
        assertTrue(Assets.popupSprite.getY() < Host.HEIGHT);
        assertTrue(drawn.toString().contains("Mission\nReach the flag\n"));
        tap(race.startButton);
        Host.run(1.5f);
        assertEquals(GameState.TUTORIAL, race.state);
        // A product of three alphas in 0..1 equals 1 only when each is 1, so all three tutorial
        // images must be fully shown.
        assertEquals(1, Assets.breakHandSprite.getColor().a * Assets.speedHandSprite.getColor().a
                * Assets.motionSensorSprite.getColor().a, 0);
        assertTrue(drawn.toString().contains("Tilt Screen to do Front/Back Flips."));
        startsRunning(race);

        // Once the preferences turn the tutorial off, even a reset pending flag no longer leads to
        // it.
        Preferences2.disableTutorial(); // as a completed level leaves it, then a new process
        GameScreen.tutorialPending = true;
        startsRunning(race(0, 0, 0));
    }

    /** START leads to the race; then back to the main menu. */
    private static void startsRunning(GameScreen race) {
        // Ends at the main menu, so the next race call starts from a menu screen.
        tap(race.startButton);
        Host.run(1);
        assertEquals(GameState.RUNNING, race.state);
        tap(race.pauseButton);
        Host.run(1);
        tap(race.mainMenuButton);
        Host.runUntil(MenuScreen.class);
    }

    @Test
    public void thePedalsDriveAndBrakeTheTiltTurnsAndCoinsAreCollectedOnTheWayToTheFlag() {
        launch();
        GameScreen race = race(0, 0, 0);
        start(race);
        RaceController controller = race.raceController;
        Body bike = rider(race).bikeBody;
        // With no pedal touched, the clock must stay at zero.
        Host.run(0.5f);
        assertEquals(0, controller.elapsedTime, 0);

        Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
        Host.run(1);
        float speed = bike.getLinearVelocity().x;
        // After one second of gas the clock has run at least 0.9 s and the bike moves right at
        // more than 5 units per second.
        assertTrue(controller.elapsedTime > 0.9f && speed > 5);
        Host.touch(MotionEvent.ACTION_UP, FORWARD_PEDAL_X, PEDAL_Y);
        Host.touch(MotionEvent.ACTION_DOWN, BACK_PEDAL_X, PEDAL_Y);
        Host.run(0.5f);
        // Half a second on the back pedal must cut the speed below half.
        assertTrue(bike.getLinearVelocity().x < speed / 2);
        Host.touch(MotionEvent.ACTION_UP, BACK_PEDAL_X, PEDAL_Y);
        tilt(-16);
        Host.run(0.3f);
        // A tilt of -16 turns the bike to a positive angle; a tilt of 16 then turns it below -0.1
        // rad.
        assertTrue(bike.getAngle() > 0.02f);
        tilt(16);
        Host.run(0.5f);
        assertTrue(bike.getAngle() < -0.1f);
        tilt(0);

        Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
        // The HUD's camera, progress sprite and flag time are private, so they are read by
        // reflection.
        Object hud = ReflectionHelpers.getField(race, "hudRenderer");
        Camera camera = ReflectionHelpers.getField(hud, "camera");
        Sprite progress = ReflectionHelpers.getField(ReflectionHelpers.getField(hud, "progressBar"), "toSprite");
        Body torso = rider(race).torsoBody;
        float width = controller.track.getWidth();
        // Keeps the gas down until the race ends or the race clock passes 30 s.
        while (race.state == GameState.RUNNING && controller.elapsedTime < 30) {
            // Cleared before each frame, so drawn holds only that frame's text.
            drawn.setLength(0);
            Host.frame();
            // The camera runs 6.25 ahead of the torso and stops at the track's end: with the torso
            // at 10 it sits at 16.25, and once the torso passes width - 6.25 it stays at width.
            assertEquals(Math.min(torso.getPosition().x + 6.25f, width), camera.position.x, 0.001f);
            // Builds the expected HUD line. With width 300, torso at 120.7, limit 60 and clock
            // 12.3 it is "179 m / 47 sec\n"; both numbers are truncated and the distance never
            // drops below 0.
            String distanceAndTime = (int) Math.max(width - torso.getPosition().x, 0) + " m / "
                    + (int) (controller.timeLimit - controller.elapsedTime) + " sec\n";
            // Checked only while the race still runs; the bar is 400 wide at the flag, so halfway
            // it is 200.
            assertTrue(race.state != GameState.RUNNING || drawn.toString().contains(distanceAndTime)
                    && Math.abs(progress.getWidth() - 400 * Math.min(torso.getPosition().x / width, 1)) < 0.01f);
        }
        Host.touch(MotionEvent.ACTION_UP, FORWARD_PEDAL_X, PEDAL_Y);
        assertEquals(9, controller.coinScore); // 6 coins of 1 and one of 3, each counted once
        // Seven pickups give seven coin sounds, one for each pickup.
        assertEquals(7, sounds.stream().filter("coin"::equals).count());
        // These lines come from the end screen drawn on the last frame.
        assertTrue(drawn.toString().contains("Front Flip: 0\n"));
        assertTrue(drawn.toString().contains("     9\n"));
        // The flag's animation frame sits at the track's end x.
        assertEquals(width, Assets.flagAnimation.getFrame(ReflectionHelpers.getField(hud, "flagTime")).getX(), 0);
    }

    @Test
    public void everyRiderDrivesOnEveryWorld() {
        launch();
        // Indexed by character, and each pass sets the character equal to the world index, so
        // DefaultRider appears for both 0 and 3.
        Class<?>[] riders = {DefaultRider.class, SpeedRider.class, LightRider.class, DefaultRider.class, HeavyRider.class, OffroadRider.class};
        int[] rigMass = {126, 111, 111, 111, 144, 124};
        Class<?>[] tracks = {TrackOne.class, TrackTwo.class, TrackThree.class, Level1.class, Level2.class, Level3.class};
        for (int world = 0; world < 6; world++) {
            GameScreen race = race(world, 0, world);
            RiderBase rider = rider(race);
            assertEquals(riders[world], rider.getClass());
            // Adds up the mass of every body in the physics world, rider and track alike, then
            // compares ten times the total, rounded.
            Array<Body> bodies = new Array<>();
            race.world.getBodies(bodies);
            float mass = 0;
            for (Body body : bodies) {
                mass += body.getMass();
            }
            assertEquals(rigMass[world], Math.round(mass * 10)); // the rig file: Level0, Level1 three times, Level4, Level5
            assertEquals(tracks[world], race.raceController.track.getClass());
            start(race);
            Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
            Host.run(1.5f);
            // On every world, 1.5 s of gas must carry the torso past x 5.
            assertTrue("world " + world, rider.torsoBody.getPosition().x > 5);
            Host.touch(MotionEvent.ACTION_UP, FORWARD_PEDAL_X, PEDAL_Y);
            tap(race.pauseButton);
            Host.run(1);
            tap(race.mainMenuButton);
            Host.runUntil(MenuScreen.class);
        }
    }

    @Test
    public void theBannerHidesWhileRacingAndEverySecondRaceEndShowsAnInterstitial() {
        launch();
        // The banner is found by view id on the launcher activity, and a load is reported so its
        // visibility can be checked at each step.
        AdView banner = app.get().findViewById(12345);
        banner.reportLoad(true);
        InterstitialAd interstitial = ReflectionHelpers.getField(app.get(), "interstitialAd");
        GameScreen race = race(0, 0, 0);
        boolean[] shown = new boolean[2];
        for (int end = 0; end < 2; end++) {
            assertEquals(View.VISIBLE, banner.getVisibility());
            start(race);
            assertEquals(View.GONE, banner.getVisibility());
            // The ad is marked loaded again before each race ends, so a load that is gone after
            // the crash counts as the interstitial being shown.
            interstitial.reportLoad(true);
            crash(race);
            assertEquals(GameState.OVER, race.state);
            assertEquals(View.VISIBLE, banner.getVisibility());
            shown[end] = !interstitial.isLoaded();
            tap(race.retryButton);
            Host.run(1.5f);
        }
        // Exactly one of two back-to-back race ends shows it, whichever one that is.
        assertNotEquals(shown[0], shown[1]);
    }

    @Test
    public void thePauseMenuHoldsTheRaceUntilItResumes() {
        launch();
        GameScreen race = race(0, 0, 0);
        start(race);
        Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
        Host.run(1);
        tap(race.pauseButton);
        // Position and clock are taken right after the pause tap; a further second must change
        // neither.
        float x = rider(race).torsoBody.getPosition().x, time = race.raceController.elapsedTime;
        Host.run(1);
        assertEquals(GameState.PAUSE, race.state);
        assertEquals(x, rider(race).torsoBody.getPosition().x, 0);
        assertEquals(time, race.raceController.elapsedTime, 0);

        // The sound buttons change the saved sound setting at once, with no frame run.
        tap(race.soundOnButton);
        assertFalse(Preferences2.isSoundOn());
        tap(race.soundOffButton);
        assertTrue(Preferences2.isSoundOn());
        tap(race.resumeButton);
        assertEquals(GameState.RUNNING, race.state);
        Host.frame();
        // One frame after resuming, the torso has moved less than 0.5 and the clock has moved on.
        assertEquals(x, rider(race).torsoBody.getPosition().x, 0.5f);
        assertTrue(race.raceController.elapsedTime > time);

        // While racing, back toggles between pause and running.
        Host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.PAUSE, race.state);
        Host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(GameState.RUNNING, race.state);
        // Sending the app to the background and back leaves the race paused, not running.
        app.pause();
        Host.frame();
        app.resume();
        Host.frame();
        assertEquals(GameState.PAUSE, race.state);

        Host.run(1);
        // Restart goes straight to READY and resets the clock, with no frame needed.
        tap(race.restartButton);
        assertEquals(GameState.READY, race.state);
        assertEquals(0, race.raceController.elapsedTime, 0);
        start(race);
        tap(race.pauseButton);
        Host.run(1);
        tap(race.mainMenuButton);
        assertTrue(Host.runUntil(MenuScreen.class) instanceof MenuScreen);
    }

    @Test
    public void aCrashOrTheClockEndsTheRaceWithTheCoinsKept() {
        launch();
        GameScreen race = race(0, 0, 0);
        start(race);
        Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
        // Drives for at most 600 frames, until the torso reaches x 46, before crashing.
        for (int i = 0; i < 600 && rider(race).torsoBody.getPosition().x < 46; i++) {
            Host.frame();
        }
        int joints = race.world.getJointCount();
        crash(race);
        // A crash removes four joints from the physics world.
        assertEquals(joints - 4, race.world.getJointCount());
        assertEquals("crash", sounds.get(sounds.size() - 1));
        assertEquals(1, sounds.stream().filter("crash"::equals).count());
        assertEquals(GameState.OVER, race.state);
        assertFalse(race.raceController.timeUp);
        assertTrue(race.raceController.coinScore >= 6);
        // The saved coin total equals this race's score, so coins collected before the crash are
        // kept.
        assertEquals(race.raceController.coinScore, Preferences2.getTotalCoins());

        Host.run(1);
        tap(race.retryButton);
        Host.run(1.5f);
        assertEquals(GameState.READY, race.state);
        start(race);
        Host.touch(MotionEvent.ACTION_DOWN, BACK_PEDAL_X, PEDAL_Y); // the clock starts
        // With the clock half a second short of its limit, 3 s of running must end the race on
        // time.
        race.raceController.elapsedTime = race.raceController.timeLimit - 0.5f;
        Host.run(3);
        assertEquals(GameState.OVER, race.state);
        assertTrue(race.raceController.timeUp); // TIMES UP is drawn
        Host.run(2);
        drawn.setLength(0);
        Host.frame();
        // The times-up banner sits on the popup's top edge.
        assertEquals(Assets.popupSprite.getY() + Assets.popupSprite.getHeight(), Assets.timesUpSprite.getY(), 0.01f);
        // The end popup repeats the mission line without its heading.
        assertTrue(drawn.toString().contains("Reach the flag\n") && !drawn.toString().contains("Mission"));
        tap(race.homeButton);
        Host.runUntil(MenuScreen.class);

        race = race(0, 0, 0);
        start(race);
        crash(race);
        Host.run(1);
        // Back on the over screen leaves straight to the main menu.
        Host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(Host.screen() instanceof MenuScreen);
    }

    @Test
    public void finishingShowsStarsKeepsTheRecordAndOpensTheNextLevel() {
        launch();
        LevelRecord record = WorldProgress.worlds[0].items[0];
        record.bestTime = 1000; // a new save: no time yet, the second level locked
        WorldProgress.worlds[0].items[1].locked = true;
        GameScreen race = race(0, 0, 0);
        // Three finishes: the first is retried, the second moves on to level 1 with next level,
        // and the third finishes level 1.
        for (int run = 0; run < 3; run++) {
            start(race);
            Host.touch(MotionEvent.ACTION_DOWN, FORWARD_PEDAL_X, PEDAL_Y);
            // Up to 20 s of gas must reach the flag before runWhile gives up.
            runWhile(race, GameState.RUNNING, 20);
            Host.touch(MotionEvent.ACTION_UP, FORWARD_PEDAL_X, PEDAL_Y);
            assertEquals(GameState.LEVEL_COMPLETED, race.state);
            drawn.setLength(0);
            Host.run(3);
            // The time shown is the clock truncated to whole seconds.
            assertTrue(drawn.toString().contains("Time Taken:" + (int) race.raceController.elapsedTime + " sec\n"));
            if (run == 0) {
                assertEquals(3, race.raceController.stars);
                // The third star sits 20 above the top of the level-up popup.
                assertEquals(Assets.levelUpPopupSprite.getY() + Assets.levelUpPopupSprite.getHeight() + 20, Assets.star3Sprite.getY(), 0.01f);
                assertTrue(drawn.toString().contains("Coins :9\n"));
                assertEquals(9, Preferences2.getTotalCoins());
                // The last sound played must be the win.
                assertEquals(List.of("win"), sounds.subList(sounds.size() - 1, sounds.size()));
                assertEquals((int) race.raceController.elapsedTime, record.bestTime);
                assertEquals(3, record.stars);
                assertFalse(WorldProgress.worlds[0].items[1].locked);
                assertFalse(Preferences2.canShowTutorial());
                SaveData saved = new SaveData();
                // The saved string holds one world per part, separated by '=', so the first part
                // is world 0.
                saved.deserialize(Preferences2.getUnlockedBackgrounds().split("=")[0]);
                assertEquals(record.bestTime, saved.items[0].bestTime);
                assertFalse(saved.items[1].locked);
                tap(race.retryButton);
            } else if (run == 1) {
                tap(race.nextLevelButton);
            }
            Host.run(1.5f);
        }
        // Finishing level 1 leaves 1 saved as the current level.
        assertEquals(1, Preferences2.getCurrentLevel());
        tap(race.homeButton);
        assertTrue(Host.runUntil(MenuScreen.class) instanceof MenuScreen);
    }

    @Test
    public void onlyAFasterRunReplacesTheRecordAndTheLastLevelOpensTheNextWorld() {
        launch();
        // Unlocks the last level of the last world by hand, so it can be raced.
        WorldProgress.worlds[5].items[11].locked = false;
        LevelRecord record = WorldProgress.worlds[5].items[11];
        record.bestTime = 1000;
        GameScreen race = race(5, 11, 0);
        // Takes the world lock flags as a string before the finishes, to compare with afterwards.
        String worldLocks = Arrays.toString(Arrays.stream(WorldProgress.worlds).map(world -> world.locked).toArray());
        // Times are truncated: 30.5 replaces 1000 as 30, 31 is slower and leaves 30, and 29.9
        // gives 29.
        float[] times = {30.5f, 31f, 29.9f};
        int[] kept = {30, 30, 29};
        for (int i = 0; i < times.length; i++) {
            race.raceController.elapsedTime = times[i];
            // Setting the state directly runs the completion step without driving the track.
            race.setState(GameState.LEVEL_COMPLETED);
            assertEquals(kept[i], record.bestTime);
        }
        // the last level opens nothing
        assertEquals(worldLocks, Arrays.toString(Arrays.stream(WorldProgress.worlds).map(world -> world.locked).toArray()));
        assertTrue(WorldProgress.worlds[5].items[12].locked);
        Host.run(3);
        tap(race.nextLevelButton);
        Host.run(1.5f);
        // World and level are packed as world*100+level; next level on world 5's level 11 stays at
        // 511.
        assertEquals(5 * 100 + 11, Preferences2.getCurrentBg() * 100 + Preferences2.getCurrentLevel());

        start(race);
        tap(race.pauseButton);
        Host.run(1);
        tap(race.mainMenuButton);
        Host.runUntil(MenuScreen.class);
        WorldProgress.worlds[0].items[11].locked = false;
        WorldProgress.worlds[1].locked = true; // the next world is locked
        race = race(0, 11, 0);
        // Finishing level 11 of world 0 unlocks world 1.
        race.setState(GameState.LEVEL_COMPLETED);
        assertFalse(WorldProgress.worlds[1].locked);
        Host.run(3);
        tap(race.nextLevelButton);
        Host.run(1.5f);
        // Next level then moves to world 1 level 0, packed as 100, and that world's track is
        // loaded.
        assertEquals(1 * 100 + 0, Preferences2.getCurrentBg() * 100 + Preferences2.getCurrentLevel());
        assertTrue(race.raceController.track instanceof TrackTwo);
    }
}
