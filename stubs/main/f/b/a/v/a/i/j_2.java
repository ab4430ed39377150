package f.b.a.v.a.i;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import f.b.a.v.a.ActorMembers;

// Stand-in for libGDX ScrollPane under its generated name; draw and act are bridged to the generated s and j.
public class j_2 extends ScrollPane implements ActorMembers {
    public j_2(Actor widget) {
        super(widget);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (batch instanceof f.b.a.q.n.a) {
            s((f.b.a.q.n.a) batch, parentAlpha);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /** draw(Batch, float) */
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        j(delta);
    }

    /** act(float) */
    public void j(float delta) {
        super.act(delta);
    }

    /** getScrollY() */
    public float f1() {
        return getScrollY();
    }

    /** setActor(Actor) */
    public void k1(Actor actor) {
        setActor(actor);
    }

    /** setOverscroll(boolean, boolean) */
    public void l1(boolean overscrollX, boolean overscrollY) {
        setOverscroll(overscrollX, overscrollY);
    }

    /** setScrollY(float) */
    public void p1(float pixels) {
        setScrollY(pixels);
    }

    /** updateVisualScroll() */
    public void r1() {
        updateVisualScroll();
    }
}
