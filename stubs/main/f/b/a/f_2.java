package f.b.a;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

// Stand-in for libGDX Game under its generated name: the real lifecycle calls go to the generated c, d and a.
public abstract class f_2 extends Game {
    @Override
    public void resize(int width, int height) {
        c(width, height);
    }

    /** resize(int, int) */
    public void c(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void render() {
        d();
    }

    /** render() */
    public void d() {
        super.render();
    }

    @Override
    public void dispose() {
        a();
    }

    /** dispose() */
    public void a() {
        super.dispose();
    }

    /** setScreen(Screen) */
    public void e(Screen screen) {
        setScreen(screen);
    }
}
