// Stand-in for AMap location SDK (no positioning here): each startLocation reports one fix at the
// position that -Dqiqi.location=lat,lng gives (default the app's ContactUtils.DEFAULT_LAT/DEFAULT_LNG),
// with the address the stand-in reverse geocoder gives for it, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Posts one fix per call and never reads the option, unlike the AMap SDK, which keeps
     * reporting at its interval until stopped unless once-location is set.
     */
    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation locate() {
        LatLonPoint position = StandInPlaces.position();
        String[] area = StandInPlaces.area();
        RegeocodeAddress address = GeocodeSearch.address(new RegeocodeQuery(position, 200, GeocodeSearch.AMAP));
        AMapLocation location = new AMapLocation(position.getLatitude(), position.getLongitude());
        location.setArea(area[0], area[1], area[2], area[3]);
        PoiItem near = address.getPois().isEmpty() ? null : address.getPois().get(0);
        location.setPlace(address.getFormatAddress(), near == null ? "" : near.getTitle(),
                near == null ? address.getFormatAddress() : "在" + near.getTitle() + "附近");
        return location;
    }
}
