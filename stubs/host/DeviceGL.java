/*
 * Host stand-in, not part of the game: the GPU that a JVM lacks. It answers GL20 (and GL10) calls as
 * a device would: shaders compile and link, object ids are handed out, sizes are queried as 4096, and
 * drawing calls do nothing.
 */
package host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import com.badlogic.gdx.graphics.GL20;

public final class DeviceGL {
    private static int nextId = 1;

    private DeviceGL() {
    }

    public static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            // Every compile and link reports success, whereas a real driver reports failure for a
            // shader that does not compile.
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int status = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
            } else if (name.equals("glGetIntegerv")) {
                ((IntBuffer) args[1]).put(0, 4096);
            } else if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                IntBuffer ids = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) {
                    ids.put(ids.position() + i, nextId++);
                }
            } else if (name.equals("glGetString")) {
                return "OpenGL ES 2.0 host stand-in";
            } else if (name.endsWith("InfoLog")) {
                return "";
            }
            Class<?> result = method.getReturnType();
            if (result == int.class) {
                return name.startsWith("glCreate") || name.startsWith("glGen") ? nextId++ : 0;
            }
            if (result == boolean.class) {
                return false;
            }
            if (result == float.class) {
                return 0f;
            }
            if (name.equals("hashCode")) {
                return 0;
            }
            return name.equals("equals") ? proxy == args[0] : null;
        }));
    }
}
