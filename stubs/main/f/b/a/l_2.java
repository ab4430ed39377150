package f.b.a;

import com.badlogic.gdx.Screen;

// Stand-in for libGDX Screen under its generated name: the real calls go to the generated a (render), c (resize), b (resume) and d (hide).
public interface l_2 extends Screen {
    /** render(float delta) */
    void a(float delta);

    /** resume() */
    void b();

    /** resize(int width, int height) */
    void c(int width, int height);

    /** hide() */
    void d();

    @Override
    default void render(float delta) {
        a(delta);
    }

    @Override
    default void resume() {
        b();
    }

    @Override
    default void resize(int width, int height) {
        c(width, height);
    }

    @Override
    default void hide() {
        d();
    }

    @Override
    default void dispose() {
    }
}
