/*
 * Keeps a fixed ring of ice effects in one group and places the next one on each ice-thaw event.
 */
package app.effect.pool;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.events.IceThawEvents;

import java.util.ArrayList;

public class IcePool {
    public ArrayList<IceEffect> effects = new ArrayList<>();

    public int next = 0;

    public IcePool(int count, Group effectGroup) {
        for (int i = 0; i < count; i++) {
            IceEffect effect = new IceEffect();
            effects.add(effect);
            effect.setTouchable(Touchable.disabled);
            effect.setTransform(false);
            effectGroup.addActor(effect);
        }

        IceThawEvents.listeners.add(new IceThawEvents.IceThawListener() {
            @Override
            public void handle(Vector2 position) {
                // The event's vector goes straight to place, which changes it in place, so any
                // listener after this one sees the shifted position.
                spawn(position);
            }
        });
    }

    public void spawn(Vector2 position) {
        // effects are reused round-robin
        IceEffect effect = effects.get(next);
        // With three effects the index runs 0, 1, 2, 0, so the oldest effect is reused even if it
        // is still playing; with zero effects the get above throws.
        next++;
        if (next >= effects.size()) {
            next = 0;
        }
        effect.place(position);
    }
}
