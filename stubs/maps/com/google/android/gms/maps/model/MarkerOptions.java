// Stand-in for the Google Maps Android API (com.google.android.gms.maps): model.MarkerOptions, the description of a marker to put on the map.
// Written for this project from its callers; only what they use.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public String toString() {
        return title + " (" + snippet + ") at " + position + (icon == null ? "" : ", hue " + Math.round(icon.hue));
    }
}
