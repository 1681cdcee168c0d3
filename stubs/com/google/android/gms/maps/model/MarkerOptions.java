// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// what a new marker gets: its position and snippet.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
