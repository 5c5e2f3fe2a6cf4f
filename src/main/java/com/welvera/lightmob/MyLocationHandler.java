/*
 * Handles intents carrying a Location extra on a worker thread and shows its longitude in a toast.
 */
package com.welvera.lightmob;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

public class MyLocationHandler extends IntentService {

    public MyLocationHandler() {
        super("MyLocationHandler");
    }

    public MyLocationHandler(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent must carry a Location under this key, since its getters are called directly.
        Location loc = (Location) intent.getParcelableExtra("com.google.android.location.LOCATION");

        double lat = loc.getLatitude();
        double lng = loc.getLongitude();

        Toast.makeText(this, "longitude=" + lng , Toast.LENGTH_SHORT).show();
    }
}
