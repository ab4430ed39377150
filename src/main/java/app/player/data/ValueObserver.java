/*
 * Holds the listeners for one store path and passes each changed value to every listener in the
 * registry's snapshot.
 */
package app.player.data;

import app.ui.ItemRegistry;

public class ValueObserver {
    public ItemRegistry<ValueListener> listeners = new ItemRegistry<>();
    public void notify(Object value) {
        for (ValueListener ival : listeners.snapshot()) {
            ival.invoke(value);
        }
    }

    public interface ValueListener {
        void invoke(Object value);
    }
}
