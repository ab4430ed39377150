package f.b.a.q.q;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.profiling.GLProfiler;

// Stand-in for libGDX GLProfiler under its generated name.
public class e_2 extends GLProfiler {
    public e_2(f.b.a.g_2.Graphics graphics) {
        super(Gdx.graphics);
    }

    /** enable() */
    public void a() {
        enable();
    }

    /** getCalls() */
    public int b() {
        return getCalls();
    }

    /** getTextureBindings() */
    public int d() {
        return getTextureBindings();
    }

    /** reset() */
    public void e() {
        reset();
    }
}
