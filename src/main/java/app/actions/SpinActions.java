package app.actions;

import static f.b.a.v.a.h.a.l;

import f.b.a.v.a.h.m;

public class SpinActions {
    public static m buildSpin(float period) {
        m seq = new m();
        seq.h(l(360, period));
        return seq;
    }
}
