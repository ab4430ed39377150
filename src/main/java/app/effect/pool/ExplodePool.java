/*
 * Keeps a fixed ring of explosion effects and plays the next one on each pop event. The
 * constructor puts every effect in one group and its label in another, so the numbers draw in
 * their own layer.
 */
package app.effect.pool;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.events.PopEvents;

import java.util.ArrayList;

public class ExplodePool {
    public ArrayList<ExplodeEffect> effects = new ArrayList<>();

    public int next = 0;

    public ExplodePool(int count, Group effectGroup,
                       Group labelGroup) {
        for (int i = 0; i < count; i++) {
            ExplodeEffect effect = new ExplodeEffect();
            effects.add(effect);
            effect.setTouchable(Touchable.disabled);
            effect.setTransform(false);
            effectGroup.addActor(effect);
            // Adding the label here takes it out of the effect's inner group, so labelGroup now
            // draws and positions it.
            labelGroup.addActor(effect.label);
        }

        PopEvents.listeners.add(new PopEvents.PopListener() {
            @Override
            public void handle(PopEvents.PopData data) {
                spawn(data.position, data.points);
            }
        });
    }

    public void spawn(Vector2 position, int score) {
        // effects are reused round-robin
        ExplodeEffect effect = effects.get(next);
        next++;
        if (next >= effects.size()) {
            next = 0;
        }
        // play runs first, then setPosition(Vector2) shifts the vector in place, so the actor's
        // own position on the next line gets the shifted values; for (2, 3) and a frame width of
        // 1.0, x becomes 1.84. The event's position is changed too.
        effect.play(score);
        effect.setPosition(position);
        effect.setPosition(position.x, position.y);
    }
}
