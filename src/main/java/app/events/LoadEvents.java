/*
 * Static channel for a no-argument load signal: fire calls invoke on each listener from
 * listeners.snapshot() in turn.
 */
package app.events;

import app.ui.ItemRegistry;

public class LoadEvents {

    public interface LoadListener {
        public void invoke();
    }

    public static ItemRegistry<LoadListener> listeners = new ItemRegistry<LoadListener>();

    public static void fire() {
        for (LoadListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
