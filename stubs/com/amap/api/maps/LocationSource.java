package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap 3D map SDK's LocationSource (the map's renderer cannot run here): the
 * source the map asks for location fixes while its my-location layer is on.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
