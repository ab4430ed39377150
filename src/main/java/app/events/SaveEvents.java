/*
 * Static channel for a no-argument save signal: fire calls invoke on each listener from
 * listeners.snapshot() in turn.
 */
package app.events;

import app.ui.ItemRegistry;

public class SaveEvents {

    public interface SaveListener {
        public void invoke();
    }

    public static ItemRegistry<SaveListener> listeners = new ItemRegistry<SaveListener>();

    public static void fire() {
        for (SaveListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
