package com.welvera.lightmob;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	public static final String SENDER_ID = "YOUR_SENDER_ID";
	static final String SERVER_URL = "http://tracking.example/TrackService/MGCMUser";
	static final String TAG = "AndroidHive GCM";	
	public static String TELEPHONE_ID = "";

	/**
	 * Receivers must register this exact action and read the text under EXTRA_MESSAGE.
	 */
	public static final String DISPLAY_MESSAGE_ACTION = "com.welvera.kitex.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		// This is a plain broadcast, so it reaches any receiver registered for the action.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

}
