/*
 * Static channel reporting an ice thaw at a position: dispatch passes the Vector2 itself, with no
 * wrapper, to each listener from listeners.snapshot().
 */
package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class IceThawEvents {
    public interface IceThawListener {
        public void handle(Vector2 position);
    }

    public static ItemRegistry<IceThawListener> listeners = new ItemRegistry<IceThawListener>();

    public static void dispatch(Vector2 position) {
        for (IceThawListener r : listeners.snapshot()) {
            r.handle(position);
        }

    }
}
