// Stand-in for the app's server: the commands of the start path, each doing its work on the Store,
// and the helpers the modules share. Other modules register their commands from their own classes.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.register;
import static standin.Store.ok;

class Modules {

    static void registerAll() {
        register("version", "checkVersionUpdate", (p, s) -> {
            JSONObject v = s.settings().getJSONObject("version").clone();
            // 3: an optional update, 2: a forced one, 1: none; only a newer code than the app's asks.
            if (p.getIntValue("code") >= v.getIntValue("code")) v.put("isForced", "1");
            JSONObject r = new JSONObject();
            r.put("info", v);
            r.put("list", s.table("homeTabs"));
            return ok(r);
        });
        AccountModule.registerAll();
        HomeModule.registerAll();
        AddressModule.registerAll();
        TakeoutModule.registerAll();
        GroupModule.registerAll();
        PinTuanModule.registerAll();
        ErrandModule.registerAll();
        CircleModule.registerAll();
        TbkModule.registerAll();
        MineModule.registerAll();
    }

    /** The rows of a list answer, with the total count the paging reads. */
    static JSONObject list(List<JSONObject> rows, JSONObject p) {
        JSONObject r = new JSONObject();
        r.put("list", arr(Store.page(rows, p)));
        r.put("total", rows.size());
        r.put("count", rows.size());
        return ok(r);
    }

    /** The customer (the city operator) the request names by custId, or the default city's. */
    static JSONObject cust(Store s, JSONObject p) {
        JSONObject c = s.find("custs", "custId", p.getString("custId"));
        if (c != null) return c;
        JSONObject city = s.find("cities", "adCode", s.settings().getString("defaultAdCode"));
        return s.find("custs", "custId", city.getString("custId"));
    }

    /** "lng,lat" of a customer's centre. */
    static double[] center(JSONObject cust) {
        String[] c = cust.getString("centerPoint").split(",");
        return new double[]{Double.parseDouble(c[0]), Double.parseDouble(c[1])};
    }

    /** The point the request stands at (userLongitude/userLatitude), else the city centre. */
    static double[] userPoint(Store s, JSONObject p) {
        double lng = p.getDoubleValue("userLongitude"), lat = p.getDoubleValue("userLatitude");
        if (lng != 0 || lat != 0) return new double[]{lng, lat};
        return center(cust(s, p));
    }

    /** Great-circle distance in km. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((r2 - r1) / 2), 2)
                + Math.cos(r1) * Math.cos(r2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(a));
    }

    static double km(JSONObject row, double[] at) {
        return km(row.getDoubleValue("longitude"), row.getDoubleValue("latitude"), at[0], at[1]);
    }

    /** A distance in km as the whole metres that the app's lists read (over 1000 they show it in km). */
    static String metres(double km) {
        return String.valueOf(Math.round(km * 1000));
    }

    static String oneDecimal(double d) {
        return String.format(java.util.Locale.ROOT, "%.1f", d);
    }

    static JSONArray arr(List<JSONObject> rows) {
        return new JSONArray(new ArrayList<>(rows));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
