/*
 * Host stand-in, not part of the game: plays the part of a phone's GL thread under Robolectric. It
 * starts an activity, hands libGDX the stand-in GPU, reports the surface (which runs create() and
 * resize()) and then draws frames on request.
 */
package host;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        graphics.setGL20(DeviceGL.create(GL20.class));
        graphics.onSurfaceChanged(GL10, WIDTH, HEIGHT);
        return controller;
    }

    /** Draws one frame, as the GL thread does: runnables, input events, then render(). */
    public static void frame() {
        ((AndroidGraphics) Gdx.graphics).onDrawFrame(GL10);
    }

    /** Draws frames for the given real time, so that time-driven screens move on. */
    public static void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            frame();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The screen that the game shows now. */
    public static Object screen() {
        return ReflectionHelpers.getField(Gdx.app.getApplicationListener(), "screen");
    }
}
