// Stand-in for the Google Cloud Messaging client library: com.google.android.gcm.GCMRegistrar.
// Written for this project from its callers; only what they use. It reaches no push server: the
// registration id that register() hands back is made from the sender id and the device, and it
// and the "registered on the app server" flag are kept in the app's preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";
    private static final String ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** Every device this stand-in runs on can take part. */
    public static void checkDevice(Context context) {
    }

    /** Nothing is set up in the manifest for this stand-in, so there is nothing to check. */
    public static void checkManifest(Context context) {
    }

    /** The stored registration id, or "" when the device has none. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(REGISTRATION_ID, "");
    }

    /** Asks the push service for an id and stores the one it hands back. */
    public static void register(Context context, String senderId) {
        prefs(context).edit().putString(REGISTRATION_ID, senderId + ":"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).apply();
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        prefs(context).edit().putBoolean(ON_SERVER, flag).apply();
    }

    /** Nothing is held for the context, so there is nothing to release. */
    public static void onDestroy(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
