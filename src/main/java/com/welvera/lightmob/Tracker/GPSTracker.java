package com.welvera.lightmob.Tracker;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.util.Log;

import com.welvera.lightmob.DatabaseHandler;
import com.welvera.lightmob.PunchDetail;

import java.util.List;

/**
 * Attendance tracker, started after a successful punch in. While Login_prefs islogin is true, each
 * location fix (every 5 minutes) is stored as a punch row with status 1 for DataSendService_punch;
 * the punch out stops the service, which stores the last fix again with status 0.
 */
public class GPSTracker extends Service implements LocationListener {

	public static final String PUNCH_URL = "http://tracker.example/TrackService/Punch?";

	LocationManager locationManager;
	Location last;
	String userid;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences("Login_prefs", MODE_PRIVATE);
		userid = prefs.getString("userid", "");
		if (!prefs.getBoolean("islogin", false)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		Utils.generateNotification(this);
		locationManager = listen(this, this);
		return START_STICKY;
	}

	/** Asks the GPS for a fix every 5 minutes, and hands the last known one to the listener at once. */
	public static LocationManager listen(Context context, LocationListener listener) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300000, 0, listener);
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				listener.onLocationChanged(location);
			}
		} catch (SecurityException e) {
			Log.e("GPSTracker", e.toString());
		}
		return locationManager;
	}

	@Override
	public void onLocationChanged(Location location) {
		new DatabaseHandler(this).addPunch(fix(this, location, PUNCH_URL, userid, "1"));
		last = location;
	}

	@Override
	public void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		if (last != null) {
			new DatabaseHandler(this).addPunch(fix(this, last, PUNCH_URL, userid, "0"));
		}
		super.onDestroy();
	}

	/**
	 * Keeps a fix in oho.db and returns it as a row of the punch or track table: distance in metres
	 * from the fix kept before, battery level in percent, place and pin code from the geocoder when
	 * it knows them.
	 */
	public static PunchDetail fix(Context context, Location location, String url, String uid, String status) {
		String lats = String.valueOf(location.getLatitude());
		String longs = String.valueOf(location.getLongitude());
		float[] dist = new float[1];
		Cursor c = new Database(context).getdata();
		if (c.moveToLast()) {
			Location.distanceBetween(Double.parseDouble(c.getString(0)), Double.parseDouble(c.getString(1)),
					location.getLatitude(), location.getLongitude(), dist);
		}
		c.close();
		String place = "", pin = "";
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				place = addresses.get(0).getLocality() == null ? "" : addresses.get(0).getLocality();
				pin = addresses.get(0).getPostalCode() == null ? "" : addresses.get(0).getPostalCode();
			}
		} catch (Exception e) {
			Log.e("GPSTracker", e.toString());
		}
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		String batlevels = battery == null ? "" : String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
		String mytime = DateFormat.format("yyyy/MM/dd hh:mm:ss a", new java.util.Date()).toString();
		new Database(context).insertdata(lats, longs, place, mytime, String.valueOf(dist[0]), batlevels);
		return new PunchDetail(url, uid, lats, longs, mytime, place, String.valueOf(dist[0]),
				String.valueOf(location.getAccuracy()), batlevels, "YOUR_TRACKER_KEY", pin, status, "0", mytime);
	}
}
