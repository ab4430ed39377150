/*
 * Wraps a particle effect as an actor that advances it by the frame time in each draw, so it
 * simulates only while drawn. emitAt moves every emitter to a point and restarts the effect.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {

    public ParticleEffect effect;

    public ParticleActor(ParticleEffect effect) {
        this.effect = effect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.update(Gdx.graphics.getDeltaTime());
        effect.draw(batch);
    }

    public void emitAt(Vector2 localPos) {
        for (ParticleEmitter emitter : effect.getEmitters()) {
            // The point goes straight to the emitters, not offset by the actor's position.
            emitter.setPosition(localPos.x, localPos.y);
        }
        effect.start();
    }
}
