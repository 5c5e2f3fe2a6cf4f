// Stand-in for the Google Maps Android API (com.google.android.gms.maps): CameraUpdate, a move of the map's camera.
// Written for this project from its callers; only what they use.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /** null keeps the current target. */
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
