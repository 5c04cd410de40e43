// Stand-in for the app's server: the user's delivery addresses (add, change, delete, list, the
// last one, one by id), whether a point is in a shop's or the errand service's range, and the
// errand distance and freight between two points, on the Store's addresses table.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static standin.Modules.empty;
import static standin.Modules.km;
import static standin.StandInServer.register;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class AddressModule {

    private static final String[] FIELDS = {"name", "phone", "sex", "lbsName", "address", "houseNum", "isDefault",
            "longitude", "latitude", "tag", "province", "city", "area", "adCode"};

    static void registerAll() {
        register("address", "addAddress", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject a = new JSONObject();
            a.put("userId", u.getString("userId"));
            String bad = fill(a, p);
            if (bad != null) return fail("1", bad);
            s.add("addresses", "addressId", a);
            used(s, a);
            return ok(a);
        });
        register("address", "updateAddress", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject a = own(s, u, p.getString("addressId"));
            if (a == null) return fail("1", "地址不存在");
            JSONObject changed = a.clone();
            String bad = fill(changed, p);
            if (bad != null) return fail("1", bad);
            a.putAll(changed);
            used(s, a);
            return ok(a);
        });
        register("address", "delAddress", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject a = own(s, u, p.getString("addressId"));
            if (a == null) return fail("1", "地址不存在");
            s.table("addresses").remove(a);
            return ok();
        });
        // flag 1: only those in the shop's range, 3: all, each marked isOutScope "1" when in range.
        register("address", "queryAddressList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : mine(s, u)) {
                JSONObject v = view(a, shop == null ? null : new double[]{shop.getDoubleValue("longitude"), shop.getDoubleValue("latitude")},
                        shop == null ? 0 : shop.getDoubleValue("deliveryRadius"));
                if (!"1".equals(p.getString("flag")) || "1".equals(v.getString("isOutScope"))) rows.add(v);
            }
            return Modules.list(rows, p);
        });
        // The errand addresses: in range of the city's errand service.
        register("address", "queryAddressListApp", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject c = Modules.cust(s, p);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject a : mine(s, u)) {
                JSONObject v = view(a, Modules.center(c), c.getDoubleValue("errandRadius"));
                if (!"1".equals(p.getString("flag")) || "1".equals(v.getString("isOutScope"))) rows.add(v);
            }
            return Modules.list(rows, p);
        });
        register("address", "queryAddressDetail", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject a = own(s, u, p.getString("addressId"));
            if (a == null) return fail("1", "地址不存在");
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            return ok(view(a, shop == null ? null : new double[]{shop.getDoubleValue("longitude"), shop.getDoubleValue("latitude")},
                    shop == null ? 0 : shop.getDoubleValue("deliveryRadius")));
        });
        // The last used address within 500 m of where the user stands (any, without a position).
        register("address", "queryLastAddress", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            boolean located = !empty(p.getString("userLongitude")) && !empty(p.getString("userLatitude"));
            double[] at = located ? new double[]{p.getDoubleValue("userLongitude"), p.getDoubleValue("userLatitude")} : null;
            for (JSONObject a : mine(s, u)) {
                if (at == null || km(a, at) <= 0.5) return ok(last(a));
            }
            return ok(new JSONObject());
        });
        register("address", "queryLastAddressByShop", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            // orderType 5: a pintuan / preferred-goods order, of a pShops shop.
            if ("5".equals(p.getString("orderType"))) shop = s.find("pShops", "shopId", p.getString("shopId"));
            if (shop == null) return fail("1", "店铺不存在");
            double[] at = {shop.getDoubleValue("longitude"), shop.getDoubleValue("latitude")};
            for (JSONObject a : mine(s, u)) {
                if (km(a, at) <= shop.getDoubleValue("deliveryRadius")) return ok(last(a));
            }
            return ok(new JSONObject());
        });
        // Only checks the point against the errand range: isOutScope 1 in range, 0 out of it.
        register("address", "addErrandAddress", (p, s) -> {
            JSONObject c = empty(p.getString("adCode")) ? Modules.cust(s, p)
                    : s.find("custs", "custId", HomeModule.custOf(s, p.getString("adCode")).getString("custId"));
            JSONObject r = new JSONObject();
            r.put("isOutScope", c != null && km(p, Modules.center(c)) <= c.getDoubleValue("errandRadius") ? 1 : 0);
            return ok(r);
        });
        // Distance between the two points of an errand and its freight by the city's price rule.
        register("address", "querydistance", (p, s) -> {
            JSONObject c = Modules.cust(s, p);
            double d = km(p.getDoubleValue("longitude"), p.getDoubleValue("latitude"),
                    p.getDoubleValue("bLongitude"), p.getDoubleValue("bLatitude"));
            if (d > c.getDoubleValue("errandRadius")) return fail("2002", "超出服务范围");
            double start = c.getDoubleValue("errandStartPrice"), startKm = c.getDoubleValue("errandStartKm"), perKm = c.getDoubleValue("errandPerKm");
            double freight = start + Math.max(0, Math.ceil(d - startKm)) * perKm;
            JSONObject r = new JSONObject();
            r.put("distance", Modules.oneDecimal(d));
            r.put("ptFreight", String.format(java.util.Locale.ROOT, "%.2f", freight));
            r.put("priceType", "1");
            r.put("firstPriceScheme", Modules.oneDecimal(startKm) + "公里内" + String.format(java.util.Locale.ROOT, "%.2f", start) + "元");
            r.put("secondPriceScheme", "超出部分每公里" + String.format(java.util.Locale.ROOT, "%.2f", perKm) + "元");
            return ok(r);
        });
    }

    /** Copies the sent fields onto an address; answers what is missing, or null. */
    private static String fill(JSONObject a, JSONObject p) {
        for (String f : FIELDS) if (p.containsKey(f)) a.put(f, p.get(f));
        if (p.containsKey("areaName") && !p.containsKey("area")) a.put("area", p.getString("areaName"));
        if (empty(a.getString("name"))) return "请填写联系人";
        if (empty(a.getString("phone"))) return "请填写手机号";
        if (empty(a.getString("lbsName")) && empty(a.getString("address"))) return "请选择地址";
        a.put("longitude", a.getDoubleValue("longitude"));
        a.put("latitude", a.getDoubleValue("latitude"));
        a.put("tag", a.getIntValue("tag"));
        if (empty(a.getString("isDefault"))) a.put("isDefault", "0");
        return null;
    }

    /** Marks an address as the last used (first in the list) and keeps one default. */
    private static void used(Store s, JSONObject a) {
        a.put("usedAt", System.nanoTime());
        if ("1".equals(a.getString("isDefault"))) {
            for (JSONObject o : s.where("addresses", o -> a.getString("userId").equals(o.getString("userId")) && o != a)) {
                o.put("isDefault", "0");
            }
        }
    }

    private static JSONObject own(Store s, JSONObject u, String addressId) {
        JSONObject a = s.find("addresses", "addressId", addressId);
        return a != null && u.getString("userId").equals(a.getString("userId")) ? a : null;
    }

    /** The user's addresses, the default first, then the last used. */
    private static List<JSONObject> mine(Store s, JSONObject u) {
        List<JSONObject> rows = s.where("addresses", a -> u.getString("userId").equals(a.getString("userId")));
        rows.sort((a, b) -> {
            int d = b.getString("isDefault").compareTo(a.getString("isDefault"));
            return d != 0 ? d : Long.compare(b.getLongValue("usedAt"), a.getLongValue("usedAt"));
        });
        return rows;
    }

    private static JSONObject view(JSONObject a, double[] at, double radius) {
        JSONObject v = a.clone();
        v.put("areaName", a.getString("area"));
        v.put("provinceName", a.getString("province"));
        v.put("phoneAccount", a.getString("phone"));
        v.put("isOutScope", at == null || km(a, at) <= radius ? "1" : "0");
        return v;
    }

    /** An address in the shape of the last-address answers. */
    private static JSONObject last(JSONObject a) {
        JSONObject v = a.clone();
        v.put("cneeName", a.getString("name"));
        v.put("cneeTel", a.getString("phone"));
        v.put("addressType", "1");
        v.put("longitude", a.getString("longitude"));
        v.put("latitude", a.getString("latitude"));
        return v;
    }
}
