// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// what a new circle gets; its stroke and fill are taken and not drawn.
package com.google.android.gms.maps.model;

public final class CircleOptions {
    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) { return this; }
    public CircleOptions strokeColor(int color) { return this; }
    public CircleOptions fillColor(int color) { return this; }
}
