// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// a marker kept by its GoogleMap, whose info window the map shows.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private String snippet;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        snippet = options.snippet;
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return null; } // no caller gives a marker a title
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }

    public void showInfoWindow() { map.showInfoWindow(this); }
    public void hideInfoWindow() { map.hideInfoWindow(this); }
    public boolean isInfoWindowShown() { return map.isInfoWindowShown(this); }

    public void remove() {
        map.hideInfoWindow(this);
        map.markers.remove(this);
    }
}
