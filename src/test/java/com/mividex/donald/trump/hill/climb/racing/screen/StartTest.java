/*
 * Launches the real launcher activity and checks start-up: the loading screen stays for over a
 * second and fills Assets and WorldProgress before the transition to the menu. It also checks that
 * the resolution selector picks an asset folder for the test screen and that its resolver still
 * finds the main atlas.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.mividex.donald.trump.hill.climb.racing.AndroidLauncher;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;
import com.welnono.father.games.helper.config.ResolutionSelector;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLogoShowsForASecondThenTheMainMenuFadesIn() {
        Host.launch(AndroidLauncher.class);
        // The first screen after launch is the loading screen, kept so its clock can be read
        // later.
        LoadingScreen loading = (LoadingScreen) Host.screen();

        Host.runUntil(TransitionScreen.class);
        assertTrue(loading.elapsedTime > 1f);
        assertNotNull(Assets.homeSprite);
        assertNotNull(WorldProgress.worlds);
        assertTrue(Host.runUntil(MenuScreen.class) instanceof MenuScreen);
    }

    @Test
    public void theFolderFitsTheScreenAndMissingFilesComeFromTheRoot() {
        Host.launch(AndroidLauncher.class);
        // Three candidate folders, each with a width and height; for the test screen the selector
        // must settle on xhdpi.
        Resolution[] resolutions = {
                new Resolution(200, 300, "ldpi"),
                new Resolution(300, 400, "mdpi"),
                new Resolution(400, 750, "xhdpi")};
        ResolutionSelector selector = new ResolutionSelector(resolutions);

        selector.select();

        // select must leave the graphics size at the test screen's size.
        assertEquals(Host.WIDTH + "x" + Host.HEIGHT, Gdx.graphics.getWidth() + "x" + Gdx.graphics.getHeight());
        assertEquals("xhdpi", selector.getResolution().folder);
        // The resolver for the chosen folder must return a game.atlas that exists.
        assertTrue(selector.getResolver().resolve("game.atlas").exists());
    }
}
