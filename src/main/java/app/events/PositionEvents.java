package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class PositionEvents {
    public interface PositionListener {
        public void handle(PositionData data);
    }

    /**
     * No constructor, so position starts null until the sender sets it before dispatch.
     */
    public static class PositionData { 
        public int index;
        public Vector2 position;
    }

    public static ItemRegistry<PositionListener> listeners = new ItemRegistry<PositionListener>();

    public static void dispatch(PositionData data) {
        for (PositionListener r : listeners.snapshot()) {
            r.handle(data);
        }

    }

}
