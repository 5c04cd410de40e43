// Stand-in for the app's server: the Taobao and Pinduoduo affiliate commands (goods, types, search,
// links, authorisation, the user's and the fans' rebate orders and earnings), on the Store's
// tbkGoods, tbkTypes, tbkFavorites, pddGoods, pddOpts, rebateOrders and users tables. A rebate is
// the order's commission split by the rates in mineSettings: the buyer's share, the direct inviter's
// and the second inviter's.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.register;
import static standin.Modules.arr;
import static standin.Modules.empty;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class TbkModule {

    interface UserCommand {
        JSONObject run(JSONObject p, Store s, JSONObject u);
    }

    static void withUser(String module, String command, UserCommand c) {
        register(module, command, (p, s) -> {
            JSONObject u = s.user(p);
            return u == null ? notLoggedIn() : c.run(p, s, u);
        });
    }

    static void registerAll() {
        goodsCommands();
        linkCommands();
        orderCommands();
        fansCommands();
    }

    // ------------------------------------------------------------------ goods and types

    static void goodsCommands() {
        register("home", "queryTBKTypeApp", (p, s) -> {
            String parent = empty(p.getString("parentId")) ? "0" : p.getString("parentId");
            List<JSONObject> rows = s.where("tbkTypes", t -> parent.equals(t.getString("parentId")));
            JSONObject r = new JSONObject();
            r.put("info", settings(s).getString("tbkSearchHint"));
            r.put("count", rows.size());
            r.put("isShowTbkNavbar", settings(s).getString("isShowTbkNavbar"));
            r.put("list", arr(rows));
            return ok(r);
        });
        register("readTbk", "queryTbkFavorites", (p, s) -> {
            JSONObject r = new JSONObject();
            r.put("list", arr(s.where("tbkFavorites", f -> true)));
            return ok(r);
        });
        register("readTbk", "queryTbkGoods", (p, s) -> {
            String fav = p.getString("favorites_id");
            return goodsPage(s, p, s.where("tbkGoods", g -> !empty(fav) && fav.equals(g.getString("favoritesId"))));
        });
        // Favourites goods read with the cursor the last page sent back (nextIndex = rows shown so far).
        register("readTbk", "querySelectFavoritesGoods", (p, s) -> {
            String fav = p.getString("favoritesIds");
            List<JSONObject> rows = s.where("tbkGoods", g -> !empty(fav) && fav.equals(g.getString("favoritesId")));
            int from = Math.max(0, p.getIntValue("nextIndex"));
            List<JSONObject> shown = rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + 10));
            JSONObject r = new JSONObject();
            r.put("list", tbkRows(s, shown));
            r.put("count", rows.size());
            JSONObject info = new JSONObject();
            info.put("lastCount", String.valueOf(rows.size() - from - shown.size()));
            info.put("nextIndex", String.valueOf(from + shown.size()));
            r.put("info", info);
            return ok(r);
        });
        // A search by words (keyword/keyWord), by type codes (cat, comma separated) or by a material
        // (linkId); with none of them nothing is found.
        register("readTbk", "querySearchTbkMaterial", (p, s) -> {
            String words = !empty(p.getString("keyword")) ? p.getString("keyword") : p.getString("keyWord");
            String cat = p.getString("cat"), link = p.getString("linkId");
            if (empty(words) && empty(cat) && empty(link)) return goodsPage(s, p, new ArrayList<>());
            List<String> cats = new ArrayList<>();
            if (!empty(cat)) for (String c : cat.split(",")) if (!c.trim().isEmpty()) cats.add(c.trim());
            List<JSONObject> rows = s.where("tbkGoods", g -> (empty(words) || g.getString("title").contains(words.trim()))
                    && (cats.isEmpty() || cats.contains(g.getString("cat")))
                    && (empty(link) || link.equals(g.getString("materialId"))));
            if ("1".equals(p.getString("hasCoupon"))) rows.removeIf(g -> num(g.getString("couponPrice")).signum() <= 0);
            String sort = p.getString("sort");
            if ("1".equals(sort)) rows.sort(Comparator.comparing((JSONObject g) -> g.getIntValue("volume")).reversed());
            if ("2".equals(sort)) rows.sort(Comparator.comparing(g -> finalPrice(g)));
            return goodsPage(s, p, rows);
        });
        register("readTbk", "queryAssociationalWord", (p, s) -> {
            String words = p.getString("keyWord");
            JSONArray list = new JSONArray();
            if (!empty(words)) {
                for (JSONObject g : s.where("tbkGoods", g -> g.getString("title").contains(words.trim()))) {
                    JSONArray pair = new JSONArray();
                    pair.add(g.getString("title"));
                    pair.add(g.getString("volume"));
                    list.add(pair);
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });
        register("readTbk", "queryTbkReturnPrice", (p, s) -> {
            JSONObject g = s.find("tbkGoods", "num_iid", p.getString("num_iid"));
            if (g == null) return fail("1", "商品不存在");
            JSONObject r = new JSONObject();
            r.put("returnPrice", money(returnPrice(s, finalPrice(g), g)));
            return ok(r);
        });

        register("pdd", "pddGoodsOptGet", (p, s) -> {
            String parent = empty(p.getString("opt_id")) ? "0" : p.getString("opt_id");
            JSONObject r = new JSONObject();
            r.put("goodsOptList", arr(s.where("pddOpts", o -> parent.equals(o.getString("parentOptId")))));
            return ok(r);
        });
        // sort_type: 1/2 commission up/down, 3/4 price up/down, 5/6 sales up/down; an empty keyword
        // with no category (opt_id 0) finds nothing; a keyword that is a goods id finds that goods.
        register("pdd", "searchPddGoods", (p, s) -> {
            String words = p.getString("keyword"), opt = p.getString("opt_id");
            boolean anyOpt = empty(opt) || "0".equals(opt);
            List<JSONObject> rows = new ArrayList<>();
            if (!empty(words) || !anyOpt) {
                rows = s.where("pddGoods", g -> (empty(words) || g.getString("goodsName").contains(words.trim())
                        || words.trim().equals(g.getString("goodsId")))
                        && (anyOpt || opt.equals(g.getString("optId")) || opt.equals(parentOpt(s, g.getString("optId")))));
            }
            if (Boolean.TRUE.equals(p.getBoolean("with_coupon"))) rows.removeIf(g -> num(g.getString("couponDiscount")).signum() <= 0);
            Comparator<JSONObject> by = null;
            switch (p.getIntValue("sort_type")) {
                case 1: case 2: by = Comparator.comparing(g -> num(g.getString("commissionRate"))); break;
                case 3: case 4: by = Comparator.comparing(g -> pddAfterPrice(g)); break;
                case 5: case 6: by = Comparator.comparing(g -> sold(g.getString("soldQuantity"))); break;
                default:
            }
            if (by != null) rows.sort(p.getIntValue("sort_type") % 2 == 0 ? by.reversed() : by);
            JSONArray list = new JSONArray();
            for (JSONObject g : Store.page(rows, p)) {
                JSONObject b = g.clone();
                b.put("afterPrice", money(pddAfterPrice(g)));
                b.put("returnPrice", money(returnPrice(s, pddAfterPrice(g), g)));
                list.add(b);
            }
            JSONObject r = new JSONObject();
            r.put("goodsList", list);
            r.put("count", rows.size());
            return ok(r);
        });
    }

    static JSONObject goodsPage(Store s, JSONObject p, List<JSONObject> rows) {
        JSONObject r = new JSONObject();
        r.put("list", tbkRows(s, Store.page(rows, p)));
        r.put("count", rows.size());
        return ok(r);
    }

    static JSONArray tbkRows(Store s, List<JSONObject> rows) {
        JSONArray list = new JSONArray();
        for (JSONObject g : rows) {
            JSONObject b = g.clone();
            b.put("returnPrice", money(returnPrice(s, finalPrice(g), g)));
            list.add(b);
        }
        return list;
    }

    static String parentOpt(Store s, String optId) {
        JSONObject o = s.find("pddOpts", "opt_id", optId);
        return o == null ? null : o.getString("parentOptId");
    }

    /** The Taobao price after the coupon. */
    static BigDecimal finalPrice(JSONObject g) {
        return num(g.getString("zk_final_price")).subtract(num(g.getString("couponPrice"))).max(BigDecimal.ZERO);
    }

    static BigDecimal pddAfterPrice(JSONObject g) {
        return num(g.getString("originalPrice")).subtract(num(g.getString("couponDiscount"))).max(BigDecimal.ZERO);
    }

    /** The buyer's part of the commission a price earns. */
    static BigDecimal returnPrice(Store s, BigDecimal price, JSONObject g) {
        return price.multiply(num(g.getString("commissionRate"))).divide(BigDecimal.valueOf(100))
                .multiply(num(settings(s).getString("userRate")));
    }

    // ------------------------------------------------------------------ links and authorisation

    static void linkCommands() {
        // The code the Taobao authorisation page hands back records the user's relation id.
        withUser("writeTbk", "keepOnRecord", (p, s, u) -> {
            if (empty(p.getString("code"))) return fail("1", "授权失败，请重新授权");
            u.put("isOpenTbk", "1");
            u.put("tbkRelationId", "R" + u.getString("userId") + Math.abs(p.getString("code").hashCode() % 10000));
            return desc("授权成功");
        });
        withUser("wuseraccount", "deleteTbk", (p, s, u) -> {
            if (!"1".equals(u.getString("isOpenTbk"))) return fail("1", "尚未授权");
            u.put("isOpenTbk", "0");
            u.remove("tbkRelationId");
            return desc("已取消淘宝授权");
        });
        withUser("readTbk", "queryHighCommissionChain", (p, s, u) -> {
            if (!"1".equals(u.getString("isOpenTbk"))) return fail("1", "请先授权淘宝");
            JSONObject g = s.find("tbkGoods", "num_iid", p.getString("num_iid"));
            if (g == null) return fail("1", "商品不存在");
            String base = g.getString("coupon_click_url");
            JSONObject r = new JSONObject();
            r.put("url", base + (base.contains("?") ? "&" : "?") + "relationId=" + u.getString("tbkRelationId"));
            return ok(r);
        });
        // Pinduoduo authorisation: the user's promotion id is recorded and its page is answered.
        withUser("pdd", "keepOnRecord", (p, s, u) -> {
            u.put("isOpenPdd", "1");
            JSONObject r = new JSONObject();
            r.put("url", "http://wap.example/pdd/auth.html?pid=" + pid(u));
            return ok(r);
        });
        // type 1-3: the channel pages of the home tab; 9: the goods in goodsIdList.
        withUser("pdd", "queryPddExtensionUrl", (p, s, u) -> {
            String type = p.getString("type"), path;
            if ("9".equals(type)) {
                JSONArray ids = p.getJSONArray("goodsIdList");
                if (ids == null || ids.isEmpty()) return fail("1", "请选择商品");
                for (Object id : ids) if (s.find("pddGoods", "goodsId", id) == null) return fail("1", "商品不存在");
                path = "goods.html?goods_id=" + ids.getString(0);
            } else if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                path = "channel.html?channel=" + type;
            } else {
                return fail("1", "不支持的推广类型");
            }
            String q = (path.contains("?") ? "&" : "?") + "pid=" + pid(u);
            JSONObject r = new JSONObject();
            r.put("url", "https://mobile.pdd.example/" + path + q);
            // The mobile page that hands the goods over to the Pinduoduo app.
            r.put("mobileUrl", "https://mobile.pdd.example/app.html?launch_url=" + java.net.URLEncoder.encode(path + q, java.nio.charset.StandardCharsets.UTF_8));
            r.put("wxUrl", "https://wx.pdd.example/" + path + q);
            return ok(r);
        });
    }

    static String pid(JSONObject u) {
        return "P" + u.getString("userId");
    }

    // ------------------------------------------------------------------ the user's rebate orders

    static void orderCommands() {
        // queryType 0 all, 1 paid, 2 finished, 3 invalid; count is the number of pages.
        withUser("apporder", "queryUserTbkOrderList", (p, s, u) -> {
            List<JSONObject> rows = ownOrders(s, u, "tbk", p.getString("queryType"));
            JSONArray list = new JSONArray();
            for (JSONObject o : Store.page(rows, p)) {
                JSONObject b = new JSONObject();
                b.put("tradeParentId", o.getString("orderCode"));
                b.put("itemTitle", o.getString("goodsName"));
                b.put("itemImg", o.getString("goodsPic").replaceFirst("^https?:", ""));
                b.put("orderChannel", o.getString("orderChannel"));
                b.put("orderStatus", o.getIntValue("orderStatus"));
                b.put("payPrice", o.getString("payAmount"));
                b.put("createTime", o.getString("createTime"));
                b.put("userAmount", money(share(s, o, 0)));
                list.add(b);
            }
            return pages(list, rows.size(), p);
        });
        withUser("pdd", "queryMyOrderList", (p, s, u) -> {
            List<JSONObject> rows = ownOrders(s, u, "pdd", p.getString("orderStatus"));
            JSONArray list = new JSONArray();
            for (JSONObject o : Store.page(rows, p)) {
                JSONObject b = new JSONObject();
                b.put("orderSn", o.getString("orderCode"));
                b.put("goodsName", o.getString("goodsName"));
                b.put("goodsThumbnailUrl", o.getString("goodsPic"));
                b.put("orderAmount", o.getString("payAmount"));
                b.put("orderCreateTime", o.getString("createTime"));
                b.put("orderStatus", o.getString("orderStatus"));
                b.put("userAmount", money(share(s, o, 0)));
                list.add(b);
            }
            return pages(list, rows.size(), p);
        });
    }

    static JSONObject pages(JSONArray list, int total, JSONObject p) {
        int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10;
        JSONObject r = new JSONObject();
        r.put("list", list);
        r.put("count", (total + size - 1) / size);
        r.put("total", total);
        return ok(r);
    }

    static List<JSONObject> ownOrders(Store s, JSONObject u, String platform, String queryType) {
        List<JSONObject> rows = s.where("rebateOrders", o -> platform.equals(o.getString("platform"))
                && u.getString("userId").equals(o.getString("userId")));
        if ("1".equals(queryType)) rows.removeIf(o -> settled(o) || invalid(o));
        if ("2".equals(queryType)) rows.removeIf(o -> !settled(o));
        if ("3".equals(queryType)) rows.removeIf(o -> !invalid(o));
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return rows;
    }

    /** Settled: Pinduoduo 5, Taobao 15. */
    static boolean settled(JSONObject o) {
        int st = o.getIntValue("orderStatus");
        return "pdd".equals(o.getString("platform")) ? st == 5 : st == 15;
    }

    /** Invalid, earning nothing: Pinduoduo -1, 4, 8, 10; Taobao 13. */
    static boolean invalid(JSONObject o) {
        int st = o.getIntValue("orderStatus");
        return "pdd".equals(o.getString("platform")) ? st == -1 || st == 4 || st == 8 || st == 10 : st == 13;
    }

    /** The part of an order's commission that goes to the buyer (level 0) or its inviters (1, 2). */
    static BigDecimal share(Store s, JSONObject o, int level) {
        if (invalid(o)) return BigDecimal.ZERO;
        String rate = level == 0 ? "userRate" : level == 1 ? "fansRate" : "secondFansRate";
        return num(o.getString("commission")).multiply(num(settings(s).getString(rate)));
    }

    // ------------------------------------------------------------------ fans

    static void fansCommands() {
        withUser("useraccount", "queryMyFansTitleTabs", (p, s, u) -> {
            JSONObject r = new JSONObject();
            r.put("myFansCount", String.valueOf(fans(s, u, 1).size() + fans(s, u, 2).size()));
            r.put("settledIncome", money(fansIncome(s, u, 0, true)));
            r.put("unsettledIncome", money(fansIncome(s, u, 0, false)));
            return ok(r);
        });
        withUser("useraccount", "queryMyFansList", (p, s, u) -> {
            int level = "2".equals(p.getString("fansLevel")) ? 2 : 1;
            List<JSONObject> rows = fans(s, u, level);
            rows.sort(Comparator.comparing((JSONObject f) -> f.getString("registerTime")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject f : Store.page(rows, p)) {
                BigDecimal income = BigDecimal.ZERO;
                List<JSONObject> orders = s.where("rebateOrders", o -> f.getString("userId").equals(o.getString("userId")) && !invalid(o));
                for (JSONObject o : orders) if (settled(o)) income = income.add(share(s, o, level));
                JSONObject b = new JSONObject();
                b.put("nickname", f.getString("name"));
                b.put("headPortrait", f.getString("headPortrait"));
                b.put("registerTime", f.getString("registerTime"));
                b.put("fansLevel", level);
                b.put("orderCount", orders.size());
                b.put("settledIncome", money(income));
                list.add(b);
            }
            JSONObject r = new JSONObject();
            r.put("fansList", list);
            r.put("myFansCount", fans(s, u, 1).size());
            r.put("mySecondFansCount", fans(s, u, 2).size());
            r.put("count", rows.size());
            return ok(r);
        });
        // queryType 1: orders waiting for settlement, 2: settled ones.
        withUser("useraccount", "queryMyFansOrderIncomeList", (p, s, u) -> {
            boolean settled = "2".equals(p.getString("queryType"));
            List<JSONObject> rows = new ArrayList<>();
            for (int level = 1; level <= 2; level++) {
                for (JSONObject f : fans(s, u, level)) {
                    for (JSONObject o : s.where("rebateOrders", o -> f.getString("userId").equals(o.getString("userId"))
                            && !invalid(o) && settled(o) == settled)) {
                        JSONObject b = new JSONObject();
                        b.put("fansLevel", level);
                        b.put("goodsName", o.getString("goodsName"));
                        b.put("goodsPic", o.getString("goodsPic"));
                        b.put("myIncome", money(share(s, o, level)));
                        b.put("orderCode", o.getString("orderCode"));
                        b.put("orderStatus", o.getIntValue("orderStatus"));
                        b.put("orderType", "pdd".equals(o.getString("platform")) ? 1 : 2);
                        b.put("tbkOrderChannel", o.getString("orderChannel"));
                        b.put("createTime", o.getString("createTime"));
                        rows.add(b);
                    }
                }
            }
            rows.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            JSONObject r = new JSONObject();
            r.put("list", arr(Store.page(rows, p)));
            r.put("count", rows.size());
            r.put("settledFansIncome", money(fansIncome(s, u, 1, true)));
            r.put("settledSecondFansIncome", money(fansIncome(s, u, 2, true)));
            r.put("unsettledFansIncome", money(fansIncome(s, u, 1, false)));
            r.put("unsettledSecondFansIncome", money(fansIncome(s, u, 2, false)));
            return ok(r);
        });
        withUser("useraccount", "queryUserFansGrade", (p, s, u) -> {
            int count = fans(s, u, 1).size();
            JSONObject now = grade(s, count);
            JSONObject r = new JSONObject();
            r.put("myFansCount", count);
            r.put("myHeadPortrait", u.getString("headPortrait"));
            r.put("nowGrade", now.getIntValue("grade"));
            r.put("nowGradeName", now.getString("name"));
            r.put("baseRate", percent(settings(s).getString("fansRate")));
            r.put("baseRate2", percent(settings(s).getString("secondFansRate")));
            r.put("descriptionImg", settings(s).getString("gradeDescriptionImg"));
            r.put("gradeList", s.table("fansGrades"));
            return ok(r);
        });
    }

    /** The user's direct fans (level 1: invited by the user) or second fans (invited by those). */
    static List<JSONObject> fans(Store s, JSONObject u, int level) {
        List<JSONObject> direct = s.where("users", f -> u.getString("userId").equals(f.getString("inviterId")));
        if (level == 1) return direct;
        List<JSONObject> second = new ArrayList<>();
        for (JSONObject d : direct) second.addAll(s.where("users", f -> d.getString("userId").equals(f.getString("inviterId"))));
        return second;
    }

    /** What the user's fans' orders earn it (level 0 both levels), settled or still to settle. */
    static BigDecimal fansIncome(Store s, JSONObject u, int level, boolean settled) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int l = 1; l <= 2; l++) {
            if (level != 0 && level != l) continue;
            for (JSONObject f : fans(s, u, l)) {
                for (JSONObject o : s.where("rebateOrders", o -> f.getString("userId").equals(o.getString("userId")) && settled(o) == settled)) {
                    sum = sum.add(share(s, o, l));
                }
            }
        }
        return sum;
    }

    /** The highest grade whose minimum the fans count reaches. */
    static JSONObject grade(Store s, int fansCount) {
        JSONObject best = null;
        for (Object o : s.table("fansGrades")) {
            JSONObject g = (JSONObject) o;
            if (fansCount >= g.getIntValue("fansMinNum") && (best == null || g.getIntValue("grade") > best.getIntValue("grade"))) best = g;
        }
        return best;
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject settings(Store s) {
        return s.table("mineSettings").getJSONObject(0);
    }

    static BigDecimal num(String v) {
        return empty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    /** A sales count as Pinduoduo gives it (5000, 2万+), as a number. */
    static BigDecimal sold(String v) {
        String n = v == null ? "" : v.replace("+", "");
        return n.endsWith("万") ? num(n.substring(0, n.length() - 1)).movePointRight(4) : num(n);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String percent(String rate) {
        return num(rate).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString();
    }

    static JSONObject desc(String d) {
        JSONObject r = ok();
        r.put("resultdesc", d);
        return r;
    }
}
