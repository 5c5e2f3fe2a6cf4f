package com.welvera.lightmob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.View;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.Fragment;

import com.welvera.stub.server.FakeServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test harness: the server stand-in with its seed data, a device that has Play services, a location and its address,
 * AsyncTasks run to completion, and the app entered through its own Login screen.
 * Port 80 is one per machine: run concurrent test JVMs each in its own network namespace
 * (unshare -n sh -c 'ip link set lo up; mvn ...').
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's address lookup (registered for every test in robolectric.properties): the address that device() sets. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> here = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return here;
        }
    }

    /** Call first in each test: fresh server data, Play services, an ANDROID_ID, a location and its address on the device,
     * AsyncTasks run inline. */
    public static void device() {
        FakeServer.ensureStarted();
        FakeServer.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            installPlayServices();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(10.0159);
            l.setLongitude(76.3419);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setProviderEnabled(provider, true);
            shadowOf(lm).setLastKnownLocation(provider, l);
        }
        Address a = new Address(Locale.getDefault());
        a.setLatitude(10.0159);
        a.setLongitude(76.3419);
        a.setFeatureName("Convent Road");
        a.setLocality("Kochi");
        DeviceGeocoder.here = Collections.singletonList(a);
    }

    /** A device with Google Play services: both packages signed with the certificate that the library accepts. */
    private static void installPlayServices() throws Exception {
        Field certs = Class.forName("com.google.android.gms.common.zzd$zzd").getDeclaredField("zzafK");
        certs.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzd$zza").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        Signature google = new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]));
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = name;
            pi.versionCode = 8487000;
            pi.signatures = new Signature[] {google};
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = name;
            pi.applicationInfo.enabled = true;
            shadowOf(app().getPackageManager()).installPackage(pi);
        }
    }

    /** Puts the device on a Wi-Fi network, or takes it off every network. */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs what the main looper holds (results of AsyncTasks included) until nothing is left. */
    public static void settle() {
        for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view, lets the work it starts finish, and returns the activity it opened (null if none). */
    public static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
        return next(a);
    }

    /** Starts, the way the system does, the next activity that a has asked for; null if none. */
    public static Activity next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) {
            return null;
        }
        try {
            Activity started = Robolectric.buildActivity(
                    Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
            settle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        settle();
        return a;
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog on screen. */
    public static void answer(int which) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        settle();
    }

    /** Picks the date in the date picker on screen and returns the screen that it belongs to. */
    public static Activity pick(LocalDate date) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
        return d.getOwnerActivity();
    }

    /** Logs in through the Login screen and returns the home screen that it opens (null if it stays). */
    public static Activity login(String user, String password) {
        Login login = open(Login.class);
        type(login, R.id.UserName, user);
        type(login, R.id.Password, password);
        return click(login, R.id.Login);
    }

    /** The view of a page of the given class in a screen's pager. */
    public static View page(Activity screen, Class<? extends Fragment> c) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    public static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    public static void press(View v, int id) {
        v.findViewById(id).performClick();
        settle();
    }

    /** Touches the spinner, as a user opening it does, and picks the item. */
    public static void select(View v, int spinner, String item) {
        Spinner s = (Spinner) v.findViewById(spinner);
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        for (int i = 0; i < s.getCount(); i++) {
            if (String.valueOf(s.getItemAtPosition(i)).equals(item)) {
                s.setSelection(i);
                settle();
                return;
            }
        }
        throw new AssertionError(item + " not in " + v.getResources().getResourceEntryName(spinner));
    }

    /** The message of the AlertDialog on screen. */
    public static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
