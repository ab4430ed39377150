package app.actions;

import static f.b.a.v.a.h.a.l;

import f.b.a.v.a.h.m;

public class WobbleActions {
    public static m buildWobble(float period) {
        m seq = new m();
        seq.h(l(0, period));
        seq.h(l(-30, 0.1f));
        seq.h(l(60, 0.2f));
        seq.h(l(-45, 0.1f));
        seq.h(l(15, 0.05f));
        return seq;
    }
}
