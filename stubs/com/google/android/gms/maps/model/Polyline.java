// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// a polyline, with the points its options held when added, kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    public final List<LatLng> points;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
    }

    public void remove() { owner.remove(this); }
}
