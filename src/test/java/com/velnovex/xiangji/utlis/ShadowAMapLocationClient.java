/*
 * Replaces AMap's location client for every test. The privacy calls, the options and start and
 * stop do nothing. The constructor counts clients in the static created, and the listener a caller
 * sets is kept on the instance. Because startLocation does nothing, fixes arrive only when a test
 * calls a listener itself.
 */
package com.velnovex.xiangji.utlis;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The AMap location client without its servers: it keeps the listener and counts the clients
 * built, and the test supplies the fixes to the listener. Every test runs with it
 * (robolectric.properties), so no run reaches AMap's hosts.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {

    /**
     * Static and never reset here, so tests that count clients zero it first.
     */
    public static int created;
    /**
     * Public so a test can reach it through the shadow of a client.
     */
    public AMapLocationListener listener;

    @Implementation
    protected static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    @Implementation
    protected static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    @Implementation
    protected void __constructor__(Context context) {
        created++;
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
