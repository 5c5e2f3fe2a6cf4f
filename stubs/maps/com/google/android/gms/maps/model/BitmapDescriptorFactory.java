// Stand-in for the Google Maps Android API (com.google.android.gms.maps): model.BitmapDescriptorFactory, which makes marker icons.
// Written for this project from its callers; only what they use.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The standard marker pin tinted with the given hue (0..360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
