package f.b.a.v.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

// Stand-in for libGDX Actor under its generated name; draw and act are bridged to the generated s and j.
public class b extends Actor implements ActorMembers {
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
}
