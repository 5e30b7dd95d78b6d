/*
 * Wraps an AMap location client in single-shot, high-accuracy mode. Both the client's answers and
 * its own start-up failures go through deliver on the main looper. The client is built on the
 * first startLocation and reused after that.
 */
package com.velnovex.xiangji.utlis.handle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One location fix on demand. Every attempt ends in exactly one result on the main thread; a
 * failed one carries an error code and no city.
 */
public class LocationHandle {

    public interface OnLocationResult {
        void onLocationResult(AMapLocation location);
    }

    private final Context context;
    /**
     * Results are posted here so the callback always runs on the main thread, whatever thread the
     * client reports on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClient mLocationClient;
    private OnLocationResult mLocationResult;

    public LocationHandle(Context context) {
        this.context = context;
    }

    public void setLocationResult(OnLocationResult locationResult) {
        mLocationResult = locationResult;
    }

    public void startLocation() {
        try {
            // Options and listener are attached only when the client is first built, and later
            // calls just restart it.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(context);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                mLocationClient.setLocationOption(option);
                mLocationClient.setLocationListener(location -> mainHandler.post(() -> deliver(location)));
            }
            mLocationClient.startLocation();
        } catch (Exception e) {
            // A synthetic fix with an empty provider and an init-failure code, so callers handle
            // this path like any other failed location.
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
            // It is posted rather than called directly, so even a failure arrives after
            // startLocation has returned.
            mainHandler.post(() -> deliver(failed));
        }
    }

    private void deliver(AMapLocation location) {
        if (mLocationResult != null) {
            mLocationResult.onLocationResult(location);
        }
    }
}
