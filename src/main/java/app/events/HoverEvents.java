package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class HoverEvents {

    public interface HoverListener {
        public void handle(Vector2 position);
    }
    
    public static ItemRegistry<HoverListener> listeners = new ItemRegistry<HoverListener>();

    /**
     * Each listener receives the same Vector2; copy it before keeping or changing it.
     */
    public static void dispatch(Vector2 position) {
        for (HoverListener r : listeners.snapshot()) {
            r.handle(position);
        }

    } 
}
