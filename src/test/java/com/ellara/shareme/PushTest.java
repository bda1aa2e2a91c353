/*
 * Checks the two push services. A token refresh stores the new token, and the main screen later
 * sends it and records it as sent. An incoming message is shown as a notification, and tapping it
 * opens the main screen.
 */
package com.ellara.shareme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.Support.MyFirebaseInstanceIdService;
import com.ellara.shareme.Support.MyFirebaseMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 16 and 17: the push token and a push message. */
public class PushTest extends AppTest {

    @Test
    public void aRefreshedTokenIsSavedThenSentByTheMainScreen() throws Exception {
        signIn("Asha", "9000000001");
        // The service is created and given one start command, after which the new token is in the
        // preferences.
        Robolectric.buildService(MyFirebaseInstanceIdService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, prefs().getString("newtoken", null));
        // oldtoken stays empty until the main screen has sent the token.
        assertEquals(null, prefs().getString("oldtoken", null));

        follow(launch(), MainActivity.class);
        // Stored only once the backend took the token.
        assertEquals(token, prefs().getString("oldtoken", null));
        assertEquals(true, prefs().getBoolean("Token", false));
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheMainScreen() {
        Intent push = new Intent().putExtra("title", "New jokes").putExtra("body", "Ten new jokes today");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("New jokes", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new jokes today", shown.extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent must name MainActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
