/*
 * Static channel for release events: dispatch hands the same ReleaseData, holding a position,
 * synchronously to each listener from listeners.snapshot(), in the order returned.
 */
package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class ReleaseEvents {
    public interface ReleaseListener {
        public void handle(ReleaseData data);
    }

    public static class ReleaseData { 
        public Vector2 position;
    }

    public static ItemRegistry<ReleaseListener> listeners = new ItemRegistry<ReleaseListener>();

    public static void dispatch(ReleaseData data) {
        for (ReleaseListener r : listeners.snapshot()) {
            r.handle(data);
        }
    }
}
