// Stand-in for the Google Maps Android API (com.google.android.gms.maps): model.LatLng, a position in degrees.
// Written for this project from its callers; only what they use.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
