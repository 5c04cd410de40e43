// Stand-in for the AMap location and search back end (no AMap servers here): the device position
// comes from -Dqiqi.location=lat,lng (default: the app's ContactUtils.DEFAULT_LAT/DEFAULT_LNG at the
// time of asking), its area from -Dqiqi.location.area=province,city,district,adCode, and the places
// around it from the small table below. Location, POI search and reverse geocoding all answer from here.
package com.amap.api.services.core;

import com.norsalia.qiqi.users.base.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {
    /** Title, street address, metres north and metres east of the position. */
    private static final Object[][] TABLE = {
            {"市民中心", "人民路1号", 30, 20},
            {"中心广场", "人民路18号", 120, -80},
            {"人民医院", "解放路66号", -350, 260},
            {"第一中学", "解放路120号", 600, 450},
            {"万达广场", "建设路88号", 900, -700},
            {"火车站", "车站路1号", -1800, -1200},
            {"滨江公园", "沿江路2号", -2600, 1500},
            {"大学城", "学府路10号", 4200, 3100},
    };

    private StandInPlaces() {
    }

    public static LatLonPoint position() {
        String[] parts = System.getProperty("qiqi.location", "").split(",");
        return parts.length == 2 ? new LatLonPoint(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()))
                : new LatLonPoint(ContactUtils.DEFAULT_LAT, ContactUtils.DEFAULT_LNG);
    }

    /** province, city, district, adCode */
    public static String[] area() {
        String[] parts = System.getProperty("qiqi.location.area", "福建省,泉州市,鲤城区,350502").split(",", -1);
        return parts.length == 4 ? parts : new String[]{"", "", "", ""};
    }

    public static double distance(LatLonPoint a, LatLonPoint b) {
        double dn = (a.getLatitude() - b.getLatitude()) * 111320;
        double de = (a.getLongitude() - b.getLongitude()) * 111320 * Math.cos(Math.toRadians(a.getLatitude()));
        return Math.sqrt(dn * dn + de * de);
    }

    /**
     * The table's places whose name or full address contains keyword (all for an empty one), within
     * radius metres of center when center is given, nearest to center (or to the position) first.
     */
    public static List<PoiItem> find(String keyword, final LatLonPoint center, double radius) {
        LatLonPoint pos = position();
        String[] area = area();
        final LatLonPoint from = center != null ? center : pos;
        List<PoiItem> found = new ArrayList<>();
        for (int i = 0; i < TABLE.length; i++) {
            Object[] row = TABLE[i];
            double lat = pos.getLatitude() + (Integer) row[2] / 111320.0;
            double lng = pos.getLongitude() + (Integer) row[3] / (111320.0 * Math.cos(Math.toRadians(pos.getLatitude())));
            PoiItem item = new PoiItem("standin" + i, new LatLonPoint(lat, lng), (String) row[0], (String) row[1], area);
            String text = row[0] + area[0] + area[1] + area[2] + row[1];
            if ((keyword == null || text.contains(keyword)) && (center == null || distance(center, item.getLatLonPoint()) <= radius)) {
                found.add(item);
            }
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distance(from, a.getLatLonPoint()), distance(from, b.getLatLonPoint()));
            }
        });
        return found;
    }
}
