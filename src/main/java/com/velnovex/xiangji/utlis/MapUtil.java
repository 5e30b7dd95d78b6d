/*
 * Runs one AMap location session whose results are kept in static fields that any caller can read.
 * getInstance creates the single MapUtil, whose constructor runs initLocation: it picks the API
 * key, sets the privacy flags, creates the client with mLocationListener and starts high-accuracy
 * location. Each successful fix stores the address, city, coordinates and altitude, and starts a
 * POI search while pois is still empty. A fix with no adCode starts a reverse geocode and leaves
 * the client running. A fix with an adCode stops and destroys the client and clears instance.
 */
package com.velnovex.xiangji.utlis;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;

public class MapUtil {
    /**
     * Cleared by the listener after a fix with an adCode, so the next getInstance builds a new
     * MapUtil and starts a new session.
     */
    public static MapUtil instance;
    public static String TAG = "MapUtil";


    public static String detailAddress;
    public static String city;
    public static String district;
    public static String citycode;
    public static String aoiName;
    public static double latitude;
    public static double longitude;
    public static double haiba;
    /**
     * Set in initLocation before the client starts, so it is already non-null when the listener
     * logs its length.
     */
    public static String key;
    /**
     * code and codeInfo are written only in the listener branch that ends the session.
     */
    public static int code = 0;
    public static String codeInfo;
    /**
     * Written only by a successful POI search callback, so it stays null until one arrives.
     */
    public static ArrayList<PoiItem> pois;

    public static AMapLocationClient mLocationClient;


    public MapUtil() {
        //初始化定位
        initLocation();
    }

    /**
     * Synchronized so that concurrent first calls create only one MapUtil and start only one
     * client.
     */
    public static synchronized MapUtil getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new MapUtil();

        return instance;
    }

    public static void initLocation() {
        try {
            // A saved key from the default store is used when present; an empty or missing value
            // falls back to the built-in key.
            String apiKey = SPUtils.getInstance().getString("sp_map_api_key_value");
            if (TextUtils.isEmpty(apiKey)) {
                key = "YOUR_AMAP_API_KEY";
                AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
                LogUtils.w(">>>>走了老key");
            } else {
                key = apiKey;
                AMapLocationClient.setApiKey(apiKey);
                LogUtils.w(">>>>走了新key");
            }
            //1.隐私权政策适配：目的是向用户进行隐私说明
            //将隐私接口指定设置为true，表示已经有隐私接口管理类对用户做过向用户显示隐私政策相关说明，并已经征得用户同意。
            AMapLocationClient.updatePrivacyShow(BaseUtils.getContext(), true, true);

            //2.隐私权政策适配：目的是收集用户同意
            //将接口设置为true，表示用户同意开发者获取其设备信息的隐私政策。
            AMapLocationClient.updatePrivacyAgree(BaseUtils.getContext(), true);
            // The client is built after the key and both privacy flags are set, and it gets its
            // listener before startLocation, so no fix can arrive unhandled.
            mLocationClient = new AMapLocationClient(BaseUtils.getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationOption(mLocationOption);
            //可选，设置是否使用传感器，默认是false
            mLocationOption.setSensorEnable(true);
            // Fixes keep arriving at mLocationListener until the session-ending branch stops the
            // client.
            mLocationClient.startLocation();
        } catch (Exception e) {
            // A failure anywhere above is only printed, so the client may not exist or may not be
            // started, and the static fields keep their old values.
            e.printStackTrace();
        }
    }

    public static AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                LogUtils.w(">>>当前用的key" + "///" + key.length());
                // Error codes other than LOCATION_SUCCESS are only logged, and the client keeps
                // running.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    LogUtils.i(TAG, "onLocationChanged: " + aMapLocation.toStr());
                    detailAddress = aMapLocation.getAddress();

                    aoiName = aMapLocation.getAoiName();
                    city = aMapLocation.getCity();
                    district = aMapLocation.getDistrict();
                    citycode = aMapLocation.getCityCode();
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    haiba = aMapLocation.getAltitude();
                    // Searching only while pois is null or empty keeps later fixes from starting
                    // new searches once results exist. The search uses the citycode stored just
                    // above.
                    if (pois == null || pois.size() < 1) {
                        poiSearch(aoiName);
                    }
                    // No adCode: the client stays running and a reverse geocode is tried for this
                    // fix, so later fixes can still reach the branch that ends the session.
                    if (TextUtils.isEmpty(aMapLocation.getAdCode())) {
                        //逆地理编码
                        GeocodeSearch geocodeSearch = new GeocodeSearch(BaseUtils.getContext());
                        LatLonPoint mLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // Asks for the address within 200 metres of the fix, using AMap
                        // coordinates.
                        RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 200.0f,
                                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示使用高德坐标系还是GPS原生坐标系
                        geocodeSearch.getFromLocationAsyn(query);
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                                // A failed search keeps the values already held.
                                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                    // A successful reverse geocode overwrites the city, district
                                    // and citycode taken from the fix.
                                    city = regeocodeResult.getRegeocodeAddress().getCity();
                                    district = regeocodeResult.getRegeocodeAddress().getDistrict();
                                    citycode = regeocodeResult.getRegeocodeAddress().getCityCode();
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                            }
                        });

                    } else {
                        // Reached on a successful fix that has an adCode, so code is set to 0.
                        // The client is stopped and destroyed after this first complete fix, and
                        // instance is cleared so the next getInstance starts a fresh fix.
                        LogUtils.w("sssss>>>>>error" + aMapLocation.getAdCode());
                        code = aMapLocation.getErrorCode();
                        codeInfo = aMapLocation.getErrorInfo();
                        LogUtils.w(">>>报错了" + codeInfo + "???" + code);

                        // After this the field still holds the destroyed client; initLocation
                        // replaces it when getInstance creates a new MapUtil.
                        mLocationClient.stopLocation();
                        mLocationClient.onDestroy();
                        instance = null;

                    }
                } else {
                    // Any error code other than success, such as when location permission is
                    // denied, is only logged here.
                    LogUtils.w(">>>定位权限关闭" + aMapLocation.getErrorCode() + "????" + aMapLocation.getErrorInfo());

                }
            }
        }
    };

    /**
     * 搜索点
     */
    public static ArrayList<PoiItem> poiSearch(String aoiName) {
        // The search uses aoiName as the keyword with no category, limited to the current
        // citycode, and asks for the first page of up to 50 results.
        PoiSearch.Query query = new PoiSearch.Query(aoiName, "", citycode);
        query.setPageSize(50);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(BaseUtils.getContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Any code other than success leaves pois unchanged.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    pois = poiResult.getPois();


                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
        // The search finishes asynchronously, so this returns whatever pois held before the call,
        // which is null before the first successful search.
        return pois;
    }

}
