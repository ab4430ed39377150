package app.actions;

import static f.b.a.v.a.h.a.q;

import f.b.a.v.a.h.m;

public class PulseActions {
    public static m buildPulse(float scale) {
        m seq = new m();
        seq.h(q(scale, scale, 1));
        seq.h(q(scale + 0.2f, scale + 0.2f, 0.2f));
        seq.h(q(scale, scale, 0.1f));
        seq.h(q(scale + 0.1f, scale + 0.1f, 0.1f));
        seq.h(q(scale, scale, 0.1f));
        return seq;
    }

    public static m buildPulseWithAlpha(float scale, float period) {
        m seq = new m();
        seq.h(q(scale, scale, period));
        seq.h(q(scale + 0.2f, scale + 0.2f, 0.2f));
        seq.h(q(scale, scale, 0.1f));
        seq.h(q(scale + 0.1f, scale + 0.1f, 0.1f));
        seq.h(q(scale, scale, 0.1f));
        return seq;
    }
}
