/*
 * Static channel reporting a wood hit at a position: dispatch passes the Vector2 itself,
 * unwrapped, to each listener from listeners.snapshot().
 */
package app.events;

import com.badlogic.gdx.math.Vector2;

import app.ui.ItemRegistry;

public class WoodHitEvents {

    public interface WoodHitListener {
        public void handle(Vector2 position);
    }
    
    public static ItemRegistry<WoodHitListener> listeners = new ItemRegistry<WoodHitListener>();

    public static void dispatch(Vector2 position) {
        for (WoodHitListener r : listeners.snapshot()) {
            r.handle(position);
        }

    } 
}
