/*
 * Static channel for a no-argument pause signal: fire calls invoke on each listener from
 * listeners.snapshot() in turn.
 */
package app.events;

import app.ui.ItemRegistry;

public class PauseEvents {

    public interface PauseListener {
        public void invoke();
    }

    public static ItemRegistry<PauseListener> listeners = new ItemRegistry<PauseListener>();

    public static void fire() {
        for (PauseListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
