/*
 * Static channel for drag events: dispatch hands the same DragData, holding a position,
 * synchronously to each listener from listeners.snapshot(); BunnyGroup subscribes here.
 */
package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class DragEvents {
    public interface DragListener {
        public void handle(DragData data);
    }

    public static class DragData {
        public Vector2 position;
    }

    public static ItemRegistry<DragListener> listeners = new ItemRegistry<DragListener>();

    public static void dispatch(DragData data) {
        for (DragListener r : listeners.snapshot()) {
            r.handle(data);
        }
    }
}
