// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// told when the map of a MapFragment is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
