package f.b.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

// Stand-in for libGDX Gdx under its generated name: each field hands the generated calls on to the current Gdx module.
public class g_2 {
    public static final Application a = new Application();
    public static final Graphics b = new Graphics();
    public static final Input d = new Input();
    public static final Files e = new Files();
    public static final GL f = new GL();

    /** Gdx.app */
    public static class Application {
        public com.badlogic.gdx.Application.ApplicationType getType() {
            return Gdx.app.getType();
        }

        /** log(String tag, String message) */
        public void b(String tag, String message) {
            Gdx.app.log(tag, message);
        }

        /** exit() */
        public void f() {
            Gdx.app.exit();
        }
    }

    /** Gdx.graphics */
    public static class Graphics {
        public int getWidth() {
            return Gdx.graphics.getWidth();
        }

        public int getHeight() {
            return Gdx.graphics.getHeight();
        }

        /** getFramesPerSecond() */
        public int f() {
            return Gdx.graphics.getFramesPerSecond();
        }

        /** getDeltaTime() */
        public float h() {
            return Gdx.graphics.getDeltaTime();
        }
    }

    /** Gdx.input */
    public static class Input {
        /** setInputProcessor(InputProcessor) */
        public void a(InputProcessor processor) {
            Gdx.input.setInputProcessor(processor);
        }

        /** setCatchKey(int keycode, boolean catchKey) */
        public void d(int keycode, boolean catchKey) {
            Gdx.input.setCatchKey(keycode, catchKey);
        }

        /** isKeyJustPressed(int keycode) */
        public boolean f(int keycode) {
            return Gdx.input.isKeyJustPressed(keycode);
        }
    }

    /** Gdx.files */
    public static class Files {
        /** internal(String path) */
        public f.b.a.p.a a(String path) {
            return new f.b.a.p.a(Gdx.files.internal(path));
        }

        /** local(String path) */
        public f.b.a.p.a f(String path) {
            return new f.b.a.p.a(Gdx.files.local(path));
        }
    }

    /** Gdx.gl */
    public static class GL {
        /** glClearColor(red, green, blue, alpha) */
        public void d(float red, float green, float blue, float alpha) {
            Gdx.gl.glClearColor(red, green, blue, alpha);
        }

        /** glClear(int mask) */
        public void J(int mask) {
            Gdx.gl.glClear(mask);
        }
    }
}
