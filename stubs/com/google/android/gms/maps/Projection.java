// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// maps between LatLng and points of the map view by the Web Mercator projection (256 px world at
// zoom 0), the camera target at the view's centre.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final double world, cx, cy;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.world = 256 * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        cx = x(camera.target.longitude);
        cy = y(camera.target.latitude);
    }

    private double x(double lng) {
        return (lng + 180) / 360 * world;
    }

    private double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - cx + width / 2.0),
                (int) Math.round(y(latLng.latitude) - cy + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double mx = cx + point.x - width / 2.0, my = cy + point.y - height / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / world)))), mx / world * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0)));
    }
}
