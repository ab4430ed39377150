/*
 * Holds items in a keyed map and a plain list. snapshot returns a fresh list with the map's values
 * first, then the list's items.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ItemRegistry<T> {
    public Map<String, T> byKey;
    public List<T> items;

    public ItemRegistry() {
        byKey = new HashMap<>();
        items = new ArrayList<>();
    }

    public void add(T t) {
        items.add(t);
    }

    public List<T> snapshot() {
        List<T> result = new ArrayList<>();
        result.addAll(byKey.values());
        result.addAll(items);
        return result;
    }

    public void remove(T t) {
        if (byKey.containsValue(t)) {
            byKey.values().remove(t);
        }
        // Removes only the first matching entry, so an item added twice stays once.
        items.remove(t);
    }
}
