/*
 * Static channel reporting progress on a bubble: ProgressData carries the bubble, an index and
 * points, and dispatch hands it synchronously to each listener from listeners.snapshot().
 */
package app.events;

import app.bubble.Bubble;
import app.ui.ItemRegistry;

public class ProgressEvents {
    public interface ProgressListener {
        public void handle(ProgressData data);
    }

    public static class ProgressData {
        public Bubble bubble;
        public int index;
        public int points;
    }

    public static ItemRegistry<ProgressListener> listeners = new ItemRegistry<ProgressListener>();

    public static void dispatch(ProgressData data) {
        for (ProgressListener r : listeners.snapshot()) {
            r.handle(data);
        }
    }
}
