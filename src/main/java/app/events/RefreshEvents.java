/*
 * Static channel for a no-argument refresh signal: fire calls invoke on each listener from
 * listeners.snapshot() in turn.
 */
package app.events;

import app.ui.ItemRegistry;

public class RefreshEvents {

    public interface RefreshListener {
        public void invoke();
    }

    public static ItemRegistry<RefreshListener> listeners = new ItemRegistry<RefreshListener>();

    public static void fire() {
        for (RefreshListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
