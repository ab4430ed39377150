package f.b.a.v.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

// Stand-in for libGDX Stage under its generated name; it draws with the generated SpriteBatch, so its actors get a generated Batch.
public class g_2 extends Stage {
    public g_2(Viewport viewport) {
        super(viewport, new f.b.a.q.n.k_2());
    }

    /** addActor(Actor) */
    public void a0(Actor actor) {
        addActor(actor);
    }

    /** act(float) */
    public void Z(float delta) {
        act(delta);
    }

    /** draw() */
    public void i0() {
        draw();
    }

    /** getViewport() */
    public f.b.a.w.s0.a p0() {
        return (f.b.a.w.s0.a) getViewport();
    }
}
