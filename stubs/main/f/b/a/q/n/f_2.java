package f.b.a.q.n;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;

// Stand-in for libGDX ParticleEffect under its generated name: its emitters are the ParticleEmitter stand-in.
public class f_2 extends ParticleEffect {
    public f_2() {
    }

    public f_2(ParticleEffect effect) {
        super(effect);
    }

    /** start() */
    public void a0() {
        start();
    }

    /** update(float delta) */
    public void b0(float delta) {
        update(delta);
    }

    /** draw(Batch) */
    public void l(Batch batch) {
        draw(batch);
    }

    /** getEmitters() */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Array<ParticleEmitter> n() {
        return (Array) getEmitters();
    }

    @Override
    protected com.badlogic.gdx.graphics.g2d.ParticleEmitter newEmitter(BufferedReader reader) throws IOException {
        return new ParticleEmitter(reader);
    }

    @Override
    protected com.badlogic.gdx.graphics.g2d.ParticleEmitter newEmitter(com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter) {
        return new ParticleEmitter(emitter);
    }
}
