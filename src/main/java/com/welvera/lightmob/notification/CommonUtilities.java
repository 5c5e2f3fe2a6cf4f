package com.welvera.lightmob.notification;

import android.content.Context;
import android.content.Intent;

/**
 * Shared notification constants plus a helper that broadcasts a message to the UI.
 */
public final class CommonUtilities {

	    public static final String SENDER_ID = "YOUR_SENDER_ID"; // Project ID

	   static final String SERVER_URL = "http://tracking.example/TrackService/MGCMUser";

		public static String  TELEPHONE_ID = "";

    static final String TAG = "AndroidHive GCM";

	public static final String
	DISPLAY_MESSAGE_ACTION = "com.welvera.kitex.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		// Receivers must register for this exact action and read the text with
		// getStringExtra(EXTRA_MESSAGE); renaming either constant breaks them.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
