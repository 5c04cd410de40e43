/*
 * Lazily creates one shared instance that holds at most one AMapLocationClient. startLocation
 * first tears down any running client through stopLocation, then builds a new one on the
 * application context and wraps the caller's listener. A one-shot request stops and destroys its
 * own client before the listener runs, so mLocationClient is null again once the fix arrives.
 */
package com.norsalia.qiqi.users.tools;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norsalia.qiqi.users.base.CommonApplication;

/**
 * The app's one location client. Each startLocation replaces the listener of the previous
 * request.
 */
public class LocationUtils {

    private static LocationUtils mInstance;
    private AMapLocationClient mLocationClient;

    private LocationUtils() {
    }

    public static synchronized LocationUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LocationUtils();
        }
        return mInstance;
    }

    /**
     * Locates with high accuracy. With onceLocation the client stops after the first fix
     * (delivered to listener); otherwise it keeps reporting until stopLocation.
     */
    public void startLocation(final boolean onceLocation, final AMapLocationListener listener) {
        // Dropping the earlier client first means its callbacks no longer reach the earlier
        // listener.
        stopLocation();
        mLocationClient = new AMapLocationClient(CommonApplication.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(onceLocation);
        option.setOnceLocationLatest(onceLocation);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (onceLocation) {
                    // Stopping before delivery lets the listener call startLocation again without
                    // the client it creates being destroyed afterwards.
                    stopLocation();
                }
                listener.onLocationChanged(location);
            }
        });
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // Cleared so that a second stopLocation does nothing.
            mLocationClient = null;
        }
    }
}
