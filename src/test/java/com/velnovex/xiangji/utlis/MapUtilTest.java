package com.velnovex.xiangji.utlis;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MapUtilTest {

    @After
    public void tearDown() {
        MapUtil.instance = null;
        MapUtil.mLocationClient = null;
        MapUtil.pois = null;
    }

    @Test
    public void aCompleteFixLetsTheNextGetInstanceStartANewClient() {
        MapUtil.instance = null;
        ShadowAMapLocationClient.created = 0;
        MapUtil.getInstance();
        MapUtil.getInstance();
        assertEquals(1, ShadowAMapLocationClient.created);

        // Places are already held, so the fix starts no place search.
        MapUtil.pois = new ArrayList<>();
        MapUtil.pois.add(new PoiItem("1", new LatLonPoint(30, 100), "示例广场", "示例路1号"));
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAdCode("110101");
        fix.setLatitude(30);
        fix.setLongitude(100);
        MapUtil.mLocationListener.onLocationChanged(fix);

        MapUtil.getInstance();
        assertEquals(2, ShadowAMapLocationClient.created);
    }
}
