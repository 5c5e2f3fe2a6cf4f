/*
 * Posts a status-bar notification that opens the Home activity when tapped, keeping the system
 * NotificationManager in the shared static mManager.
 */
package com.welvera.lightmob.Tracker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welvera.lightmob.Home;
import com.welvera.lightmob.R;

public class Utils {
	public static NotificationManager mManager;

	@SuppressWarnings("deprecation")
	public static void generateNotification(Context context) {
		mManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent1 = new Intent(context, Home.class);
		Notification notification = new Notification(R.drawable.logo,
				"Tracking Started!", System.currentTimeMillis());
		// With these flags, an existing Home instance already on the back stack is brought forward
		// instead of a new one being stacked on top of it.
		intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notification.contentIntent = PendingIntent.getActivity(
				context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Because the id is fixed at 0, each call replaces the earlier notification instead of
		// adding another.
		mManager.notify(0, notification);
	}
}
