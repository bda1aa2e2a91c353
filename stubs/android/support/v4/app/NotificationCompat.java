package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the support library's NotificationCompat.Builder under its short names, on the
 * framework Notification.Builder.
 */
public class NotificationCompat {

    public static class Builder extends Notification.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public Builder a(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public Builder b(CharSequence text) {
            setContentText(text);
            return this;
        }

        public Builder a(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public Builder a(Uri sound) {
            setSound(sound);
            return this;
        }

        public Builder a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return build();
        }
    }
}
