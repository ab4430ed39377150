/*
 * Static channel for message events; MessageData has no fields, so dispatch only tells each
 * listener from listeners.snapshot() that a message occurred.
 */
package app.events;

import app.ui.ItemRegistry;

public class MessageEvents {
    public interface MessageListener {
        public void handle(MessageData data);
    }

    public static class MessageData {}

    public static ItemRegistry<MessageListener> listeners = new ItemRegistry<MessageListener>();

    public static void dispatch(MessageData data) {
        for (MessageListener r : listeners.snapshot()) {
            r.handle(data);
        }

    }
}
