package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class MoveEvents {
    public interface MoveListener {
        public void handle(Vector2 position);
    }

    public static ItemRegistry<MoveListener> listeners = new ItemRegistry<MoveListener>();

    /**
     * The vector is passed as is, so a listener changing it affects later listeners.
     */
    public static void dispatch(Vector2 position) {
        for (MoveListener r : listeners.snapshot()) {
            r.handle(position);
        }

    }
}
