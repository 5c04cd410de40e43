// Stand-in for AMap search SDK: one place found by a POI search or a reverse geocode.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    /** province, city, district, adCode */
    private final String[] area;

    /**
     * Unlike AMap's PoiItem, whose constructor takes no area, this one takes province, city,
     * district and adCode as one array read by index.
     */
    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet, String[] area) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.area = area;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return area[0];
    }

    public String getCityName() {
        return area[1];
    }

    public String getAdName() {
        return area[2];
    }

    public String getAdCode() {
        return area[3];
    }
}
