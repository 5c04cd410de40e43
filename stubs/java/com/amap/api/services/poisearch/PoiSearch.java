// Stand-in for AMap search SDK: POI search answered from StandInPlaces' table (keyword, bound, page),
// delivered on the main thread like the real asynchronous search.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        // Matches on the calling thread and always reports success, whereas the AMap SDK searches
        // in the background and can fail.
        List<PoiItem> all = StandInPlaces.find(query.keyword, bound == null ? null : bound.center, bound == null ? 0 : bound.radius);
        // Pages count from 1; 0 is taken as the first page too.
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        final PoiResult result = new PoiResult(query, new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + query.pageSize, all.size()))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /** keyword, POI type, city (type and city are not used by the stand-in table). */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /**
         * distanceSort is ignored and results come nearest first; the AMap SDK sorts by distance
         * only when it is true.
         */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }
}
