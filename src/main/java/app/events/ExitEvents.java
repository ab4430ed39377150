/*
 * Static channel for a no-argument exit signal: fire calls invoke on each listener from
 * listeners.snapshot() in turn.
 */
package app.events;

import app.ui.ItemRegistry;

public class ExitEvents {

    public interface ExitListener {
        public void invoke();
    }

    public static ItemRegistry<ExitListener> listeners = new ItemRegistry<ExitListener>();

    public static void fire() {
        for (ExitListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
