/*
 * Broadcasts pops: dispatch hands one shared PopData, its points and position, to each listener in
 * the static registry's snapshot.
 */
package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class PopEvents {
    public interface PopListener {
        public void handle(PopData data);
    }

    public static class PopData { 
        public int points;
        public Vector2 position;
    }

    public static ItemRegistry<PopListener> listeners = new ItemRegistry<PopListener>();

    /**
     * Listeners run in turn on the caller's thread; one that throws stops the rest.
     */
    public static void dispatch(PopData data) {
        for (PopListener r : listeners.snapshot()) {
            r.handle(data);
        }

    }

}
