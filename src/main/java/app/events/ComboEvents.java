/*
 * Static channel for combo events: dispatch passes the same ComboData, with its config record and
 * points, synchronously to each listener returned by listeners.snapshot().
 */
package app.events;

import com.quatelio.bunnybubble.config.comboConfig.ComboConfigRecord;

import app.ui.ItemRegistry;

public class ComboEvents {
    public interface ComboListener {
        public void handle(ComboData data);
    }

    public static class ComboData {
        public ComboConfigRecord record;
        public int points;
    }

    public static ItemRegistry<ComboListener> listeners = new ItemRegistry<ComboListener>();

    public static void dispatch(ComboData data) {
        for (ComboListener r : listeners.snapshot()) {
            r.handle(data);
        }

    }
}
