package app.ui;

import f.b.a.q.n.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {

    public f.b.a.q.n.f_2 effect;

    public ParticleActor(f.b.a.q.n.f_2 effect) {
        this.effect = effect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.b0(f.b.a.g_2.b.h());
        effect.l(batch);
    }

    public void emitAt(Vector2 localPos) {
        for (ParticleEmitter emitter : effect.n()) {
            emitter.v(localPos.x, localPos.y);
        }
        effect.a0();
    }
}
