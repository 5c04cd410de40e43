// Stand-in for the app's server: the group-buy coupon commands (tuangou shops and goods, the
// orders and their coupon codes, refunds, comments, collections), on the tables of
// stubs/server/seed.json (tTypes, tShops, tGoods, tOrders, tTickets, tRefunds, tComments,
// gUserCoupons; collections are CircleModule's collects). Paying stays with the pay stand-in, which never pays,
// so a new order waits unpaid with its codes not yet usable.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static standin.StandInServer.register;
import static standin.Modules.empty;
import static standin.Modules.list;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class GroupModule {

    // Order statuses: 1 waiting for payment, 2 waiting for use, 3 refund, 4 waiting for a comment, 5 done.
    static final String[] STATUS_NAMES = {"", "待支付", "待使用", "退款/售后", "待评价", "已完成"};
    // Ticket statuses (MealTicketAdapter): 0 unpaid, 1 usable, 2 used, 3 refunding, 4 refunded.
    private static final Random RANDOM = new Random();

    static void registerAll() {
        on("rtShop", "queryTShopListByType", (p, s) -> {
            String typeId = p.getString("typeId");
            return shopList(s, p, s.where("tShops", x -> empty(typeId)
                    || typeId.equals(x.getString("typeId")) || typeId.equals(x.getString("secondTypeId"))));
        });
        on("rtShop", "queryTShopSecondType", (p, s) -> {
            JSONObject r = new JSONObject();
            r.put("list", s.where("tTypes", t -> String.valueOf(p.getString("typeId")).equals(t.getString("parentId"))));
            return ok(r);
        });
        // With no word: the types and shops to pick from; with one: the shops, types and goods it names.
        on("rtShop", "tSearchList", (p, s) -> {
            String w = p.getString("searchName");
            List<JSONObject> tips = new ArrayList<>();
            for (JSONObject t : s.where("tTypes", t -> !"0".equals(t.getString("parentId")))) {
                if (empty(w) || t.getString("name").contains(w)) tips.add(tip(t.getString("name"), "2", t.getString("typeId")));
            }
            for (JSONObject sh : s.table("tShops").toJavaList(JSONObject.class)) {
                if (empty(w) || sh.getString("shopName").contains(w)) tips.add(tip(sh.getString("shopName"), "1", ""));
            }
            if (!empty(w)) {
                for (JSONObject g : s.where("tGoods", g -> g.getString("goodsName").contains(w))) {
                    tips.add(tip(g.getString("goodsName"), "1", ""));
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", tips);
            return ok(r);
        });
        // oneList: the shops that match (by name, goods name or type); twoList: other shops, on the first page.
        on("home", "queryTgBySearchValue", (p, s) -> {
            String type = p.getString("searchType"), typeId = p.getString("typeId");
            String w = p.getString("searchValue") == null ? "" : p.getString("searchValue").replace("搜索", "").replace("“", "").replace("”", "");
            List<JSONObject> hits = s.where("tShops", sh -> "2".equals(type)
                    ? String.valueOf(typeId).equals(sh.getString("typeId")) || String.valueOf(typeId).equals(sh.getString("secondTypeId"))
                    : sh.getString("shopName").contains(w) || !s.where("tGoods", g -> g.getString("shopId").equals(sh.getString("shopId"))
                    && g.getString("goodsName").contains(w)).isEmpty());
            List<JSONObject> others = s.where("tShops", sh -> !hits.contains(sh));
            double[] at = Modules.userPoint(s, p);
            JSONObject r = new JSONObject();
            r.put("oneList", shopRows(s, Store.page(byDistance(hits, at), p), at));
            r.put("twoList", Math.max(p.getIntValue("page"), 1) == 1 ? shopRows(s, byDistance(others, at), at) : new JSONArray());
            return ok(r);
        });
        on("rtShop", "queryTShopDetails", (p, s) -> {
            JSONObject sh = s.find("tShops", "shopId", p.getString("shopId"));
            if (sh == null) return fail("1", "商家不存在");
            JSONObject r = sh.clone();
            String id = sh.getString("shopId");
            List<JSONObject> goods = s.where("tGoods", g -> id.equals(g.getString("shopId")));
            List<JSONObject> meals = new ArrayList<>(), cash = new ArrayList<>();
            int sold = 0;
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject g : goods) {
                (("1".equals(g.getString("type"))) ? meals : cash).add(cashMeal(g));
                sold += g.getIntValue("alreadySale");
                sum = sum.add(g.getBigDecimal("price"));
            }
            r.put("setmalList", meals);
            r.put("cashCouponList", cash);
            r.put("groupSaleNumber", String.valueOf(sold));
            r.put("avgPrice", goods.isEmpty() ? "0" : money(sum.divide(BigDecimal.valueOf(goods.size()), 2, RoundingMode.HALF_UP)));
            r.put("orderCount", String.valueOf(s.where("tOrders", o -> id.equals(o.getString("shopId"))).size()));
            r.put("avgShopScore", score(s.where("tComments", c -> id.equals(c.getString("shopId")))));
            r.put("isCollect", collected(s, p, id) ? "1" : "0");
            return ok(r);
        });
        on("rtgoods", "queryUserTGoods", (p, s) -> {
            JSONObject g = s.find("tGoods", "tgId", p.getString("tgId"));
            if (g == null) return fail("1", "商品已下架");
            JSONObject sh = s.find("tShops", "shopId", g.getString("shopId"));
            JSONObject r = g.clone();
            r.put("shopName", sh.getString("shopName"));
            r.put("address", sh.getString("shopAddress"));
            r.put("phone", sh.getString("serviceTel"));
            r.put("shopLongitude", sh.getString("longitude"));
            r.put("shopLatitude", sh.getString("latitude"));
            r.put("score", score(s.where("tComments", c -> g.getString("tgId").equals(c.getString("tgId")))));
            r.put("isCollect", collected(s, p, g.getString("shopId")) ? "1" : "0");
            List<JSONObject> meals = new ArrayList<>(), cash = new ArrayList<>();
            for (JSONObject o : s.where("tGoods", x -> x.getString("shopId").equals(g.getString("shopId")) && x != g)) {
                ("1".equals(o.getString("type")) ? meals : cash).add(cashMeal(o));
            }
            r.put("tList", meals);
            r.put("cList", cash);
            return ok(r);
        });
        // type 1: a click, 2: a share.
        on("writeShop", "updateClickOrSharing", (p, s) -> {
            JSONObject sh = s.find("tShops", "shopId", p.getString("shopId"));
            if (sh == null) return fail("1", "商家不存在");
            String field = "2".equals(p.getString("type")) ? "shareCount" : "clickCount";
            sh.put(field, sh.getIntValue(field) + 1);
            return ok();
        });
        on("order", "queryGroupOrderInfo", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject o = empty(p.getString("orderId")) ? null : s.find("tOrders", "orderId", p.getString("orderId"));
            JSONObject g = s.find("tGoods", "tgId", o != null ? o.getString("tgId") : p.getString("goodsId"));
            if (g == null) return fail("1007", "商品已下架");
            JSONObject sh = s.find("tShops", "shopId", g.getString("shopId"));
            JSONObject r = new JSONObject();
            r.put("goodsName", g.getString("goodsName"));
            r.put("picture", g.getString("pic"));
            r.put("price", g.getString("price"));
            r.put("originalPrice", g.getString("oldPrice"));
            r.put("limit", g.getString("limitNum"));
            r.put("quantity", o != null ? o.getIntValue("quantity") : Math.max(p.getIntValue("quantity"), 1));
            r.put("shopId", g.getString("shopId"));
            r.put("shopName", sh.getString("shopName"));
            r.put("specialDesc", g.getString("specialDesc"));
            return ok(r);
        });
        // A new order (or the unpaid one named by orderId, changed) with one coupon code per piece.
        on("order", "groupNewOrder", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            int qty = p.getIntValue("quantity");
            if (qty <= 0) return fail("1009", "购买数量不能为0");
            // An unpaid order paid from its page names only itself; its goods are the order's.
            JSONObject o = empty(p.getString("orderId")) ? null : s.find("tOrders", "orderId", p.getString("orderId"));
            JSONObject g = s.find("tGoods", "tgId", o != null ? o.getString("tgId") : p.getString("goodsId"));
            if (g == null) return fail("1007", "商品已下架");
            if (g.getBigDecimal("price").compareTo(dec(p.getString("price"))) != 0) return fail("1006", "团购价已发生变化");
            int limit = g.getIntValue("limitNum");
            if (limit > 0 && qty > limit) return fail("1010", "该商品每人限购" + limit + "份");
            if (o != null && !"1".equals(o.getString("status"))) return fail("1", "订单已支付");
            // An unpaid order holds its pieces; changing it gives the old ones back first.
            int held = o == null ? 0 : o.getIntValue("quantity");
            if (g.getIntValue("stock") + held < qty) return fail("1007", "库存不足");
            JSONObject coupon = empty(p.getString("selectedCouponId")) ? null : s.find("gUserCoupons", "userGetId", p.getString("selectedCouponId"));
            BigDecimal goodsAmount = g.getBigDecimal("price").multiply(BigDecimal.valueOf(qty));
            BigDecimal off = coupon == null || !u.getString("userId").equals(coupon.getString("userId"))
                    || goodsAmount.compareTo(coupon.getBigDecimal("thresholdAmount")) < 0 ? BigDecimal.ZERO : coupon.getBigDecimal("amount");
            BigDecimal total = goodsAmount.subtract(off).max(BigDecimal.ZERO);
            g.put("stock", g.getIntValue("stock") + held - qty);
            if (o == null) {
                o = new JSONObject();
                o.put("userId", u.getString("userId"));
                o.put("addTime", now());
                s.add("tOrders", "orderId", o);
                o.put("orderCode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getString("orderId"));
            } else {
                String oid = o.getString("orderId");
                s.table("tTickets").removeIf(t -> oid.equals(((JSONObject) t).getString("orderId")));
            }
            o.put("shopId", g.getString("shopId"));
            o.put("tgId", g.getString("tgId"));
            o.put("type", g.getString("type"));
            o.put("quantity", qty);
            o.put("price", g.getString("price"));
            o.put("couponAmount", money(off));
            o.put("totalAmount", money(total));
            o.put("orderPort", p.getString("orderPort"));
            o.put("status", "1");
            for (int i = 0; i < qty; i++) {
                JSONObject t = new JSONObject();
                t.put("orderId", o.getString("orderId"));
                t.put("ticketCode", String.format("%04d %04d %04d", RANDOM.nextInt(10000), RANDOM.nextInt(10000), RANDOM.nextInt(10000)));
                t.put("ticketStatus", "0");
                s.add("tTickets", "ticketId", t);
            }
            JSONObject r = new JSONObject();
            r.put("orderId", o.getString("orderId"));
            r.put("orderCode", o.getString("orderCode"));
            return ok(r);
        });
        on("grouporder", "groupOrderCount", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject r = new JSONObject();
            String[] names = {"waitPayCount", "waitUseCount", "refundingCount", "waitEvaluateCount"};
            for (int i = 0; i < names.length; i++) {
                String st = String.valueOf(i + 1);
                r.put(names[i], String.valueOf(s.where("tOrders", o -> u.getString("userId").equals(o.getString("userId"))
                        && st.equals(o.getString("status"))).size()));
            }
            return ok(r);
        });
        on("grouporder", "groupOrderList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String type = p.getString("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : s.where("tOrders", o -> u.getString("userId").equals(o.getString("userId"))
                    && (empty(type) || "0".equals(type) || type.equals(o.getString("status"))))) {
                rows.add(0, orderItem(s, o));
            }
            return list(rows, p);
        });
        on("order", "reserveSetMeal", (p, s) -> {
            JSONObject o = ownOrder(s, p);
            if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
            if (!"2".equals(o.getString("status"))) return fail("1", "只有待使用的订单可以预约");
            if (empty(p.getString("reserveTime"))) return fail("1", "请选择预约时间");
            o.put("reserveTime", p.getString("reserveTime"));
            o.put("timeInterval", p.getString("timeInterval"));
            return ok();
        });
        // An unpaid order is cancelled with it; a paid one only once its codes are used or refunded.
        on("order", "delGroupOrder", (p, s) -> {
            JSONObject o = ownOrder(s, p);
            if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
            if ("2".equals(o.getString("status"))) return fail("1", "订单还有未使用的券码，不能删除");
            if ("3".equals(o.getString("status")) && tickets(s, o).stream().anyMatch(t -> "3".equals(t.getString("ticketStatus")))) {
                return fail("1", "退款处理中，不能删除");
            }
            JSONObject g = s.find("tGoods", "tgId", o.getString("tgId"));
            if ("1".equals(o.getString("status")) && g != null) g.put("stock", g.getIntValue("stock") + o.getIntValue("quantity"));
            s.table("tOrders").remove(o);
            s.table("tTickets").removeIf(t -> o.getString("orderId").equals(((JSONObject) t).getString("orderId")));
            return ok();
        });
        on("grouporder", "groupOrderDetail", (p, s) -> {
            JSONObject o = ownOrder(s, p);
            if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
            JSONObject g = s.find("tGoods", "tgId", o.getString("tgId"));
            JSONObject sh = s.find("tShops", "shopId", o.getString("shopId"));
            JSONObject r = new JSONObject();
            for (String k : new String[]{"orderId", "orderCode", "addTime", "shopId", "totalAmount", "couponAmount", "quantity"}) r.put(k, o.get(k));
            r.put("isPay", "1".equals(o.getString("status")) ? "0" : "1");
            r.put("canPay", "1".equals(o.getString("status")) && g != null && g.getIntValue("stock") >= o.getIntValue("quantity") ? "1" : "0");
            r.put("totalAmountWithoutCoupon", money(dec(o.getString("price")).multiply(BigDecimal.valueOf(o.getIntValue("quantity")))));
            r.put("goodsId", o.getString("tgId"));
            if (g != null) {
                r.put("goodsName", g.getString("goodsName"));
                r.put("goodsPrice", g.getString("price"));
                r.put("goodsOriginalPrice", g.getString("oldPrice"));
                r.put("goodsPic", g.getString("pic"));
                r.put("goodsPics", g.getString("gPic"));
                r.put("goodsDesc", g.getString("introduction"));
                r.put("specialDesc", g.getString("specialDesc"));
                r.put("buyNotes", g.get("bList"));
                StringBuilder meal = new StringBuilder();
                for (Object tc : g.getJSONArray("gList") == null ? new JSONArray() : g.getJSONArray("gList")) {
                    for (Object it : ((JSONObject) tc).getJSONArray("goodsList")) {
                        JSONObject item = (JSONObject) it;
                        meal.append(item.getString("gName")).append(" ").append(item.getString("goodsCount")).append(item.getString("unit")).append("\n");
                    }
                }
                r.put("mealDescs", meal.toString().trim());
            }
            r.put("shopName", sh.getString("shopName"));
            r.put("shopAddress", sh.getString("shopAddress"));
            r.put("shopLongitude", sh.getString("longitude"));
            r.put("shopLatitude", sh.getString("latitude"));
            r.put("serviceTel", sh.getString("serviceTel"));
            List<JSONObject> ts = new ArrayList<>();
            for (JSONObject t : tickets(s, o)) {
                JSONObject c = t.clone();
                c.put("ticketName", g == null ? "" : g.getString("goodsName"));
                c.put("ticketStartTime", o.getString("addTime").substring(0, 10));
                c.put("ticketEndTime", g == null ? "" : g.getString("validEnd"));
                ts.add(c);
            }
            r.put("tickets", ts);
            return ok(r);
        });
        // Other goods to buy after an order: those of the same shop first, then of other shops.
        on("grouporder", "checkCouponCode", (p, s) -> {
            JSONObject o = s.find("tOrders", "orderId", p.getString("orderId"));
            String shopId = o == null ? "" : o.getString("shopId"), tgId = o == null ? "" : o.getString("tgId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : s.where("tGoods", g -> !g.getString("tgId").equals(tgId))) {
                JSONObject sh = s.find("tShops", "shopId", g.getString("shopId"));
                JSONObject c = new JSONObject();
                c.put("goodsId", g.getString("tgId"));
                c.put("goodsType", g.getString("type"));
                c.put("goodsName", g.getString("goodsName"));
                c.put("picture", g.getString("pic"));
                c.put("price", g.getString("price"));
                c.put("shopId", g.getString("shopId"));
                c.put("shopName", sh.getString("shopName"));
                if (shopId.equals(g.getString("shopId"))) rows.add(0, c); else rows.add(c);
            }
            return list(rows, p);
        });
        // What a code refunds: its share of what was paid.
        on("grouporder", "queryGroupApply", (p, s) -> {
            JSONObject[] ot = ownTicket(s, p);
            if (ot == null) return s.user(p) == null ? notLoggedIn() : fail("1", "券码不存在");
            JSONObject r = new JSONObject();
            r.put("refundAmount", money(ticketShare(ot[0])));
            return ok(r);
        });
        on("order", "applyGroupRefund", (p, s) -> {
            JSONObject[] ot = ownTicket(s, p);
            if (ot == null) return s.user(p) == null ? notLoggedIn() : fail("1", "券码不存在");
            if (!"1".equals(ot[1].getString("ticketStatus"))) return fail("1", "该券码不能退款");
            if (empty(p.getString("refundReasonId"))) return fail("1", "请选择退款原因");
            JSONObject rf = new JSONObject();
            rf.put("ticketId", ot[1].getString("ticketId"));
            rf.put("orderId", ot[0].getString("orderId"));
            rf.put("refundMoney", money(ticketShare(ot[0])));
            rf.put("refundReasonId", p.getString("refundReasonId"));
            rf.put("description", p.getString("description"));
            rf.put("addTime", now());
            rf.put("refundStatus", "1");
            s.add("tRefunds", "refundId", rf);
            ot[1].put("ticketStatus", "3");
            ot[0].put("status", "3");
            return ok();
        });
        on("grouporder", "queryRefundDetail", (p, s) -> {
            JSONObject[] ot = ownTicket(s, p);
            if (ot == null) return s.user(p) == null ? notLoggedIn() : fail("1", "券码不存在");
            JSONObject rf = s.find("tRefunds", "ticketId", ot[1].getString("ticketId"));
            if (rf == null) return fail("1", "该券码没有退款");
            JSONObject r = rf.clone();
            r.put("refundAccount", "原路返回");
            r.put("serviceTel", s.find("tShops", "shopId", ot[0].getString("shopId")).getString("serviceTel"));
            JSONArray descs = new JSONArray();
            descs.add(stage("1", "退款申请已提交", rf.getString("addTime")));
            if ("2".equals(rf.getString("refundStatus"))) descs.add(stage("2", "退款成功", rf.getString("gmtRefundPay")));
            r.put("refundDescs", descs);
            return ok(r);
        });
        // type 2: a group-buy order's comment, 3: a pintuan order's.
        on("commect", "queryCommentDetails", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String table = "3".equals(p.getString("type")) ? "pComments" : "tComments";
            JSONObject c = s.find(table, "orderId", p.getString("orderId"));
            if (c == null || !u.getString("userId").equals(c.getString("userId"))) return fail("1", "评价不存在");
            JSONObject r = c.clone();
            r.put("pictureList", pictures(c.getString("picture")));
            r.put("isUpdate", c.getIntValue("updates") == 0 ? "1" : "0");
            return ok(r);
        });
        on("commect", "updateTComment", (p, s) -> updateComment(s, p, "tComments"));
    }

    /**
     * runOrder.appQueryAvailableCouponList / appQueryAvailableCouponCount for a group-buy order
     * (type 2; TakeoutModule serves the commands): the user's group-buy coupons of the shop or of
     * any shop, each marked whether the price reaches it.
     */
    static List<JSONObject> shopCoupons(JSONObject p, Store s, JSONObject u) {
        BigDecimal price = dec(p.getString("price"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : s.where("gUserCoupons", c -> u.getString("userId").equals(c.getString("userId"))
                && (empty(c.getString("shopId")) || c.getString("shopId").equals(p.getString("shopId"))))) {
            JSONObject r = c.clone();
            boolean can = price.compareTo(c.getBigDecimal("thresholdAmount")) >= 0;
            r.put("available", can ? "1" : "0");
            JSONArray why = new JSONArray();
            if (!can) why.add("满" + c.getString("thresholdAmount") + "元可用");
            r.put("unavailableReasons", why);
            rows.add(r);
        }
        return rows;
    }

    /** commect.queryAppCommectsList for a group-buy shop (TakeoutModule serves the command; tShops ids come here). */
    static JSONObject tComments(JSONObject p, Store s) {
        String shopId = p.getString("shopId"), tgId = p.getString("tgId");
        List<JSONObject> all = s.where("tComments", c -> (empty(shopId) || shopId.equals(c.getString("shopId")))
                && (empty(tgId) || tgId.equals(c.getString("tgId"))));
        all.sort(Comparator.comparing((JSONObject c) -> c.getString("addTime")).reversed());
        int good = 0, bad = 0, pic = 0;
        for (JSONObject c : all) {
            if (c.getDoubleValue("shopScore") >= 4) good++;
            if (c.getDoubleValue("shopScore") <= 2) bad++;
            if (!empty(c.getString("picture"))) pic++;
        }
        // listType 1 (the detail pages' first ones) and 2 (TAppriseListAct's whole list) both page all of them.
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject c : all) shown.add(commentRow(s, c));
        JSONObject r = new JSONObject();
        r.put("list", Store.page(shown, p));
        r.put("count", all.size());
        r.put("allCount", String.valueOf(all.size()));
        r.put("goodCount", String.valueOf(good));
        r.put("badCount", String.valueOf(bad));
        r.put("comCount", String.valueOf(all.size() - good - bad));
        r.put("picCount", String.valueOf(pic));
        r.put("score", score(all));
        return ok(r);
    }

    // ---- shared with PinTuanModule ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static BigDecimal dec(String s) {
        try {
            return empty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The average shopScore of comments, one decimal; "5.0" with none. */
    static String score(List<JSONObject> comments) {
        if (comments.isEmpty()) return "5.0";
        double sum = 0;
        for (JSONObject c : comments) sum += c.getDoubleValue("shopScore");
        return Modules.oneDecimal(sum / comments.size());
    }

    static JSONArray pictures(String csv) {
        JSONArray a = new JSONArray();
        if (!empty(csv)) {
            for (String url : csv.split(",")) {
                JSONObject pic = new JSONObject();
                pic.put("picture", url);
                a.add(pic);
            }
        }
        return a;
    }

    /** A comment as the lists show it: with the writer's name and head. */
    static JSONObject commentRow(Store s, JSONObject c) {
        JSONObject r = c.clone();
        JSONObject w = s.find("users", "userId", c.getString("userId"));
        boolean anon = "1".equals(c.getString("isAnonymous"));
        r.put("nickname", w == null || anon ? "匿名用户" : w.getString("name"));
        r.put("nickName", r.getString("nickname"));
        r.put("headPortrait", w == null || anon ? "" : w.getString("headPortrait"));
        r.put("pictureList", pictures(c.getString("picture")));
        r.put("shopCcore", c.getIntValue("shopScore"));
        return r;
    }

    /** Changes the user's own comment once (evaluateId): content, scores, pictures. */
    static JSONObject updateComment(Store s, JSONObject p, String table) {
        JSONObject u = s.user(p);
        if (u == null) return notLoggedIn();
        JSONObject c = s.find(table, "evaluateId", p.getString("evaluateId"));
        if (c == null || !u.getString("userId").equals(c.getString("userId"))) return fail("1", "评价不存在");
        if (c.getIntValue("updates") > 0) return fail("1", "评价只能修改一次");
        if (empty(p.getString("content"))) return fail("1", "请填写评价内容");
        for (String k : new String[]{"content", "shopScore", "dispatchScore", "picture", "avgPrice"}) {
            if (p.containsKey(k)) c.put(k, p.getString(k));
        }
        c.put("updates", 1);
        c.put("addTime", now());
        return ok();
    }

    static String custOf(Store s, JSONObject p) {
        return Modules.cust(s, p).getString("custId");
    }

    private static JSONObject tip(String name, String type, String typeId) {
        JSONObject t = new JSONObject();
        t.put("name", name);
        t.put("type", type);
        t.put("typeId", typeId);
        return t;
    }

    private static List<JSONObject> byDistance(List<JSONObject> shops, double[] at) {
        shops.sort(Comparator.comparingDouble(sh -> Modules.km(sh, at)));
        return shops;
    }

    static JSONObject shopList(Store s, JSONObject p, List<JSONObject> shops) {
        double[] at = Modules.userPoint(s, p);
        JSONObject r = new JSONObject();
        r.put("list", shopRows(s, Store.page(byDistance(shops, at), p), at));
        r.put("count", shops.size());
        return ok(r);
    }

    private static JSONArray shopRows(Store s, List<JSONObject> shops, double[] at) {
        JSONArray a = new JSONArray();
        for (JSONObject sh : shops) {
            JSONObject r = new JSONObject();
            r.put("shopId", sh.getString("shopId"));
            r.put("shopName", sh.getString("shopName"));
            r.put("logo", sh.getString("logo"));
            r.put("distance", Modules.metres(Modules.km(sh, at)));
            JSONArray goods = new JSONArray();
            for (JSONObject g : s.where("tGoods", g -> sh.getString("shopId").equals(g.getString("shopId")))) {
                JSONObject gi = new JSONObject();
                gi.put("desc", g.getString("goodsName"));
                gi.put("faceValue", g.getString("oldPrice"));
                gi.put("picture", g.getString("pic"));
                gi.put("price", g.getString("price"));
                goods.add(gi);
            }
            r.put("goodInfo", goods);
            a.add(r);
        }
        return a;
    }

    private static JSONObject cashMeal(JSONObject g) {
        JSONObject c = new JSONObject();
        c.put("tgId", g.getString("tgId"));
        c.put("type", g.getString("type"));
        c.put("goodsName", g.getString("goodsName"));
        c.put("pic", g.getString("pic"));
        c.put("price", g.getString("price"));
        c.put("oldPrice", g.getString("oldPrice"));
        c.put("saleNumber", g.getString("alreadySale"));
        c.put("specialDesc", g.getString("specialDesc"));
        c.put("isBeforehand", g.getString("isBeforehand"));
        return c;
    }

    private static boolean collected(Store s, JSONObject p, String shopId) {
        JSONObject u = s.user(p);
        return u != null && CircleModule.collectOf(s, u, "2", shopId, "") != null;
    }

    private static JSONObject ownOrder(Store s, JSONObject p) {
        JSONObject u = s.user(p);
        JSONObject o = s.find("tOrders", "orderId", p.getString("orderId"));
        return u == null || o == null || !u.getString("userId").equals(o.getString("userId")) ? null : o;
    }

    /** {order, ticket} of the user's ticket named by ticketId. */
    private static JSONObject[] ownTicket(Store s, JSONObject p) {
        JSONObject t = s.find("tTickets", "ticketId", p.getString("ticketId"));
        if (t == null) return null;
        JSONObject q = new JSONObject();
        q.put("orderId", t.getString("orderId"));
        q.put("userKey", p.getString("userKey"));
        JSONObject o = ownOrder(s, q);
        return o == null ? null : new JSONObject[]{o, t};
    }

    private static BigDecimal ticketShare(JSONObject o) {
        return dec(o.getString("totalAmount")).divide(BigDecimal.valueOf(Math.max(o.getIntValue("quantity"), 1)), 2, RoundingMode.DOWN);
    }

    private static List<JSONObject> tickets(Store s, JSONObject o) {
        return s.where("tTickets", t -> o.getString("orderId").equals(t.getString("orderId")));
    }

    private static JSONObject stage(String stage, String desc, String time) {
        JSONObject d = new JSONObject();
        d.put("refundStage", stage);
        d.put("refundDesc", desc);
        d.put("refundStageTime", time);
        return d;
    }

    static JSONObject orderItem(Store s, JSONObject o) {
        JSONObject g = s.find("tGoods", "tgId", o.getString("tgId"));
        JSONObject sh = s.find("tShops", "shopId", o.getString("shopId"));
        JSONObject r = new JSONObject();
        r.put("orderId", o.getString("orderId"));
        r.put("goodsName", g == null ? "" : g.getString("goodsName"));
        r.put("picture", g == null ? "" : g.getString("pic"));
        r.put("shopName", sh == null ? "" : sh.getString("shopName"));
        r.put("payAmount", o.getString("totalAmount"));
        r.put("status", o.getString("status"));
        r.put("statusName", STATUS_NAMES[o.getIntValue("status")]);
        return r;
    }

    private static void on(String module, String command, StandInServer.Command c) {
        StandInServer.register(module, command, c);
    }
}
