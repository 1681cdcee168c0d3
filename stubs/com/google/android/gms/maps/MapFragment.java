// Stand-in for the map library (the real one draws nothing without the vendor's device services):
// a fragment whose plain view holds a GoogleMap; a tap on the view is a tap on the map.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getActivity());
        map = new GoogleMap(view);
        view.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP) map.click(new Point((int) e.getX(), (int) e.getY()));
            return true;
        });
        return view;
    }

    /** The map is ready once its view is attached and laid out. */
    public void getMapAsync(OnMapReadyCallback callback) {
        getView().post(() -> callback.onMapReady(map));
    }
}
