// Stand-in for the app's server: the city commands (city list, districts, the operator of an area,
// its settings and shop areas), the home page (modules, bottom bar, recommended shops), the new
// message count, the agreements, the H5 activities' share data and the home searches (over the
// takeout, group-buy, pintuan and bargain-group shops), all read from the Store's tables.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Modules.arr;
import static standin.Modules.empty;
import static standin.Modules.list;
import static standin.StandInServer.register;
import static standin.Store.fail;
import static standin.Store.ok;

class HomeModule {

    static void registerAll() {
        // ---- city ----
        register("home", "queryCityList", (p, s) -> {
            JSONObject r = new JSONObject();
            r.put("cityList", arr(s.where("cities", c -> !empty(c.getString("custId")))));
            r.put("hotList", arr(s.where("cities", c -> !empty(c.getString("custId")) && c.getIntValue("isHotUse") == 1)));
            return ok(r);
        });
        register("home", "searchCity", (p, s) -> {
            String k = p.getString("keyword") == null ? "" : p.getString("keyword");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject c : s.where("cities", c -> !empty(c.getString("custId")))) {
                if (c.getString("name").contains(k)) found.add(c);
                for (JSONObject d : districts(s, c)) if (d.getString("name").contains(k)) found.add(d);
            }
            JSONObject r = new JSONObject();
            r.put("cityList", arr(found));
            return ok(r);
        });
        register("home", "queryDistrictListByCityCode", (p, s) -> {
            JSONObject city = city(s, p.getString("adCode"));
            if (city == null) return fail("1", "该城市暂未开通");
            JSONObject r = new JSONObject();
            r.put("districtList", arr(districts(s, city)));
            return ok(r);
        });
        register("home", "clickChooseCity", (p, s) -> ok(custOf(s, p.getString("chooseAdCode"))));
        register("home", "queryCustIdByAdCode", (p, s) -> ok(custOf(s, p.getString("adCode"))));
        register("readShop", "querySelectShopArea", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            return list(s.where("shopAreas", a -> custId.equals(a.getString("custId"))), all());
        });
        register("baseAdvertise", "queryCityconfigApp", (p, s) -> {
            return ok(Modules.cust(s, p).clone());
        });
        register("baseAdvertise", "queryAgreementList", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            JSONObject r = new JSONObject();
            r.put("agreementList", arr(s.where("agreements", a -> custId.equals(a.getString("custId")))));
            return ok(r);
        });
        // The share picture and words of an H5 activity page (WebViewAct, ".../activity/show/<id>?…").
        register("ractivitywap", "queryWapActivity", (p, s) -> {
            JSONObject a = s.find("wapActivities", "activityId", p.getString("activityId"));
            if (a == null) return fail("1", "活动不存在");
            JSONObject r = new JSONObject();
            r.put("shareLogo", a.getString("shareLogo"));
            r.put("descr", a.getString("descr"));
            return ok(r);
        });
        register("baseAdvertise", "updateAdvertiseClick", (p, s) -> {
            JSONObject ad = s.find("adClicks", "picMd5", p.getString("picMd5"));
            if (ad == null) {
                ad = new JSONObject();
                ad.put("picMd5", p.getString("picMd5"));
                s.table("adClicks").add(ad);
            }
            ad.put("clicks", ad.getIntValue("clicks") + 1);
            return ok();
        });

        // ---- home ----
        register("home", "queryBottomBarApp", (p, s) -> list(s.where("homeTabs", t -> true), all()));
        register("home", "queryHomeApp", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            JSONObject r = new JSONObject();
            r.put("list", arr(modules(s, custId, "home")));
            return ok(r);
        });
        // The takeout home: its modules, the search hint from the takeout hot words.
        register("home", "queryTakeAwayHomeApp", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            List<JSONObject> rows = modules(s, custId, "waimai");
            List<JSONObject> words = s.where("hotWords", w -> custId.equals(w.getString("custId")) && "1".equals(w.getString("shopType")));
            JSONObject info = new JSONObject();
            info.put("searchWord", words.isEmpty() ? "" : words.get(0).getString("name"));
            info.put("temperature", "");
            info.put("weatherPicture", "");
            JSONObject r = new JSONObject();
            r.put("info", info);
            r.put("list", arr(rows));
            r.put("count", rows.size());
            return ok(r);
        });
        register("home", "queryGroupBuyHomeApp", (p, s) -> {
            List<JSONObject> rows = modules(s, Modules.cust(s, p).getString("custId"), "group");
            JSONObject r = new JSONObject();
            r.put("list", arr(rows));
            r.put("count", rows.size());
            return ok(r);
        });
        // The city's group-buy shops (GroupModule's tShops), nearest first.
        register("home", "queryGroupBuySelectBusiness", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            return GroupModule.shopList(s, p, s.where("tShops", sh -> custId.equals(sh.getString("custId"))));
        });
        // The city pages (type 1 the city circle): their modules, the user's points, whether official.
        register("home", "queryCityHomeApp", (p, s) -> {
            JSONObject u = s.user(p);
            List<JSONObject> rows = modules(s, Modules.cust(s, p).getString("custId"), "city" + p.getString("type"));
            JSONObject info = new JSONObject();
            info.put("integral", u == null ? "0" : String.valueOf(u.getIntValue("integral")));
            JSONObject r = new JSONObject();
            r.put("info", info);
            r.put("isOfficial", u != null && "1".equals(u.getString("isOfficial")) ? "1" : "0");
            r.put("list", arr(rows));
            r.put("count", rows.size());
            return ok(r);
        });
        // Takeout shops around the chosen address, filtered, sorted and paged; list1 the hot words.
        register("home", "queryRecommendShopList", (p, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject sh : shops(s, p, "1", Modules.userPoint(s, p))) {
                if ("1".equals(p.getString("isPickup")) && !"1".equals(sh.getString("isPickup"))) continue;
                if ("1".equals(p.getString("isBrand")) && !"1".equals(sh.getString("isBrand"))) continue;
                if ("1".equals(p.getString("isNew")) && !"1".equals(sh.getString("isNew"))) continue;
                if ("1".equals(p.getString("isPtDelivery")) && !"1".equals(sh.getString("deliveryType"))) continue;
                if (!empty(p.getString("shopAreaId")) && !p.getString("shopAreaId").equals(sh.getString("shopAreaId"))) continue;
                if (!empty(p.getString("typeId")) && !p.getString("typeId").equals(sh.getString("typeId"))) continue;
                if (!empty(p.getString("actType")) && !TakeoutModule.actTypes(s, sh).containsAll(List.of(p.getString("actType").split(",")))) continue;
                rows.add(sh);
            }
            sort(rows, p.getIntValue("sort"));
            JSONObject r = list(rows, p).getJSONObject("result");
            String custId = Modules.cust(s, p).getString("custId");
            r.put("list1", arr(s.where("hotWords", w -> custId.equals(w.getString("custId")) && "1".equals(w.getString("shopType")))));
            return ok(r);
        });
        register("home", "queryHomeSelectBusiness", (p, s) -> {
            double[] at = Modules.userPoint(s, p);
            List<JSONObject> rows = shops(s, p, null, at);
            JSONObject r = list(rows, p).getJSONObject("result");
            int shown = Store.page(rows, p).size();
            JSONObject info = new JSONObject();
            info.put("lastCount", Math.max(0, rows.size() - Math.max(p.getIntValue("page"), 1) * pageSize(p)));
            info.put("nextIndex", p.getIntValue("nextIndex") + shown);
            info.put("selectType", "1");
            r.put("info", info);
            return ok(r);
        });
        register("message", "qUserNewMessage", (p, s) -> {
            JSONObject u = s.user(p);
            JSONObject r = new JSONObject();
            if (u == null) {
                r.put("isNewMessage", "0");
                r.put("messageCount", "0");
                r.put("hasOrder", "0");
                return ok(r);
            }
            String id = u.getString("userId");
            int unread = s.where("messages", m -> id.equals(m.getString("userId")) && !"1".equals(m.getString("isRead"))).size();
            r.put("isNewMessage", unread > 0 ? "1" : "0");
            r.put("messageCount", String.valueOf(unread));
            r.put("hasOrder", "0");
            return ok(r);
        });

        // ---- search ----
        // shopType 0 (or none): the hot words of every kind.
        register("hotWords", "queryHotWordsList", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId"), type = p.getString("shopType");
            List<JSONObject> rows = s.where("hotWords", w -> custId.equals(w.getString("custId"))
                    && (empty(type) || "0".equals(type) || type.equals(w.getString("shopType"))));
            JSONObject r = new JSONObject();
            r.put("list", arr(rows));
            JSONObject info = new JSONObject();
            info.put("searchHotWords", rows.isEmpty() ? "" : rows.get(0).getString("name"));
            r.put("info", info);
            return ok(r);
        });
        register("home", "queryHomeSearchTabs", (p, s) -> {
            JSONObject r = new JSONObject();
            r.put("types", Modules.cust(s, p).getString("searchTypes"));
            return ok(r);
        });
        register("home", "mainInputSearch", (p, s) -> {
            String k = p.getString("searchValue");
            String custId = Modules.cust(s, p).getString("custId");
            JSONArray hints = new JSONArray();
            if (!empty(k)) {
                for (JSONObject t : s.where("shopTypes", t -> custId.equals(t.getString("custId")) && t.getString("typeName").contains(k))) {
                    hints.add(hint(t.getString("typeName"), t.getString("shopType"), t.getString("typeId")));
                }
                for (JSONObject sh : s.where("shops", sh -> custId.equals(sh.getString("custId")) && sh.getString("shopName").contains(k))) {
                    hints.add(hint(sh.getString("shopName"), "0", ""));
                }
                for (JSONObject g : s.where("goods", g -> g.getString("goodName").contains(k))) {
                    JSONObject sh = s.find("shops", "shopId", g.getString("shopId"));
                    if (sh != null && custId.equals(sh.getString("custId"))) hints.add(hint(g.getString("goodName"), "0", ""));
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", hints);
            return ok(r);
        });
        // searchType 0/-1/none: all; 1 takeout (listW), 2 group-buy (listT), 3 pintuan and preferred
        // goods (listYX, only on the first page of "all"), 4 bargain groups and 5 shops of every kind
        // (both in listT, which SearchResultFragment1 reads); sort 0 best score, 1 most sold, 2 nearest.
        register("home", "mainHomeSearch", (p, s) -> {
            double[] at = Modules.userPoint(s, p);
            String type = p.getString("searchType");
            boolean any = empty(type) || "0".equals(type) || "-1".equals(type);
            JSONObject r = new JSONObject();
            if (any || "1".equals(type)) {
                List<JSONObject> w = matching(s, p, "1", at);
                r.put("isMoreWShop", w.size() > 3 ? 1 : 0);
                r.put("listW", arr(w.subList(0, Math.min(3, w.size()))));
            }
            if (any || "2".equals(type)) r.put("listT", found(groupShops(s, p, "2", at), p));
            if ("3".equals(type)) r.put("listYX", found(groupShops(s, p, "3", at), p));
            if (any && Math.max(p.getIntValue("page"), 1) == 1) r.put("listYX", found(groupShops(s, p, "3", at), all()));
            if ("4".equals(type)) r.put("listT", found(groupShops(s, p, "4", at), p));
            if ("5".equals(type)) {
                List<JSONObject> rows = groupShops(s, p, "2", at);
                for (String kind : new String[]{"1", "3", "4"}) {
                    for (JSONObject x : groupShops(s, p, kind, at)) {
                        if (rows.stream().noneMatch(o -> o.getString("shopId").equals(x.getString("shopId")))) rows.add(x);
                    }
                }
                r.put("listT", found(rows, p));
            }
            r.putIfAbsent("listYX", new JSONArray());
            return ok(r);
        });
        register("home", "allHomeSearch", (p, s) -> {
            double[] at = Modules.userPoint(s, p);
            String k = p.getString("searchValue");
            List<JSONObject> all = shops(s, p, "1", at);
            List<JSONObject> in = new ArrayList<>(), byName = new ArrayList<>(), byGoods = new ArrayList<>();
            for (JSONObject sh : all) if ("1".equals(sh.getString("isInArea"))) in.add(sh);
            for (JSONObject sh : in) {
                List<JSONObject> goods = s.where("goods", g -> sh.getString("shopId").equals(g.getString("shopId"))
                        && (empty(k) || g.getString("goodName").contains(k)));
                sh.put("goodList", arr(goods));
                if (empty(k) || sh.getString("shopName").contains(k)) byName.add(sh);
                else if (!goods.isEmpty()) byGoods.add(sh);
            }
            sort(byName, p.getIntValue("sort"));
            sort(byGoods, p.getIntValue("sort"));
            JSONObject r = new JSONObject();
            r.put("oneList", arr(Store.page(byName, p)));
            r.put("twoList", arr(Store.page(byGoods, p)));
            r.put("count", byName.isEmpty() ? byGoods.size() : byName.size());
            r.put("outCount", String.valueOf(all.size() - in.size()));
            String outLogo = "";
            for (JSONObject sh : all) if (outLogo.isEmpty() && !"1".equals(sh.getString("isInArea"))) outLogo = sh.getString("logo");
            r.put("outLogo", outLogo);
            // Nothing found: the shops near by instead.
            r.put("threeList", byName.isEmpty() && byGoods.isEmpty() ? arr(Store.page(in, p)) : new JSONArray());
            return ok(r);
        });
    }

    // ---- helpers ----

    private static JSONObject all() {
        JSONObject p = new JSONObject();
        p.put("pageSize", Integer.MAX_VALUE);
        return p;
    }

    private static int pageSize(JSONObject p) {
        return p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10;
    }

    /** The customer's modules of one page ("home" when a module names none), in order. */
    private static List<JSONObject> modules(Store s, String custId, String page) {
        List<JSONObject> rows = s.where("homeModules", m -> custId.equals(m.getString("custId"))
                && page.equals(empty(m.getString("page")) ? "home" : m.getString("page")));
        rows.sort(Comparator.comparingInt(m -> m.getIntValue("sort")));
        return rows;
    }

    private static JSONObject hint(String name, String type, String typeId) {
        JSONObject h = new JSONObject();
        h.put("name", name);
        h.put("type", type);
        h.put("typeId", typeId);
        return h;
    }

    /** A city by its own code or by one of its districts'. */
    static JSONObject city(Store s, String adCode) {
        JSONObject c = s.find("cities", "adCode", adCode);
        if (c != null) return c;
        JSONObject d = s.find("districts", "adCode", adCode);
        return d == null ? null : s.find("cities", "adCode", d.getString("cityAdCode"));
    }

    static List<JSONObject> districts(Store s, JSONObject city) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : s.where("districts", d -> city.getString("adCode").equals(d.getString("cityAdCode")))) {
            JSONObject e = d.clone();
            e.put("cityName", city.getString("cityName"));
            e.put("parentCity", city.getString("cityName"));
            out.add(e);
        }
        return out;
    }

    /** The operator serving an area code (a district's or a city's); an unknown code gets the default city's. */
    static JSONObject custOf(Store s, String adCode) {
        JSONObject district = s.find("districts", "adCode", adCode);
        JSONObject city = city(s, adCode);
        if (city == null) {
            district = null;
            city = s.find("cities", "adCode", s.settings().getString("defaultAdCode"));
        }
        JSONObject cust = s.find("custs", "custId", city.getString("custId"));
        JSONObject r = new JSONObject();
        r.put("custId", cust == null ? "" : cust.getString("custId"));
        r.put("centerPoint", cust == null ? "" : cust.getString("centerPoint"));
        r.put("cityName", city.getString("cityName"));
        r.put("cityAdCode", city.getString("adCode"));
        r.put("districtName", district == null ? "" : district.getString("name"));
        r.put("districtAdCode", district == null ? "" : district.getString("adCode"));
        r.put("custAdCode", district == null ? city.getString("adCode") : district.getString("adCode"));
        return r;
    }

    /** The customer's shops of one kind (or all), seen from a point: distance, range, open, goods. */
    static List<JSONObject> shops(Store s, JSONObject p, String shopType, double[] at) {
        String custId = Modules.cust(s, p).getString("custId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject sh : s.where("shops", sh -> custId.equals(sh.getString("custId"))
                && (shopType == null || shopType.equals(sh.getString("shopType"))))) {
            out.add(view(s, sh, at));
        }
        out.sort(Comparator.comparingDouble(v -> v.getDoubleValue("distince")));
        return out;
    }

    static JSONObject view(Store s, JSONObject shop, double[] at) {
        JSONObject v = shop.clone();
        double d = Modules.km(shop, at);
        v.put("distince", Modules.metres(d));
        v.put("shopLogo", shop.getString("logo"));
        v.put("isInArea", d <= shop.getDoubleValue("deliveryRadius") ? "1" : "0");
        boolean open = isOpen(shop.getString("businessHours"));
        v.put("isInBusiness", open ? "1" : "0");
        v.put("businessStatus", open ? "1" : "0");
        if (shop.containsKey("startPrice")) v.put("startSend", "起送¥" + shop.getString("startPrice"));
        v.put("iconList", new JSONArray());
        List<JSONObject> goods = s.where("goods", g -> shop.getString("shopId").equals(g.getString("shopId")));
        goods.sort(Comparator.comparingInt(g -> -g.getIntValue("goodSaleNumber")));
        JSONArray rec = new JSONArray();
        for (JSONObject g : goods.subList(0, Math.min(3, goods.size()))) {
            JSONObject b = new JSONObject();
            b.put("goodsId", g.getString("goodId"));
            b.put("name", g.getString("goodName"));
            b.put("picture", g.getString("goodPicture"));
            b.put("price", g.getString("goodPrice"));
            b.put("saleNumber", g.getIntValue("goodSaleNumber"));
            rec.add(b);
        }
        v.put("recommendGoodsList", rec);
        return v;
    }

    static boolean isOpen(String hours) {
        if (empty(hours) || !hours.contains("-")) return true;
        String[] h = hours.split("-");
        int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        return now >= minutes(h[0]) && now < minutes(h[1]);
    }

    private static int minutes(String hhmm) {
        String[] t = hhmm.trim().split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    /** Shops of a kind whose name, or one of whose goods, holds the search words (and of the asked type). */
    private static List<JSONObject> matching(Store s, JSONObject p, String shopType, double[] at) {
        String k = p.getString("searchValue"), typeId = p.getString("typeId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject sh : shops(s, p, shopType, at)) {
            if (!empty(typeId) && !typeId.equals(sh.getString("typeId"))) continue;
            boolean hit = empty(k) || sh.getString("shopName").contains(k)
                    || !s.where("goods", g -> sh.getString("shopId").equals(g.getString("shopId")) && g.getString("goodName").contains(k)).isEmpty();
            if (hit) out.add(sh);
        }
        return out;
    }

    /**
     * The city's shops of a kind as GroupListBean rows (goodInfo: desc, faceValue, picture, price),
     * with what sorting needs (score, sold, distance), whose name (a group-buy shop's type name too)
     * or one of whose goods holds the search words: 1 takeout (shops, wGoods), 2 group-buy (tShops,
     * tGoods), 3 pintuan and preferred (pShops, pGoods), 4 bargain groups (pShops, kGoods). typeId
     * (kinds 2, 3) keeps that type's.
     */
    private static List<JSONObject> groupShops(Store s, JSONObject p, String kind, double[] at) {
        String custId = Modules.cust(s, p).getString("custId"), k = p.getString("searchValue"), typeId = p.getString("typeId");
        String shopTable = "1".equals(kind) ? "shops" : "2".equals(kind) ? "tShops" : "pShops";
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject sh : s.where(shopTable, x -> custId.equals(x.getString("custId")) && (!"1".equals(kind) || "1".equals(x.getString("shopType"))))) {
            String id = sh.getString("shopId");
            JSONArray info = new JSONArray();
            int sold = 0;
            boolean typed = empty(typeId) || !"2".equals(kind) && !"3".equals(kind)
                    || "2".equals(kind) && (typeId.equals(sh.getString("typeId")) || typeId.equals(sh.getString("secondTypeId")));
            boolean hit = empty(k) || sh.getString("shopName").contains(k) || "2".equals(kind) && !s.where("tTypes", t -> t.getString("name").contains(k)
                    && (t.getString("typeId").equals(sh.getString("typeId")) || t.getString("typeId").equals(sh.getString("secondTypeId")))).isEmpty();
            List<JSONObject> goods = "1".equals(kind) ? TakeoutModule.shopGoods(s, id) : s.where("2".equals(kind) ? "tGoods" : "3".equals(kind) ? "pGoods" : "kGoods",
                    g -> id.equals(g.getString("shopId")) && !("3".equals(kind) && "1".equals(g.getString("isBargain"))));
            for (JSONObject g : goods) {
                JSONObject item = new JSONObject();
                String[] f = "1".equals(kind) ? new String[]{"name", "price", "picture", "price", "saleNum"}
                        : "2".equals(kind) ? new String[]{"goodsName", "oldPrice", "pic", "price", "alreadySale"}
                        : "3".equals(kind) ? new String[]{"goodName", "singlePrice", "goodPicture", "groupPrice", "saleCount"}
                        : new String[]{"name", "singlePrice", "", "groupPrice", "saleNumber"};
                item.put("desc", g.getString(f[0]));
                item.put("faceValue", g.getString(f[1]));
                item.put("picture", f[2].isEmpty() ? g.getJSONArray("pictureList").getString(0) : g.getString(f[2]));
                item.put("price", "1".equals(kind) && !empty(g.getString("discountPrice")) ? g.getString("discountPrice") : g.getString(f[3]));
                info.add(item);
                sold += g.getIntValue(f[4]);
                hit |= !empty(k) && item.getString("desc").contains(k);
                typed |= "3".equals(kind) && !empty(typeId) && (typeId.equals(g.getString("typeId")) || typeId.equals(g.getString("firstTypeId")));
            }
            if (!hit || !typed || goods.isEmpty() && !"1".equals(kind)) continue;
            List<JSONObject> comments = s.where("2".equals(kind) ? "tComments" : "pComments", c -> id.equals(c.getString("shopId")));
            JSONObject r = new JSONObject();
            r.put("shopId", id);
            r.put("shopName", sh.getString("shopName"));
            r.put("logo", sh.getString("logo"));
            r.put("goodInfo", info);
            r.put("distance", Modules.metres(Modules.km(sh, at)));
            r.put("sold", sold);
            r.put("score", "1".equals(kind) ? sh.getString("avgShopScore") : GroupModule.score(comments));
            out.add(r);
        }
        return out;
    }

    /** The page asked of group rows, in the asked order (sort 0 best score, 1 most sold, 2 nearest). */
    private static JSONArray found(List<JSONObject> rows, JSONObject p) {
        Comparator<JSONObject> near = Comparator.comparingDouble(r -> r.getDoubleValue("distance"));
        String sort = p.getString("sort");
        rows.sort("1".equals(sort) ? Comparator.comparingInt((JSONObject r) -> -r.getIntValue("sold")).thenComparing(near)
                : "2".equals(sort) ? near : Comparator.comparingDouble((JSONObject r) -> -r.getDoubleValue("score")).thenComparing(near));
        return arr(Store.page(rows, p));
    }

    /** 0 all-round (distance), 1 score, 2 lowest start price, 3 lowest freight, 4 sales, 5 distance. */
    private static void sort(List<JSONObject> rows, int sort) {
        Comparator<JSONObject> c;
        switch (sort) {
            case 1: c = Comparator.comparingDouble(v -> -v.getDoubleValue("avgShopScore")); break;
            case 2: c = Comparator.comparingDouble(v -> v.getDoubleValue("startPrice")); break;
            case 3: c = Comparator.comparingDouble(v -> v.getDoubleValue("freight")); break;
            case 4: c = Comparator.comparingInt(v -> -v.getIntValue("sellCount")); break;
            default: c = Comparator.comparingDouble(v -> v.getDoubleValue("distince"));
        }
        rows.sort(c);
    }
}
