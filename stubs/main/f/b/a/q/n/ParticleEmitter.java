package f.b.a.q.n;

import java.io.BufferedReader;
import java.io.IOException;

// Stand-in: libGDX ParticleEmitter with its generated member v (setPosition); the generated ParticleEffect builds its emitters as this class.
public class ParticleEmitter extends com.badlogic.gdx.graphics.g2d.ParticleEmitter {
    public ParticleEmitter(BufferedReader reader) throws IOException {
        super(reader);
    }

    public ParticleEmitter(com.badlogic.gdx.graphics.g2d.ParticleEmitter emitter) {
        super(emitter);
    }

    /** setPosition(float x, float y) */
    public void v(float x, float y) {
        setPosition(x, y);
    }
}
