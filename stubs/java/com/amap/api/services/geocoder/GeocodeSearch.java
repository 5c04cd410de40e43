// Stand-in for AMap search SDK: reverse geocoding answered from StandInPlaces (its area and the
// table's places within the query radius), delivered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(query, address(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** The address of the query point, also used by the location stand-in. */
    public static RegeocodeAddress address(RegeocodeQuery query) {
        String[] area = StandInPlaces.area();
        List<PoiItem> pois = StandInPlaces.find(null, query.getPoint(), query.radius);
        String street = pois.isEmpty() ? "" : pois.get(0).getSnippet();
        return new RegeocodeAddress(area[0] + area[1] + area[2] + street, area[1], area[2], area[3], pois);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
