/*
 * Host stand-in, not part of the game: plays the part of a phone's GL thread under Robolectric. It
 * starts an activity, hands libGDX the stand-in GPU, reports the surface (which runs create() and
 * resize()) and then draws frames on request.
 */
package host;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

public final class Host {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;
    private static final GL10 GL10 = DeviceGL.create(GL10.class);

    private Host() {
    }

    public static <T extends AndroidApplication> ActivityController<T> launch(Class<T> type) {
        // The device's media player knows every sound file, ready at once. Tracks last a day: a short
        // looping track makes Robolectric's player queue ever more messages.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(DeviceGL.create(GL20.class));
        graphics.onSurfaceChanged(GL10, WIDTH, HEIGHT);
        return controller;
    }

    /**
     * Lets 1/60 s pass on the device's clock (running what the UI thread has queued), then draws
     * one frame, as the GL thread does: runnables, input events, then render().
     */
    public static void frame() {
        // 1000 / 60 is 16 in integer math, so 60 frames advance the clock by 960 ms rather than
        // the full second a device would take.
        ShadowLooper.idleMainLooper(1000 / 60, TimeUnit.MILLISECONDS);
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL10);
    }

    /** Draws the frames of the given time on the device's clock. */
    public static void run(float seconds) {
        for (int i = 0; i < seconds * 60; i++) {
            frame();
        }
    }

    /** A finger on the touch screen at (x, y) in screen pixels (y down), as the view receives it. */
    public static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        ((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frame();
    }

    /** A tap: the finger goes down and up again at (x, y). */
    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A key pressed and released, such as KeyEvent.KEYCODE_BACK. */
    public static void key(int keyCode) {
        ((AndroidGraphics) Gdx.graphics).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ((AndroidGraphics) Gdx.graphics).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** Draws frames until the game shows a screen of the given type (one minute at most). */
    public static <S> S runUntil(Class<S> screenType) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (!screenType.isInstance(screen()) && System.nanoTime() < end) {
            frame();
        }
        return screenType.cast(screen());
    }

    /** The screen that the game shows now. */
    public static Object screen() {
        return ReflectionHelpers.getField(Gdx.app.getApplicationListener(), "screen");
    }
}
