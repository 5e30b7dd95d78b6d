package com.amap.api.maps;

/**
 * Stand-in for the AMap 3D map SDK's UiSettings: which controls the map shows.
 */
public class UiSettings {

    private final MapView mapView;
    boolean myLocationButtonEnabled;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        mapView.invalidate();
    }
}
