// Stand-in for the app's server, takeout part: shop pages, goods, cart checks, orders, the rider,
// payment of any order kind (never paid by Alipay/WeChat here; only the user's own balance can pay a
// takeout order), refunds, comments and the coupons of every order kind, all worked out on the Store
// from seed.json.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.StandInServer.register;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class TakeoutModule {

    /** Minutes an order waits for payment before it closes itself. */
    static final int PAY_MINUTES = 15;
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    interface UserCommand {
        JSONObject run(JSONObject p, Store s, JSONObject user);
    }

    /** Registers a command that needs a logged-in user. */
    static void withUser(String module, String command, UserCommand c) {
        register(module, command, (p, s) -> {
            JSONObject u = s.user(p);
            return u == null ? notLoggedIn() : c.run(p, s, u);
        });
    }

    /** Registers a command on one of the user's own orders (param orderId). */
    static void onOrder(String module, String command, UserCommand c) {
        withUser(module, command, (p, s, u) -> {
            JSONObject o = order(s, u, p.getString("orderId"));
            return o == null ? fail("1", "订单不存在") : c.run(p, s, o);
        });
    }

    static void registerAll() {
        shopCommands();
        goodsCommands();
        orderCommands();
        payCommands();
        afterSaleCommands();
        commentCommands();
        couponCommands();
    }

    // ------------------------------------------------------------------ shop

    static void shopCommands() {
        register("readShop", "queryShopInfo", (p, s) -> {
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            if (shop == null) return fail("1", "商家不存在");
            JSONObject info = info(s, shop);
            JSONObject u = s.user(p);
            JSONObject r = new JSONObject();
            r.putAll(info);
            r.remove("orderReturn");
            r.remove("hotWords");
            r.put("shopId", shop.getString("shopId"));
            r.put("shopName", shop.getString("shopName"));
            r.put("logo", shop.getString("logo"));
            r.put("shopAddress", shop.getString("address"));
            r.put("longitude", shop.getString("longitude"));
            r.put("latitude", shop.getString("latitude"));
            r.put("startPrice", shop.getString("startPrice"));
            r.put("businessHours", shop.getString("businessHours"));
            boolean open = inBusiness(shop);
            r.put("isInBusiness", open ? "1" : "0");
            r.put("busTime", open ? "" : "营业时间 " + shop.getString("businessHours"));
            if (!open && "1".equals(info.getString("isPreDelivery"))) r.put("preSaleTime", opening(shop));
            double[] at = point(s, u, p);
            double km = Modules.km(shop, at);
            r.put("distance", Modules.metres(km));
            // Out of the delivery radius the shop answers no freight: the page shows it can't fetch one.
            r.put("freight", km > shop.getDoubleValue("deliveryRadius") ? "" : money(freight(shop, info, BigDecimal.ZERO)));
            r.put("commentCount", String.valueOf(s.where("wComments", c -> shop.getString("shopId").equals(c.getString("shopId"))).size()));
            r.put("isCollection", u != null && collect(s, u, shop.getString("shopId")) != null ? 1 : 0);
            r.put("isMember", u != null && "1".equals(u.getString("isMember")) ? "1" : "2");
            r.put("isCityOpenMember", "1");
            r.put("hasMemberCoupon", "0");
            r.put("isNewUser", u != null && s.where("wOrders", o -> u.getString("userId").equals(o.getString("userId"))).isEmpty() ? 1 : 0);
            JSONArray coupons = new JSONArray();
            for (JSONObject t : s.where("wCouponTemplates", t -> shop.getString("shopId").equals(t.getString("shopId")))) {
                JSONObject c = new JSONObject();
                c.put("couponId", t.getString("couponSId"));
                c.put("amount", t.getString("amount"));
                c.put("activityId", "");
                c.put("isGet", u != null && shopCouponOf(s, u, t.getString("couponSId")) != null ? 1 : 0);
                coupons.add(c);
            }
            r.put("couponList", coupons);
            JSONArray tabIcons = new JSONArray();
            JSONArray icons = new JSONArray();
            for (BigDecimal[] cut : cuts(info)) {
                String text = "满" + money(cut[0]) + "减" + money(cut[1]);
                tabIcons.add(text);
                JSONObject icon = new JSONObject();
                icon.put("icon", "http://read.example/img/icon-jian.png");
                icon.put("content", text);
                icons.add(icon);
            }
            JSONObject ret = info.getJSONObject("orderReturn");
            if (ret != null) tabIcons.add("下单返" + ret.getString("amount") + "元券");
            r.put("tabIcons", tabIcons);
            r.put("icons", icons);
            return ok(r);
        });

        register("readShop", "queryShopMemberCouponInfo", (p, s) -> {
            JSONObject u = s.user(p);
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            if (shop == null) return fail("1", "商家不存在");
            JSONObject r = new JSONObject();
            r.put("isMember", u != null && "1".equals(u.getString("isMember")) ? "1" : "2");
            r.put("hasMemberCoupon", "0");
            r.put("memberCouponAmount", "0");
            r.put("shopCouponAmount", "0");
            return ok(r);
        });

        // Only a member with a member coupon can trade it for a shop coupon; the seed has no members.
        withUser("writeShop", "upgradeToShopCoupon", (p, s, u) ->
                "1".equals(u.getString("isMember")) ? fail("1", "可用红包券不足") : fail("1", "开通超级会员后可兑换"));

        withUser("readShop", "queryUserCollection", (p, s, u) -> {
            JSONObject r = new JSONObject();
            r.put("collect", CircleModule.collectOf(s, u, "1", p.getString("shopId"), p.getString("goodsId")) != null ? "1" : "0");
            return ok(r);
        });
    }

    // ------------------------------------------------------------------ goods

    static void goodsCommands() {
        register("goods", "us_queryGoodsList", (p, s) -> {
            String shopId = p.getString("shopId");
            JSONArray types = new JSONArray();
            List<JSONObject> rows = s.where("wGoodsTypes", t -> shopId.equals(t.getString("shopId")));
            rows.sort((a, b) -> a.getIntValue("sort") - b.getIntValue("sort"));
            for (JSONObject t : rows) {
                JSONArray goods = new JSONArray();
                for (JSONObject g : shopGoods(s, shopId)) {
                    if (t.getString("typeId").equals(g.getString("typeId"))) goods.add(goodsBean(g));
                }
                JSONObject type = new JSONObject();
                type.put("typeId", t.getString("typeId"));
                type.put("name", t.getString("name"));
                type.put("goodsList", goods);
                types.add(type);
            }
            JSONArray recommend = new JSONArray();
            for (JSONObject g : shopGoods(s, shopId)) {
                if ("1".equals(g.getString("isRecommend"))) recommend.add(goodsBean(g));
            }
            JSONObject r = new JSONObject();
            r.put("list", types);
            r.put("recommendList", recommend);
            return ok(r);
        });

        register("goods", "searchGoodsInShopPage", (p, s) -> {
            String text = p.getString("searchValue") == null ? "" : p.getString("searchValue").trim();
            JSONArray list = new JSONArray();
            for (JSONObject g : shopGoods(s, p.getString("shopId"))) {
                if (g.getString("name").contains(text)) list.add(goodsBean(g));
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });

        register("goods", "queryHotWordsInShopPage", (p, s) -> {
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            JSONArray list = new JSONArray();
            if (shop != null && info(s, shop).getJSONArray("hotWords") != null) {
                for (Object w : info(s, shop).getJSONArray("hotWords")) {
                    JSONObject j = new JSONObject();
                    j.put("goodsName", w);
                    list.add(j);
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });

        register("goods", "queryGoodsDetailMore", (p, s) -> {
            JSONObject g = s.find("wGoods", "goodsId", p.getString("goodsId"));
            if (g == null || !"1".equals(g.getString("status"))) return fail("1", "商品已下架");
            JSONObject shop = s.find("shops", "shopId", g.getString("shopId"));
            JSONObject r = new JSONObject();
            r.put("goodsId", g.getString("goodsId"));
            r.put("name", g.getString("name"));
            r.put("picture", g.getString("picture"));
            r.put("price", g.getString("price"));
            r.put("discountPrice", g.getString("discountPrice"));
            r.put("discountAmount", empty(g.getString("discountPrice")) ? "0"
                    : money(num(g.getString("price")).subtract(num(g.getString("discountPrice")))));
            r.put("limitedNumber", g.getIntValue("limitedNumber"));
            r.put("description", g.getString("description"));
            r.put("saleNumber", g.getString("saleNum"));
            r.put("startSaleNumber", g.getString("startSale"));
            r.put("likeCount", g.getIntValue("likeCount"));
            r.put("dispatchMode", 1);
            r.put("isSelfTake", info(s, shop).getIntValue("isSelfTake"));
            JSONArray imgTxt = new JSONArray();
            imgTxt.add(imgTxt(2, g.getString("description")));
            imgTxt.add(imgTxt(1, g.getString("picture")));
            r.put("imgTxtList", imgTxt);
            JSONArray labels = new JSONArray();
            for (Object l : g.getJSONArray("labels")) {
                JSONObject j = new JSONObject();
                j.put("labelName", l);
                labels.add(j);
            }
            r.put("labelList", labels);
            r.put("list", g.getJSONArray("specs"));
            return ok(r);
        });

        register("goods", "queryWGoodsEvaluate", (p, s) -> {
            String goodsId = p.getString("goodsId");
            List<JSONObject> rows = s.where("wComments", c -> c.getJSONArray("goodsIds") != null && c.getJSONArray("goodsIds").contains(goodsId));
            rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
            JSONArray list = new JSONArray();
            for (JSONObject c : Store.page(rows, p)) {
                JSONObject e = new JSONObject();
                for (String k : new String[]{"addTime", "content", "headPortrait", "replyContent", "shopCcore", "shopStatus", "pictures"}) e.put(k, c.get(k));
                e.put("nickname", "1".equals(c.getString("isAnonymous")) ? "匿名用户" : c.getString("nickname"));
                e.put("isMember", "0");
                list.add(e);
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            r.put("count", rows.size());
            return ok(r);
        });
    }

    static JSONObject imgTxt(int type, String content) {
        JSONObject j = new JSONObject();
        j.put("type", type);
        j.put("content", content);
        return j;
    }

    static List<JSONObject> shopGoods(Store s, String shopId) {
        return s.where("wGoods", g -> g.getString("shopId").equals(shopId) && "1".equals(g.getString("status")));
    }

    /** A goods row as the shop page's GoodsBean. */
    static JSONObject goodsBean(JSONObject g) {
        JSONObject b = new JSONObject();
        b.put("goodsId", g.getString("goodsId"));
        b.put("shopId", g.getString("shopId"));
        b.put("typeId", g.getString("typeId"));
        b.put("name", g.getString("name"));
        b.put("goodsName", g.getString("name"));
        b.put("picture", g.getString("picture"));
        b.put("originalPicture", g.getString("picture"));
        b.put("price", g.getString("price"));
        b.put("discountPrice", g.getString("discountPrice"));
        b.put("limitedNumber", g.getIntValue("limitedNumber"));
        b.put("discountStock", g.getString("discountStock"));
        b.put("boxPrice", g.getString("boxPrice"));
        b.put("startSale", g.getString("startSale"));
        b.put("qty", g.getIntValue("stock"));
        b.put("saleNum", g.getString("saleNum"));
        JSONArray specs = g.getJSONArray("specs");
        b.put("isShow", specs != null && !specs.isEmpty() ? 1 : 0);
        // A copy, so one answer never holds the same array twice (fastjson would write "$ref").
        b.put("skuList", specs == null ? new JSONArray() : JSONArray.parseArray(specs.toJSONString()));
        b.put("isPreSale", g.getIntValue("isPreSale"));
        b.put("isNew", g.getIntValue("isNew"));
        b.put("saleWeek", g.getString("saleWeek"));
        b.put("saleHours", g.getString("saleHours"));
        return b;
    }

    // ------------------------------------------------------------------ pricing

    /**
     * Prices a cart against the stored goods: each line's unit price (spec, then discount price for
     * up to the discount limit), box fees, the best full-reduction, the freight and the totals. Goods
     * gone off the shelf or short of stock go to goodsChange.
     */
    static JSONObject price(Store s, JSONObject shop, JSONArray lines, double[] at) {
        JSONObject info = info(s, shop);
        JSONArray goods = new JSONArray();
        JSONArray changes = new JSONArray();
        BigDecimal goodsAmount = BigDecimal.ZERO, box = BigDecimal.ZERO, saved = BigDecimal.ZERO;
        boolean discounted = false;
        for (Object o : lines == null ? new JSONArray() : lines) {
            JSONObject l = (JSONObject) o;
            String id = first(l.getString("goodsId"), l.getString("goodId"));
            int n = l.containsKey("quantity") ? l.getIntValue("quantity") : l.getIntValue("goodNumber");
            JSONObject g = s.find("wGoods", "goodsId", id);
            if (g == null || !shop.getString("shopId").equals(g.getString("shopId")) || !"1".equals(g.getString("status"))
                    || g.getIntValue("stock") < n || n <= 0) {
                JSONObject c = new JSONObject();
                c.put("goodsId", id);
                c.put("goodsName", g == null ? l.getString("goodsName") : g.getString("name"));
                c.put("picture", g == null ? "" : g.getString("picture"));
                c.put("price", g == null ? "" : g.getString("price"));
                c.put("quantity", String.valueOf(n));
                changes.add(c);
                continue;
            }
            BigDecimal unit = num(g.getString("price"));
            String spec = "";
            String skuId = l.getString("skuId") == null ? "" : l.getString("skuId");
            for (Object so : g.getJSONArray("specs")) {
                JSONObject sp = (JSONObject) so;
                if (sp.getString("skuId").equals(skuId)) {
                    unit = num(sp.getString("price"));
                    spec = sp.getString("name");
                }
            }
            BigDecimal line = unit.multiply(BigDecimal.valueOf(n));
            if (!empty(g.getString("discountPrice")) && skuId.isEmpty()) {
                int limit = g.getIntValue("limitedNumber");
                int stock = g.getIntValue("discountStock");
                int cheap = Math.min(n, limit > 0 ? limit : n);
                if (stock > 0) cheap = Math.min(cheap, stock);
                BigDecimal off = unit.subtract(num(g.getString("discountPrice"))).multiply(BigDecimal.valueOf(cheap));
                line = line.subtract(off);
                saved = saved.add(off);
                discounted = true;
            }
            goodsAmount = goodsAmount.add(line);
            box = box.add(num(g.getString("boxPrice")).multiply(BigDecimal.valueOf(n)));
            JSONObject b = new JSONObject();
            b.put("goodId", id);
            b.put("goodsId", id);
            b.put("goodsName", g.getString("name"));
            b.put("picture", g.getString("picture"));
            b.put("skuId", skuId);
            b.put("skuAttributes", spec);
            b.put("quantity", String.valueOf(n));
            b.put("goodNumber", String.valueOf(n));
            b.put("goodPrice", money(unit));
            b.put("price", money(line));
            goods.add(b);
        }
        BigDecimal cut = BigDecimal.ZERO;
        String cutText = "";
        for (BigDecimal[] c : cuts(info)) {
            if (goodsAmount.compareTo(c[0]) >= 0 && c[1].compareTo(cut) > 0) {
                cut = c[1];
                cutText = "满" + money(c[0]) + "减" + money(c[1]);
            }
        }
        JSONArray activities = new JSONArray();
        JSONArray actlist = new JSONArray();
        if (cut.signum() > 0) {
            JSONObject a = new JSONObject();
            a.put("type", "1");
            a.put("name", cutText);
            a.put("amount", money(cut));
            a.put("icon", "http://read.example/img/icon-jian.png");
            activities.add(a);
            actlist.add(1);
        }
        double km = Modules.km(shop, at);
        BigDecimal freight = freight(shop, info, goodsAmount.add(box));
        BigDecimal freightOff = num(shop.getString("freight")).subtract(freight);
        BigDecimal threshold = goodsAmount.subtract(cut);
        BigDecimal notFreight = threshold.add(box);
        JSONObject r = new JSONObject();
        r.put("shopId", shop.getString("shopId"));
        r.put("shopName", shop.getString("shopName"));
        r.put("shopLogo", shop.getString("logo"));
        r.put("shopAddress", shop.getString("address"));
        r.put("shopLongitude", shop.getString("longitude"));
        r.put("shopLatitude", shop.getString("latitude"));
        r.put("isPickup", info.getIntValue("isSelfTake") == 1 ? "1" : "0");
        r.put("orderWNotice", info.getString("notice"));
        r.put("goods", goods);
        r.put("goodsChange", changes);
        r.put("goodsAmount", money(goodsAmount));
        r.put("boxFee", money(box));
        r.put("activities", activities);
        r.put("actlist", actlist);
        r.put("cut", money(cut));
        r.put("havingDiscount", discounted ? "1" : "0");
        r.put("actualDistance", Modules.metres(km));
        // "0": the address lies outside the delivery radius (the order page then drops it).
        r.put("isOutScope", km > shop.getDoubleValue("deliveryRadius") ? "0" : "1");
        r.put("freight", money(freight));
        r.put("isFreightFree", freight.signum() == 0 ? "1" : "0");
        r.put("thresholdPrice", money(threshold));
        r.put("totalPriceNotFreight", money(notFreight));
        r.put("totalPrice", money(notFreight.add(freight)));
        r.put("totalDiscountPrice", money(cut.add(saved).add(freightOff)));
        JSONObject ret = info.getJSONObject("orderReturn");
        r.put("rewardAmount", ret != null && threshold.compareTo(num(ret.getString("thresholdAmount"))) >= 0 ? ret.getString("amount") : "0");
        return r;
    }

    /** The full-reduction steps "threshold,cut;threshold,cut" of a shop. */
    static List<BigDecimal[]> cuts(JSONObject info) {
        List<BigDecimal[]> out = new ArrayList<>();
        String d = info.getString("actiDiscountDetail");
        if (empty(d)) return out;
        for (String step : d.split(";")) {
            String[] a = step.split(",");
            if (a.length == 2) out.add(new BigDecimal[]{num(a[0]), num(a[1])});
        }
        return out;
    }

    /** The shop's freight; none once the amount (goods and boxes) reaches the free-delivery amount freDiscountDetail, where the shop sets one. */
    static BigDecimal freight(JSONObject shop, JSONObject info, BigDecimal amount) {
        String free = info.getString("freDiscountDetail");
        return !empty(free) && amount.compareTo(num(free)) >= 0 ? BigDecimal.ZERO : num(shop.getString("freight"));
    }

    /** The activity types (the app's ActivityServiceType ids) a takeout shop runs, as its goods, info and coupons show. */
    static List<String> actTypes(Store s, JSONObject shop) {
        String id = shop.getString("shopId");
        JSONObject info = info(s, shop);
        List<String> t = new ArrayList<>();
        if (!s.where("wGoods", g -> id.equals(g.getString("shopId")) && !empty(g.getString("discountPrice"))).isEmpty()) t.add("1");
        if (!cuts(info).isEmpty()) t.add("2");
        if (!empty(info.getString("freDiscountDetail"))) t.add("3");
        if (num(shop.getString("oldFreight")).compareTo(num(shop.getString("freight"))) > 0) t.add("6");
        if (!s.where("wCouponTemplates", c -> id.equals(c.getString("shopId"))).isEmpty()) t.add("7");
        if (info.getJSONObject("orderReturn") != null) t.add("8");
        return t;
    }

    // ------------------------------------------------------------------ orders

    static void orderCommands() {
        withUser("apporder", "checkOrder", (p, s, u) -> {
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            if (shop == null) return fail("1", "商家不存在");
            JSONObject c = price(s, shop, p.getJSONArray("goods"), point(s, u, p));
            c.put("userBalance", money(num(u.getString("balance"))));
            // The order page asks again with its way of delivery and the coupons chosen.
            BigDecimal total = num(c.getString("totalPrice")), off = num(c.getString("totalDiscountPrice"));
            if ("1".equals(p.getString("isSelfTake"))) {
                total = total.subtract(num(c.getString("freight")));
                c.put("freight", "0");
                c.put("isFreightFree", "1");
            }
            for (String k : new String[]{"couponId", "couponSId"}) {
                JSONObject cp = s.find("wUserCoupons", "userGetId", p.getString(k));
                if (cp != null && unusable(cp, u, shop, num(c.getString("thresholdPrice")), "1") == null) {
                    total = total.subtract(num(cp.getString("amount")));
                    off = off.add(num(cp.getString("amount")));
                }
            }
            c.put("totalPrice", money(total.max(BigDecimal.ZERO)));
            c.put("totalDiscountPrice", money(off));
            JSONObject answer = ok(c);
            if (!c.getJSONArray("goodsChange").isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (Object o : c.getJSONArray("goodsChange")) names.append(names.length() > 0 ? "、" : "").append(((JSONObject) o).getString("goodsName"));
                c.put("changeInfo", names + " 已售罄或下架，将从购物车移除");
                answer.put("resultdesc", "fail");
                return answer;
            }
            if (num(c.getString("goodsAmount")).compareTo(num(shop.getString("startPrice"))) < 0) {
                return fail("0002", "未达到起送价" + shop.getString("startPrice") + "元");
            }
            answer.put("resultdesc", "success");
            return answer;
        });

        withUser("apporder", "calculateAfterChange", (p, s, u) -> {
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            JSONObject a = s.find("addresses", "addressId", p.getString("addressId"));
            if (shop == null || a == null || !u.getString("userId").equals(a.getString("userId"))) return fail("1", "地址不存在");
            if (Modules.km(shop, new double[]{a.getDoubleValue("longitude"), a.getDoubleValue("latitude")}) > shop.getDoubleValue("deliveryRadius")) {
                return fail("1", "该地址超出配送范围");
            }
            JSONObject r = new JSONObject();
            r.put("freight", money(freight(shop, info(s, shop), num(p.getString("totalAmount")))));
            return ok(r);
        });

        withUser("order", "newOrderByWm", (p, s, u) -> {
            JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
            if (shop == null) return fail("1", "商家不存在");
            JSONObject info = info(s, shop);
            boolean open = inBusiness(shop);
            if (!"1".equals(info.getString("businessStatus")) || (!open && !"1".equals(info.getString("isPreDelivery")))) {
                return fail("1003", "商家已经停止接单");
            }
            boolean selfTake = "1".equals(p.getString("isSelfTake"));
            JSONObject a = null;
            if (!selfTake) {
                a = s.find("addresses", "addressId", p.getString("addressId"));
                if (a == null || !u.getString("userId").equals(a.getString("userId"))) return fail("1", "请选择收货地址");
            }
            double[] at = a == null ? point(s, u, p) : new double[]{a.getDoubleValue("longitude"), a.getDoubleValue("latitude")};
            JSONObject c = price(s, shop, p.getJSONArray("goodsList"), at);
            if (!c.getJSONArray("goodsChange").isEmpty() || c.getJSONArray("goods").isEmpty()) return fail("1", "商品已售罄或下架，请返回重新选择");
            if (num(c.getString("goodsAmount")).compareTo(num(shop.getString("startPrice"))) < 0) return fail("0002", "未达到起送价");
            if (!selfTake && "0".equals(c.getString("isOutScope"))) return fail("1", "该地址超出配送范围");
            String selectTime = p.getString("selectTime");
            if (!"1".equals(p.getString("isFastest")) && selectTime != null && selectTime.trim().compareTo(fmt("yyyy-MM-dd HH:mm", new Date())) < 0) {
                return fail("1004", "收货时间已失效");
            }
            BigDecimal threshold = num(c.getString("thresholdPrice"));
            BigDecimal freight = selfTake ? BigDecimal.ZERO : num(c.getString("freight"));
            BigDecimal total = num(c.getString("totalPriceNotFreight")).add(freight);
            JSONObject coupon = null, voucher = null;
            if (!empty(p.getString("selectedCouponId"))) {
                coupon = s.find("wUserCoupons", "userGetId", p.getString("selectedCouponId"));
                String why = coupon == null ? "优惠券不存在" : unusable(coupon, u, shop, threshold, "1");
                if (why != null) return fail("1", why);
                total = total.subtract(num(coupon.getString("amount")));
            }
            if (!empty(p.getString("selectedCouponSId"))) {
                voucher = s.find("wUserCoupons", "userGetId", p.getString("selectedCouponSId"));
                String why = voucher == null ? "代金券不存在" : unusable(voucher, u, shop, threshold, "1");
                if (why != null) return fail("1", why);
                total = total.subtract(num(voucher.getString("amount")));
            }
            total = total.max(BigDecimal.ZERO);
            BigDecimal balance = BigDecimal.ZERO;
            if ("1".equals(p.getString("isUseBalance"))) {
                balance = num(u.getString("balance")).min(total);
                u.put("balance", money2(num(u.getString("balance")).subtract(balance)));
            }
            BigDecimal toPay = total.subtract(balance);
            JSONObject o = new JSONObject();
            o.put("orderCode", "W" + fmt("yyyyMMddHHmmss", new Date()) + s.newId());
            o.put("userId", u.getString("userId"));
            o.put("shopId", shop.getString("shopId"));
            o.put("dispatchMode", selfTake ? "3" : "1");
            o.put("isSelfTake", selfTake ? "1" : "0");
            o.put("addTime", now());
            o.put("payDeadline", System.currentTimeMillis() + PAY_MINUTES * 60_000L);
            o.put("goodsAmount", c.getString("goodsAmount"));
            o.put("boxPrice", c.getString("boxFee"));
            o.put("freight", money(freight));
            o.put("activityAmount", c.getString("cut"));
            JSONArray acts = new JSONArray();
            for (Object ao : c.getJSONArray("activities")) {
                JSONObject act = new JSONObject();
                act.put("discountAmount", ((JSONObject) ao).getString("amount"));
                act.put("discountDetails", ((JSONObject) ao).getString("name"));
                acts.add(act);
            }
            o.put("activities", acts);
            o.put("couponAmount", coupon == null ? "0" : coupon.getString("amount"));
            o.put("couponId", coupon == null ? "" : coupon.getString("userGetId"));
            o.put("shopVoucherAmount", voucher == null ? "0" : voucher.getString("amount"));
            o.put("voucherId", voucher == null ? "" : voucher.getString("userGetId"));
            o.put("balanceDeduction", money(balance));
            o.put("totalAmount", money(toPay));
            o.put("cneeName", a == null ? u.getString("name") : a.getString("name"));
            o.put("cneeTel", a == null ? first(p.getString("cneeTel"), u.getString("account")) : a.getString("phone"));
            o.put("cneeAddress", a == null ? "" : a.getString("address") + a.getString("houseNum"));
            o.put("userLongitude", at[0]);
            o.put("userLatitude", at[1]);
            o.put("buyerRemark", p.getString("serviceRemark") == null ? "" : p.getString("serviceRemark"));
            o.put("selectTime", selectTime);
            o.put("isFastest", "1".equals(p.getString("isFastest")) ? "1" : "0");
            o.put("isEvaluate", "0");
            o.put("rewardAmount", c.getString("rewardAmount"));
            JSONArray lines = new JSONArray();
            int i = 0;
            for (Object go : c.getJSONArray("goods")) {
                JSONObject g = (JSONObject) go;
                JSONObject l = new JSONObject();
                l.put("detailsId", ++i);
                l.put("goodsId", g.getString("goodsId"));
                l.put("goodsName", g.getString("goodsName"));
                l.put("skuId", g.getString("skuId"));
                l.put("spec", g.getString("skuAttributes"));
                l.put("goodsNumber", g.getIntValue("quantity"));
                l.put("unitPrice", g.getString("goodPrice"));
                l.put("price", g.getString("price"));
                l.put("picture", g.getString("picture"));
                lines.add(l);
                JSONObject stored = s.find("wGoods", "goodsId", g.getString("goodsId"));
                stored.put("stock", stored.getIntValue("stock") - g.getIntValue("quantity"));
            }
            o.put("goods", lines);
            o.put("track", new JSONArray());
            o.put("status", "1");
            o.put("payed", "0");
            s.add("wOrders", "orderId", o);
            for (Object l : lines) ((JSONObject) l).put("detailsId", o.getString("orderId") + "-" + ((JSONObject) l).getString("detailsId"));
            track(o, "订单已提交", "等待支付");
            if (coupon != null) coupon.put("status", "1");
            if (voucher != null) voucher.put("status", "1");
            if (toPay.signum() == 0) paid(s, o, "4");
            JSONObject r = new JSONObject();
            r.put("orderId", o.getString("orderId"));
            return ok(r);
        });

        withUser("apporder", "appOrderList", (p, s, u) -> {
            String type = p.getString("type");
            List<JSONObject> rows = userOrders(s, u);
            rows.removeIf(o -> ("1".equals(type) && !("5".equals(o.getString("status")) && "0".equals(o.getString("isEvaluate"))))
                    || ("2".equals(type) && o.getJSONObject("refund") == null));
            JSONArray list = new JSONArray();
            for (JSONObject o : Store.page(rows, p)) list.add(listRow(s, o));
            JSONObject r = new JSONObject();
            r.put("list", list);
            r.put("count", rows.size());
            return ok(r);
        });

        // The first two orders waiting for a comment; type 2: the group-buy ones (GroupModule's tOrders).
        withUser("apporder", "getFirstTwoEvaluateOrder", (p, s, u) -> {
            if ("2".equals(p.getString("type"))) {
                List<JSONObject> waiting = s.where("tOrders", o -> u.getString("userId").equals(o.getString("userId")) && "4".equals(o.getString("status")));
                waiting.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
                JSONArray list = new JSONArray();
                for (JSONObject o : waiting.subList(0, Math.min(2, waiting.size()))) list.add(GroupModule.orderItem(s, o));
                JSONObject r = new JSONObject();
                r.put("list", list);
                return ok(r);
            }
            List<JSONObject> rows = userOrders(s, u);
            rows.removeIf(o -> !("5".equals(o.getString("status")) && "0".equals(o.getString("isEvaluate"))));
            JSONArray list = new JSONArray();
            for (JSONObject o : rows.subList(0, Math.min(2, rows.size()))) list.add(listRow(s, o));
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });

        withUser("apporder", "queryUnitedOrderList", (p, s, u) -> {
            List<JSONObject> rows = userOrders(s, u);
            int waitPay = 0, going = 0, comment = 0, refunding = 0;
            JSONArray list = new JSONArray();
            for (JSONObject o : rows) {
                String st = o.getString("status");
                boolean isPay = "1".equals(st), isRefund = "7".equals(st) || "8".equals(st) || "14".equals(st);
                boolean isComment = "5".equals(st) && "0".equals(o.getString("isEvaluate"));
                boolean isGoing = !isPay && !isRefund && !"5".equals(st) && !"9".equals(st) && !"15".equals(st);
                waitPay += isPay ? 1 : 0;
                going += isGoing ? 1 : 0;
                comment += isComment ? 1 : 0;
                refunding += isRefund ? 1 : 0;
                String q = p.getString("queryType");
                if (("2".equals(q) && !isPay) || ("3".equals(q) && !isGoing) || ("4".equals(q) && !isComment) || ("5".equals(q) && !isRefund)) continue;
                JSONObject shop = s.find("shops", "shopId", o.getString("shopId"));
                JSONObject b = new JSONObject();
                b.put("orderId", o.getString("orderId"));
                b.put("orderType", 1);
                b.put("orderStatus", isPay ? 1 : "5".equals(st) ? 5 : "9".equals(st) ? 6 : 0);
                b.put("orderTitle", shop.getString("shopName"));
                b.put("orderIcon", shop.getString("logo"));
                b.put("goodsName", firstGoods(o));
                b.put("goodsPrice", money(paidAmount(o)));
                b.put("dispatchMode", o.getString("dispatchMode"));
                // A reviewed order names its review while it can still be followed up.
                JSONObject review = s.find("wComments", "orderId", o.getString("orderId"));
                b.put("evaluateId", review == null || review.containsKey("content1") ? "" : review.getString("evaluateId"));
                list.add(b);
            }
            JSONObject r = new JSONObject();
            r.put("waitPayCount", waitPay);
            r.put("inProgressCount", going);
            r.put("waitCommentCount", comment);
            r.put("refundingCount", refunding);
            r.put("list", list);
            return ok(r);
        });

        onOrder("apporder", "appOrderDetail", (p, s, o) -> {
            JSONObject shop = s.find("shops", "shopId", o.getString("shopId"));
            JSONObject info = info(s, shop);
            JSONObject r = new JSONObject();
            for (String k : new String[]{"orderId", "orderCode", "shopId", "addTime", "dispatchMode", "freight", "boxPrice",
                    "couponAmount", "shopVoucherAmount", "balanceDeduction", "totalAmount", "cneeName", "cneeTel", "cneeAddress",
                    "buyerRemark", "selectTime", "isFastest", "rewardAmount", "payWay", "activities"}) r.put(k, o.get(k));
            r.put("isEvaluate", isEvaluate(o));
            r.put("orderStatus", o.getString("status"));
            r.put("payRemainTime", String.valueOf(remainSeconds(o)));
            r.put("autoCloseOrderTime", String.valueOf(PAY_MINUTES));
            r.put("shopName", shop.getString("shopName"));
            r.put("shopLogo", shop.getString("logo"));
            r.put("shopAddress", shop.getString("address"));
            r.put("shopTel", shop.getString("shopTel"));
            r.put("shopLongitude", shop.getString("longitude"));
            r.put("shopLatitude", shop.getString("latitude"));
            r.put("serviceTel", first(info.getString("serviceTel"), shop.getString("shopTel")));
            r.put("isToday", o.getString("addTime").startsWith(fmt("yyyy-MM-dd", new Date())) ? "1" : "0");
            r.put("isShowReward", num(o.getString("rewardAmount")).signum() > 0 ? "1" : "0");
            boolean rider = s.find("riders", "riderId", o.getString("riderId")) != null;
            r.put("isShowRiderEntrance", rider ? "1" : "0");
            r.put("riderId", rider ? o.getString("riderId") : "");
            JSONObject who = rider ? s.find("riders", "riderId", o.getString("riderId")) : new JSONObject();
            r.put("riderName", who.getString("name"));
            r.put("riderTel", who.getString("phone"));
            r.put("afterSaleAvailable", afterSaleAvailable(o));
            JSONObject refund = o.getJSONObject("refund");
            r.put("refundReason", refund == null ? "" : refund.getString("refundCause"));
            r.put("afterRefundAmount", refund == null ? "" : refund.getString("refundAmount"));
            JSONArray goods = new JSONArray();
            for (Object go : o.getJSONArray("goods")) {
                JSONObject g = (JSONObject) go;
                JSONObject b = new JSONObject();
                b.put("goodsName", g.getString("goodsName") + (empty(g.getString("spec")) ? "" : "(" + g.getString("spec") + ")"));
                b.put("goodsNumber", g.getString("goodsNumber"));
                b.put("price", g.getString("price"));
                b.put("picture", g.getString("picture"));
                goods.add(b);
            }
            r.put("goods", goods);
            return ok(r);
        });

        onOrder("apporder", "appOrderTrack", (p, s, o) -> {
            JSONArray list = new JSONArray();
            for (int i = o.getJSONArray("track").size() - 1; i >= 0; i--) list.add(o.getJSONArray("track").get(i));
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });

        // The rider who took the order (riders), to show and call.
        onOrder("apporder", "queryRiderInfo", (p, s, o) -> {
            JSONObject rider = s.find("riders", "riderId", o.getString("riderId"));
            if (rider == null) return fail("1", "暂无骑手信息");
            JSONObject r = new JSONObject();
            for (String k : new String[]{"name", "phone", "headPortrait"}) r.put(k, rider.getString(k));
            return ok(r);
        });

        // No rider reports a position here, so there is never a rider position to show.
        onOrder("apporder", "getOrderDetailCoordinate", (p, s, o) -> fail("1", "暂无配送员位置"));

        onOrder("rCoupon", "queryShareStyle", (p, s, o) -> {
            JSONObject shop = s.find("shops", "shopId", o.getString("shopId"));
            JSONObject r = new JSONObject();
            r.put("orderId", o.getString("orderId"));
            r.put("shareTitle", "我在" + shop.getString("shopName") + "点了外卖");
            r.put("shareDesc", shop.getString("secondTitle"));
            r.put("sharePic", shop.getString("logo"));
            return ok(r);
        });

        onOrder("order", "closeOrder", (p, s, o) -> {
            if (!"1".equals(o.getString("status"))) return fail("1", "订单已支付，不能取消");
            close(s, o, "用户取消订单");
            return ok();
        });

        onOrder("order", "cmplOrder", (p, s, o) -> {
            if (!in(o.getString("status"), "4", "11", "12", "13")) return fail("1", "订单当前不能确认收货");
            o.put("status", "5");
            track(o, "订单已完成", "用户已确认收货");
            return ok();
        });

        onOrder("order", "reminderOredr", (p, s, o) -> {
            if (!in(o.getString("status"), "2", "3", "4", "10", "11", "12", "13")) return fail("1", "订单当前不能催单");
            long last = o.getLongValue("lastReminder");
            if (System.currentTimeMillis() - last < 5 * 60_000L) return fail("1", "您已催过单，请5分钟后再试");
            o.put("lastReminder", System.currentTimeMillis());
            track(o, "用户催单", "已提醒商家尽快处理");
            return ok();
        });

        onOrder("order", "delOrder", (p, s, o) -> {
            if (!in(o.getString("status"), "5", "9", "15")) return fail("1", "订单进行中，不能删除");
            s.delete("wOrders", "orderId", o.getString("orderId"));
            return ok();
        });

        withUser("order", "closePreNewUserOrder", (p, s, u) -> {
            for (JSONObject o : userOrders(s, u)) {
                if ("1".equals(o.getString("status")) && o.getString("shopId").equals(p.getString("shopId"))) close(s, o, "用户取消订单");
            }
            return ok();
        });

        withUser("sendtime", "querySendTimeList", (p, s, u) -> sendTimes(s, p, false));
        withUser("sendtime", "querySelfSendTimeList", (p, s, u) -> sendTimes(s, p, true));
    }

    /** The user's orders, newest first; unpaid ones past their deadline are closed first. */
    static List<JSONObject> userOrders(Store s, JSONObject u) {
        List<JSONObject> rows = s.where("wOrders", o -> u.getString("userId").equals(o.getString("userId")));
        for (JSONObject o : rows) {
            if ("1".equals(o.getString("status")) && remainSeconds(o) <= 0) close(s, o, "超时未支付，订单已自动取消");
        }
        rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
        return rows;
    }

    static JSONObject order(Store s, JSONObject u, String orderId) {
        JSONObject o = s.find("wOrders", "orderId", orderId);
        if (o == null || !u.getString("userId").equals(o.getString("userId"))) return null;
        if ("1".equals(o.getString("status")) && remainSeconds(o) <= 0) close(s, o, "超时未支付，订单已自动取消");
        return o;
    }

    static long remainSeconds(JSONObject o) {
        if (!"1".equals(o.getString("status"))) return 0;
        return Math.max(0, (o.getLongValue("payDeadline") - System.currentTimeMillis()) / 1000);
    }

    /** Closes an unpaid order: stock, coupons and the balance it took go back. */
    static void close(Store s, JSONObject o, String why) {
        o.put("status", "9");
        for (Object l : o.getJSONArray("goods")) {
            JSONObject g = s.find("wGoods", "goodsId", ((JSONObject) l).getString("goodsId"));
            if (g != null) g.put("stock", g.getIntValue("stock") + ((JSONObject) l).getIntValue("goodsNumber"));
        }
        for (String k : new String[]{"couponId", "voucherId"}) {
            JSONObject c = s.find("wUserCoupons", "userGetId", o.getString(k));
            if (c != null) c.put("status", "0");
        }
        giveBack(s, o, num(o.getString("balanceDeduction")));
        track(o, "订单已取消", why);
    }

    static void giveBack(Store s, JSONObject o, BigDecimal amount) {
        JSONObject u = s.find("users", "userId", o.getString("userId"));
        if (u != null && amount.signum() > 0) u.put("balance", money2(num(u.getString("balance")).add(amount)));
    }

    /** Marks an order paid: it now waits for the shop, and the shop's order-return coupon is given. */
    static void paid(Store s, JSONObject o, String payWay) {
        o.put("status", "2");
        o.put("payed", "1");
        o.put("payWay", payWay);
        track(o, "订单已支付", "等待商家接单");
        JSONObject shop = s.find("shops", "shopId", o.getString("shopId"));
        JSONObject ret = info(s, shop).getJSONObject("orderReturn");
        if (ret != null && num(o.getString("rewardAmount")).signum() > 0) {
            JSONObject c = new JSONObject();
            c.put("userId", o.getString("userId"));
            c.put("couponId", "");
            c.put("couponType", "2");
            c.put("shopId", o.getString("shopId"));
            c.put("couponName", ret.getString("name"));
            c.put("amount", ret.getString("amount"));
            c.put("thresholdAmount", ret.getString("thresholdAmount"));
            c.put("startTime", now());
            c.put("endTime", fmt("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis() + ret.getLongValue("days") * 86_400_000L)));
            c.put("phone", "");
            c.put("status", "0");
            s.add("wUserCoupons", "userGetId", c);
            o.put("rewardCouponId", c.getString("userGetId"));
        }
    }

    static void track(JSONObject o, String status, String detail) {
        JSONObject t = new JSONObject();
        t.put("statusDescribe", status);
        t.put("describeDetail", detail);
        t.put("statusTime", now());
        o.getJSONArray("track").add(t);
    }

    /** An order as a row of the order lists, with the list's own status codes. */
    static JSONObject listRow(Store s, JSONObject o) {
        JSONObject shop = s.find("shops", "shopId", o.getString("shopId"));
        JSONObject r = new JSONObject();
        r.put("orderId", o.getString("orderId"));
        r.put("shopId", o.getString("shopId"));
        r.put("shopName", shop.getString("shopName"));
        r.put("shopLogo", shop.getString("logo"));
        r.put("status", listStatus(o.getString("status")));
        r.put("totalAmount", money(num(o.getString("totalAmount")).add(num(o.getString("balanceDeduction")))));
        r.put("firstGoodsName", firstGoods(o));
        int n = 0;
        for (Object l : o.getJSONArray("goods")) n += ((JSONObject) l).getIntValue("goodsNumber");
        r.put("goodsCount", String.valueOf(n));
        r.put("isEvaluate", isEvaluate(o));
        r.put("payRemainTime", String.valueOf(remainSeconds(o)));
        r.put("rewardAmount", o.getString("rewardAmount"));
        r.put("afterSaleAvailable", afterSaleAvailable(o));
        return r;
    }

    /** The order-list status of a stored (detail) status. */
    static String listStatus(String st) {
        switch (st) {
            case "9": return "6";
            case "14": return "7";
            case "10": return "3";
            case "11": return "9";
            case "12": return "10";
            case "13": return "11";
            case "15": return "13";
            default: return st;
        }
    }

    /** The app's isEvaluate: 1 when the order can be reviewed (finished, not yet reviewed); the store's flag is 1 once reviewed. */
    static String isEvaluate(JSONObject o) {
        return "5".equals(o.getString("status")) && "0".equals(o.getString("isEvaluate")) ? "1" : "0";
    }

    static String afterSaleAvailable(JSONObject o) {
        return "5".equals(o.getString("status")) && o.getJSONObject("refund") == null ? "1" : "0";
    }

    static String firstGoods(JSONObject o) {
        JSONArray g = o.getJSONArray("goods");
        return g.isEmpty() ? "" : g.getJSONObject(0).getString("goodsName");
    }

    /**
     * The times an order can be sent (or fetched): today from now plus the shop's dispatch time to
     * closing, in half hours, and tomorrow's when the shop takes orders ahead.
     */
    static JSONObject sendTimes(Store s, JSONObject p, boolean self) {
        JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
        if (shop == null) return fail("1", "商家不存在");
        JSONObject info = info(s, shop);
        String[] hours = shop.getString("businessHours").split("-");
        int openAt = minutes(hours[0]), closeAt = minutes(hours[1]);
        int dispatch = shop.getIntValue("dispatchTime") > 0 ? shop.getIntValue("dispatchTime") : 30;
        String freight = self ? "0" : money(freight(shop, info, BigDecimal.ZERO));
        JSONArray days = new JSONArray();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        int nowMin = cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 + cal.get(java.util.Calendar.MINUTE);
        int dayCount = "1".equals(info.getString("isPreDelivery")) ? 2 : 1;
        for (int d = 0; d < dayCount; d++, cal.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            JSONArray times = new JSONArray();
            int from = d == 0 ? Math.max(nowMin, openAt) + dispatch : openAt + dispatch;
            boolean fastest = d == 0 && nowMin >= openAt && nowMin < closeAt;
            if (fastest) times.add(time(hm(Math.min(from, 24 * 60 - 1)), freight, "1"));
            for (int t = (from + 29) / 30 * 30 + (fastest ? 30 : 0); t <= closeAt && t < 24 * 60; t += 30) times.add(time(hm(t), freight, "0"));
            if (times.isEmpty()) continue;
            JSONObject day = new JSONObject();
            day.put("day", d == 0 ? "今天" : "明天");
            day.put("week", WEEK[cal.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
            day.put("date", fmt("yyyy-MM-dd", cal.getTime()));
            day.put("list", times);
            days.add(day);
        }
        if (days.isEmpty()) return fail("1", "商家已打烊，暂无可选时间");
        JSONObject r = new JSONObject();
        // dispath is a message shown instead of the times; none when there are times.
        r.put("dispath", "");
        r.put("isPreDelivery", info.getString("isPreDelivery"));
        r.put("list", days);
        return ok(r);
    }

    static JSONObject time(String t, String freight, String fastest) {
        JSONObject j = new JSONObject();
        j.put("time", t);
        j.put("timePrice", "");
        j.put("freight", freight);
        j.put("isfastest", fastest);
        return j;
    }

    // ------------------------------------------------------------------ payment

    static void payCommands() {
        // Any order the pay page names (membership orders go to MineModule).
        register("apporder", "gotoPay", (p, s) -> {
            JSONObject m = MineModule.memberPay("gotoPay", p, s);
            if (m != null) return m;
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject o = payable(s, u, p.getString("orderId"));
            if (o == null) return fail("1", "订单不存在");
            if (o.getBooleanValue("paid")) return fail("1", "订单已支付");
            if (!o.getBooleanValue("unpaid") || o.getLongValue("remain") <= 0) return fail("1", "订单已超时取消");
            JSONObject r = new JSONObject();
            r.put("remainPayTime", String.valueOf(o.getLongValue("remain")));
            r.put("totalAmount", o.getString("amount"));
            r.put("shopName", o.getString("name"));
            r.put("checkCode", o.getString("code"));
            return ok(r);
        });

        // Starts a payment of any order that stays unpaid: there is no Alipay or WeChat behind this stand-in.
        register("pay", "prePay", (p, s) -> {
            JSONObject m = MineModule.memberPay("prePay", p, s);
            if (m != null) return m;
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject o = payable(s, u, p.getString("orderId"));
            if (o == null) return fail("1", "订单不存在");
            if (!o.getBooleanValue("unpaid") || o.getLongValue("remain") <= 0) return fail("1", "订单状态已变化，无需支付");
            if (!in(p.getString("payWay"), "1", "2", "3")) return fail("1", "不支持的支付方式");
            JSONObject pay = new JSONObject();
            pay.put("orderId", p.getString("orderId"));
            pay.put("orderType", p.getString("orderType"));
            pay.put("payWay", p.getString("payWay"));
            pay.put("amount", o.getString("amount"));
            pay.put("status", "0");
            pay.put("addTime", now());
            s.add("wPayments", "payId", pay);
            JSONObject r = new JSONObject();
            r.put("payId", pay.getString("payId"));
            r.put("sign", "");
            r.put("partnerId", "");
            r.put("prepayId", "");
            r.put("nonceStr", "");
            r.put("timeStamp", "");
            r.put("wxPackage", "");
            return ok(r);
        });

        withUser("apporder", "queryWOrderIsPayed", (p, s, u) -> {
            JSONObject o = payable(s, u, p.getString("orderId"));
            if (o == null) return fail("1", "订单不存在");
            JSONObject r = new JSONObject();
            r.put("isPayed", o.getBooleanValue("paid") ? "1" : "0");
            return ok(r);
        });

        onOrder("rCoupon", "queryWOrderReturn", (p, s, o) -> {
            JSONObject c = s.find("wUserCoupons", "userGetId", o.getString("rewardCouponId"));
            if (c == null) return fail("1", "本单没有返券");
            JSONObject r = new JSONObject();
            r.put("name", c.getString("couponName"));
            r.put("amount", c.getString("amount"));
            r.put("thresholdAmount", c.getString("thresholdAmount"));
            r.put("endTime", c.getString("endTime"));
            return ok(r);
        });
    }

    /**
     * One of the user's orders of any kind by id, as paying sees it: takeout (wOrders), group-buy
     * (tOrders), errand (runOrders), pintuan and bargain-group (pOrders); unpaid, paid, the amount,
     * a name, the order code and the seconds left to pay (15 minutes from the order). Null if none.
     */
    static JSONObject payable(Store s, JSONObject u, String orderId) {
        JSONObject v = new JSONObject();
        String id = u.getString("userId");
        JSONObject o = order(s, u, orderId);
        if (o != null) {
            v.put("unpaid", "1".equals(o.getString("status")));
            v.put("paid", "1".equals(o.getString("payed")));
            v.put("amount", o.getString("totalAmount"));
            v.put("name", s.find("shops", "shopId", o.getString("shopId")).getString("shopName"));
            v.put("code", o.getString("orderCode"));
            v.put("remain", remainSeconds(o));
            return v;
        }
        o = s.find("tOrders", "orderId", orderId);
        if (o != null && id.equals(o.getString("userId"))) {
            JSONObject sh = s.find("tShops", "shopId", o.getString("shopId"));
            v.put("unpaid", "1".equals(o.getString("status")));
            v.put("paid", !"1".equals(o.getString("status")));
            v.put("amount", o.getString("totalAmount"));
            v.put("name", sh == null ? "" : sh.getString("shopName"));
            v.put("code", o.getString("orderCode"));
            v.put("remain", secondsLeft(o.getString("addTime")));
            return v;
        }
        o = s.find("runOrders", "orderId", orderId);
        if (o != null && id.equals(o.getString("userId"))) {
            v.put("unpaid", "1".equals(o.getString("orderStatus")));
            v.put("paid", !empty(o.getString("payTime")));
            v.put("amount", o.getString("payAmount"));
            v.put("name", "2".equals(o.getString("type")) ? "跑腿帮买" : "跑腿帮送");
            v.put("code", o.getString("orderNo"));
            v.put("remain", secondsLeft(o.getString("submitOrderTime")));
            return v;
        }
        o = s.find("pOrders", "orderId", orderId);
        if (o != null && id.equals(o.getString("userId"))) {
            int st = o.getIntValue("statusStr");
            JSONObject sh = s.find("pShops", "shopId", o.getString("shopId"));
            v.put("unpaid", st == 1);
            v.put("paid", st != 1 && st != 6);
            v.put("amount", o.getString("totalAmount"));
            v.put("name", sh == null ? "" : sh.getString("shopName"));
            v.put("code", o.getString("orderCode"));
            v.put("remain", secondsLeft(o.getString("addTime")));
            return v;
        }
        return null;
    }

    /** Seconds left of the 15 minutes to pay an order placed at time ("yyyy-MM-dd HH:mm:ss"). */
    static long secondsLeft(String time) {
        try {
            long placed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time).getTime();
            return Math.max(0, (placed + PAY_MINUTES * 60_000L - System.currentTimeMillis()) / 1000);
        } catch (java.text.ParseException | NullPointerException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ refunds and after-sale

    static void afterSaleCommands() {
        // The reasons of one order type: takeout ones in refundReasons, the group-buy, pintuan and
        // after-sale ones in gRefundReasons (seed.json).
        register("readRefundReason", "queryReasonList", (p, s) -> {
            JSONArray list = new JSONArray();
            for (String table : new String[]{"refundReasons", "gRefundReasons"}) {
                for (JSONObject r : s.where(table, r -> r.getString("orderType").equals(p.getString("orderType")))) {
                    JSONObject j = new JSONObject();
                    j.put("id", r.getString("id"));
                    j.put("content", r.getString("content"));
                    list.add(j);
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });

        // A refund before delivery: while the shop hasn't taken the order it is refunded at once,
        // afterwards the shop has to agree.
        onOrder("order", "applyRefund", (p, s, o) -> {
            String st = o.getString("status");
            if (!in(st, "2", "3", "4", "10", "11", "12", "13")) return fail("1", "订单当前不能申请退款");
            JSONObject reason = s.find("refundReasons", "id", p.getString("refundReasonId"));
            if (reason == null) return fail("1", "请选择退款原因");
            BigDecimal paid = paidAmount(o);
            BigDecimal amount = num(p.getString("refundAmount"));
            if (amount.signum() <= 0 || amount.compareTo(paid) > 0) return fail("1", "退款金额有误");
            JSONObject refund = newRefund(o, amount, reason.getString("content"), p.getString("description"));
            if ("2".equals(st)) {
                refundDone(s, o, refund);
            } else {
                o.put("status", "14");
                track(o, "申请退款", "等待商家处理");
            }
            return ok();
        });

        onOrder("refund", "readyAfRefund", (p, s, o) -> {
            if (!"5".equals(o.getString("status")) || o.getJSONObject("refund") != null) return fail("1", "订单当前不能申请售后");
            JSONArray list = new JSONArray();
            for (Object lo : o.getJSONArray("goods")) {
                JSONObject l = (JSONObject) lo;
                JSONObject b = new JSONObject();
                b.put("detailsId", l.getString("detailsId"));
                b.put("goodsName", l.getString("goodsName"));
                b.put("spec", l.getString("spec"));
                b.put("picture", l.getString("picture"));
                b.put("quantity", l.getIntValue("goodsNumber"));
                b.put("goodsRefundPrice", lineUnitRefund(o, l).toPlainString());
                list.add(b);
            }
            JSONObject info = new JSONObject();
            info.put("totalAmount", money(paidAmount(o)));
            info.put("rewardAmount", o.getString("rewardAmount"));
            JSONObject r = new JSONObject();
            r.put("info", info);
            r.put("list", list);
            return ok(r);
        });

        // After-sale refund of a finished order, whole (refundType 2) or by chosen goods (1).
        onOrder("refund", "addAfRefund", (p, s, o) -> {
            if (!"5".equals(o.getString("status")) || o.getJSONObject("refund") != null) return fail("1", "订单当前不能申请售后");
            if (empty(p.getString("cause"))) return fail("1", "请选择退款原因");
            BigDecimal amount = BigDecimal.ZERO;
            JSONArray chosen = new JSONArray();
            if ("2".equals(p.getString("refundType"))) {
                amount = paidAmount(o);
            } else {
                for (Object co : p.getJSONArray("goodsList") == null ? new JSONArray() : p.getJSONArray("goodsList")) {
                    JSONObject c = (JSONObject) co;
                    JSONObject line = null;
                    for (Object lo : o.getJSONArray("goods")) {
                        if (((JSONObject) lo).getString("detailsId").equals(c.getString("detailsId"))) line = (JSONObject) lo;
                    }
                    int n = c.getIntValue("quantity");
                    if (line == null || n < 0 || n > line.getIntValue("goodsNumber")) return fail("1", "退款商品有误");
                    amount = amount.add(lineUnitRefund(o, line).multiply(BigDecimal.valueOf(n)));
                    if (n > 0) chosen.add(c);
                }
                amount = amount.min(paidAmount(o)).setScale(2, RoundingMode.HALF_UP);
            }
            if (amount.signum() <= 0) return fail("1", "请选择退款商品");
            JSONObject refund = newRefund(o, amount, p.getString("cause"), p.getString("description"));
            refund.put("refundType", p.getString("refundType"));
            refund.put("goodsList", chosen);
            refund.put("picture", p.getString("picture"));
            o.put("status", "8");
            track(o, "申请售后", "等待商家处理");
            return ok();
        });

        onOrder("refund", "cancalAfRefund", (p, s, o) -> cancelRefund(o));
        onOrder("order", "cancelOrder", (p, s, o) -> cancelRefund(o));

        onOrder("order", "affirmRefuse", (p, s, o) -> {
            JSONObject refund = o.getJSONObject("refund");
            if (refund == null || !"4".equals(refund.getString("refundStatus"))) return fail("1", "商家未拒绝退款");
            refund.put("refundStatus", "5");
            refund.put("refundCmplTime", now());
            track(o, "退款关闭", "用户接受了商家的处理意见");
            return ok();
        });

        onOrder("apporder", "queryRefundDetail", (p, s, o) -> {
            JSONObject refund = o.getJSONObject("refund");
            if (refund == null) return fail("1", "该订单没有退款");
            JSONObject r = new JSONObject();
            for (String k : new String[]{"refundAmount", "refundCause", "refundDesc", "refundStatus", "refundTime",
                    "refuseReason", "refuseTime", "refundCmplTime"}) r.put(k, refund.getString(k) == null ? "" : refund.getString(k));
            r.put("serviceTel", s.find("shops", "shopId", o.getString("shopId")).getString("shopTel"));
            return ok(r);
        });

        onOrder("orderafter", "addOrderAfter", (p, s, o) -> {
            if (empty(p.getString("cause"))) return fail("1", "请填写问题描述");
            if (!in(o.getString("status"), "2", "3", "4", "5", "10", "11", "12", "13")) return fail("1", "订单当前不能联系客服处理");
            JSONObject a = new JSONObject();
            a.put("orderId", o.getString("orderId"));
            a.put("shopId", o.getString("shopId"));
            a.put("userId", o.getString("userId"));
            a.put("cause", p.getString("cause"));
            a.put("status", "0");
            a.put("addTime", now());
            s.add("wOrderAfters", "afterId", a);
            return ok();
        });
    }

    static JSONObject newRefund(JSONObject o, BigDecimal amount, String cause, String desc) {
        JSONObject refund = new JSONObject();
        refund.put("refundAmount", money2(amount));
        refund.put("refundCause", cause);
        refund.put("refundDesc", desc == null ? "" : desc);
        refund.put("refundStatus", "1");
        refund.put("refundTime", now());
        refund.put("statusBefore", o.getString("status"));
        o.put("refund", refund);
        return refund;
    }

    /** A refund that went through: the balance part goes back to the balance, the rest the way it was paid. */
    static void refundDone(Store s, JSONObject o, JSONObject refund) {
        refund.put("refundStatus", "3");
        refund.put("refundCmplTime", now());
        BigDecimal amount = num(refund.getString("refundAmount"));
        giveBack(s, o, amount.min(num(o.getString("balanceDeduction"))));
        o.put("status", "15");
        track(o, "退款成功", "退款" + refund.getString("refundAmount") + "元将原路退回");
    }

    static JSONObject cancelRefund(JSONObject o) {
        JSONObject refund = o.getJSONObject("refund");
        if (refund == null || !"1".equals(refund.getString("refundStatus"))) return fail("1", "没有处理中的退款");
        o.put("status", refund.getString("statusBefore"));
        o.remove("refund");
        track(o, "退款已撤销", "用户撤销了退款申请");
        return ok();
    }

    /** What the order was paid in all (balance and the rest). */
    static BigDecimal paidAmount(JSONObject o) {
        return num(o.getString("totalAmount")).add(num(o.getString("balanceDeduction")));
    }

    /** A goods line's refund per unit: its share of what was paid for goods after the discounts. */
    static BigDecimal lineUnitRefund(JSONObject o, JSONObject line) {
        BigDecimal goods = num(o.getString("goodsAmount"));
        BigDecimal lineAmount = num(line.getString("price"));
        BigDecimal off = num(o.getString("activityAmount")).add(num(o.getString("couponAmount"))).add(num(o.getString("shopVoucherAmount")));
        if (goods.signum() == 0) return BigDecimal.ZERO;
        BigDecimal share = lineAmount.subtract(off.multiply(lineAmount).divide(goods, 4, RoundingMode.HALF_UP)).max(BigDecimal.ZERO);
        return share.divide(BigDecimal.valueOf(Math.max(1, line.getIntValue("goodsNumber"))), 2, RoundingMode.DOWN);
    }

    // ------------------------------------------------------------------ comments

    static void commentCommands() {
        register("commect", "queryShopCommectList", (p, s) -> shopComments(s, p));
        // The comment lists of the group-buy pages: a group-buy shop's are GroupModule's.
        register("commect", "queryAppCommectsList", (p, s) ->
                s.find("tShops", "shopId", p.getString("shopId")) != null ? GroupModule.tComments(p, s) : shopComments(s, p));

        withUser("commect", "queryMyComments", (p, s, u) -> {
            List<JSONObject> rows = s.where("wComments", c -> u.getString("userId").equals(c.getString("userId")));
            rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
            JSONArray list = new JSONArray();
            for (JSONObject c : Store.page(rows, p)) list.add(commentBean(s, c));
            JSONObject r = new JSONObject();
            r.put("list", list);
            r.put("count", rows.size());
            return ok(r);
        });

        // The takeout evaluation of a finished order.
        onOrder("commect", "addWComment", (p, s, o) -> {
            if (!"5".equals(o.getString("status"))) return fail("1", "订单完成后才能评价");
            if (!"0".equals(o.getString("isEvaluate"))) return fail("1", "订单已评价");
            int score = p.getIntValue("shopScore");
            if (score < 1 || score > 5) return fail("1", "请给商家打分");
            JSONObject u = s.find("users", "userId", o.getString("userId"));
            JSONObject c = new JSONObject();
            c.put("userId", o.getString("userId"));
            c.put("shopId", o.getString("shopId"));
            c.put("orderId", o.getString("orderId"));
            JSONArray ids = new JSONArray();
            for (Object l : o.getJSONArray("goods")) ids.add(((JSONObject) l).getString("goodsId"));
            c.put("goodsIds", ids);
            c.put("nickname", u.getString("name"));
            c.put("headPortrait", u.getString("headPortrait"));
            c.put("shopCcore", score);
            c.put("tasteScore", p.getIntValue("tasteScore") > 0 ? p.getIntValue("tasteScore") : score);
            c.put("packingScore", p.getIntValue("packingScore") > 0 ? p.getIntValue("packingScore") : score);
            c.put("content", p.getString("content") == null ? "" : p.getString("content"));
            c.put("pictures", p.getString("picture") == null ? "" : p.getString("picture"));
            c.put("replyContent", "");
            c.put("addTime", now());
            c.put("isAnonymous", "1".equals(p.getString("isAnonymous")) ? "1" : "0");
            c.put("shopStatus", 0);
            s.add("wComments", "evaluateId", c);
            o.put("isEvaluate", "1");
            return ok();
        });

        withUser("commect", "addPEvalappend", (p, s, u) -> {
            JSONObject c = s.find("wComments", "evaluateId", p.getString("evalId"));
            // The pintuan order's follow-up comes here too, naming its pintuan review.
            if (c == null) c = s.find("pComments", "evaluateId", p.getString("evalId"));
            if (c == null || !u.getString("userId").equals(c.getString("userId"))) return fail("1", "评价不存在");
            if (empty(p.getString("content"))) return fail("1", "请填写追评内容");
            if (c.containsKey("content1")) return fail("1", "已追评过");
            c.put("content1", p.getString("content"));
            c.put("picture1", p.getString("picture"));
            c.put("appendTime", now());
            return ok();
        });
    }

    /** A shop's comments, counted by kind; type 1 good (4-5), 2 middling (3), 3 bad (1-2), 4 with pictures. */
    static JSONObject shopComments(Store s, JSONObject p) {
        String shopId = p.getString("shopId");
        List<JSONObject> all = s.where("wComments", c -> c.getString("shopId").equals(shopId));
        all.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
        int good = 0, mid = 0, bad = 0, pic = 0;
        double score = 0, taste = 0, packing = 0;
        List<JSONObject> rows = new ArrayList<>();
        String type = p.getString("type") == null ? "" : p.getString("type");
        for (JSONObject c : all) {
            int sc = c.getIntValue("shopCcore");
            boolean hasPic = !empty(c.getString("pictures"));
            good += sc >= 4 ? 1 : 0;
            mid += sc == 3 ? 1 : 0;
            bad += sc <= 2 ? 1 : 0;
            pic += hasPic ? 1 : 0;
            score += sc;
            taste += c.getDoubleValue("tasteScore");
            packing += c.getDoubleValue("packingScore");
            if (("1".equals(type) && sc < 4) || ("2".equals(type) && sc != 3) || ("3".equals(type) && sc > 2) || ("4".equals(type) && !hasPic)) continue;
            rows.add(c);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : Store.page(rows, p)) list.add(commentBean(s, c));
        int n = Math.max(1, all.size());
        JSONObject r = new JSONObject();
        r.put("allCount", String.valueOf(all.size()));
        r.put("goodCount", String.valueOf(good));
        r.put("comCount", String.valueOf(mid));
        r.put("badCount", String.valueOf(bad));
        r.put("picCount", String.valueOf(pic));
        r.put("score", Modules.oneDecimal(score / n));
        r.put("tasteScore", Modules.oneDecimal(taste / n));
        r.put("packingScore", Modules.oneDecimal(packing / n));
        r.put("count", rows.size());
        r.put("list", list);
        return ok(r);
    }

    static JSONObject commentBean(Store s, JSONObject c) {
        JSONObject shop = s.find("shops", "shopId", c.getString("shopId"));
        JSONObject b = new JSONObject();
        for (String k : new String[]{"evaluateId", "userId", "shopId", "orderId", "content", "addTime", "replyContent",
                "headPortrait", "shopCcore", "shopStatus", "isAnonymous", "content1", "picture1"}) b.put(k, c.get(k));
        b.put("nickname", "1".equals(c.getString("isAnonymous")) ? "匿名用户" : c.getString("nickname"));
        b.put("goodsId", c.getJSONArray("goodsIds") == null || c.getJSONArray("goodsIds").isEmpty() ? "" : c.getJSONArray("goodsIds").getString(0));
        b.put("picture", c.getString("pictures"));
        JSONArray pics = new JSONArray();
        for (String url : (c.getString("pictures") == null ? "" : c.getString("pictures")).split(",")) {
            if (url.isEmpty()) continue;
            JSONObject pic = new JSONObject();
            pic.put("picture", url);
            pics.add(pic);
        }
        b.put("pictureList", pics);
        if (shop != null) {
            b.put("shopName", shop.getString("shopName"));
            b.put("logo", shop.getString("logo"));
            b.put("startPrice", shop.getString("startPrice"));
            b.put("specialDesc", shop.getString("secondTitle"));
        }
        return b;
    }

    // ------------------------------------------------------------------ coupons

    static void couponCommands() {
        withUser("wCoupon", "getShopInnerCoupon", (p, s, u) -> {
            JSONObject t = s.find("wCouponTemplates", "couponSId", p.getString("couponSId"));
            if (t == null || !t.getString("shopId").equals(p.getString("shopId"))) return fail("1", "优惠券不存在");
            if (shopCouponOf(s, u, t.getString("couponSId")) != null) return fail("1", "您已领取过该券");
            JSONObject c = new JSONObject();
            c.put("userId", u.getString("userId"));
            c.put("couponId", t.getString("couponSId"));
            c.put("couponType", "2");
            c.put("shopId", t.getString("shopId"));
            c.put("couponName", t.getString("couponName"));
            c.put("amount", t.getString("amount"));
            c.put("thresholdAmount", t.getString("thresholdAmount"));
            c.put("startTime", now());
            c.put("endTime", fmt("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis() + t.getLongValue("days") * 86_400_000L)));
            c.put("phone", "");
            c.put("status", "0");
            s.add("wUserCoupons", "userGetId", c);
            return ok();
        });

        // type 2: a group-buy order's coupons (GroupModule); any other order takes the platform ones of its kind.
        withUser("runOrder", "appQueryAvailableCouponList", (p, s, u) -> {
            JSONArray list = new JSONArray();
            if ("2".equals(p.getString("type"))) list.addAll(GroupModule.shopCoupons(p, s, u));
            else for (JSONObject c : coupons(s, u, "1")) if (kind(c).equals(first(p.getString("type"), "1"))) list.add(couponBo(s, c, u, p));
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });
        withUser("runOrder", "appQueryAvailableShopCouponList", (p, s, u) -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : coupons(s, u, "2")) list.add(couponBo(s, c, u, p));
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });
        withUser("runOrder", "appQueryAvailableCouponCount", (p, s, u) -> {
            int count = 0, count2 = 0;
            if ("2".equals(p.getString("type"))) {
                for (JSONObject c : GroupModule.shopCoupons(p, s, u)) count += "1".equals(c.getString("available")) ? 1 : 0;
            } else {
                for (JSONObject c : coupons(s, u, "1")) count += kind(c).equals(first(p.getString("type"), "1")) && "1".equals(couponBo(s, c, u, p).getString("available")) ? 1 : 0;
                for (JSONObject c : coupons(s, u, "2")) count2 += "1".equals(couponBo(s, c, u, p).getString("available")) ? 1 : 0;
            }
            JSONObject r = new JSONObject();
            r.put("count", count);
            r.put("count2", count2);
            r.put("isMember", "1".equals(u.getString("isMember")) ? "1" : "2");
            r.put("isOpenMember", "1");
            r.put("isCityOpenMember", "1");
            return ok(r);
        });
    }

    /** The user's unused, unexpired coupons of one kind (1 platform, 2 shop). */
    static List<JSONObject> coupons(Store s, JSONObject u, String kind) {
        String today = now();
        return s.where("wUserCoupons", c -> u.getString("userId").equals(c.getString("userId")) && kind.equals(c.getString("couponType"))
                && "0".equals(c.getString("status")) && c.getString("endTime").compareTo(today) >= 0);
    }

    static JSONObject couponBo(Store s, JSONObject c, JSONObject u, JSONObject p) {
        JSONObject shop = s.find("shops", "shopId", p.getString("shopId"));
        JSONObject b = new JSONObject();
        for (String k : new String[]{"userGetId", "couponId", "couponName", "couponType", "amount", "thresholdAmount", "startTime", "endTime", "phone"}) {
            b.put(k, c.getString(k));
        }
        b.put("limitPhone", empty(c.getString("phone")) ? "0" : "1");
        b.put("timeDesc", c.getString("endTime").substring(0, 10) + "到期");
        b.put("isMutex", "0");
        b.put("limitCategory", empty(c.getString("shopId")) ? KINDS.get(kind(c)) : "本店");
        JSONObject cShop = s.find("shops", "shopId", c.getString("shopId"));
        b.put("shopName", cShop == null ? "" : cShop.getString("shopName"));
        if (shop == null) {
            // An order of no takeout shop (errand, pintuan …): only a coupon of its own shop, if any, binds.
            shop = new JSONObject();
            shop.put("shopId", first(p.getString("shopId"), ""));
        }
        String why = unusable(c, u, shop, num(p.getString("price")), first(p.getString("type"), "1"));
        if (why == null && !empty(c.getString("phone")) && !empty(p.getString("userPhone")) && !c.getString("phone").equals(p.getString("userPhone"))) {
            why = "仅限手机号" + c.getString("phone") + "使用";
        }
        JSONArray reasons = new JSONArray();
        if (why != null) reasons.add(why);
        b.put("available", why == null ? "1" : "0");
        b.put("unavailableReasons", reasons);
        return b;
    }

    /** The kind of order a coupon is for (its businessType, 1 takeout if none). */
    static String kind(JSONObject coupon) {
        return first(coupon.getString("businessType"), "1");
    }

    /** The names of the coupon kinds: 1 takeout, 2 group-buy, 3-5 errands, 6 pintuan and preferred goods, 7 bargain groups. */
    static final java.util.Map<String, String> KINDS = java.util.Map.of("1", "外卖", "2", "团购", "3", "跑腿", "4", "跑腿", "5", "跑腿", "6", "拼团", "7", "砍价团");

    /** Why a user coupon can't pay for an order of this kind, of this shop at this price, or null. */
    static String unusable(JSONObject c, JSONObject u, JSONObject shop, BigDecimal price, String kind) {
        if (!u.getString("userId").equals(c.getString("userId")) || !"0".equals(c.getString("status"))) return "优惠券已使用";
        if (!kind(c).equals(kind)) return "仅限" + KINDS.get(kind(c)) + "订单使用";
        if (c.getString("endTime").compareTo(now()) < 0) return "优惠券已过期";
        if (!empty(c.getString("shopId")) && !c.getString("shopId").equals(shop.getString("shopId"))) return "仅限指定商家使用";
        if (price.compareTo(num(c.getString("thresholdAmount"))) < 0) return "未满" + c.getString("thresholdAmount") + "元";
        return null;
    }

    static JSONObject shopCouponOf(Store s, JSONObject u, String couponSId) {
        for (JSONObject c : s.where("wUserCoupons", c -> u.getString("userId").equals(c.getString("userId")) && "2".equals(c.getString("couponType")))) {
            if (couponSId.equals(c.getString("couponId"))) return c;
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject info(Store s, JSONObject shop) {
        JSONObject info = shop == null ? null : s.find("wShopInfo", "shopId", shop.getString("shopId"));
        return info == null ? new JSONObject() : info;
    }

    /** The user's collect of a takeout shop (CircleModule keeps the collects). */
    static JSONObject collect(Store s, JSONObject u, String shopId) {
        return CircleModule.collectOf(s, u, "1", shopId, "");
    }

    /** Where the request stands: the named address, the sent point, the user's default address, the city centre. */
    static double[] point(Store s, JSONObject u, JSONObject p) {
        JSONObject a = s.find("addresses", "addressId", p.getString("addressId"));
        if (a != null && u != null && u.getString("userId").equals(a.getString("userId"))) {
            return new double[]{a.getDoubleValue("longitude"), a.getDoubleValue("latitude")};
        }
        return Modules.userPoint(s, p);
    }

    static boolean inBusiness(JSONObject shop) {
        String[] h = shop.getString("businessHours").split("-");
        java.util.Calendar c = java.util.Calendar.getInstance();
        int now = c.get(java.util.Calendar.HOUR_OF_DAY) * 60 + c.get(java.util.Calendar.MINUTE);
        return now >= minutes(h[0]) && now < minutes(h[1]);
    }

    static String opening(JSONObject shop) {
        return shop.getString("businessHours").split("-")[0];
    }

    static int minutes(String hm) {
        String[] a = hm.trim().split(":");
        return Integer.parseInt(a[0]) * 60 + Integer.parseInt(a[1]);
    }

    static String hm(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    static boolean in(String v, String... options) {
        for (String o : options) if (o.equals(v)) return true;
        return false;
    }

    static String first(String a, String b) {
        return empty(a) ? b : a;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static BigDecimal num(String v) {
        try {
            return empty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Money as the app shows it: "12", "12.5", "0". */
    static String money(BigDecimal d) {
        BigDecimal r = d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return r.signum() == 0 ? "0" : r.toPlainString();
    }

    /** Money with two decimals, as balances are kept. */
    static String money2(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return fmt("yyyy-MM-dd HH:mm:ss", new Date());
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(d);
    }
}
