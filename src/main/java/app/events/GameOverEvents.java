/*
 * Static channel for a no-argument game over signal: fire calls invoke synchronously on each
 * listener from listeners.snapshot().
 */
package app.events;

import app.ui.ItemRegistry;

public class GameOverEvents {

    public interface GameOverListener {
        public void invoke();
    }

    public static ItemRegistry<GameOverListener> listeners = new ItemRegistry<GameOverListener>();

    public static void fire() {
        for (GameOverListener r : listeners.snapshot()) {
            r.invoke();
        }

    }

}
