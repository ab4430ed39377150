// Device stand-in for the GPU: GL20/GL30 (and GL10 for the surface callbacks) that hands out names and draws nothing.
package device;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shaders compile, programs link, frame buffers are complete, each glGen and glCreate call gets a new name; queries
 * that are not listed below answer 0, false or null.
 */
public final class StandInGL {
    private int lastName;

    private StandInGL() {
    }

    public static GL20 gl20() {
        return (GL20) create(GL20.class, GL30.class);
    }

    public static GL10 gl10() {
        return (GL10) create(GL10.class);
    }

    private static Object create(Class<?>... interfaces) {
        StandInGL gl = new StandInGL();
        return Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces,
                (proxy, method, arguments) -> gl.answer(proxy, method, arguments));
    }

    private Object answer(Object proxy, Method method, Object[] arguments) {
        switch (method.getName()) {
            case "toString": return "StandInGL";
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == arguments[0];
            case "glGetString":
                int name = (Integer) arguments[0];
                return name == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in"
                        : name == GL20.GL_VENDOR || name == GL20.GL_RENDERER ? "stand-in" : "";
            case "glGetShaderInfoLog": case "glGetProgramInfoLog": return "";
            case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
            case "glCreateShader": case "glCreateProgram":
                // One counter names every kind of object, so a texture and a buffer never share a
                // number, where a real driver may give both the same one.
                return ++lastName;
            case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers":
                for (int i = 0; i < (Integer) arguments[0]; i++) put(arguments, 1, i, ++lastName);
                return null;
            case "glGetShaderiv": case "glGetProgramiv":
                int status = (Integer) arguments[1];
                // Compile, link and validate status always read 1 whatever the source, where a
                // real driver reports the actual result.
                put(arguments, 2, 0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS
                        || status == GL20.GL_VALIDATE_STATUS ? 1 : 0);
                return null;
            case "glGetIntegerv":
                int limit = (Integer) arguments[0];
                // These limits are fixed, not the device's own.
                put(arguments, 1, 0, limit == GL20.GL_MAX_TEXTURE_SIZE ? 4096
                        : limit == GL20.GL_MAX_TEXTURE_IMAGE_UNITS || limit == GL20.GL_MAX_VERTEX_ATTRIBS ? 16 : 0);
                return null;
            // Always complete, whatever is attached, unlike a real driver, which checks the
            // attachments.
            case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
            default:
                // Drawing and every other unlisted call do nothing here.
                Class<?> type = method.getReturnType();
                if (type == int.class) return 0;
                if (type == boolean.class) return false;
                if (type == float.class) return 0f;
                if (type == long.class) return 0L;
                return null;
        }
    }

    /** Writes value at index of the IntBuffer, or of the int[] with its offset argument, in arguments[at]. */
    private static void put(Object[] arguments, int at, int index, int value) {
        if (arguments[at] instanceof IntBuffer) {
            IntBuffer buffer = (IntBuffer) arguments[at];
            buffer.put(buffer.position() + index, value);
        } else if (arguments[at] instanceof int[]) {
            ((int[]) arguments[at])[(Integer) arguments[at + 1] + index] = value;
        }
    }
}
