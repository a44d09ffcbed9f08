/*
 * Host stand-in, not part of the game: a Robolectric shadow of libGDX's AndroidGraphics. A JVM has
 * no EGL, so the GL 2.0 check answers yes, and pause/destroy leave their work to the next frame
 * instead of waiting for a GL thread that does not exist here.
 */
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject
    Object realGraphics;

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void pause() {
        if (ReflectionHelpers.getField(realGraphics, "running")) {
            ReflectionHelpers.setField(realGraphics, "running", false);
            ReflectionHelpers.setField(realGraphics, "pause", true);
        }
    }

    @Implementation
    protected void destroy() {
        ReflectionHelpers.setField(realGraphics, "running", false);
        ReflectionHelpers.setField(realGraphics, "destroy", true);
    }
}
