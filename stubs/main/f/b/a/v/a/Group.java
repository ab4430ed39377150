package f.b.a.v.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

// Stand-in for libGDX Group under its generated names (this one and e_2, which extends it); draw and act are bridged to the generated s, draw(generated Batch) and j.
public class Group extends com.badlogic.gdx.scenes.scene2d.Group implements ActorMembers {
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
        if (batch instanceof f.b.a.q.n.Batch) {
            draw((f.b.a.q.n.Batch) batch, parentAlpha);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /** draw(Batch, float) under the second generated Batch name */
    public void draw(f.b.a.q.n.Batch batch, float parentAlpha) {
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

    /** addActor(Actor) */
    public void z0(Actor actor) {
        addActor(actor);
    }

    /** setTransform(boolean) */
    public void Q0(boolean transform) {
        setTransform(transform);
    }
}
