// Stand-in for the Google Maps Android API (com.google.android.gms.maps): model.BitmapDescriptor, a marker's icon.
// Written for this project from its callers; only what they use.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
