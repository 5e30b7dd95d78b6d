package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.MyLocationStyle;

/**
 * Stand-in for the AMap 3D map SDK's AMap controller. Its my-location layer works as the SDK's:
 * turning it on activates the location source, and each fix the source reports becomes the
 * position the map centres on and draws.
 */
public class AMap {

    /** The app only clears this listener, so the stand-in reports no taps. */
    public interface OnMapClickListener {
    }

    private final MapView mapView;
    private final UiSettings uiSettings;
    private LocationSource locationSource;
    MyLocationStyle myLocationStyle = new MyLocationStyle();
    boolean myLocationEnabled;
    Location myLocation;

    private final LocationSource.OnLocationChangedListener locationListener = location -> {
        myLocation = location;
        AMap.this.mapView.invalidate();
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        this.uiSettings = new UiSettings(mapView);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        mapView.invalidate();
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * On: the location source is activated (again on every call, so it delivers a new fix).
     * Off: it is deactivated.
     */
    public void setMyLocationEnabled(boolean enabled) {
        boolean wasEnabled = myLocationEnabled;
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else if (wasEnabled) {
                locationSource.deactivate();
            }
        }
        mapView.invalidate();
    }

    /**
     * The argument is ignored here, whereas the SDK's AMap stores it and calls it on each tap of
     * the map.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }
}
