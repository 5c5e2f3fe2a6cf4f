package com.welvera.lightmob;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import com.welvera.lightmob.Tracker.GPSTracker;

/**
 * Route tracker, started on every client tap in OrderRouteClients: each location fix (every 5
 * minutes, and the last known one at each start) is stored as a track row for DataSendService_track.
 */
public class GPSTracker2 extends Service implements LocationListener {

    static final String TRACK_URL = "http://tracker.example/TrackService/Track?";

    LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = GPSTracker.listen(this, this);
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        String uid = getSharedPreferences("com.welvera.pavizham", MODE_PRIVATE).getString("uid", "0");
        new DatabaseHandler(this).addTrack(GPSTracker.fix(this, location, TRACK_URL, uid, "1"));
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
