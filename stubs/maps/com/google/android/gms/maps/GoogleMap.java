// Stand-in for the Google Maps Android API (com.google.android.gms.maps): GoogleMap, the map shown by a MapFragment.
// Written for this project from its callers; only what they use. Nothing is drawn: the map keeps its
// markers and camera and lists them as text in its fragment's placeholder view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /** Told when an animated camera move ends; the stand-in moves at once. */
    public interface CancelableCallback {
    }

    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private LatLng target;
    private float zoom;
    private TextView view;

    GoogleMap() {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
        show();
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
    }

    void attach(TextView view) {
        this.view = view;
        show();
    }

    private void show() {
        if (view == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("Camera: " + target + ", zoom " + zoom);
        for (MarkerOptions marker : markers) {
            sb.append('\n').append(marker);
        }
        view.setText(sb);
    }
}
