// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// the points of a new polyline; its colour, width and visibility are taken and not drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) { return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions visible(boolean visible) { return this; }
}
