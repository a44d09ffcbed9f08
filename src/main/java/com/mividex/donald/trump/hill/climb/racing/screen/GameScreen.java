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

/**
 * Game screen for one race: owns the Box2D world, the race controller and HUD, and a state machine
 * (GameState) that decides what update, render and touch handling do each frame.
 */
public final class GameScreen extends AbstractScreen {

    /**
     * Box2D solver iterations per physics step; higher values are more accurate but cost more per
     * step.
     */
    private static int velocityIterations = 8, positionIterations = 3;
    /**
     * Fixed physics step of 1/60 s; update() consumes frame time in these slices so the simulation
     * does not depend on frame rate.
     */
    public static float timeStep = 1f / 60f;
    public static boolean enabled = true;
    /**
     * Counts end-of-race transitions so an interstitial is shown only on every second OVER or
     * LEVEL_COMPLETED.
     */
    private static int toggle = 0;
    public GameState state;
    //GAME PHYSICS
    public World world;
    public TweenManager tweenManager = SharedObjects.tweenManager;
    public Point homeButton = new Point(0, 0, 100, 80, Assets.menuIcon, new MainMenuListener(this), (byte) 0);
    public Point resetProgressButton = new Point(0, 0, 100, 80, Assets.restartIcon, new ResetProgressAction(this), (byte) 0);
    public Point nextLevelButton = new Point(0, 0, 100, 80, Assets.nextIcon, new NextLevelAction(this), (byte) 0);
    public Point pauseButton = new Point(385, 465, 30, 30, Assets.pauseIcon, new PauseAction(this), (byte) 0);
    public Point mainMenuButton = new Point(800 / 3f, 200, 80, 65, Assets.menuIcon, new MainMenuAction(this), (byte) 0);
    public Point restartButton = new Point(400, 200, 80, 65, Assets.restartIcon, new RestartAction(this), (byte) 0);
    public Point resumeButton = new Point(1600 / 3f, 200, 80, 65, Assets.playIcon, new ResumeAction(this), (byte) 0);
    public Point startButton = new Point(400, 500, 100, 80, Assets.playIcon, new GameStartListener(this), (byte) 0);
    public Point soundOnButton = new Point(770, 450, 50, 50, Assets.soundOnIcon, new ResumeListener(this), (byte) 0);
    public Point soundOffButton = new Point(770, 450, 50, 50, Assets.soundOffIcon, new HintListener(this), (byte) 0);
    /**
     * Degrees the tutorial tilt hint turns per frame; its sign flips at the plus or minus 5 degree
     * bounds to rock the hint back and forth.
     */
    float tiltStep = 0.4f;
    RaceController raceController;
    private float accumulator;
    private HudRenderer hudRenderer;
    /**
     * Set by a tween callback once the end-of-race buttons have settled; touches on them are
     * ignored until then.
     */
    boolean buttonsReady;
    /**
     * Cleared on every state change and by hideMenus; while false the result text on the end
     * screens is not drawn.
     */
    boolean showOverlay;

    /**
     * Builds the world before playing music so the screen starts in READY with its intro tweens
     * already queued.
     */
    public GameScreen(final MonsterRacingGame baseGame, final ScreenName screenName) {
        super(baseGame, screenName);
        initWorld();
        Audio.playGameMusic();
    }

    /**
     * Order matters: the world comes from the race controller's scene, and setState(READY) reads
     * the vehicle's mission text, so both must exist first.
     */
    final void initWorld() {
        raceController = new RaceController(this);
        world = raceController.scene.getWorld();
        hudRenderer = new HudRenderer(raceController);
        world.setContactListener(new CollisionListener(raceController));
        setState(GameState.READY);
    }

    // Slides every end-of-race element off screen, then runs the callback.
    final void hideMenus(final TweenCallback callback) {
        buttonsReady = false;
        showOverlay = false;
        Timeline.m().p()
                .push(Tween.a(Assets.gameOverBanner, 1, 0.75f).a(400 - Assets.gameOverBanner.f() / 2, 800).ease(Bounce.b))
                .push(Tween.a(Assets.gameOverTitle, 1, 0.75f).a(400 - Assets.gameOverTitle.f() / 2, 800).ease(Bounce.b))
                .push(Tween.a(Assets.crashedTitle, 1, 0.75f).a(400 - Assets.crashedTitle.f() / 2, 800).ease(Bounce.b))
                .push(Tween.a(homeButton, 1, 0.75f).a(homeButton.getX(), -100).ease(Bounce.b))
                .push(Tween.a(resetProgressButton, 1, 0.75f).a(resetProgressButton.getX(), -100).ease(Bounce.b))
                .push(Tween.a(nextLevelButton, 1, 0.75f).a(nextLevelButton.getX(), -100).ease(Bounce.b))
                .push(Tween.a(Assets.dimOverlay, 5, 1).c(0))
                .push(Tween.a(Assets.levelCompletePanel, 3, 0.75f).a(0, 0))
                .push(Tween.a(Assets.starOne, 1, 0.75f).a(Assets.starOne.d(), 500))
                .push(Tween.a(Assets.starTwo, 1, 0.75f).a(Assets.starTwo.d(), 500))
                .push(Tween.a(Assets.starThree, 1, 0.75f).a(Assets.starThree.d(), 500))
                .push(Tween.a(Assets.starSlotOne, 1, 0.75f).a(Assets.starSlotOne.d(), 500))
                .push(Tween.a(Assets.starSlotTwo, 1, 0.75f).a(Assets.starSlotOne.d(), 500))
                .push(Tween.a(Assets.starSlotThree, 1, 0.75f).a(Assets.starSlotOne.d(), 500))
                .push(Tween.a(Assets.levelCompleteTitle, 1, 1).a(Assets.levelCompleteTitle.d(), 500))
                .push(Tween.a(Assets.dialogPanel, 3, 0.75f).a(0, 0).setCallback(callback))
                .start(tweenManager);
    }

    @Override
    public final void pause() {
        if (state == GameState.RUNNING) setState(GameState.PAUSE);
    }

    @Override
    public final void load() {
        switch (state) {
            case PAUSE:
                setState(GameState.RUNNING);
                break;
            case RUNNING:
                setState(GameState.PAUSE);
                break;
            case LEVEL_COMPLETED:
            case OVER:
                // The world is disposed before the screen change so the Box2D objects are not used
                // after this screen is left.
                disposeWorld();
                ((MonsterRacingGame) getGame()).changeScreen(new ScreenName(MonsterRacingGame.ScreenEnum.MAIN_MENU.toString()));
                break;
        }
    }

    @Override
    public final void update(final float delta) {
        tweenManager.update(delta);
        switch (state) {
            case RUNNING:
            case READY:
            case TUTORIAL:
                // Leftover time carries into the next frame; for example a 0.04 s frame runs two
                // 1/60 s steps and keeps about 0.0067 s.
                accumulator += delta;
                while (accumulator >= timeStep) {
                    world.step(timeStep, velocityIterations, positionIterations);
                    accumulator -= timeStep;
                }
                // The controller gets the real frame delta, not the fixed step, so its timers
                // follow wall time.
                raceController.update(delta);
                break;
        }
    }

    @Override
    public final void render(final SpriteBatch spriteBatch, final float delta) {
        hudRenderer.render(spriteBatch, delta);
        switch (state) {
            case TUTORIAL: {
                // The dim overlay is drawn through the fill viewport to cover the whole screen,
                // then the fit viewport is applied for the 800x480 layout.
                fillViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dimOverlay.a(spriteBatch);
                spriteBatch.e();
                fitViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                // Touch and tilt hints only appear on the first two levels (level numbers below
                // 2).
                if (raceController.vehicle.getLevelNumber() < 2) {
                    Assets.leftTouchHint.a(300, 200);
                    Assets.rightTouchHint.a(300, 200);
                    Assets.tiltHint.a(450, 250);
                    Assets.leftTouchHint.b(20, 50);
                    Assets.rightTouchHint.b(500, 50);
                    Assets.tiltHint.b(175, 200);
                    Assets.leftTouchHint.a(spriteBatch);
                    Assets.rightTouchHint.a(spriteBatch);
                    Assets.tiltHint.d(Assets.tiltHint.f() / 2, Assets.tiltHint.g() / 2);
                    // Bounces the hint's rotation between plus and minus 5 degrees, clamping it
                    // back to the bound on each turn.
                    if (Assets.tiltHint.a() > 5f) {
                        Assets.tiltHint.b(5f);
                        tiltStep = -Math.abs(tiltStep);
                    } else if (Assets.tiltHint.a() < -5f) {
                        Assets.tiltHint.b(-5f);
                        tiltStep = Math.abs(tiltStep);
                    } else
                        Assets.tiltHint.c(tiltStep);
                    Assets.tiltHint.a(spriteBatch);
                    final GlyphLayout layout = SharedObjects.glyphLayout;
                    Assets.font.setColor(Color.c);
                    layout.setText(Assets.font, "Tilt Screen to do Front/Back Flips.");
                    Assets.font.draw(spriteBatch, layout, 400 - (layout.b / 2), 480 - layout.c);
                }
                startButton.draw(spriteBatch);
                spriteBatch.e();
                break;
            }
            case READY: {
                fillViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dimOverlay.a(spriteBatch);
                spriteBatch.e();
                fitViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dialogPanel.draw(spriteBatch);
                startButton.draw(spriteBatch);
                Assets.font.setColor(Color.c);
                final String text = raceController.vehicle.getMissionText();
                // Mission text wraps to 80% of the dialog width and is centred on x 400, the
                // middle of the 800 wide layout.
                final float targetWidth = Assets.dialogPanel.f() / 1.25f;
                SharedObjects.glyphLayout.setText(Assets.font, text, 0, text.length(), Color.c, targetWidth, 1, true, null);
                Assets.font.draw(spriteBatch, SharedObjects.glyphLayout, 400 - (SharedObjects.glyphLayout.b / 2), Assets.dialogPanel.e() + (3 * Assets.dialogPanel.g() / 4));
                spriteBatch.e();
                break;
            }
            case LEVEL_COMPLETED: {
                fillViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dimOverlay.a(spriteBatch);
                spriteBatch.e();
                fitViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.levelCompletePanel.draw(spriteBatch);
                homeButton.draw(spriteBatch);
                resetProgressButton.draw(spriteBatch);
                nextLevelButton.draw(spriteBatch);
                Assets.levelCompleteTitle.a(spriteBatch);
                Assets.starOne.a(spriteBatch);
                Assets.starTwo.a(spriteBatch);
                Assets.starThree.a(spriteBatch);
                Assets.starSlotOne.a(spriteBatch);
                Assets.starSlotTwo.a(spriteBatch);
                Assets.starSlotThree.a(spriteBatch);
                if (showOverlay) {
                    Assets.font.setColor(Color.b);
                    final GlyphLayout layout = SharedObjects.glyphLayout;
                    layout.setText(Assets.font, "Time Taken:" + (int) raceController.elapsedTime + " sec");
                    final float linePadding = layout.c * 1.25f;
                    // Result lines are stacked downward from y 300, each 1.25 line heights below
                    // the last.
                    float y = 300 - linePadding;
                    Assets.font.draw(spriteBatch, layout, 400 - (layout.b / 2) - 2, y);
                    layout.setText(Assets.font, "Front Flip :" + raceController.bonusCount);
                    y -= linePadding;
                    Assets.font.draw(spriteBatch, layout, 400 - (layout.b / 2) - 2, y);
                    layout.setText(Assets.font, "Back Flip :" + raceController.penaltyCount);
                    y -= linePadding;
                    Assets.font.draw(spriteBatch, layout, 400 - (layout.b / 2) - 2, y);
                    layout.setText(Assets.font, "Coins :" + raceController.coinScore);
                    y -= linePadding;
                    Assets.font.draw(spriteBatch, layout, 400 - (layout.b / 2) - 2, y);
                }
                spriteBatch.e();
                break;
            }
            case OVER: {
                fillViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dimOverlay.a(spriteBatch);
                spriteBatch.e();
                fitViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dialogPanel.draw(spriteBatch);
                homeButton.draw(spriteBatch);
                resetProgressButton.draw(spriteBatch);
                if (raceController.crashed) Assets.crashedTitle.a(spriteBatch);
                Assets.gameOverTitle.a(spriteBatch);
                if (showOverlay) {
                    Assets.font.setColor(Color.c);
                    final String text = raceController.vehicle.getMissionText().replace("Mission", "");
                    final float targetWidth = Assets.dialogPanel.f() / 1.25f;
                    SharedObjects.glyphLayout.setText(Assets.font, text, 0, text.length(), Color.c, targetWidth, 1, true, null);
                    Assets.font.draw(spriteBatch, SharedObjects.glyphLayout, 400 - (SharedObjects.glyphLayout.b / 2), Assets.dialogPanel.e() + (3 * Assets.dialogPanel.g() / 4));
                }
                spriteBatch.e();
                break;
            }
            case PAUSE: {
                fillViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dimOverlay.a(spriteBatch);
                spriteBatch.e();
                fitViewport.a();
                spriteBatch.a(getCamera().f);
                spriteBatch.d();
                Assets.dialogPanel.draw(spriteBatch);
                Assets.font.setColor(Color.c);
                final String text = raceController.vehicle.getMissionText();
                final float targetWidth = Assets.dialogPanel.f() / 1.25f;
                SharedObjects.glyphLayout.setText(Assets.font, text, 0, text.length(), Color.c, targetWidth, 1, true, null);
                Assets.font.draw(spriteBatch, SharedObjects.glyphLayout, 400 - (SharedObjects.glyphLayout.b / 2), Assets.dialogPanel.e() + (3 * Assets.dialogPanel.g() / 4));
                Assets.pausedTitle.a(spriteBatch);
                mainMenuButton.draw(spriteBatch);
                restartButton.draw(spriteBatch);
                resumeButton.draw(spriteBatch);
                // Only the icon for the current sound setting is drawn, and the same choice
                // decides which one gets touches.
                if (Preferences2.isSoundEnabled()) soundOnButton.draw(spriteBatch);
                else soundOffButton.draw(spriteBatch);
                spriteBatch.e();
                break;
            }

        }
    }

    /**
     * Switching state also resets the overlay flag, toggles the ad banner (hidden only while
     * RUNNING) and starts the entry animation for the new state.
     */
    public final void setState(final GameState state) {
        showOverlay = false;
        this.state = state;
        if (this.state == GameState.RUNNING) ((MonsterRacingGame) getGame()).getAdController().setBannerVisible(false);
        else ((MonsterRacingGame) getGame()).getAdController().setBannerVisible(true);
        // toggle alternates 1, 0, 1, 0, so the interstitial is shown on every second end of race.
        if ((this.state == GameState.OVER || this.state == GameState.LEVEL_COMPLETED) && (toggle = ++toggle % 2) == 0
                )
            ((MonsterRacingGame) getGame()).getAdController().showInterstitial();
        Timeline timeline;
        final Sprite overlay;
        switch (state) {
            case READY: {
                overlay = Assets.dialogPanel;
                overlay.e(1, 1);
                final String text = raceController.vehicle.getMissionText();
                final float targetWidth = Assets.dialogPanel.f() / 1.25f;
                // The layout is measured only to size the dialog height to the wrapped text before
                // it slides in from y 500.
                SharedObjects.glyphLayout.setText(Assets.font, text, 0, text.length(), Color.c, targetWidth, 8, true, null);
                overlay.a(400, SharedObjects.glyphLayout.c);
                overlay.b(400 - overlay.f() / 2, 500);
                startButton.setY(-100);
                timeline = Timeline.n();
                timeline.push(Tween.set(Assets.dimOverlay, 5).c(0))
                        .push(Tween.a(Assets.dimOverlay, 5, 0.5f).c(0.85f))
                        .push(Tween.a(overlay, 1, 0.5f).a(overlay.d(), 320 - overlay.g() / 1.5f))
                        .push(Tween.a(startButton, 1, 0.5f).a(startButton.getX(), 320 - (overlay.g() / 1.5f) - (startButton.getHeight() / 2)))
                        .start(tweenManager);
                break;
            }
            case TUTORIAL: {
                Assets.dimOverlay.b(1, 1, 1, 0);
                Assets.tiltHint.b(1, 1, 1, 0);
                Assets.leftTouchHint.b(1, 1, 1, 0);
                Assets.rightTouchHint.b(1, 1, 1, 0);
                Timeline.n()
                        .push(Tween.set(Assets.dimOverlay, 5).c(0))
                        .push(Tween.set(Assets.tiltHint, 5).c(0))
                        .push(Tween.set(Assets.leftTouchHint, 5).c(0))
                        .push(Tween.set(Assets.rightTouchHint, 5).c(0))
                        .push(Tween.a(Assets.dimOverlay, 5, 0.5f).c(0.85f))
                        .push(Tween.a(Assets.tiltHint, 5, 0.5f).c(1))
                        .push(Tween.a(Assets.leftTouchHint, 5, 0.5f).c(1))
                        .push(Tween.a(Assets.rightTouchHint, 5, 0.5f).c(1))
                        .push(Tween.a(startButton, 1, 0.5f).a(startButton.getX(), 200))
                        .start(tweenManager);
                break;
            }
            case LEVEL_COMPLETED: {
                // Unlocks the next level, or after the last level index 11 the next world while
                // the world index is below 5, then saves the progress.
                Preferences2.onLevelCompleted();
                if (Preferences2.getLevelIndex() < 11) {
                    WorldProgress.worlds[Preferences2.getWorldIndex()].levels[Preferences2.getLevelIndex() + 1].locked = false;
                } else if (Preferences2.getWorldIndex() < 5) {
                    WorldProgress.worlds[Preferences2.getWorldIndex() + 1].locked = false;
                }
                Preferences2.setUnlockedBackgrounds(WorldProgress.serialize());
                // Coins earned this race are added to the stored total on both win and loss.
                Preferences2.setTotalCoins(Preferences2.getTotalCoins() + raceController.coinScore);
                Audio.playSound(Audio.winSound);
                final LevelRecord thisLevel = WorldProgress.worlds[Preferences2.getWorldIndex()].levels[Preferences2.getLevelIndex()];
                // The record is replaced only when this run is faster than the stored time; stars,
                // flips and distance are saved with it.
                if (thisLevel.time > raceController.elapsedTime) {
                    thisLevel.time = (int) (raceController.elapsedTime);
                    thisLevel.stars = raceController.stars;
                    thisLevel.penalties = raceController.penaltyCount;
                    thisLevel.bonuses = raceController.bonusCount;
                    thisLevel.distance = raceController.distanceTicks;
                    Preferences2.setUnlockedBackgrounds(WorldProgress.serialize());
                }
                final Sprite overlay2 = Assets.levelCompletePanel;
                overlay2.a(400, 200);
                overlay2.d(overlay2.f() / 2, overlay2.g() / 2);
                overlay2.b();
                overlay2.b(400 - overlay2.f() / 2, 240 - overlay2.g() / 3);
                Assets.starOne.a(50, 50);
                Assets.starTwo.a(50, 50);
                Assets.starThree.a(50, 50);
                // Stars start at y 550, off the top of the layout, and drop onto the panel later.
                Assets.starOne.b((overlay2.d() + 200 / 3f) - 25, 550);
                Assets.starTwo.b((overlay2.d() + 200f) - 25, 550);
                Assets.starThree.b((overlay2.d() + (1000 / 3f)) - 25, 550);
                Assets.starSlotOne.a(50, 50);
                Assets.starSlotTwo.a(50, 50);
                Assets.starSlotThree.a(50, 50);
                Assets.starSlotOne.b(0, 550);
                Assets.starSlotTwo.b(overlay2.d() + 200 - 25, -550);
                Assets.starSlotThree.b(455, 550);
                Assets.levelCompleteTitle.a(400, 80);
                Assets.levelCompleteTitle.b(overlay2.d(), 550);
                homeButton.reset();
                resetProgressButton.reset();
                nextLevelButton.reset();
                // The three buttons sit at 1/6, 3/6 and 5/6 of the panel width.
                final float homeX = overlay2.d() + overlay2.f() / 6, crossX = overlay2.d() + 3 * overlay2.f() / 6,
                        nextX = overlay2.d() + 5 * overlay2.f() / 6;
                homeButton.setX(homeX);
                resetProgressButton.setX(crossX);
                nextLevelButton.setX(nextX);
                Assets.dimOverlay.b(0, 0, 0, 0);
                Timeline.m()
                        .push(Tween.set(Assets.dimOverlay, 5).c(0))
                        .p()
                        .push(Tween.a(Assets.dimOverlay, 5, 1).c(0.75f))
                        .push(Tween.a(overlay2, 3, 1).a(1, 1).ease(Bounce.b).setCallback(new ReadyFlagCallback(
                                this
                        )))
                        .push(Tween.a(Assets.levelCompleteTitle, 1, 1).a(overlay2.d(), overlay2.e() + overlay2.g()).ease(Bounce.b))
                        .q()
                        .p()
                        .push(Tween.a(homeButton, 1, 0.5f).a(homeX, overlay2.e() - 35
                        ).ease(Bounce.b))
                        .push(Tween.a(resetProgressButton, 1, 0.5f).a(crossX, overlay2.e() - 35).ease(Bounce.b))
                        .push(Tween.a(nextLevelButton, 1, 0.5f).a(nextX, overlay2.e() - 35).ease(Bounce.b))
                        .push(Tween.a(Assets.starOne, 1, 0.5f).a((overlay2.d() + 200 / 3f) - 25, overlay2.e() + overlay2.g() + 20).ease(Bounce.b))
                        .push(Tween.a(Assets.starTwo, 1, 0.5f).a((overlay2.d() + 200) - 25, overlay2.e() + overlay2.g() + 20).ease(Bounce.b))
                        .push(Tween.a(Assets.starThree, 1, 0.5f).a((overlay2.d() + (1000 / 3f)) - 25, overlay2.e() + overlay2.g() + 20).setCallback(new ButtonsIntroCallback(this)).ease(Bounce.b))
                        .q()
                        .start(tweenManager);
                break;
            }
            case OVER: {
                // No level record is touched on a loss; only the coins are kept.
                Preferences2.setTotalCoins(Preferences2.getTotalCoins() + raceController.coinScore);
                overlay = Assets.dialogPanel;
                overlay.a(400, 200);
                overlay.d(overlay.f() / 2, overlay.g() / 2);
                overlay.b();
                overlay.b(400 - overlay.f() / 2, 240 - overlay.g() / 3);
                homeButton.reset();
                resetProgressButton.reset();
                // With only two buttons they sit at a quarter and three quarters of the panel
                // width.
                final float homeX = overlay.d() + overlay.f() / 4, crossX = overlay.d() + 3 * overlay.f() / 4;
                homeButton.setX(homeX);
                resetProgressButton.setX(crossX);
                Assets.dimOverlay.b(0, 0, 0, 0);
                Assets.gameOverBanner.a(350, 70);
                // The titles are parked at y 800, above the 480 high layout, so they can drop in.
                Assets.gameOverBanner.b(400 - (Assets.gameOverBanner.f() / 2), 800);
                Assets.gameOverTitle.a(350, 70);
                Assets.gameOverTitle.b(400 - (Assets.gameOverBanner.f() / 2), 800);
                Assets.crashedTitle.a(350, 70);
                Assets.crashedTitle.b(400 - (Assets.gameOverBanner.f() / 2), 800);
                timeline = Timeline.m().push(Tween.set(Assets.dimOverlay, 5).c(0))
                        .p()
                        .push(Tween.a(Assets.dimOverlay, 5, 1).c(0.6f))
                        .push(Tween.a(overlay, 3, 1).a(1, 1).ease(Bounce.b).setCallback(new ResumeFlagCallback
                                (
                                this)))
                        .q()
                        .p()
                        .push(Tween.a(Assets.gameOverBanner, 1, 0.5f).a(
                                400 - (Assets.gameOverBanner.f() / 2), overlay.e() + overlay.g() - (Assets.gameOverBanner.g())).ease(Bounce.b))
                        .push(Tween.a(Assets.gameOverTitle, 1, 0.5f).a(
                                400 - (Assets.gameOverTitle.f() / 2), overlay.e() + overlay.g() - (Assets.gameOverTitle.g())).ease(Bounce.b))
                        .push(Tween.a(Assets.crashedTitle, 1, 0.5f).a(
                                400 - (Assets.crashedTitle.f() / 2), overlay.e() + overlay.g()).ease(Bounce.b))
                        .push(Tween.a(homeButton, 1, 0.5f).a(homeX, overlay.e() - 35).ease(Bounce.b))
                        .push(Tween.a(resetProgressButton, 1, 0.5f).a(crossX, overlay
                                .e() - 35).ease(Bounce.b).setCallback(new ScreenEndCallback(this)))
                        .q().start(tweenManager);
                break;
            }
            case PAUSE: {
                overlay = Assets.dialogPanel;
                overlay.e(1, 1);
                final String text = raceController.vehicle.getMissionText();
                final float targetWidth = Assets.dialogPanel.f() / 1.25f;
                SharedObjects.glyphLayout.setText(Assets.font, text, 0, text.length(), Color.c, targetWidth, 8, true, null);
                // Like READY, the dialog height follows the wrapped mission text.
                overlay.a(400, SharedObjects.glyphLayout.c);
                overlay.b(400 - overlay.f() / 2, 500);
                startButton.setY(-100);
                Assets.pausedTitle.a(400, 60);
                Assets.pausedTitle.b(400 - Assets.pausedTitle.f() / 2, 550 - Assets.pausedTitle.g());
                Timeline.n()
                        .push(Tween.set(Assets.dimOverlay, 5).c(0))
                        .push(Tween.a(Assets.dimOverlay, 5, 0.5f).c(0.85f))
                        .push(Tween.a(Assets.pausedTitle, 1, 0.5f).a(Assets.pausedTitle.d(), (800 / 2.5f) - (overlay.g() / 1.25f) + overlay.g() + 20))
                        .push(Tween.a(overlay, 1, 0.5f).a(overlay.d(), (800 / 2.5f) - (overlay.g() / 1.25f)))
                        .push(Tween.a(mainMenuButton, 1, 0.5f).a(mainMenuButton.getX(), (800 / 2.5f) - (overlay.g() / 1.25f) - (mainMenuButton.getHeight() / 1.5f)))
                        .push(Tween.a(restartButton, 1, 0.5f).a(restartButton.getX(), (800 / 2.5f) - (overlay.g() / 1.25f) - (restartButton.getHeight() / 1.5f)))
                        .push(Tween.a(resumeButton, 1, 0.5f).a(resumeButton.getX(), (800 / 2.5f) - (overlay.g() / 1.25f) - (resumeButton.getHeight() / 1.5f)))
                        .start(tweenManager);
                break;
            }
        }
    }

    @Override
    public final void onTouchDown(final float x, final float y) {
        // Screen coordinates are unprojected into the fit viewport so buttons and controls are
        // hit-tested in layout units.
        fitViewport.a(tmpVector.a(x, y, 0));
        switch (state) {
            case OVER:
                if (buttonsReady) {
                    homeButton.touchDown(tmpVector.x, tmpVector.y);
                    resetProgressButton.touchDown(tmpVector.x, tmpVector.y);
                }
                break;
            case RUNNING:
                // The forward control is checked first; when both touch areas overlap, forward
                // wins.
                if (touchArea(Assets.forwardControl.c()).a(tmpVector.x, tmpVector.y))
                    raceController.setLean(true, false);
                else if (touchArea(Assets.backControl.c()).a(tmpVector.x, tmpVector.y))
                    raceController.setLean(false, true);
                pauseButton.pressAt(tmpVector.x, tmpVector.y);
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
                if (Preferences2.isSoundEnabled()) soundOnButton.touchDown(tmpVector.x, tmpVector.y);
                else soundOffButton.touchDown(tmpVector.x, tmpVector.y);
                break;
            case LEVEL_COMPLETED:
                // End-screen buttons only react once the intro tweens have marked them ready.
                if (buttonsReady) nextLevelButton.touchDown(tmpVector.x, tmpVector.y);
                if (buttonsReady) {
                    homeButton.touchDown(tmpVector.x, tmpVector.y);
                    resetProgressButton.touchDown(tmpVector.x, tmpVector.y);
                }
        }
    }

    private static Rectangle touchArea(final Rectangle region) {
        // Grows the control's hit box to three times its size; the box's corner moves 1.5 widths
        // and heights left and down. Returns a shared rectangle that the next call overwrites.
        return SharedObjects.tmpRect.set(region.x - (3 * region.width) / 2f, region.y - (3 * region.height) / 2f, 3 * region.width, 3 * region.height);
    }

    @Override
    public final void onTouchUp(final float x, final float y) {
        fitViewport.a(tmpVector.a(x, y, 0));
        switch (state) {
            case OVER:
                homeButton.touchUp(tmpVector.x, tmpVector.y);
                resetProgressButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case RUNNING:
                // Any release stops leaning, whichever finger lifts.
                raceController.leanForward = raceController.leanBack = false;
                pauseButton.releaseAt(tmpVector.x, tmpVector.y);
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
                if (Preferences2.isSoundEnabled()) soundOnButton.touchUp(tmpVector.x, tmpVector.y);
                else soundOffButton.touchUp(tmpVector.x, tmpVector.y);
                break;
            case LEVEL_COMPLETED:
                nextLevelButton.touchUp(tmpVector.x, tmpVector.y);
                homeButton.touchUp(tmpVector.x, tmpVector.y);
                resetProgressButton.touchUp(tmpVector.x, tmpVector.y);
        }
    }
    /**
     * Safe to call twice: references are cleared after disposing so a second call skips them.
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
        if (hudRenderer != null)
            hudRenderer.dispose();
    }

    @Override
    public final void dispose() {
        // Releases the world and HUD, then each button, and clears the references so nothing is
        // drawn after disposal.
        super.dispose();
        disposeWorld();
        homeButton.dispose();
        resetProgressButton.dispose();
        nextLevelButton.dispose();
        pauseButton.dispose();
        resumeButton.dispose();
        mainMenuButton.dispose();
        restartButton.dispose();
        startButton.dispose();
        soundOnButton.dispose();
        soundOffButton.dispose();
        homeButton = null;
        resetProgressButton = null;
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
