/*
 * Static channel for a no-argument trigger signal: fire calls invoke on each listener from
 * listeners.snapshot() in turn.
 */
package app.events;

import app.ui.ItemRegistry;

public class TriggerEvents {

    public interface TriggerListener {
        public void invoke();
    }

    public static ItemRegistry<TriggerListener> listeners = new ItemRegistry<TriggerListener>();

    public static void fire() {
        for (TriggerListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
