// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// a camera move, to a target, to a zoom, or both (null / NaN: keep the current one).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
