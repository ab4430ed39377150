package app.events;

import app.ui.ItemRegistry;

public class ClearEvents {

    public interface ClearListener {
        public void invoke();
    }

    public static ItemRegistry<ClearListener> listeners = new ItemRegistry<ClearListener>();

    /**
     * Invokes each listener in snapshot order; a throw ends the loop early.
     */
    public static void fire() {
        for (ClearListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
