// Stand-in for AMap search SDK: an area of interest (the stand-in table has none, see RegeocodeAddress).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private String aoiName;
    private LatLonPoint aoiCenterPoint;

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }
}
