/*
 * Static channel for point events: dispatch passes the same PointData synchronously to each
 * listener from listeners.snapshot().
 */
package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class PointEvents {
    public interface PointListener {
        public void handle(PointData data);
    }

    public static class PointData {
        public Vector2 point;

        /**
         * Builds a fresh Vector2 from the coordinates, so the point never shares a caller's
         * vector.
         */
        public PointData(float x, float y) {
            point = new Vector2(x, y);
        }
    }

    public static ItemRegistry<PointListener> listeners = new ItemRegistry<PointListener>();

    public static void dispatch(PointData data) {
        for (PointListener r : listeners.snapshot()) {
            r.handle(data);
        }

    }

}
