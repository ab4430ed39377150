package app.actions;

import com.badlogic.gdx.math.Vector2;

import f.b.a.s.e_2;
import f.b.a.v.a.h.a;
import f.b.a.v.a.h.m;

public class HoverActions {
    public static m buildHoverActions(Vector2 localPosition) {
        m seq = new m();
        seq.h(
                a.k(localPosition.x, localPosition.y + 50, 1, e_2.f_4)
        );
        seq.h(
                a.k(localPosition.x, localPosition.y, 1, e_2.e)
        );
        return seq;
    }
}
