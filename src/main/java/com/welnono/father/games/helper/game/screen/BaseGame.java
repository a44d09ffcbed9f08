/*
 * Runs the libGDX application lifecycle and forwards each step to one current screen. create
 * registers the tween accessors, builds the sprite batch and the preferences store, then asks the
 * subclass for its start screen. After that, render clears the frame, then updates and draws that
 * screen each frame. changeScreen tears down the current screen and builds the next one through
 * createScreen. resize, render, pause, resume and dispose all use the screen, so they rely on
 * create having set it first.
 */
package com.welnono.father.games.helper.game.screen;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.welnono.father.games.helper.config.AppConfig;
import com.welnono.father.games.helper.effects.PositionAccessor;
import com.welnono.father.games.helper.effects.PreferencesStore;
import com.welnono.father.games.helper.effects.SpriteAccessor;
import com.welnono.father.games.helper.game.Game;
import com.welnono.father.games.helper.game.Screen;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.geometry.Point;
import com.welnono.father.games.helper.logging.DebugLogger;

public abstract class BaseGame implements Game {
    private final AppConfig config;
    private Screen screen;
    /**
     * Static, so all instances share it; each call to create replaces it.
     */
    private static PreferencesStore preferences;
    private SpriteBatch batch;
    private FPSLogger fpsLogger;
    boolean created;
    /**
     * Read in create to decide whether to build the FPS logger, and in render to log each frame.
     */
    boolean showFps = false;

    /**
     * Creates base game instance for the given application config.
     * <p/>
     * Components like tween accessors, preference store and fpsLogger are set up in create().
     *
     * @param appConfig config that details about application.
     */
    public BaseGame(AppConfig appConfig) {
        this.config = appConfig;
    }

    @Override
    public final void create() {
        // Catches the Android back key so the system does not handle it; the key then reaches the
        // input processors, where ScreenInputProcessor turns it into onBackPressed.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        registerTweenAccessors();

        this.created = true;

        batch = new SpriteBatch();

        // Named after the app name; a null or empty name makes PreferencesStore throw.
        preferences = new PreferencesStore(config.getAppName());

        // Built last, after the accessors are registered; AbstractScreen's constructor sets its
        // own input multiplexer as the input processor, so this screen receives input.
        screen = getStartScreen();

        if (showFps) {
            fpsLogger = new FPSLogger();
        }
    }

    @Override
    public final void resize(int width, int height) {
        screen.resize(width, height);
    }

    @Override
    public final void render() {
        GL20 gl20 = Gdx.graphics.getGL20();
        gl20.glClearColor(0, 0, 0, 1);
        // Clears colour and depth to opaque black before the screen draws.
        gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        float deltaTime = Gdx.graphics.getDeltaTime();
        // Update runs before render, so drawing shows the state advanced by this frame's delta.
        screen.update(deltaTime);
        screen.render(batch, deltaTime);

        if (showFps) {
            fpsLogger.log();
        }
    }

    @Override
    public final void pause() {
        screen.pause();
    }

    @Override
    public final void resume() {
        // AbstractScreen.resume rebinds input and reapplies the current window size to its
        // viewports.
        screen.show();
        screen.resume();
    }

    @Override
    public final void dispose() {
        screen.dispose();
        batch.dispose();
    }

    protected abstract Screen createScreen(ScreenName identifier);

    /**
     * changes screen and disposes old screen.
     *
     * @param name name of the screen to transition to
     */
    public final void changeScreen(ScreenName name) {
        // The old screen is paused, hidden and disposed before the new one is built, so the new
        // screen's constructor is the last to set the input processor.
        screen.pause();
        screen.hide();
        screen.dispose();

        screen = createScreen(name);
        // resume on an AbstractScreen binds input again and re-runs resize at the current window
        // size.
        screen.resume();
        screen.show();
    }

    /**
     * Replaces the current screen without disposing the old one.
     *
     * @param screen screen to use
     */
    public final void setScreen(Screen screen) {
        // The old screen is not paused or disposed here.
        this.screen = screen;
    }


    public final AppConfig getConfig() {
        return config;
    }

    public final DebugLogger getDebugLogger() {
        // Delegates to the config on every call; AbstractScreen calls it once when it is
        // constructed.
        return config.createDebugLogger();
    }

    private void registerTweenAccessors() {
        // After registration, Tween uses these accessors for any Sprite or Point target.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Point.class, new PositionAccessor());
    }
}
