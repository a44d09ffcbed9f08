/*
 * Walks a fresh install through the menus of a really launched app: main menu buttons, the sound
 * toggle and back key, world and level selection with their locks, the rider shop and its saved
 * purchases, the fade between screens, and progress read back after a restart. freshInstall resets
 * the static world and rider progress before each test, since statics outlive a launch. launch
 * swaps the game's sprite batch and the menu font for recording subclasses, so look() gathers one
 * frame's draws and texts, and drawnAt matches a sprite by its vertex array, first corner and
 * packed colour. hop checks that each screen change goes through a transition that fades fully
 * dark and disposes the old screen.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Timer;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mividex.donald.trump.hill.climb.racing.AndroidLauncher;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.CharacterData;
import com.mividex.donald.trump.hill.climb.racing.utils.LevelRecord;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SaveData;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;
import com.welnono.father.games.helper.game.screen.AbstractScreen;

import host.Host;

/** The menus as a new user meets them, from the app's start (screen pixels 800x480, y down). */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * Kept so that tests can reach the activity and pause or resume it.
     */
    private ActivityController<AndroidLauncher> controller;
    /**
     * Each entry holds the vertex array drawn, then its first x, y and packed colour.
     */
    private final List<Object[]> drawn = new ArrayList<>();
    /**
     * Every string the font drew, in order.
     */
    private final List<String> texts = new ArrayList<>();

    /** A new process: the game's static progress as it is before anything is saved. */
    @Before
    public void freshInstall() {
        // Six worlds and six riders; only the first rider is unlocked, and the first world is
        // opened after the loop.
        for (int i = 0; i < 6; i++) {
            WorldProgress.worlds[i] = new SaveData();
            CharacterData.characters[i].setUnlocked(i == 0);
        }
        WorldProgress.worlds[0].locked = false;
    }

    @Test
    public void mainMenuButtonsSoundBackKeyAndResume() {
        MenuScreen menu = launch();
        // Read before settling, to show that the left cloud drifts left as frames pass.
        float cloud = menu.cloudLeft.getX();
        settle(menu);
        // Buttons are placed in game units with y up, so game y = 480 - screen y: the play button
        // at 620,250 is tapped at screen 620,230.
        assertEquals("620,250 760,30 760,90 760,150", at(menu.playButton.getX(), menu.playButton.getY())
                + " " + at(menu.infoButton.getX(), menu.infoButton.getY()) + " " + at(menu.storeButton.getX(), menu.storeButton.getY())
                + " " + at(menu.charButton.getX(), menu.charButton.getY()));
        assertTrue(menu.cloudLeft.getX() < cloud);

        // Screen y 450 is game y 30, where the info button sits; it opens the publisher's games.
        // Screen y 390 is game y 90, and it opens this app's store page.
        Host.tap(760, 450);
        Host.frame();
        assertEquals("market://search?q=pub:PUBLISHER_NAME", shadowOf(app()).getNextStartedActivity().getDataString());
        Host.tap(760, 390);
        Host.frame();
        assertEquals("market://details?id=" + app().getPackageName(), shadowOf(app()).getNextStartedActivity().getDataString());

        // Screen y 30 is game y 450, where the sound button settles; tapping it mutes and stops
        // the menu music, and it is then drawn as the sound-off sprite with its first corner at
        // 745,425, half of 50 short of its centre each way.
        Host.tap(770, 30);
        assertFalse(Preferences2.isSoundOn() || Audio.menuMusic.isPlaying());
        look();
        assertTrue(drawnAt(Assets.soundOffSprite, 745, 425, Color.WHITE));
        Host.tap(770, 30);
        assertTrue(Preferences2.isSoundOn() && Audio.menuMusic.isPlaying());

        // The back key shows the exit dialog and uses up a loaded interstitial.
        InterstitialAd interstitial = ReflectionHelpers.getField(app(), "interstitialAd");
        interstitial.reportLoad(true);
        Host.key(KeyEvent.KEYCODE_BACK);
        Host.frame();
        assertFalse(interstitial.isLoaded());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // After a pause and resume a loaded banner becomes visible; the first resume leaves the
        // loaded interstitial in place and the second uses it.
        AdView banner = app().findViewById(12345);
        banner.reportLoad(true);
        interstitial.reportLoad(true);
        assertEquals(View.GONE, banner.getVisibility());
        resumeApp();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(interstitial.isLoaded());
        resumeApp();
        assertFalse(interstitial.isLoaded());
    }

    @Test
    public void worldSelectScrollsRefusesLockedWorldsAndOpensTheLevels() {
        settle(launch());
        // World 1 is unlocked by hand; the worlds after it stay locked.
        WorldProgress.worlds[1].locked = false;
        CarSelectScreen worlds = hop(() -> Host.tap(620, 230), CarSelectScreen.class);

        // The scroll target is clamped to -1000..100: 0 + 600 gives 100, then 100 - 700 = -600 and
        // -1300 clamps to -1000, then -300 and 400 clamps back to 100.
        drag(100, 700);
        assertEquals(100, worlds.scrollTarget.x, 0);
        drag(750, 50);
        drag(750, 50);
        assertEquals(-1000, worlds.scrollTarget.x, 0);
        drag(50, 750);
        drag(50, 750);
        assertEquals(100, worlds.scrollTarget.x, 0);
        // The shown position eases toward the target over frames, so the test waits until it is
        // within half a unit.
        until(() -> Math.abs(worlds.scrollPosition.x - 100) < 0.5f);
        look();
        assertTrue(texts.containsAll(Arrays.asList("Sandy", "Sunny", "Icy", "City", "Fun", "Desert")));
        // At scroll 100 the locked third world is drawn grey with a lock, the unlocked second one
        // white with none, and the equipped mark is over the first world.
        assertTrue(drawnAt(Assets.backgroundSprites[2], 700, 180, Color.GRAY) && drawnAt(Assets.lockedSprite, 770, 200, Color.WHITE));
        assertTrue(drawnAt(Assets.backgroundSprites[1], 400, 180, Color.WHITE) && !drawnAt(Assets.lockedSprite, 470, 200, Color.WHITE));
        assertTrue(drawnAt(Assets.equippedSprite, 150, 300, Color.WHITE));

        // A long press on a locked world keeps this screen and the chosen world.
        longPress(750, 240);
        assertSame(worlds, Host.screen());
        assertEquals(0, Preferences2.getCurrentBg());
        Host.tap(770, 30);
        assertFalse(Preferences2.isSoundOn() || Audio.menuMusic.isPlaying());
        Host.tap(770, 30);
        assertTrue(Preferences2.isSoundOn() && Audio.menuMusic.isPlaying());

        // A long press on the unlocked world selects it and opens its levels; after back, the list
        // eases to 0 and the equipped mark moves to x 350.
        hop(() -> longPress(500, 240), LevelMenuScreen.class);
        assertEquals(1, Preferences2.getCurrentBg());
        CarSelectScreen again = hop(() -> Host.key(KeyEvent.KEYCODE_BACK), CarSelectScreen.class);
        until(() -> Math.abs(again.scrollPosition.x) < 0.5f);
        look();
        assertTrue(drawnAt(Assets.equippedSprite, 350, 300, Color.WHITE));
        // Screen 40,440 is where the back button sits on these screens.
        hop(() -> Host.tap(40, 440), MenuScreen.class);
    }

    @Test
    public void levelSelectShowsRecordsRefusesLockedLevelsAndStartsTheRace() {
        settle(launch());
        // Level one gets a record to show and level three is unlocked by hand; level two stays
        // locked.
        LevelRecord first = WorldProgress.worlds[0].items[0];
        first.bestTime = 42;
        first.stars = 2;
        WorldProgress.worlds[0].items[2].locked = false;
        hop(() -> Host.tap(620, 230), CarSelectScreen.class);
        LevelMenuScreen levels = hop(() -> longPress(400, 240), LevelMenuScreen.class);

        look();
        // All twelve level numbers are drawn, and the best time is shown with an s after it.
        assertTrue(texts.containsAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "42s")));
        // Level one shows two stars and no third at x 177.5; a lock is drawn over the second
        // level's box and none over the first.
        assertTrue(drawnAt(Assets.boxCircleSprite, 100, 295, Color.WHITE) && drawnAt(Assets.star1Sprite, 157.5f, 335, Color.WHITE));
        assertFalse(drawnAt(Assets.star1Sprite, 177.5f, 335, Color.WHITE));
        assertTrue(drawnAt(Assets.lockedSprite, 295, 290, Color.WHITE) && !drawnAt(Assets.lockedSprite, 115, 290, Color.WHITE));

        // Tapping the locked second level leaves the level screen in place.
        Host.tap(280, 150);
        Host.frame();
        assertSame(levels, Host.screen());
        hop(() -> Host.tap(40, 440), CarSelectScreen.class);
        hop(() -> longPress(400, 240), LevelMenuScreen.class);
        // The third level at screen x 460 opens the race, and the current level index becomes 2.
        hop(() -> Host.tap(460, 150), GameScreen.class);
        assertEquals(2, Preferences2.getCurrentLevel());
    }

    @Test
    public void characterShopBuysWhatTheCoinsPayForAndSelectsOwnedRiders() {
        settle(launch());
        // 3000 coins pay for one 2500 rider and leave too few for another.
        Preferences2.setTotalCoins(3000);
        GameScreen2 shop = hop(() -> Host.tap(760, 330), GameScreen2.class);
        look();
        assertTrue(texts.containsAll(Arrays.asList("2500", "3000", "5000")));
        for (String name : Arrays.copyOf(CharacterData.names, 6)) {
            assertTrue(name, texts.contains(name) || texts.contains(name.replace(" ", "")));
        }

        // Buying the rider at screen x 600 spends 2500, leaving 500, selects rider 1 and keeps the
        // world choice; the purchase is written straight into the saved player info.
        longPress(600, 230);
        assertEquals(500, Preferences2.getTotalCoins());
        assertEquals(1, Preferences2.getCurrentChar());
        assertEquals(0, Preferences2.getCurrentBg());
        String saved = Preferences2.getPlayerInfo();
        assertTrue(saved, saved.startsWith("0,0,1;1,2500,1;2,2500,0"));

        // A 300-unit drag left moves the shop from 240 to -60; with 500 coins left, the long press
        // there buys nothing and the save is unchanged.
        drag(700, 400);
        until(() -> Math.abs(shop.scrollPosition.x + 60) < 0.5f);
        longPress(540, 230);
        assertEquals(500, Preferences2.getTotalCoins());
        assertEquals(1, Preferences2.getCurrentChar());
        assertEquals(saved, Preferences2.getPlayerInfo());

        // Dragging back to 240 and long-pressing the first rider, owned from the start, selects it
        // again with no purchase.
        drag(400, 700);
        until(() -> Math.abs(shop.scrollPosition.x - 240) < 0.5f);
        longPress(240, 230);
        assertEquals(0, Preferences2.getCurrentChar());
        hop(() -> Host.tap(40, 440), MenuScreen.class);
    }

    @Test
    public void backKeysFadeBackToTheMenuAndDisposeTheOldScreen() {
        // Back from the shop and back from world select both return to the menu through the
        // checked fade.
        settle(launch());
        hop(() -> Host.tap(760, 330), GameScreen2.class);
        settle(hop(() -> Host.key(KeyEvent.KEYCODE_BACK), MenuScreen.class));
        hop(() -> Host.tap(620, 230), CarSelectScreen.class);
        hop(() -> Host.key(KeyEvent.KEYCODE_BACK), MenuScreen.class);
    }

    @Test
    public void whatTheMenusSaveIsReadBackAfterARestart() {
        settle(launch());
        // Mutes the sound, then writes coins, choices, an unlocked rider and world progress
        // straight to the preferences.
        Host.tap(770, 30);
        Preferences2.setTotalCoins(1234);
        Preferences2.setCurrentChar(3);
        Preferences2.setCurrentBg(1);
        Preferences2.setCurrentLevel(2);
        CharacterData.characters[3].setUnlocked(true);
        Preferences2.setPlayerInfo(CharacterData.saveCharacters());
        WorldProgress.worlds[1].locked = false;
        WorldProgress.worlds[1].items[2].locked = false;
        WorldProgress.worlds[1].items[1].bestTime = 55;
        Preferences2.setUnlockedBackgrounds(WorldProgress.serialize());

        // The statics are reset and the app launched again, so every value checked below must come
        // from what was saved; sound stays off and the music silent.
        freshInstall();
        launch();
        assertEquals("1234 3 1 2 false false", Preferences2.getTotalCoins() + " " + Preferences2.getCurrentChar() + " "
                + Preferences2.getCurrentBg() + " " + Preferences2.getCurrentLevel() + " " + Preferences2.isSoundOn()
                + " " + Audio.menuMusic.isPlaying());
        assertTrue(CharacterData.characters[3].isUnlocked() && !CharacterData.characters[2].isUnlocked());
        SaveData world = WorldProgress.worlds[1];
        // World 1 and its third level stay unlocked, while its fourth level and world 2 stay
        // locked.
        assertFalse(world.locked || world.items[2].locked || !world.items[3].locked || !WorldProgress.worlds[2].locked);
        assertEquals(55, world.items[1].bestTime);
    }

    private MenuScreen launch() {
        controller = Host.launch(AndroidLauncher.class);
        MenuScreen menu = Host.runUntil(MenuScreen.class);
        // The batch is swapped after the menu exists; each draw notes its vertex array and first
        // x, y and packed colour, then draws as usual.
        ReflectionHelpers.setField(Gdx.app.getApplicationListener(), "batch", new SpriteBatch() {
            @Override
            public void draw(Texture texture, float[] vertices, int offset, int count) {
                drawn.add(new Object[]{vertices, vertices[offset], vertices[offset + 1], vertices[offset + 2]});
                super.draw(texture, vertices, offset, count);
            }
        });
        BitmapFont font = Assets.chaparralFont;
        // A font sharing the original's data and regions draws the same while recording text; the
        // layout overload rebuilds the string from glyph ids.
        Assets.chaparralFont = new BitmapFont(font.getData(), font.getRegions(), font.usesIntegerPositions()) {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                texts.add(text.toString());
                return super.draw(batch, text, x, y);
            }

            @Override
            public void draw(Batch batch, GlyphLayout layout, float x, float y) {
                StringBuilder text = new StringBuilder();
                for (GlyphLayout.GlyphRun run : layout.runs) {
                    for (BitmapFont.Glyph glyph : run.glyphs) {
                        text.append((char) glyph.id);
                    }
                }
                texts.add(text.toString());
                super.draw(batch, layout, x, y);
            }
        };
        return menu;
    }

    private AndroidLauncher app() {
        return controller.get();
    }

    /**
     * Rounds to whole units so that small easing remainders do not break the position string.
     */
    private static String at(float x, float y) {
        return Math.round(x) + "," + Math.round(y);
    }

    /** Frames until the menu's buttons have slid in. */
    private void settle(MenuScreen menu) {
        // Waits until the sound button is at y 450 and the play button at x 620, each within 0.01.
        until(() -> Math.abs(menu.soundOffButton.getY() - 450) < 0.01f && Math.abs(menu.playButton.getX() - 620) < 0.01f);
    }

    private static void until(BooleanSupplier condition) {
        // Ten seconds of real time bound the wait, and the last assert fails the test if the
        // condition never held.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            Host.frame();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** One frame drawn while the batch and the font note what they draw. */
    private void look() {
        drawn.clear();
        texts.clear();
        Host.frame();
    }

    private boolean drawnAt(Sprite sprite, float x, float y, Color color) {
        for (Object[] draw : drawn) {
            // A sprite passes its own vertex array to each draw, so identity means the very same
            // sprite; position must be within half a unit and colour must match the packed bits
            // exactly.
            if (draw[0] == sprite.getVertices() && Math.abs((Float) draw[1] - x) < 0.5f
                    && Math.abs((Float) draw[2] - y) < 0.5f && (Float) draw[3] == color.toFloatBits()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does what the user does, then checks the change of screen: a fade that darkens the old screen
     * fully, the new screen of the given type, and the old one disposed.
     */
    private <T> T hop(Runnable action, Class<T> type) {
        AbstractScreen from = (AbstractScreen) Host.screen();
        // Only draws from the action onward count toward the fade check.
        drawn.clear();
        action.run();
        // Right after the action the current screen must already be the transition.
        TransitionScreen fade = (TransitionScreen) Host.screen();
        assertSame(from, fade.fromScreen);
        assertTrue(type.isInstance(fade.toScreen));
        T to = Host.runUntil(type);
        assertSame(fade.toScreen, to);
        float darkest = 0;
        Color color = new Color();
        // The darkest moment of the fade is the highest alpha among the backdrop's draws, and it
        // must exceed 0.9.
        for (Object[] draw : drawn) {
            if (draw[0] == TransitionScreen.backdrop.getVertices()) {
                Color.abgr8888ToColor(color, (Float) draw[3]);
                darkest = Math.max(darkest, color.a);
            }
        }
        assertTrue(darkest > 0.9f);
        // Disposal shows as the old screen's viewport being cleared.
        assertTrue(from.fitViewport == null);
        return to;
    }

    private static void drag(float fromX, float toX) {
        // Every drag runs along the screen's middle row, y 240.
        Host.touch(MotionEvent.ACTION_DOWN, fromX, 240);
        Host.touch(MotionEvent.ACTION_MOVE, toX, 240);
        Host.touch(MotionEvent.ACTION_UP, toX, 240);
    }

    /**
     * A finger held still until the gesture detector's timer has reported the long press (its
     * thread waits 1.1 s of real time), then lifted.
     */
    private static void longPress(float x, float y) {
        Host.touch(MotionEvent.ACTION_DOWN, x, y);
        // The gesture detector is the first input processor; its long-press task is polled until
        // it has run.
        Object detector = ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
        Timer.Task task = ReflectionHelpers.getField(detector, "longPressTask");
        long end = System.nanoTime() + 10_000_000_000L;
        while (task.isScheduled() && System.nanoTime() < end) {
            Host.frame();
        }
        // One more frame runs before the finger is lifted.
        Host.frame();
        Host.touch(MotionEvent.ACTION_UP, x, y);
    }

    private void resumeApp() {
        // Frames run between pause and resume, and two after, so the game goes through each step
        // of the lifecycle.
        controller.pause();
        Host.frame();
        controller.resume();
        Host.frame();
        Host.frame();
    }
}
