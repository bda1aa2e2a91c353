/*
 * Turns each incoming Firebase message that has a notification payload into a system notification,
 * and tapping it opens MainActivity. onMessageReceived takes the title and body and passes them to
 * showNotification, which builds and posts the notification with the default sound.
 */
package com.ellara.shareme.Support;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ellara.shareme.Activities.MainActivity;
import com.ellara.shareme.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	private void showNotification(String title, String message) {
		try {

			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_ONE_SHOT lets this PendingIntent be sent only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_ONE_SHOT);

			Uri defaultSoundUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
			notificationBuilder.setContentTitle(title);
			notificationBuilder.setContentText(message);

			notificationBuilder.setAutoCancel(true);
			notificationBuilder.setSound(defaultSoundUri);
			notificationBuilder.setContentIntent(pendingIntent);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			// Because the id is always 0, each new message replaces the previous notification
			// instead of adding another one.
			notificationManager.notify(0, notificationBuilder.build());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMessageReceived(RemoteMessage message) {
		try {
			// A data-only message has no notification part, so getNotification returns null. The
			// resulting exception is caught and nothing is shown.
			showNotification(message.getNotification().getTitle(), message.getNotification().getBody());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
