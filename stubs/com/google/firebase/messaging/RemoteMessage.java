package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for the push library's RemoteMessage: getNotification() gives the title and the body.
 */
public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        notification = new Notification(extras.getString("title"), extras.getString("body"));
    }

    /**
     * Never null here, unlike the library, which returns null for messages without a notification
     * payload.
     */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
