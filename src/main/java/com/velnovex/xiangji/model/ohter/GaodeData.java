/*
 * Carries a partial update from one of four sources (a fix, a weather query, a picked place or
 * stored fix values) into the location and weather items. Each factory fills only what its source
 * knows and leaves the rest null. The items check each field for null and skip it, so several
 * sources can be applied to one item in turn through setGaodeValue, each changing only its own
 * fields.
 */
package com.velnovex.xiangji.model.ohter;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * What a location fix, a picked place or a weather query tells the location items. A source
 * leaves the fields it does not know null, and the items keep their value for those.
 */
public class GaodeData {

    private String address;
    /**
     * Boxed types so that null can mean unknown, which primitive fields cannot express.
     */
    private Double latitude;
    private Double longitude;
    private Double altitude;
    private Float azimuth;
    private String weather;

    /**
     * From a location fix. A failed fix (error code not LOCATION_SUCCESS) knows nothing.
     */
    public static GaodeData fromLocation(AMapLocation location) {
        GaodeData data = new GaodeData();
        // A null or failed fix yields an all-null object, so applying it to any item changes
        // nothing.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // An empty address becomes null, so a fix without an address never replaces a known
            // place with blank text.
            data.address = TextUtils.isEmpty(location.getAddress()) ? null : location.getAddress();
            data.latitude = location.getLatitude();
            data.longitude = location.getLongitude();
            data.altitude = location.getAltitude();
            // The fix's bearing becomes the azimuth; weather is left null here.
            data.azimuth = location.getBearing();
        }
        return data;
    }

    /**
     * From a weather query.
     */
    public static GaodeData fromWeather(String weather) {
        GaodeData data = new GaodeData();
        data.weather = weather;
        return data;
    }

    /**
     * From a picked place: its address and coordinates.
     */
    public static GaodeData fromPoiItem(PoiItem poiItem) {
        GaodeData data = new GaodeData();
        if (poiItem != null) {
            // The snippet is taken as is, unlike fromLocation's address, so an empty snippet stays
            // an empty string rather than null.
            data.address = poiItem.getSnippet();
            LatLonPoint point = poiItem.getLatLonPoint();
            // Without a point the place still carries its address, but no coordinates.
            if (point != null) {
                data.latitude = point.getLatitude();
                data.longitude = point.getLongitude();
            }
        }
        return data;
    }

    /**
     * From the values of the latest fix kept elsewhere (address may be null).
     */
    public static GaodeData getLocationData(String address, double latitude, double longitude, double altitude) {
        // No azimuth or weather; the primitive arguments mean the coordinates are always set, even
        // when the stored values are zeros.
        GaodeData data = new GaodeData();
        data.address = TextUtils.isEmpty(address) ? null : address;
        data.latitude = latitude;
        data.longitude = longitude;
        data.altitude = altitude;
        return data;
    }

    public String getAddress() {
        return address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public Float getAzimuth() {
        return azimuth;
    }

    public String getWeather() {
        return weather;
    }
}
