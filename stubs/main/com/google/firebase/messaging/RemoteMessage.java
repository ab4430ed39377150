// Stand-in for Firebase Messaging's RemoteMessage, read from the message's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("from", "collapse_key", "message_type"));

    /** The sender's key/value pairs: every extra outside the reserved keys (from, collapse_key, message_type, google.*, gcm.*). */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!RESERVED.contains(key) && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, extras.getString(key));
            }
        }
        return data;
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        String body = extras.getString("gcm.notification.body");
        String title = extras.getString("gcm.notification.title");
        return body == null && title == null ? null : new Notification(body, title);
    }

    public static class Notification {
        private final String body;
        private final String title;

        Notification(String body, String title) {
            this.body = body;
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }
    }
}
