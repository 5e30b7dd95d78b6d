/*
 * Tests MapUtil's location flow with AMap's location client, place search and reverse geocoding
 * replaced by shadows, so no request leaves the process. The shadows keep the query and the
 * listeners in static fields. Each test calls MapUtil's listener with a fix it builds, then
 * answers through the kept search listener. instrumentedPackages lets Robolectric apply shadows to
 * the two AMap service packages. tearDown clears MapUtil's static instance, client and places so
 * each test starts from nothing.
 */
package com.velnovex.xiangji.utlis;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapUtilTest.ShadowPoiSearch.class, MapUtilTest.ShadowGeocodeSearch.class},
        instrumentedPackages = {"com.amap.api.services.poisearch", "com.amap.api.services.geocoder"})
public class MapUtilTest {

    /** AMap's place search without its servers: it keeps the query and the listener for the test. */
    @Implements(PoiSearch.class)
    public static class ShadowPoiSearch {
        /**
         * Static because MapUtil creates the search itself, so the test can reach the last query
         * and listener only through these fields.
         */
        static PoiSearch.Query query;
        static PoiSearch.OnPoiSearchListener listener;

        @Implementation
        protected void __constructor__(android.content.Context context, PoiSearch.Query query) {
            ShadowPoiSearch.query = query;
        }

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
            ShadowPoiSearch.listener = listener;
        }

        /**
         * Does nothing, so a search ends only when the test calls the kept listener.
         */
        @Implementation
        protected void searchPOIAsyn() {
        }
    }

    /** AMap's reverse geocoding without its servers: it keeps the listener for the test. */
    @Implements(GeocodeSearch.class)
    public static class ShadowGeocodeSearch {
        static GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void __constructor__(android.content.Context context) {
        }

        /**
         * Empty, so a geocoding result comes only from the test calling onRegeocodeSearched.
         */
        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery query) {
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            ShadowGeocodeSearch.listener = listener;
        }
    }

    @After
    public void tearDown() {
        MapUtil.instance = null;
        MapUtil.mLocationClient = null;
        MapUtil.pois = null;
    }

    @Test
    public void aCompleteFixLetsTheNextGetInstanceStartANewClient() {
        MapUtil.instance = null;
        // ShadowAMapLocationClient counts constructions across the whole run, so the count is
        // zeroed here.
        ShadowAMapLocationClient.created = 0;
        MapUtil.getInstance();
        // A second getInstance while the instance exists builds no new client, so the count stays
        // at 1.
        MapUtil.getInstance();
        assertEquals(1, ShadowAMapLocationClient.created);

        MapUtil.pois = null;
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        // A fix with error code 0 and an area code starts a place search; the other test leaves
        // out the area code and gets reverse geocoding instead.
        fix.setAdCode("110101");
        fix.setLatitude(30);
        fix.setLongitude(100);
        MapUtil.mLocationListener.onLocationChanged(fix);
        // The place search the fix starts is answered as the library answers it: the query sets no bound.
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(new PoiItem("1", new LatLonPoint(30, 100), "示例广场", "示例路1号"));
        // The result wraps the kept query and the one place, and MapUtil must store exactly that
        // list.
        ShadowPoiSearch.listener.onPoiSearched(PoiResult.createPagedResult(ShadowPoiSearch.query, null, null, null, 50, 1, pois), 1000);
        assertEquals(pois, MapUtil.pois);

        // After a complete fix, getInstance builds a new client, which raises the count to 2.
        MapUtil.getInstance();
        assertEquals(2, ShadowAMapLocationClient.created);
    }

    @Test
    public void aFailedReverseGeocodingKeepsTheCityOfTheFix() {
        MapUtil.getInstance();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity("示例市");
        fix.setLatitude(30);
        fix.setLongitude(100);
        // a fix without an area code asks the reverse geocoding, which fails here
        MapUtil.mLocationListener.onLocationChanged(fix);
        // A null result with a non-success code is the failure answer; MapUtil.city must keep the
        // city from the fix.
        ShadowGeocodeSearch.listener.onRegeocodeSearched(null, 1802);
        assertEquals("示例市", MapUtil.city);
    }
}
