package app.core;

import f.b.a.q.h_2;
import f.b.a.q.n.k_2;
import f.b.a.w.i_2;
import f.b.a.w.n0;

/**
 * Both objects created in the constructor are released in a(), overlay first, then effects.
 */
public class GameScreen implements i_2 {
    public f.b.a.q.n.b overlay;
    public k_2 effects;

    public GameScreen() {
        n0.a();
        f.b.a.g_2.b.f();
        overlay = new f.b.a.q.n.b();
        overlay.n().l(3f);

        effects = new k_2();

        new h_2(f.b.a.g_2.b.getWidth(), f.b.a.g_2.b.getHeight());
    }

    @Override
    public void a() {
        overlay.a();
        effects.a();
    }
}
