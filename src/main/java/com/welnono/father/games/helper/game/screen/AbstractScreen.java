package com.welnono.father.games.helper.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welnono.father.games.helper.game.Screen;
import com.welnono.father.games.helper.game.ScreenName;
import com.welnono.father.games.helper.logging.DebugLogger;

public abstract class AbstractScreen implements Screen {
    /**
     * This is a single static scratch vector shared by every screen. Its contents are only valid
     * until the next use.
     */
    public static final Vector3 tmpVector = new Vector3();
    public Viewport fitViewport;
    public Viewport fillViewport;
    protected final DebugLogger logger;
    protected ScreenName screenName;
    InputMultiplexer inputMultiplexer;
    private BaseGame game;
    private OrthographicCamera camera;

    /**
     * Creates and prepare for current screen by registering inputMultiplexer and its processors
     * managing viewports and referencing debugLogger and base game.
     *
     * @param game       instance of BaseGame which will be used to create Screen instance
     * @param screenName name of current screen you will use this name in-order to transition to this instance
     */
    public AbstractScreen(BaseGame game, ScreenName screenName) {
        this.game = game;
        this.screenName = screenName;

        this.logger = game.getDebugLogger();

        // The virtual size is 800x480, with the camera centred on that area. Both viewports share
        // this one camera.
        camera = new OrthographicCamera(800, 480);
        camera.position.set(800 / 2f, 480 / 2f, 0f);
        camera.update();

        fitViewport = new FitViewport(800, 480, camera);
        fillViewport = new FillViewport(800, 480, camera);

        // Resizing in the constructor sizes both viewports to the current window straight away.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        ScreenGestureListener screenGestureListener = new ScreenGestureListener(this);
        GestureDetector gestureDetector = new GestureDetector(screenGestureListener);
        inputMultiplexer = new InputMultiplexer();
        // The gesture detector is added first, then ScreenInputProcessor. Both return false, so
        // each event reaches both of them.
        inputMultiplexer.addProcessor(gestureDetector);
        inputMultiplexer.addProcessor(new ScreenInputProcessor(this));

        // Constructing a screen takes over global input, even before it is shown.
        bindInput();
    }

    /**
     * set inputProcessor so events will be added to that processor, inputMultiplexer in fact
     *
     * @see InputMultiplexer
     */
    private void bindInput() {
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    /**
     * instance of baseGame
     *
     * @return BaseGame instance
     */
    public final BaseGame getGame() {
        return game;
    }

    /**
     * @return OrthographicCamera instance of current screen
     * @see OrthographicCamera
     */
    public final Camera getCamera() {
        return camera;
    }

    @Override
    public final void show() {
        if (logger.isEnabled()) {
            String message = "Showing screen ->" + screenName;
        }
    }

    @Override
    public final void resize(int width, int height) {
        if (logger.isEnabled()) {
            String message = "resizing screen ->" + screenName + " to width:height ->" + width + ":" + height;
        }
        fitViewport.update(width, height);
        fillViewport.update(width, height);
    }

    @Override
    public void pause() {
        if (logger.isEnabled()) {
            String message = "pausing screen ->" + screenName;
        }
    }

    @Override
    public void resume() {
        if (logger.isEnabled()) {
            String message = "Resuming screen ->" + screenName;
        }
        // Input is rebound on resume because another screen may have taken the global processor in
        // the meantime.
        bindInput();
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public final void hide() {
        if (logger.isEnabled()) {
            String message = "hiding screen ->" + screenName;
        }
    }

    @Override
    public void dispose() {
        if (logger.isEnabled()) {
            String message = "disposing screen ->" + screenName;
        }
        // After dispose these fields are null, so a later resize would throw.
        camera = null;
        fillViewport = null;
        fitViewport = null;
        inputMultiplexer.clear();
        inputMultiplexer = null;
    }

    /**
     * These input hooks do nothing by default; subclasses override the ones they need.
     */
    public void onLongPress(float x, float y) {
    }

    public void onTouchDown(float x, float y) {
    }

    public void onTouchUp(float x, float y) {
    }

    public void onPan(float deltaX) {
    }
}
