/*
 * Static channel carrying one int value: dispatch hands the same ValueData synchronously to each
 * listener from listeners.snapshot().
 */
package app.events;

import app.ui.ItemRegistry;

public class ValueEvents {
    public interface ValueListener {
        public void handle(ValueData data);
    }

    public static class ValueData {
        public int value;
    }

    public static ItemRegistry<ValueListener> listeners = new ItemRegistry<ValueListener>();

    public static void dispatch(ValueData data) {
        for (ValueListener r : listeners.snapshot()) {
            r.handle(data);
        }

    }
}
