/*
 * Runs one race as a state machine over GameState. setState switches the phase, starts the
 * matching slide, fade and bounce tweens and records results, while update, render and the touch
 * handlers each branch on the current state. Construction builds a RaceController, takes its Box2D
 * world, wires a HudRenderer and CollisionListener to it and enters READY. Physics advances in
 * fixed steps only in RUNNING, READY and TUTORIAL, but the shared tween manager ticks in every
 * state, so menu animations still play while the race is frozen. The Assets sprites are static and
 * are laid out by setState before render draws them.
 */
package com.mividex.donald.trump.hill.climb.racing.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.World;
import com.welnono.father.games.helper.effects.PositionAccessor;
import com.welnono.father.games.helper.effects.SpriteAccessor;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.game.screen.AbstractScreen;
import com.welnono.father.games.helper.ui.Point;
import com.mividex.donald.trump.hill.climb.racing.MonsterRacingGame;
import com.mividex.donald.trump.hill.climb.racing.race.CollisionListener;
import com.mividex.donald.trump.hill.climb.racing.race.HudRenderer;
import com.mividex.donald.trump.hill.climb.racing.race.RaceController;
import com.mividex.donald.trump.hill.climb.racing.utils.Assets;
import com.mividex.donald.trump.hill.climb.racing.utils.Audio;
import com.mividex.donald.trump.hill.climb.racing.utils.LevelRecord;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;
import com.mividex.donald.trump.hill.climb.racing.utils.WorldProgress;

public final class GameScreen extends AbstractScreen {

    /**
     * Box2D solver passes per fixed step: 8 velocity and 3 position iterations.
     */
    private static int velocityIterations = 8, positionIterations = 3;
    /**
     * Fixed physics step of one sixtieth of a second; update consumes frame time in slices of
     * exactly this size.
     */
    public static float timeStep = 1f / 60f;
    public static boolean tutorialPending = true;
    /**
     * Static counter of end-of-race transitions, so it carries across GameScreen instances;
     * setState uses it to show an interstitial on every second OVER or LEVEL_COMPLETED.
     */
    private static int toggle = 0;
    /**
     * Current phase; assign it only through setState so the overlay flag, banner visibility and
     * tweens stay in step with it.
     */
    public GameState state;
    //GAME PHYSICS
    public World world;
    /**
     * Shared manager: tweens started here run alongside any others started on it, and update
     * advances all of them.
     */
    public TweenManager tweenManager = SharedObjects.tweenManager;
    /**
     * End-of-race buttons start at the origin; setState resets and places them, then tweens them
     * up to just below the popup.
     */
    public Point homeButton = new Point(0, 0, 100, 80, Assets.homeSprite, new MainMenuListener(this), (byte) 0);
    public Point retryButton = new Point(0, 0, 100, 80, Assets.restartSprite, new ResetProgressAction(this), (byte) 0);
    public Point nextLevelButton = new Point(0, 0, 100, 80, Assets.nextLevelSprite, new NextLevelAction(this), (byte) 0);
    /**
     * Pause control, tested for taps only in RUNNING.
     */
    public Point pauseButton = new Point(385, 465, 30, 30, Assets.pauseSprite, new PauseAction(this), (byte) 0);
    /**
     * Pause-menu buttons sit at one third, one half and two thirds of an 800-wide layout (x ≈
     * 266.7, 400, 533.3); setState(PAUSE) keeps their x and tweens only y.
     */
    public Point mainMenuButton = new Point(800 / 3f, 200, 80, 65, Assets.homeSprite, new MainMenuAction(this), (byte) 0);
    public Point restartButton = new Point(400, 200, 80, 65, Assets.restartSprite, new RestartAction(this), (byte) 0);
    public Point resumeButton = new Point(1600 / 3f, 200, 80, 65, Assets.resumeSprite, new ResumeAction(this), (byte) 0);
    /**
     * Start button shared by READY and TUTORIAL; READY first parks it at y = -100 and slides it up
     * from there.
     */
    public Point startButton = new Point(400, 500, 100, 80, Assets.resumeSprite, new GameStartListener(this), (byte) 0);
    /**
     * Both sound buttons share one spot; only the one matching Preferences2.isSoundOn() is drawn
     * or receives touches.
     */
    public Point soundOnButton = new Point(770, 450, 50, 50, Assets.soundOnSprite, new ResumeListener(this), (byte) 0);
    public Point soundOffButton = new Point(770, 450, 50, 50, Assets.soundOffSprite, new HintListener(this), (byte) 0);
    /**
     * Per-frame rotation in degrees for the tutorial tilt hint; render flips its sign at the ±5
     * degree limits.
     */
    float tiltStep = 0.4f;
    RaceController raceController;
    /**
     * Frame time not yet consumed by whole physics steps; after update it is always below
     * timeStep.
     */
    private float accumulator;
    private HudRenderer hudRenderer;
    /**
     * Gates touch-down on the result buttons in OVER and LEVEL_COMPLETED; this class only ever
     * clears it, in hideMenus.
     */
    boolean buttonsReady;
    /**
     * Gates the stats or mission text on the result popups; setState and hideMenus clear it on
     * every transition.
     */
    boolean showOverlay;

    /**
     * Builds the race world before starting game music, so the screen opens in READY with the
     * mission popup sliding in.
     */
    public GameScreen(final MonsterRacingGame baseGame, final ScreenName screenName) {
        super(baseGame, screenName);
        initWorld();
        Audio.playGameMusic();
    }

    /**
     * Order matters: the world comes from the race controller's scene, and setState(READY) reads
     * the track's mission text, so both must exist first.
     */
    final void initWorld() {
        raceController = new RaceController(this);
        world = raceController.scene.getWorld();
        hudRenderer = new HudRenderer(raceController);
        // Collision callbacks from the world go to the race controller, not to this screen.
        world.setContactListener(new CollisionListener(raceController));
        setState(GameState.READY);
    }

    // Slides every end-of-race element off screen, then runs the callback.
    final void hideMenus(final TweenCallback callback) {
        // Clearing both flags first stops button presses and result text while the elements slide
        // away.
        buttonsReady = false;
        showOverlay = false;
        // All tweens run in parallel: titles rise to y = 800, buttons drop to y = -100, stars go
        // to y = 500 and both popups shrink to scale 0 over 0.75 s, while the dim and star box
        // take 1 s. The callback sits on the popup shrink, so it fires at 0.75 s, before the dim
        // fade and star box finish.
        Timeline.createSequence().beginParallel()
                .push(Tween.to(Assets.gameOverSprite, SpriteAccessor.POSITION, 0.75f).target(400 - Assets.gameOverSprite.getWidth() / 2, 800).ease(Bounce.OUT))
                .push(Tween.to(Assets.levelFailedSprite, SpriteAccessor.POSITION, 0.75f).target(400 - Assets.levelFailedSprite.getWidth() / 2, 800).ease(Bounce.OUT))
                .push(Tween.to(Assets.timesUpSprite, SpriteAccessor.POSITION, 0.75f).target(400 - Assets.timesUpSprite.getWidth() / 2, 800).ease(Bounce.OUT))
                .push(Tween.to(homeButton, PositionAccessor.XY, 0.75f).target(homeButton.getX(), -100).ease(Bounce.OUT))
                .push(Tween.to(retryButton, PositionAccessor.XY, 0.75f).target(retryButton.getX(), -100).ease(Bounce.OUT))
                .push(Tween.to(nextLevelButton, PositionAccessor.XY, 0.75f).target(nextLevelButton.getX(), -100).ease(Bounce.OUT))
                .push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 1).target(0))
                .push(Tween.to(Assets.levelUpPopupSprite, SpriteAccessor.SCALE, 0.75f).target(0, 0))
                .push(Tween.to(Assets.emptyStar1Sprite, SpriteAccessor.POSITION, 0.75f).target(Assets.emptyStar1Sprite.getX(), 500))
                .push(Tween.to(Assets.emptyStar2Sprite, SpriteAccessor.POSITION, 0.75f).target(Assets.emptyStar2Sprite.getX(), 500))
                .push(Tween.to(Assets.emptyStar3Sprite, SpriteAccessor.POSITION, 0.75f).target(Assets.emptyStar3Sprite.getX(), 500))
                .push(Tween.to(Assets.star1Sprite, SpriteAccessor.POSITION, 0.75f).target(Assets.star1Sprite.getX(), 500))
                .push(Tween.to(Assets.star2Sprite, SpriteAccessor.POSITION, 0.75f).target(Assets.star2Sprite.getX(), 500))
                .push(Tween.to(Assets.star3Sprite, SpriteAccessor.POSITION, 0.75f).target(Assets.star3Sprite.getX(), 500))
                .push(Tween.to(Assets.boxStarsSprite, SpriteAccessor.POSITION, 1).target(Assets.boxStarsSprite.getX(), 500))
                .push(Tween.to(Assets.popupSprite, SpriteAccessor.SCALE, 0.75f).target(0, 0).setCallback(callback))
                .start(tweenManager);
    }

    @Override
    public final void pause() {
        // Lifecycle pause only freezes an active race; READY, TUTORIAL and the result screens are
        // left as they are.
        if (state == GameState.RUNNING) setState(GameState.PAUSE);
    }

    @Override
    public final void onBackPressed() {
        // Back toggles between PAUSE and RUNNING and leaves a finished race for the main menu;
        // READY and TUTORIAL ignore it.
        switch (state) {
            case PAUSE:
                setState(GameState.RUNNING);
                break;
            case RUNNING:
                setState(GameState.PAUSE);
                break;
            case LEVEL_COMPLETED:
            case OVER:
                // The world is torn down before the screen change, so the later dispose finds null
                // fields and skips that part.
                disposeWorld();
                getGame().changeScreen(new ScreenName(MonsterRacingGame.ScreenEnum.MAIN_MENU.toString()));
                break;
        }
    }

    @Override
    public final void update(final float delta) {
        // Tweens advance in every state, including PAUSE, OVER and LEVEL_COMPLETED, where physics
        // is frozen.
        tweenManager.update(delta);
        switch (state) {
            case RUNNING:
            case READY:
            case TUTORIAL:
                accumulator += delta;
                // Fixed-step loop: with delta 0.035 s and a 1/60 s step, two steps run and about
                // 0.0017 s carries over; a long frame runs as many steps as fit.
                while (accumulator >= timeStep) {
                    world.step(timeStep, velocityIterations, positionIterations);
                    accumulator -= timeStep;
                }
                // The controller gets the full frame delta once, however many physics steps ran.
                raceController.update(delta);
                break;
        }
    }

    @Override
    public final void render(final SpriteBatch spriteBatch, final float delta) {
        // The race HUD is drawn in every state; the switch only adds the overlay for the
        // non-running phases.
        hudRenderer.render(spriteBatch, delta);
        switch (state) {
            case TUTORIAL: {
                // Each overlay draws the dim sprite in its own batch pass, because the viewport
                // and projection matrix must change before the popup content is drawn.
                fillViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.blankSprite.draw(spriteBatch);
                spriteBatch.end();
                fitViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                // Control hints appear only for level indices below 2; later tutorials show just
                // the dim and the start button.
                if (raceController.track.getLevelIndex() < 2) {
                    // Sizes and positions of the shared hint sprites are reapplied every frame.
                    Assets.breakHandSprite.setSize(300, 200);
                    Assets.speedHandSprite.setSize(300, 200);
                    Assets.motionSensorSprite.setSize(450, 250);
                    Assets.breakHandSprite.setPosition(20, 50);
                    Assets.speedHandSprite.setPosition(500, 50);
                    Assets.motionSensorSprite.setPosition(175, 200);
                    Assets.breakHandSprite.draw(spriteBatch);
                    Assets.speedHandSprite.draw(spriteBatch);
                    Assets.motionSensorSprite.setOrigin(Assets.motionSensorSprite.getWidth() / 2, Assets.motionSensorSprite.getHeight() / 2);
                    // Rocks the sensor picture between -5 and 5 degrees: at 0.4 degrees per frame
                    // a swing from 0 passes 5 after 13 frames, and the next frame clamps it to 5
                    // and reverses the step.
                    if (Assets.motionSensorSprite.getRotation() > 5f) {
                        Assets.motionSensorSprite.setRotation(5f);
                        tiltStep = -Math.abs(tiltStep);
                    } else if (Assets.motionSensorSprite.getRotation() < -5f) {
                        Assets.motionSensorSprite.setRotation(-5f);
                        tiltStep = Math.abs(tiltStep);
                    } else
                        Assets.motionSensorSprite.rotate(tiltStep);
                    Assets.motionSensorSprite.draw(spriteBatch);
                    final GlyphLayout layout = SharedObjects.glyphLayout;
                    Assets.chaparralFont.setColor(Color.WHITE);
                    layout.setText(Assets.chaparralFont, "Tilt Screen to do Front/Back Flips.");
                    // Centred on x = 400 and drawn at y = 480 minus the text height.
                    Assets.chaparralFont.draw(spriteBatch, layout, 400 - (layout.width / 2), 480 - layout.height);
                }
                startButton.draw(spriteBatch);
                spriteBatch.end();
                break;
            }
            case READY: {
                fillViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.blankSprite.draw(spriteBatch);
                spriteBatch.end();
                fitViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.popupSprite.draw(spriteBatch);
                startButton.draw(spriteBatch);
                Assets.chaparralFont.setColor(Color.WHITE);
                final String text = raceController.track.getMission();
                final float targetWidth = Assets.popupSprite.getWidth() / 1.25f;
                // Wraps the mission to popup width / 1.25 (320 for a 400-wide popup), centred
                // (align 1), and draws it a quarter of the popup height below the popup's top.
                SharedObjects.glyphLayout.setText(Assets.chaparralFont, text, 0, text.length(), Color.WHITE, targetWidth, 1, true, null);
                Assets.chaparralFont.draw(spriteBatch, SharedObjects.glyphLayout, 400 - (SharedObjects.glyphLayout.width / 2), Assets.popupSprite.getY() + (3 * Assets.popupSprite.getHeight() / 4));
                spriteBatch.end();
                break;
            }
            // Draw order puts the star box under the empty stars and the filled stars on top of
            // both.
            case LEVEL_COMPLETED: {
                fillViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.blankSprite.draw(spriteBatch);
                spriteBatch.end();
                fitViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.levelUpPopupSprite.draw(spriteBatch);
                homeButton.draw(spriteBatch);
                retryButton.draw(spriteBatch);
                nextLevelButton.draw(spriteBatch);
                Assets.boxStarsSprite.draw(spriteBatch);
                Assets.emptyStar1Sprite.draw(spriteBatch);
                Assets.emptyStar2Sprite.draw(spriteBatch);
                Assets.emptyStar3Sprite.draw(spriteBatch);
                Assets.star1Sprite.draw(spriteBatch);
                Assets.star2Sprite.draw(spriteBatch);
                Assets.star3Sprite.draw(spriteBatch);
                // Stats appear only once showOverlay is set; each line is centred near x = 400 and
                // stepped down from y = 300 by 1.25 times the first line's height.
                if (showOverlay) {
                    Assets.chaparralFont.setColor(Color.BLACK);
                    final GlyphLayout layout = SharedObjects.glyphLayout;
                    // Elapsed time is truncated to whole seconds, so 42.9 s reads as 42.
                    layout.setText(Assets.chaparralFont, "Time Taken:" + (int) raceController.elapsedTime + " sec");
                    final float linePadding = layout.height * 1.25f;
                    float y = 300 - linePadding;
                    Assets.chaparralFont.draw(spriteBatch, layout, 400 - (layout.width / 2) - 2, y);
                    layout.setText(Assets.chaparralFont, "Front Flip :" + raceController.frontFlipBonuses);
                    y -= linePadding;
                    Assets.chaparralFont.draw(spriteBatch, layout, 400 - (layout.width / 2) - 2, y);
                    layout.setText(Assets.chaparralFont, "Back Flip :" + raceController.backFlipBonuses);
                    y -= linePadding;
                    Assets.chaparralFont.draw(spriteBatch, layout, 400 - (layout.width / 2) - 2, y);
                    layout.setText(Assets.chaparralFont, "Coins :" + raceController.coinScore);
                    y -= linePadding;
                    Assets.chaparralFont.draw(spriteBatch, layout, 400 - (layout.width / 2) - 2, y);
                }
                spriteBatch.end();
                break;
            }
            case OVER: {
                fillViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.blankSprite.draw(spriteBatch);
                spriteBatch.end();
                fitViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.popupSprite.draw(spriteBatch);
                homeButton.draw(spriteBatch);
                retryButton.draw(spriteBatch);
                // Times-up is drawn only when the race ended on the clock; level-failed is drawn
                // every time.
                if (raceController.timeUp) Assets.timesUpSprite.draw(spriteBatch);
                Assets.levelFailedSprite.draw(spriteBatch);
                if (showOverlay) {
                    Assets.chaparralFont.setColor(Color.WHITE);
                    // The word "Mission" is stripped from the text shown on the failure popup.
                    final String text = raceController.track.getMission().replace("Mission", "");
                    final float targetWidth = Assets.popupSprite.getWidth() / 1.25f;
                    SharedObjects.glyphLayout.setText(Assets.chaparralFont, text, 0, text.length(), Color.WHITE, targetWidth, 1, true, null);
                    Assets.chaparralFont.draw(spriteBatch, SharedObjects.glyphLayout, 400 - (SharedObjects.glyphLayout.width / 2), Assets.popupSprite.getY() + (3 * Assets.popupSprite.getHeight() / 4));
                }
                spriteBatch.end();
                break;
            }
            case PAUSE: {
                fillViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.blankSprite.draw(spriteBatch);
                spriteBatch.end();
                fitViewport.apply();
                spriteBatch.setProjectionMatrix(getCamera().combined);
                spriteBatch.begin();
                Assets.popupSprite.draw(spriteBatch);
                Assets.chaparralFont.setColor(Color.WHITE);
                final String text = raceController.track.getMission();
                final float targetWidth = Assets.popupSprite.getWidth() / 1.25f;
                SharedObjects.glyphLayout.setText(Assets.chaparralFont, text, 0, text.length(), Color.WHITE, targetWidth, 1, true, null);
                Assets.chaparralFont.draw(spriteBatch, SharedObjects.glyphLayout, 400 - (SharedObjects.glyphLayout.width / 2), Assets.popupSprite.getY() + (3 * Assets.popupSprite.getHeight() / 4));
                // Paused title, menu buttons and the sound toggle are drawn over the same mission
                // layout READY uses.
                Assets.pausedTextSprite.draw(spriteBatch);
                mainMenuButton.draw(spriteBatch);
                restartButton.draw(spriteBatch);
                resumeButton.draw(spriteBatch);
                if (Preferences2.isSoundOn()) soundOnButton.draw(spriteBatch);
                else soundOffButton.draw(spriteBatch);
                spriteBatch.end();
                break;
            }

        }
    }

    public final void setState(final GameState state) {
        // Every transition first hides the result text.
        showOverlay = false;
        this.state = state;
        // The banner is hidden only while racing and shown in every other state.
        if (this.state == GameState.RUNNING) getGame().getConfig().setBannerVisible(false);
        else getGame().getConfig().setBannerVisible(true);
        // ++toggle % 2 alternates 1, 0, 1, 0: the first finished race shows no interstitial, the
        // second does, and so on.
        if ((this.state == GameState.OVER || this.state == GameState.LEVEL_COMPLETED) && (toggle = ++toggle % 2) == 0
                )
            getGame().getConfig().showInterstitial();
        final Sprite overlay;
        switch (state) {
            case READY: {
                overlay = Assets.popupSprite;
                overlay.setScale(1, 1);
                final String text = raceController.track.getMission();
                final float targetWidth = Assets.popupSprite.getWidth() / 1.25f;
                // Lays the mission out left-aligned (align 8) only to measure its wrapped height,
                // which becomes the popup height.
                SharedObjects.glyphLayout.setText(Assets.chaparralFont, text, 0, text.length(), Color.WHITE, targetWidth, 8, true, null);
                overlay.setSize(400, SharedObjects.glyphLayout.height);
                overlay.setPosition(400 - overlay.getWidth() / 2, 500);
                startButton.setY(-100);
                // Dim fades from 0 to 0.85 while the popup slides from y = 500 to 320 - h/1.5 and
                // the start button rises from -100 to sit half its height below that.
                Timeline.createParallel().push(Tween.set(Assets.blankSprite, SpriteAccessor.OPACITY).target(0))
                        .push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 0.5f).target(0.85f))
                        .push(Tween.to(overlay, SpriteAccessor.POSITION, 0.5f).target(overlay.getX(), 320 - overlay.getHeight() / 1.5f))
                        .push(Tween.to(startButton, PositionAccessor.XY, 0.5f).target(startButton.getX(), 320 - (overlay.getHeight() / 1.5f) - (startButton.getHeight() / 2)))
                        .start(tweenManager);
                break;
            }
            case TUTORIAL: {
                // Alpha is zeroed at once, since the Tween.set calls only take effect on the next
                // tween update.
                Assets.blankSprite.setColor(1, 1, 1, 0);
                Assets.motionSensorSprite.setColor(1, 1, 1, 0);
                Assets.breakHandSprite.setColor(1, 1, 1, 0);
                Assets.speedHandSprite.setColor(1, 1, 1, 0);
                // Over 0.5 s the dim fades to 0.85, the hints to full opacity, and the start
                // button moves to y = 200.
                Timeline.createParallel()
                        .push(Tween.set(Assets.blankSprite, SpriteAccessor.OPACITY).target(0))
                        .push(Tween.set(Assets.motionSensorSprite, SpriteAccessor.OPACITY).target(0))
                        .push(Tween.set(Assets.breakHandSprite, SpriteAccessor.OPACITY).target(0))
                        .push(Tween.set(Assets.speedHandSprite, SpriteAccessor.OPACITY).target(0))
                        .push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 0.5f).target(0.85f))
                        .push(Tween.to(Assets.motionSensorSprite, SpriteAccessor.OPACITY, 0.5f).target(1))
                        .push(Tween.to(Assets.breakHandSprite, SpriteAccessor.OPACITY, 0.5f).target(1))
                        .push(Tween.to(Assets.speedHandSprite, SpriteAccessor.OPACITY, 0.5f).target(1))
                        .push(Tween.to(startButton, PositionAccessor.XY, 0.5f).target(startButton.getX(), 200))
                        .start(tweenManager);
                break;
            }
            case LEVEL_COMPLETED: {
                // Completing a level calls disableTutorial before progress is saved.
                Preferences2.disableTutorial();
                // Unlock rule: below level 11 the next level of the current world opens; at level
                // 11 the next world opens if the current one is below 5. Example: level 11 of
                // world 2 unlocks world 3, while level 11 of world 5 unlocks nothing.
                if (Preferences2.getCurrentLevel() < 11) {
                    WorldProgress.worlds[Preferences2.getCurrentBg()].items[Preferences2.getCurrentLevel() + 1].locked = false;
                } else if (Preferences2.getCurrentBg() < 5) {
                    WorldProgress.worlds[Preferences2.getCurrentBg() + 1].locked = false;
                }
                // Progress is serialized into preferences at once, before the best-time check may
                // save it again.
                Preferences2.setUnlockedBackgrounds(WorldProgress.serialize());
                // Coins from this run are added to the total; OVER does the same, so coins are
                // also kept on failure.
                Preferences2.setTotalCoins(Preferences2.getTotalCoins() + raceController.coinScore);
                Audio.playSound(Audio.winSound);
                final LevelRecord thisLevel = WorldProgress.worlds[Preferences2.getCurrentBg()].items[Preferences2.getCurrentLevel()];
                // A record is replaced only by a strictly faster time, stored truncated: best 45
                // with elapsed 44.7 gives 44, while elapsed 45.3 keeps 45. Stars, flips and
                // distance are saved only together with a new best time.
                if (thisLevel.bestTime > raceController.elapsedTime) {
                    thisLevel.bestTime = (int) (raceController.elapsedTime);
                    thisLevel.stars = raceController.stars;
                    thisLevel.backFlips = raceController.backFlipBonuses;
                    thisLevel.frontFlips = raceController.frontFlipBonuses;
                    thisLevel.bestDistance = raceController.distanceTicks;
                    Preferences2.setUnlockedBackgrounds(WorldProgress.serialize());
                }
                overlay = Assets.levelUpPopupSprite;
                overlay.setSize(400, 200);
                overlay.setOrigin(overlay.getWidth() / 2, overlay.getHeight() / 2);
                overlay.setScale(0f);
                // A 400x200 popup at x = 200, y = 240 - 200/3 ≈ 173.3, scaled up from 0 about its
                // centre.
                overlay.setPosition(400 - overlay.getWidth() / 2, 240 - overlay.getHeight() / 3);
                Assets.emptyStar1Sprite.setSize(50, 50);
                Assets.emptyStar2Sprite.setSize(50, 50);
                Assets.emptyStar3Sprite.setSize(50, 50);
                // Empty stars are centred at 1/6, 1/2 and 5/6 of the popup width (x ≈ 241.7, 375,
                // 508.3) and start off screen at y = 550.
                Assets.emptyStar1Sprite.setPosition((overlay.getX() + 200 / 3f) - 25, 550);
                Assets.emptyStar2Sprite.setPosition((overlay.getX() + 200f) - 25, 550);
                Assets.emptyStar3Sprite.setPosition((overlay.getX() + (1000 / 3f)) - 25, 550);
                Assets.star1Sprite.setSize(50, 50);
                Assets.star2Sprite.setSize(50, 50);
                Assets.star3Sprite.setSize(50, 50);
                Assets.star1Sprite.setPosition(0, 550);
                Assets.star2Sprite.setPosition(overlay.getX() + 200 - 25, -550);
                Assets.star3Sprite.setPosition(455, 550);
                // Star box matches the popup width and starts off screen at y = 550.
                Assets.boxStarsSprite.setSize(400, 80);
                Assets.boxStarsSprite.setPosition(overlay.getX(), 550);
                // Buttons are reset and then spread at 1/6, 3/6 and 5/6 of the popup width: x ≈
                // 266.7, 400 and 533.3.
                homeButton.reset();
                retryButton.reset();
                nextLevelButton.reset();
                final float homeX = overlay.getX() + overlay.getWidth() / 6, retryX = overlay.getX() + 3 * overlay.getWidth() / 6,
                        nextX = overlay.getX() + 5 * overlay.getWidth() / 6;
                homeButton.setX(homeX);
                retryButton.setX(retryX);
                nextLevelButton.setX(nextX);
                Assets.blankSprite.setColor(0, 0, 0, 0);
                // Two phases in sequence: for 1 s the dim fades to 0.75, the popup bounces to full
                // size and the star box drops onto its top at y ≈ 373.3; then for 0.5 s the
                // buttons bounce to y ≈ 138.3 and the empty stars to y ≈ 393.3. ReadyFlagCallback
                // runs when the popup finishes growing, and ButtonsIntroCallback when the third
                // empty star lands.
                Timeline.createSequence()
                        .push(Tween.set(Assets.blankSprite, SpriteAccessor.OPACITY).target(0))
                        .beginParallel()
                        .push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 1).target(0.75f))
                        .push(Tween.to(overlay, SpriteAccessor.SCALE, 1).target(1, 1).ease(Bounce.OUT).setCallback(new ReadyFlagCallback(
                                this
                        )))
                        .push(Tween.to(Assets.boxStarsSprite, SpriteAccessor.POSITION, 1).target(overlay.getX(), overlay.getY() + overlay.getHeight()).ease(Bounce.OUT))
                        .end()
                        .beginParallel()
                        .push(Tween.to(homeButton, PositionAccessor.XY, 0.5f).target(homeX, overlay.getY() - 35
                        ).ease(Bounce.OUT))
                        .push(Tween.to(retryButton, PositionAccessor.XY, 0.5f).target(retryX, overlay.getY() - 35).ease(Bounce.OUT))
                        .push(Tween.to(nextLevelButton, PositionAccessor.XY, 0.5f).target(nextX, overlay.getY() - 35).ease(Bounce.OUT))
                        .push(Tween.to(Assets.emptyStar1Sprite, SpriteAccessor.POSITION, 0.5f).target((overlay.getX() + 200 / 3f) - 25, overlay.getY() + overlay.getHeight() + 20).ease(Bounce.OUT))
                        .push(Tween.to(Assets.emptyStar2Sprite, SpriteAccessor.POSITION, 0.5f).target((overlay.getX() + 200) - 25, overlay.getY() + overlay.getHeight() + 20).ease(Bounce.OUT))
                        .push(Tween.to(Assets.emptyStar3Sprite, SpriteAccessor.POSITION, 0.5f).target((overlay.getX() + (1000 / 3f)) - 25, overlay.getY() + overlay.getHeight() + 20).setCallback(new ButtonsIntroCallback(this)).ease(Bounce.OUT))
                        .end()
                        .start(tweenManager);
                break;
            }
            case OVER: {
                // Coins are banked even though the level failed; no unlock or record is written.
                Preferences2.setTotalCoins(Preferences2.getTotalCoins() + raceController.coinScore);
                overlay = Assets.popupSprite;
                overlay.setSize(400, 200);
                overlay.setOrigin(overlay.getWidth() / 2, overlay.getHeight() / 2);
                overlay.setScale(0f);
                // Same popup geometry as LEVEL_COMPLETED; home and retry go at a quarter and three
                // quarters of its width, x = 300 and 500.
                overlay.setPosition(400 - overlay.getWidth() / 2, 240 - overlay.getHeight() / 3);
                homeButton.reset();
                retryButton.reset();
                final float homeX = overlay.getX() + overlay.getWidth() / 4, retryX = overlay.getX() + 3 * overlay.getWidth() / 4;
                homeButton.setX(homeX);
                retryButton.setX(retryX);
                Assets.blankSprite.setColor(0, 0, 0, 0);
                // Title sprites are parked above the screen at y = 800; all three are positioned
                // with the game-over width, which equals their own 350.
                Assets.gameOverSprite.setSize(350, 70);
                Assets.gameOverSprite.setPosition(400 - (Assets.gameOverSprite.getWidth() / 2), 800);
                Assets.levelFailedSprite.setSize(350, 70);
                Assets.levelFailedSprite.setPosition(400 - (Assets.gameOverSprite.getWidth() / 2), 800);
                Assets.timesUpSprite.setSize(350, 70);
                Assets.timesUpSprite.setPosition(400 - (Assets.gameOverSprite.getWidth() / 2), 800);
                // After the 1 s dim to 0.6 and the popup bounce, the titles drop in: game-over and
                // level-failed align their tops with the popup's top edge, times-up sits just
                // above it, and the buttons land 35 below the popup's bottom. ResumeFlagCallback
                // fires when the popup reaches full size, and ScreenEndCallback when the retry
                // button lands.
                Timeline.createSequence().push(Tween.set(Assets.blankSprite, SpriteAccessor.OPACITY).target(0))
                        .beginParallel()
                        .push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 1).target(0.6f))
                        .push(Tween.to(overlay, SpriteAccessor.SCALE, 1).target(1, 1).ease(Bounce.OUT).setCallback(new ResumeFlagCallback
                                (
                                this)))
                        .end()
                        .beginParallel()
                        .push(Tween.to(Assets.gameOverSprite, SpriteAccessor.POSITION, 0.5f).target(
                                400 - (Assets.gameOverSprite.getWidth() / 2), overlay.getY() + overlay.getHeight() - (Assets.gameOverSprite.getHeight())).ease(Bounce.OUT))
                        .push(Tween.to(Assets.levelFailedSprite, SpriteAccessor.POSITION, 0.5f).target(
                                400 - (Assets.levelFailedSprite.getWidth() / 2), overlay.getY() + overlay.getHeight() - (Assets.levelFailedSprite.getHeight())).ease(Bounce.OUT))
                        .push(Tween.to(Assets.timesUpSprite, SpriteAccessor.POSITION, 0.5f).target(
                                400 - (Assets.timesUpSprite.getWidth() / 2), overlay.getY() + overlay.getHeight()).ease(Bounce.OUT))
                        .push(Tween.to(homeButton, PositionAccessor.XY, 0.5f).target(homeX, overlay.getY() - 35).ease(Bounce.OUT))
                        .push(Tween.to(retryButton, PositionAccessor.XY, 0.5f).target(retryX, overlay
                                .getY() - 35).ease(Bounce.OUT).setCallback(new ScreenEndCallback(this)))
                        .end().start(tweenManager);
                break;
            }
            case PAUSE: {
                overlay = Assets.popupSprite;
                overlay.setScale(1, 1);
                final String text = raceController.track.getMission();
                final float targetWidth = Assets.popupSprite.getWidth() / 1.25f;
                // Measured as in READY; the popup height becomes the wrapped mission height.
                SharedObjects.glyphLayout.setText(Assets.chaparralFont, text, 0, text.length(), Color.WHITE, targetWidth, 8, true, null);
                overlay.setSize(400, SharedObjects.glyphLayout.height);
                overlay.setPosition(400 - overlay.getWidth() / 2, 500);
                startButton.setY(-100);
                Assets.pausedTextSprite.setSize(400, 60);
                Assets.pausedTextSprite.setPosition(400 - Assets.pausedTextSprite.getWidth() / 2, 550 - Assets.pausedTextSprite.getHeight());
                // With base y = 320 - h/1.25, the popup slides from 500 down to the base, the
                // paused title to 20 above the popup's top, and each button to its height / 1.5
                // below the base (about 43 for 65-high buttons).
                Timeline.createParallel()
                        .push(Tween.set(Assets.blankSprite, SpriteAccessor.OPACITY).target(0))
                        .push(Tween.to(Assets.blankSprite, SpriteAccessor.OPACITY, 0.5f).target(0.85f))
                        .push(Tween.to(Assets.pausedTextSprite, SpriteAccessor.POSITION, 0.5f).target(Assets.pausedTextSprite.getX(), (800 / 2.5f) - (overlay.getHeight() / 1.25f) + overlay.getHeight() + 20))
                        .push(Tween.to(overlay, SpriteAccessor.POSITION, 0.5f).target(overlay.getX(), (800 / 2.5f) - (overlay.getHeight() / 1.25f)))
                        .push(Tween.to(mainMenuButton, PositionAccessor.XY, 0.5f).target(mainMenuButton.getX(), (800 / 2.5f) - (overlay.getHeight() / 1.25f) - (mainMenuButton.getHeight() / 1.5f)))
                        .push(Tween.to(restartButton, PositionAccessor.XY, 0.5f).target(restartButton.getX(), (800 / 2.5f) - (overlay.getHeight() / 1.25f) - (restartButton.getHeight() / 1.5f)))
                        .push(Tween.to(resumeButton, PositionAccessor.XY, 0.5f).target(resumeButton.getX(), (800 / 2.5f) - (overlay.getHeight() / 1.25f) - (resumeButton.getHeight() / 1.5f)))
                        .start(tweenManager);
                break;
            }
        }
    }

    @Override
    public final void onTouchDown(final float x, final float y) {
        // Screen coordinates are mapped into the fitted UI space in the shared tmpVector before
        // any hit test.
        fitViewport.unproject(tmpVector.set(x, y, 0));
        switch (state) {
            case OVER:
                // Result buttons ignore presses while buttonsReady is false, so taps during the
                // intro tweens do nothing.
                if (buttonsReady) {
                    homeButton.touchDown(tmpVector.x, tmpVector.y);
                    retryButton.touchDown(tmpVector.x, tmpVector.y);
                }
                break;
            case RUNNING:
                // The gas pedal is checked first; when both touch areas overlap, the gas pedal
                // wins.
                if (touchArea(Assets.pedalSprite.getBoundingRectangle()).contains(tmpVector.x, tmpVector.y))
                    raceController.setPedals(true, false);
                else if (touchArea(Assets.pedalAltSprite.getBoundingRectangle()).contains(tmpVector.x, tmpVector.y))
                    raceController.setPedals(false, true);
                // The pause button is tested on every touch, even one that also landed on a pedal.
                pauseButton.touchDown(tmpVector.x, tmpVector.y);
                break;
            case TUTORIAL:
                startButton.touchDown(tmpVector.x, tmpVector.y);
                break;
            case READY:
                startButton.touchDown(tmpVector.x, tmpVector.y);
                break;
            case PAUSE:
                mainMenuButton.touchDown(tmpVector.x, tmpVector.y);
                restartButton.touchDown(tmpVector.x, tmpVector.y);
                resumeButton.touchDown(tmpVector.x, tmpVector.y);
                if (Preferences2.isSoundOn()) soundOnButton.touchDown(tmpVector.x, tmpVector.y);
                else soundOffButton.touchDown(tmpVector.x, tmpVector.y);
                break;
            case LEVEL_COMPLETED:
                if (buttonsReady) nextLevelButton.touchDown(tmpVector.x, tmpVector.y);
                if (buttonsReady) {
                    homeButton.touchDown(tmpVector.x, tmpVector.y);
                    retryButton.touchDown(tmpVector.x, tmpVector.y);
                }
        }
    }

    /**
     * Builds a hit area three times the region's width and height, spanning 1.5 widths either side
     * of its left edge and 1.5 heights either side of its bottom: a pedal at x = 700 with width 80
     * covers 580 to 820. The shared SharedObjects.tmpRect is returned, so each result must be used
     * before the next call.
     */
    private static Rectangle touchArea(final Rectangle region) {
        return SharedObjects.tmpRect.set(region.x - (3 * region.width) / 2f, region.y - (3 * region.height) / 2f, 3 * region.width, 3 * region.height);
    }

    @Override
    public final void onTouchUp(final float x, final float y) {
        // Releases always reach the result buttons, whatever buttonsReady is; only presses are
        // gated.
        fitViewport.unproject(tmpVector.set(x, y, 0));
        switch (state) {
            case OVER:
                homeButton.touchUp(tmpVector.x, tmpVector.y);
                retryButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case RUNNING:
                // Any release lets go of both pedals, whichever finger lifts.
                raceController.gasPressed = raceController.brakePressed = false;
                pauseButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case TUTORIAL:
                startButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case READY:
                startButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case PAUSE:
                mainMenuButton.touchUp(tmpVector.x, tmpVector.y);
                restartButton.touchUp(tmpVector.x, tmpVector.y);
                resumeButton.touchUp(tmpVector.x, tmpVector.y);
                if (Preferences2.isSoundOn()) soundOnButton.touchUp(tmpVector.x, tmpVector.y);
                else soundOffButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case LEVEL_COMPLETED:
                nextLevelButton.touchUp(tmpVector.x, tmpVector.y);
                homeButton.touchUp(tmpVector.x, tmpVector.y);
                retryButton.touchUp(tmpVector.x, tmpVector.y);
        }
    }
    /**
     * Frees the controller, then the world, then the HUD; the null checks and nulling make a
     * repeat call a no-op, which dispose relies on after a back press has already run it.
     */
    final void disposeWorld() {
        if (raceController != null) {
            raceController.dispose();
            raceController = null;
        }
        if (world != null) {
            world.dispose();
            world = null;
        }
        if (hudRenderer != null) {
            hudRenderer.dispose();
            hudRenderer = null;
        }
    }

    @Override
    public final void dispose() {
        // Disposes the base screen, then the race world, then each of the ten button Points,
        // nulling each field.
        super.dispose();
        disposeWorld();
        homeButton.dispose();
        retryButton.dispose();
        nextLevelButton.dispose();
        pauseButton.dispose();
        resumeButton.dispose();
        mainMenuButton.dispose();
        restartButton.dispose();
        startButton.dispose();
        soundOnButton.dispose();
        soundOffButton.dispose();
        homeButton = null;
        retryButton = null;
        nextLevelButton = null;
        pauseButton = null;
        resumeButton = null;
        mainMenuButton = null;
        restartButton = null;
        startButton = null;
        soundOnButton = null;
        soundOffButton = null;
    }
}
