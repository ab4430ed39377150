/*
 * Checks that ItemRegistry.remove takes out exactly the item that add put in, judged by the size
 * of snapshot after each removal.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemRegistryTest {
    @Test
    public void removeTakesOutWhatAddPutIn() {
        ItemRegistry<String> registry = new ItemRegistry<>();
        registry.add("gold");
        registry.add("sound");
        registry.remove("gold");
        // One of the two items is left after the first removal.
        assertEquals(1, registry.snapshot().size());
        registry.remove("sound");
        assertTrue(registry.snapshot().isEmpty());
    }
}
