/*
 * Fans a changed path and its new value out to each listener in the registry's snapshot;
 * PlayerDataStore calls it after each write.
 */
package app.player.data;

import app.ui.ItemRegistry;

public class KeyValueNotifier {
    public ItemRegistry<KeyValueListener> listeners = new ItemRegistry<>();
    public void notify(String key, Object value) {
        for (KeyValueListener ival : listeners.snapshot()) {
            ival.onChange(key, value);
        }
    }

    public interface KeyValueListener {
        void onChange(String key, Object value);
    }
}
