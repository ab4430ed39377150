package app.ui;

import f.b.a.q.n.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;

public class ParticleActor extends f.b.a.v.a.b {

    public f.b.a.q.n.f_2 effect;

    public ParticleActor(f.b.a.q.n.f_2 effect) {
        this.effect = effect;
    }

    @Override
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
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
