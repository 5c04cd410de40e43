// Stand-in for the app's server: the pintuan (group buying), preferred-goods (youxuan, pGoods with
// isYx "1"), bargain-group (kanjia groups, kGoods) and same-city bargain (bargains) commands, on the
// tables of stubs/server/seed.json (pTypes, pShops, pGoods, pGroups, pOrders, pComments, pHome,
// kGoods, kHome, bargains, afterSales). An order starts a forming group (or joins the one named)
// that ends at its end time and completes at its size; paying stays with the pay stand-in, which
// never pays. Each helper of a bargain cuts its price by a computed share of what is left.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.register;
import static standin.GroupModule.dec;
import static standin.GroupModule.money;
import static standin.GroupModule.now;
import static standin.Modules.empty;
import static standin.Modules.list;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class PinTuanModule {

    // statusStr of an order: 1 unpaid, 2 paid and forming, 3 to ship, 4 to receive, 5 done, 6 cancelled, 7 refunding, 8 refunded.
    private static final String[] STATUS = {"", "待支付", "待成团", "待发货", "待收货", "已完成", "已取消", "退款中", "已退款"};

    static void registerAll() {
        // type 1: the pintuan goods types, 2: the bargain-group ones; parentId picks the second level.
        on("home", "queryPKShopTypeApp", (p, s) -> {
            String kind = empty(p.getString("type")) ? "1" : p.getString("type");
            String parent = empty(p.getString("parentId")) ? "0" : p.getString("parentId");
            List<JSONObject> types = s.where("pTypes", t -> kind.equals(t.getString("kind")) && parent.equals(t.getString("parentId")));
            JSONObject r = new JSONObject();
            r.put("list", types);
            r.put("count", types.size());
            return ok(r);
        });
        on("home", "queryGroupPurchasingHomeApp", (p, s) -> home(s, p, "pt"));
        on("home", "queryQiHomeApp", (p, s) -> home(s, p, "yx"));
        on("home", "queryBargainHomeApp", (p, s) -> home(s, p, "kj"));
        on("home", "queryTCKJHomeApp", (p, s) -> {
            List<JSONObject> h = s.where("pHome", x -> "tckj".equals(x.getString("kind")));
            return ok(h.isEmpty() ? new JSONObject() : h.get(0).getJSONObject("info"));
        });
        on("home", "queryGroupPurchasingGoodsList", (p, s) -> {
            String typeId = p.getString("typeId"), yx = p.getString("isYx");
            return goodsList(s, p, s.where("pGoods", g -> !"1".equals(g.getString("isBargain"))
                    && (empty(yx) || yx.equals(g.getString("isYx"))) && (empty(typeId) || typeId.equals(g.getString("typeId"))
                    || typeId.equals(g.getString("firstTypeId")))), false);
        });
        on("home", "queryPBargainGoodsList", (p, s) -> goodsList(s, p, s.where("pGoods", g -> "1".equals(g.getString("isBargain"))), true));
        on("home", "queryBargainGoodsList", (p, s) -> {
            String typeId = p.getString("typeId");
            return kGoodsList(s, p, s.where("kGoods", g -> empty(typeId) || typeId.equals(g.getString("firstType")) || typeId.equals(g.getString("secondType"))));
        });
        // The latest groups started, for the scrolling notice.
        on("home", "queryPkHomeLoopInfo", (p, s) -> {
            List<JSONObject> notices = new ArrayList<>();
            for (JSONObject g : s.table("pGroups").toJavaList(JSONObject.class)) {
                JSONObject u = s.find("users", "userId", g.getString("leaderId"));
                JSONObject goods = goodsOf(s, g);
                if (u == null || goods == null) continue;
                JSONObject r = new JSONObject();
                r.put("groupId", g.getString("groupId"));
                r.put("headPortrait", u.getString("headPortrait"));
                r.put("words", u.getString("name") + " 开团了 " + name(goods));
                notices.add(0, r);
            }
            JSONObject r = new JSONObject();
            r.put("list", notices);
            return ok(r);
        });
        on("readShop", "queryPShopDetailApp", (p, s) -> shopDetail(s, p, "pGoods"));
        on("readShop", "queryKShopDetailApp", (p, s) -> shopDetail(s, p, "kGoods"));
        on("readShop", "queryPShopGoodsList", (p, s) -> {
            String shopId = p.getString("shopId");
            return goodsList(s, p, s.where("pGoods", g -> g.getString("shopId").equals(shopId)), false);
        });
        on("readShop", "queryKShopGoodsList", (p, s) -> {
            String shopId = p.getString("shopId");
            return kGoodsList(s, p, s.where("kGoods", g -> g.getString("shopId").equals(shopId)));
        });
        // The groups still forming ("大家正在拼") of a shop or of one goods (goodId): the leader, the
        // places left and the seconds to the group's end.
        on("readShop", "queryPGatheringGoods", (p, s) -> {
            String shopId = p.getString("shopId"), goodId = p.getString("goodId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject grp : s.where("pGroups", x -> !"5".equals(x.getString("kind")) && "1".equals(groupState(s, x)))) {
                JSONObject g = goodsOf(s, grp);
                if (g == null || !empty(goodId) && !goodId.equals(g.getString("goodsId")) || !empty(shopId) && !shopId.equals(g.getString("shopId"))) continue;
                JSONObject leader = s.find("users", "userId", grp.getString("leaderId"));
                JSONObject r = goodsRow(s, g, p);
                r.put("groupId", grp.getString("groupId"));
                r.put("nickName", leader == null ? "" : leader.getString("name"));
                r.put("goodPicture", leader == null ? "" : leader.getString("headPortrait"));
                r.put("surplusNumber", String.valueOf(Math.max(grp.getIntValue("groupNumber") - members(s, grp).size(), 0)));
                r.put("remainTime", String.valueOf(Math.max(grp.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000));
                rows.add(r);
            }
            JSONObject r = new JSONObject();
            r.put("list", rows);
            r.put("count", rows.size());
            return ok(r);
        });
        on("rpgoods", "queryPTGoodsDetailForClient", PinTuanModule::goodsDetail);
        on("rpgoods", "queryKJGoodsDetailForClient", PinTuanModule::kGoodsDetail);
        on("rpgoods", "queryPShopGoodsCommentList", (p, s) -> {
            String type = p.getString("type");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : comments(s, p.getString("goodsId"))) {
                double sc = c.getDoubleValue("shopScore");
                // The write pages name 1 star bad, 2-3 middle, 4-5 good.
                // type (the tabs of the comment pages): empty all, 1 good, 2 middle, 3 bad, 4 with pictures, 5 followed up.
                if ("1".equals(type) && sc < 4 || "2".equals(type) && (sc >= 4 || sc <= 1) || "3".equals(type) && sc > 1
                        || "4".equals(type) && empty(c.getString("picture")) || "5".equals(type) && c.getIntValue("updates") == 0) continue;
                rows.add(commentRow(s, c));
            }
            return list(rows, p);
        });
        on("rpgoods", "queryPGoodsCommentNumber", (p, s) -> {
            List<JSONObject> all = comments(s, p.getString("goodsId"));
            int good = 0, bad = 0, pic = 0;
            for (JSONObject c : all) {
                if (c.getDoubleValue("shopScore") >= 4) good++;
                if (c.getDoubleValue("shopScore") <= 1) bad++;
                if (!empty(c.getString("picture"))) pic++;
            }
            JSONObject r = new JSONObject();
            r.put("allCount", String.valueOf(all.size()));
            r.put("goodCount", String.valueOf(good));
            r.put("comCount", String.valueOf(all.size() - good - bad));
            r.put("badCount", String.valueOf(bad));
            r.put("picCount", String.valueOf(pic));
            r.put("secondCount", String.valueOf(all.stream().filter(c -> c.getIntValue("updates") > 0).count()));
            return ok(r);
        });
        on("rpgoods", "queryPGoodsRebate", (p, s) -> {
            JSONObject g = s.find("pGoods", "goodsId", p.getString("goodsId"));
            if (g == null) return fail("1", "商品已下架");
            JSONObject r = new JSONObject();
            for (String k : new String[]{"rebateRate", "firstUserRate", "firstFirstUserRate"}) r.put(k, g.getString(k));
            r.put("isPayed", String.valueOf(s.where("pOrders", o -> o.getString("goodsId").equals(g.getString("goodsId"))
                    && s.user(p) != null && s.user(p).getString("userId").equals(o.getString("userId")) && o.getIntValue("statusStr") >= 2
                    && o.getIntValue("statusStr") <= 5).size() > 0 ? 1 : 0));
            return ok(r);
        });
        on("pgoods", "queryPGoodsMiniAppLogo", (p, s) -> {
            JSONObject g = s.find("pGoods", "goodsId", p.getString("goodsId"));
            return g == null ? fail("1", "商品已下架") : ok(g.getString("goodPicture"));
        });
        // The next three days the shop hands out goods, each with its hours.
        on("sendtime", "queryPSendTimeList", (p, s) -> {
            JSONObject sh = s.find("pShops", "shopId", p.getString("shopId"));
            if (sh == null) return fail("1", "商家不存在");
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            List<JSONObject> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            for (int i = 0; i < 3; i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                JSONObject d = new JSONObject();
                d.put("date", new SimpleDateFormat("MM-dd").format(c.getTime()));
                d.put("value", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
                d.put("week", weeks[c.get(Calendar.DAY_OF_WEEK) - 1]);
                d.put("timeList", sh.getJSONArray("pickupHours"));
                days.add(d);
            }
            JSONObject r = new JSONObject();
            r.put("list", days);
            r.put("count", days.size());
            return ok(r);
        });
        on("orderpk", "queryPickUpAgreeStatus", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject r = new JSONObject();
            r.put("pickUpAgreeStatus", u.getIntValue("pickUpAgreeStatus"));
            return ok(r);
        });
        // The receiver of the user's last order of the kind (type 2: bargain groups).
        on("orderpk", "queryLastCnee", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String kind = "2".equals(p.getString("type")) ? "5" : "4";
            // Type 3 is the takeout self-pickup: the last pickup order's phone.
            List<JSONObject> orders = "3".equals(p.getString("type"))
                    ? s.where("wOrders", o -> u.getString("userId").equals(o.getString("userId")) && "3".equals(o.getString("dispatchMode")))
                    : mine(s, u, kind);
            JSONObject r = null;
            for (JSONObject o : orders) {
                if (!empty(o.getString("cneeName"))) {
                    r = new JSONObject();
                    r.put("cneeName", o.getString("cneeName"));
                    r.put("cneeTel", o.getString("cneeTel"));
                }
            }
            // None yet: no result, and the order screens ask for them.
            return r == null ? ok() : ok(r);
        });
        on("pkOrder", "newOrderByP", (p, s) -> newOrder(s, p, "4"));
        on("pkOrder", "newOrderByK", (p, s) -> newOrder(s, p, "5"));
        on("orderpk", "queryUserPKOrderList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String kind = "5".equals(p.getString("orderType")) ? "5" : "4", lt = p.getString("listType");
            List<JSONObject> all = mine(s, u, kind), rows = new ArrayList<>();
            JSONObject info = new JSONObject();
            info.put("notPayNum", all.stream().filter(o -> o.getIntValue("statusStr") == 1).count());
            info.put("receiveNum", all.stream().filter(o -> o.getIntValue("statusStr") == 4).count());
            info.put("notEvaluateNum", all.stream().filter(o -> o.getIntValue("statusStr") == 5 && empty(o.getString("evaluateId"))).count());
            info.put("beUseNum", all.stream().filter(o -> o.getIntValue("statusStr") == 2 || o.getIntValue("statusStr") == 3).count());
            for (JSONObject o : all) {
                int st = o.getIntValue("statusStr");
                // listType 0: all; of pintuan (the tabs 全部, 待付款, 待分享, 待收货, 已完成) 3: shipping or
                // shipped, 4: done; else the status ("4" of bargain groups: refunded).
                boolean in = empty(lt) || "0".equals(lt) || ("3".equals(lt) && "4".equals(kind) ? st == 3 || st == 4
                        : "4".equals(lt) && "4".equals(kind) ? st == 5 : "4".equals(lt) && "5".equals(kind) ? st == 8 : String.valueOf(st).equals(lt));
                if (in) rows.add(0, orderRow(s, o));
            }
            JSONObject r = (JSONObject) list(rows, p).get("result");
            r.put("info", info);
            return ok(r);
        });
        on("orderpk", "queryUserOrderPInfo", (p, s) -> {
            JSONObject o = own(s, p);
            // The order's page reads statusStr as the status number (the bargain-group list reads its name).
            return o == null ? (s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在")) : ok(orderRow(s, o).fluentPut("statusStr", o.get("statusStr")));
        });
        on("orderpk", "queryUserPKGroupInfo", PinTuanModule::groupInfo);
        on("orderpk", "queryUserMorePGoodsList", (p, s) -> {
            String goodsId = p.getString("goodsId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject g : s.where("pGoods", g -> !g.getString("goodsId").equals(goodsId) && !"1".equals(g.getString("isBargain")))) {
                JSONObject r = new JSONObject();
                r.put("goodsId", g.getString("goodsId"));
                r.put("goodsName", g.getString("goodName"));
                r.put("picture", g.getString("goodPicture"));
                r.put("groupPrice", g.getString("groupPrice"));
                r.put("groupNumber", g.getString("groupNumber"));
                r.put("saleNumber", g.getString("saleCount"));
                rows.add(r);
            }
            return list(rows, p);
        });
        on("orderpk", "queryUserPKRefundHandle", (p, s) -> {
            JSONObject o = own(s, p);
            if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
            if (empty(o.getString("refundAddTime"))) return fail("1", "该订单没有退款");
            JSONObject info = new JSONObject();
            info.put("payWay", "原路返回");
            info.put("refundMoney", o.getString("refundAmount"));
            info.put("serviceTel", shopOf(s, o).getString("serviceTel"));
            JSONArray stages = new JSONArray();
            stages.add(stage("1", "退款申请已提交，等待商家处理", o.getString("refundAddTime")));
            if (o.getIntValue("statusStr") == 8) stages.add(stage("2", "退款成功", o.getString("refundTime")));
            JSONObject r = new JSONObject();
            r.put("info", info);
            r.put("list", stages);
            return ok(r);
        });
        // Cancels an unpaid order (type 1: pintuan, 2: bargain group) and leaves its group.
        on("pkOrder", "closePKOrder", (p, s) -> change(s, p, o -> {
            if (o.getIntValue("statusStr") != 1) return "只有待支付的订单可以取消";
            o.put("statusStr", 6);
            leaveGroup(s, o);
            return null;
        }));
        on("pkOrder", "pDelOrder", (p, s) -> delete(s, p));
        on("pkOrder", "kDelOrder", (p, s) -> delete(s, p));
        on("pkOrder", "pConfirmOrder", (p, s) -> change(s, p, o -> {
            if (o.getIntValue("statusStr") != 4) return "订单还未发货";
            o.put("statusStr", 5);
            o.put("receiveTime", now());
            return null;
        }));
        on("pkOrder", "applyPRefund", (p, s) -> change(s, p, o -> {
            int st = o.getIntValue("statusStr");
            if (st != 2 && st != 3) return "该订单不能申请退款";
            if (empty(p.getString("refundReasonId"))) return "请选择退款原因";
            o.put("statusBeforeRefund", st);
            o.put("statusStr", 7);
            o.put("refundAmount", o.getString("totalAmount"));
            o.put("refundCause", p.getString("description"));
            o.put("refundReasonId", p.getString("refundReasonId"));
            o.put("refundAddTime", now());
            o.put("refundStatus", "1");
            return null;
        }));
        // Takes back a refund request still waiting.
        on("pkOrder", "cancelPOrder", (p, s) -> change(s, p, o -> {
            if (o.getIntValue("statusStr") != 7) return "该订单没有待处理的退款";
            o.put("statusStr", o.getIntValue("statusBeforeRefund"));
            o.remove("refundAddTime");
            o.put("refundStatus", "0");
            return null;
        }));
        on("orderafter", "addPKOrderAfter", (p, s) -> afterSale(s, p, p.getString("cause")));
        on("orderafter", "addPtOrderAfter", (p, s) -> afterSale(s, p, p.getString("cause")));
        on("commect", "addPComment", (p, s) -> {
            JSONObject o = own(s, p);
            if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
            if (o.getIntValue("statusStr") != 5) return fail("1", "订单完成后才能评价");
            if (!empty(o.getString("evaluateId"))) return fail("1", "该订单已评价");
            if (empty(p.getString("content"))) return fail("1", "请填写评价内容");
            JSONObject c = new JSONObject();
            for (String k : new String[]{"orderId", "content", "shopScore", "dispatchScore", "picture"}) c.put(k, p.getString(k));
            c.put("userId", o.getString("userId"));
            c.put("goodsId", o.getString("goodsId"));
            c.put("shopId", o.getString("shopId"));
            c.put("addTime", now());
            s.add("pComments", "evaluateId", c);
            o.put("evaluateId", c.getString("evaluateId"));
            JSONObject r = new JSONObject();
            r.put("orderType", o.getString("orderType"));
            r.put("addTime", c.getString("addTime"));
            return ok(r);
        });
        on("commect", "updatePComment", (p, s) -> GroupModule.updateComment(s, p, "pComments"));
        on("bargain", "queryUserMyBargainList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : s.where("bargains", b -> u.getString("userId").equals(b.getString("userId")))) rows.add(0, bargainRow(s, b));
            return list(rows, p);
        });
        on("bargain", "queryUserBHelpList", (p, s) -> {
            JSONObject b = s.find("bargains", "bargainId", p.getString("bargainId"));
            if (b == null) return fail("1", "砍价不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (Object h : b.getJSONArray("helps")) {
                JSONObject help = (JSONObject) h, u = s.find("users", "userId", help.getString("helpUserId"));
                JSONObject r = help.clone();
                r.put("helpUserName", u == null ? "" : u.getString("name"));
                r.put("userPic", u == null ? "" : u.getString("headPortrait"));
                rows.add(r);
            }
            return list(rows, p);
        });
        // Starts the user's bargain on a goods (or answers the one going on), at the single price.
        on("bargain", "startBargain", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject g = s.find("pGoods", "goodsId", p.getString("goodsId"));
            if (g == null || !"1".equals(g.getString("isBargain"))) return fail("1", "该商品不能砍价");
            for (JSONObject b : s.where("bargains", b -> u.getString("userId").equals(b.getString("userId"))
                    && g.getString("goodsId").equals(b.getString("goodsId")) && "1".equals(bargainState(b)))) {
                return ok(bargainRow(s, b));
            }
            JSONObject b = new JSONObject();
            b.put("userId", u.getString("userId"));
            b.put("goodsId", g.getString("goodsId"));
            b.put("nowPrice", g.getString("singlePrice"));
            b.put("helps", new JSONArray());
            b.put("endTime", System.currentTimeMillis() + g.getLongValue("validHours") * 3600_000L);
            b.put("addTime", now());
            s.add("bargains", "bargainId", b);
            return ok(bargainRow(s, b));
        });
        // One cut per user: the price left above the floor shared over the cuts still to come,
        // the early ones cutting more (twice the even share, capped at what is left).
        on("bargain", "helpBargain", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject b = s.find("bargains", "bargainId", p.getString("bargainId"));
            if (b == null) return fail("1", "砍价不存在");
            if (!"1".equals(bargainState(b))) return fail("1", "砍价已结束");
            for (Object h : b.getJSONArray("helps")) {
                if (u.getString("userId").equals(((JSONObject) h).getString("helpUserId"))) return fail("1", "你已经帮TA砍过了");
            }
            JSONObject g = s.find("pGoods", "goodsId", b.getString("goodsId"));
            BigDecimal now = b.getBigDecimal("nowPrice"), floor = g.getBigDecimal("floorPrice");
            int left = Math.max(g.getIntValue("helpNumber") - b.getJSONArray("helps").size(), 1);
            BigDecimal rest = now.subtract(floor);
            BigDecimal cut = left == 1 ? rest : rest.multiply(BigDecimal.valueOf(2)).divide(BigDecimal.valueOf(left + 1), 2, RoundingMode.DOWN);
            if (cut.signum() <= 0) cut = rest;
            JSONObject help = new JSONObject();
            help.put("helpUserId", u.getString("userId"));
            help.put("amount", money(cut));
            help.put("addTime", now());
            b.getJSONArray("helps").add(help);
            b.put("nowPrice", money(now.subtract(cut)));
            JSONObject r = bargainRow(s, b);
            r.put("amount", money(cut));
            return ok(r);
        });
    }

    // ---- reads ----

    private static JSONObject home(Store s, JSONObject p, String kind) {
        JSONObject r = new JSONObject();
        r.put("list", s.where("pHome", h -> kind.equals(h.getString("kind"))));
        return ok(r);
    }

    private static JSONObject goodsList(Store s, JSONObject p, List<JSONObject> goods, boolean bargain) {
        double[] at = Modules.userPoint(s, p);
        // sort 1: by sales, 2: by distance (the home's 销量, 距离), in a shop's list (shopId) by price; else as stored.
        String sort = p.getString("sort");
        boolean shop = !empty(p.getString("shopId"));
        if ("1".equals(sort)) goods.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleCount")).reversed());
        if ("2".equals(sort) && shop) goods.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("groupPrice")));
        if ("2".equals(sort) && !shop) goods.sort(Comparator.comparingDouble(g -> Modules.km(s.find("pShops", "shopId", g.getString("shopId")), at)));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goods) {
            JSONObject r = goodsRow(s, g, p);
            if (bargain) r.put("groupPrice", g.getString("floorPrice"));
            rows.add(r);
        }
        return list(rows, p);
    }

    /** A pGoods row as the lists read it (PintuanGoodsBean, PGoodsBean, ListInfoBean). */
    private static JSONObject goodsRow(Store s, JSONObject g, JSONObject p) {
        JSONObject r = g.clone();
        JSONObject sh = s.find("pShops", "shopId", g.getString("shopId"));
        r.put("goodId", g.getString("goodsId"));
        r.put("distance", Modules.metres(Modules.km(sh, Modules.userPoint(s, p))));
        r.put("shareAmount", money(g.getBigDecimal("groupPrice").multiply(dec(g.getString("rebateRate"))).movePointLeft(2)));
        r.put("surplusNumber", String.valueOf(g.getIntValue("quantity")));
        r.put("quantity", String.valueOf(g.getIntValue("saleCount")));
        return r;
    }

    private static JSONObject kGoodsList(Store s, JSONObject p, List<JSONObject> goods) {
        double[] at = Modules.userPoint(s, p);
        if ("1".equals(p.getString("sort"))) goods.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleNumber")).reversed());
        if ("2".equals(p.getString("sort"))) goods.sort(Comparator.comparing((JSONObject g) -> g.getBigDecimal("groupPrice")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : goods) {
            JSONObject sh = s.find("pShops", "shopId", g.getString("shopId"));
            JSONObject r = new JSONObject();
            r.put("goodId", g.getString("id"));
            r.put("goodName", g.getString("name"));
            r.put("goodPicture", g.getJSONArray("pictureList").getString(0));
            r.put("singlePrice", g.getString("singlePrice"));
            r.put("groupPrice", g.getString("groupPrice"));
            r.put("groupNumber", g.getString("groupNumber"));
            r.put("quantity", g.getString("saleNumber"));
            r.put("shopId", g.getString("shopId"));
            int sold = g.getIntValue("saleNumber");
            r.put("alreadyRate", String.valueOf(sold * 100 / Math.max(sold + g.getIntValue("qty"), 1)));
            r.put("alreadyMoney", money(g.getBigDecimal("groupPrice").multiply(BigDecimal.valueOf(sold))));
            r.put("distance", Modules.metres(Modules.km(sh, at)));
            r.put("isInBusiness", "1");
            rows.add(r);
        }
        return list(rows, p);
    }

    private static JSONObject shopDetail(Store s, JSONObject p, String goodsTable) {
        JSONObject sh = s.find("pShops", "shopId", p.getString("shopId"));
        if (sh == null) return fail("1", "商家不存在");
        JSONObject r = sh.clone();
        String id = sh.getString("shopId");
        List<JSONObject> goods = s.where(goodsTable, g -> id.equals(g.getString("shopId")));
        List<JSONObject> rows = new ArrayList<>(), gathering = new ArrayList<>();
        int sold = 0;
        for (JSONObject g : goods) {
            JSONObject row = "kGoods".equals(goodsTable) ? g.clone() : goodsRow(s, g, p);
            if ("kGoods".equals(goodsTable)) {
                row.put("goodId", g.getString("id"));
                row.put("goodName", g.getString("name"));
                row.put("goodPicture", g.getJSONArray("pictureList").getString(0));
            }
            rows.add(row);
            // A gathering goods is shown once for each of its groups still forming: places left and seconds to the end.
            if ("1".equals(g.getString("isGathering"))) for (JSONObject grp : s.where("pGroups", x -> String.valueOf(g.getString("goodsId")).equals(x.getString("goodsId")) && "1".equals(groupState(s, x)))) {
                JSONObject groupRow = row.clone();
                groupRow.put("groupId", grp.getString("groupId"));
                groupRow.put("surplusNumber", String.valueOf(Math.max(grp.getIntValue("groupNumber") - members(s, grp).size(), 0)));
                groupRow.put("remainTime", String.valueOf(Math.max(grp.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000));
                gathering.add(groupRow);
            }
            sold += g.getIntValue("kGoods".equals(goodsTable) ? "saleNumber" : "saleCount");
        }
        List<JSONObject> hot = new ArrayList<>(rows);
        hot.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("saleCount") + g.getIntValue("saleNumber")).reversed());
        r.put("recommendGoodsList", rows);
        r.put("hotSellGoodsList", hot);
        r.put("gatheringGoodsList", gathering);
        r.put("saleCount", String.valueOf(sold));
        JSONObject u = s.user(p);
        List<JSONObject> coll = CircleModule.collectsOf(s, "kGoods".equals(goodsTable) ? "5" : "4", id, "");
        r.put("collectionCount", String.valueOf(coll.size()));
        r.put("isCollection", u != null && coll.stream().anyMatch(c -> u.getString("userId").equals(c.getString("userId"))) ? "1" : "0");
        r.put("distance", Modules.metres(Modules.km(sh, Modules.userPoint(s, p))));
        return ok(r);
    }

    /** A comment as the group-buy pages read it, with whether its writer is a member. */
    private static JSONObject commentRow(Store s, JSONObject c) {
        JSONObject r = GroupModule.commentRow(s, c);
        JSONObject u = s.find("users", "userId", c.getString("userId"));
        r.put("isMember", u != null && "1".equals(u.getString("isMember")) ? "1" : "0");
        return r;
    }

    private static List<JSONObject> comments(Store s, String goodsId) {
        List<JSONObject> rows = s.where("pComments", c -> String.valueOf(goodsId).equals(c.getString("goodsId")));
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("addTime")).reversed());
        return rows;
    }

    /** A pintuan goods (goodsId), or the goods of an order (orderId) / a group (groupId) / a bargain (bargainId). */
    private static JSONObject goodsDetail(JSONObject p, Store s) {
        JSONObject o = empty(p.getString("orderId")) ? null : s.find("pOrders", "orderId", p.getString("orderId"));
        JSONObject grp = s.find("pGroups", "groupId", !empty(p.getString("groupId")) ? p.getString("groupId") : o == null ? null : o.getString("groupId"));
        JSONObject bg = empty(p.getString("bargainId")) ? null : s.find("bargains", "bargainId", p.getString("bargainId"));
        String goodsId = !empty(p.getString("goodsId")) ? p.getString("goodsId") : o != null ? o.getString("goodsId")
                : grp != null ? grp.getString("goodsId") : bg != null ? bg.getString("goodsId") : null;
        JSONObject g = s.find("pGoods", "goodsId", goodsId);
        if (g == null) return fail("1", "商品已下架");
        JSONObject sh = s.find("pShops", "shopId", g.getString("shopId"));
        JSONObject u = s.user(p);
        JSONObject gi = g.clone();
        gi.put("id", g.getString("goodsId"));
        gi.put("name", g.getString("goodName"));
        gi.put("goodsName", g.getString("goodName"));
        gi.put("picture", g.getString("goodPicture"));
        gi.put("saleNumber", g.getIntValue("saleCount"));
        gi.put("qty", g.getString("quantity"));
        gi.put("isSamePrice", g.getBigDecimal("singlePrice").compareTo(g.getBigDecimal("groupPrice")) == 0 ? 1 : 0);
        gi.put("shareAmount", money(g.getBigDecimal("groupPrice").multiply(dec(g.getString("rebateRate"))).movePointLeft(2)));
        gi.put("isCollect", u != null && CircleModule.collectOf(s, u, "", g.getString("shopId"), g.getString("goodsId")) != null ? 1 : 0);
        if (bg == null && u != null && "1".equals(g.getString("isBargain"))) {
            for (JSONObject b : s.where("bargains", b -> u.getString("userId").equals(b.getString("userId"))
                    && g.getString("goodsId").equals(b.getString("goodsId")) && "1".equals(bargainState(b)))) bg = b;
        }
        if (bg != null) {
            gi.put("bargainId", bg.getString("bargainId"));
            gi.put("nowPrice", bg.getString("nowPrice"));
            gi.put("countdown", String.valueOf(Math.max(bg.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000));
        }
        JSONObject r = new JSONObject();
        r.put("goodsInfo", gi);
        JSONObject shop = sh.clone();
        shop.put("address", sh.getString("shopAddress"));
        shop.put("shopServiceTel", sh.getString("serviceTel"));
        List<JSONObject> others = new ArrayList<>();
        int sold = g.getIntValue("saleCount");
        for (JSONObject x : s.where("pGoods", x -> x.getString("shopId").equals(sh.getString("shopId")) && x != g)) {
            sold += x.getIntValue("saleCount");
            JSONObject rl = new JSONObject();
            rl.put("id", x.getString("goodsId"));
            rl.put("name", x.getString("goodName"));
            rl.put("picture", x.getString("goodPicture"));
            rl.put("groupPrice", x.getString("groupPrice"));
            rl.put("saleNumber", x.getIntValue("saleCount"));
            others.add(rl);
        }
        shop.put("recommendList", others);
        shop.put("hotList", others);
        shop.put("goodsCount", String.valueOf(others.size() + 1));
        shop.put("saleNumber", String.valueOf(sold));
        r.put("shopInfo", shop);
        // The groups of this goods still forming, the one asked for first.
        JSONObject groups = new JSONObject();
        List<JSONObject> forming = new ArrayList<>();
        for (JSONObject x : s.where("pGroups", x -> g.getString("goodsId").equals(x.getString("goodsId")) && "1".equals(groupState(s, x)))) {
            JSONObject leader = s.find("users", "userId", x.getString("leaderId"));
            JSONObject row = new JSONObject();
            row.put("groupId", x.getString("groupId"));
            row.put("nickName", leader == null ? "" : leader.getString("name"));
            row.put("headPortrait", leader == null ? "" : leader.getString("headPortrait"));
            row.put("lackNumber", String.valueOf(x.getIntValue("groupNumber") - members(s, x).size()));
            row.put("countdown", (int) (Math.max(x.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000));
            if (grp == x) forming.add(0, row); else forming.add(row);
        }
        groups.put("list", forming);
        groups.put("count", forming.size());
        if (grp != null) {
            groups.put("groupId", grp.getString("groupId"));
            groups.put("isSelfLeadGroup", u != null && u.getString("userId").equals(grp.getString("leaderId")) ? 1 : 0);
        }
        r.put("groupInfo", groups);
        List<JSONObject> cs = comments(s, g.getString("goodsId"));
        JSONObject ci = new JSONObject();
        List<JSONObject> two = new ArrayList<>();
        for (JSONObject c : cs) if (two.size() < 2) two.add(commentRow(s, c));
        ci.put("list", two);
        ci.put("count", cs.size());
        r.put("commentInfo", ci);
        JSONObject di = new JSONObject();
        di.put("list", new JSONArray());
        di.put("mostIntegral", "0");
        r.put("discountInfo", di);
        return ok(r);
    }

    private static JSONObject kGoodsDetail(JSONObject p, Store s) {
        JSONObject g = s.find("kGoods", "id", p.getString("goodsId"));
        if (g == null) return cityBargainDetail(p, s);
        JSONObject sh = s.find("pShops", "shopId", g.getString("shopId"));
        JSONObject u = s.user(p);
        JSONObject r = new JSONObject();
        JSONObject gi = g.clone();
        gi.put("isCollect", "0");
        r.put("goodsInfo", gi);
        JSONObject shop = sh.clone();
        shop.put("address", sh.getString("shopAddress"));
        shop.put("goodsCount", s.where("kGoods", x -> x.getString("shopId").equals(sh.getString("shopId"))).size());
        r.put("shopInfo", shop);
        JSONObject grp = s.find("pGroups", "groupId", p.getString("groupId"));
        // Without a groupId: the forming group of this goods the user is in, else the first one forming, to join.
        if (grp == null) {
            for (JSONObject x : s.where("pGroups", x -> g.getString("id").equals(x.getString("goodsId")) && "5".equals(x.getString("kind"))
                    && "1".equals(groupState(s, x)))) {
                if (grp == null || u != null && members(s, x).stream().anyMatch(o -> u.getString("userId").equals(o.getString("userId")))) grp = x;
            }
        }
        JSONObject gr = new JSONObject();
        gr.put("groupNumber", g.getIntValue("groupNumber"));
        if (grp != null) {
            List<JSONObject> ms = new ArrayList<>();
            for (JSONObject o : members(s, grp)) {
                JSONObject mu = s.find("users", "userId", o.getString("userId"));
                JSONObject m = new JSONObject();
                m.put("userId", o.getString("userId"));
                m.put("nickName", mu == null ? "" : mu.getString("name"));
                m.put("headPortrait", mu == null ? "" : mu.getString("headPortrait"));
                m.put("isLeader", o.getString("userId").equals(grp.getString("leaderId")) ? 1 : 0);
                m.put("isSelf", u != null && o.getString("userId").equals(u.getString("userId")) ? 1 : 0);
                ms.add(m);
            }
            gr.put("groupId", grp.getString("groupId"));
            gr.put("leaderId", grp.getString("leaderId"));
            gr.put("alreadyNumber", ms.size());
            gr.put("isInGroup", ms.stream().anyMatch(m -> m.getIntValue("isSelf") == 1) ? 1 : 0);
            gr.put("countdown", Math.max(grp.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000);
            gr.put("members", ms);
        }
        r.put("groupInfo", gr);
        JSONObject di = new JSONObject();
        di.put("count", 0);
        di.put("list", new JSONArray());
        r.put("discountInfo", di);
        return ok(r);
    }

    /**
     * A same-city bargain goods (pGoods with isBargain 1) as CitySameKInfoAct reads it: the floor and
     * the original price, the bargain shown (a shared one, else the user's going on) with its price
     * now and what its helpers have cut so far, its shop.
     */
    private static JSONObject cityBargainDetail(JSONObject p, Store s) {
        JSONObject g = s.find("pGoods", "goodsId", p.getString("goodsId"));
        if (g == null || !"1".equals(g.getString("isBargain"))) return fail("1", "商品已下架");
        JSONObject sh = s.find("pShops", "shopId", g.getString("shopId"));
        JSONObject u = s.user(p);
        // The bargain of a shared link (bargainId), else the user's own one going on.
        JSONObject bg = empty(p.getString("bargainId")) ? null : s.find("bargains", "bargainId", p.getString("bargainId"));
        if (bg == null && u != null) {
            for (JSONObject b : s.where("bargains", b -> u.getString("userId").equals(b.getString("userId"))
                    && g.getString("goodsId").equals(b.getString("goodsId")) && "1".equals(bargainState(b)))) bg = b;
        }
        BigDecimal cut = bg == null ? BigDecimal.ZERO : g.getBigDecimal("singlePrice").subtract(bg.getBigDecimal("nowPrice"));
        JSONObject r = new JSONObject();
        r.put("bargainId", bg == null ? "" : bg.getString("bargainId"));
        r.put("isMine", bg != null && u != null && u.getString("userId").equals(bg.getString("userId")) ? "1" : "0");
        r.put("nowPrice", bg == null ? g.getString("singlePrice") : bg.getString("nowPrice"));
        r.put("helpCount", bg == null ? "0" : String.valueOf(bg.getJSONArray("helps").size()));
        r.put("goodsName", g.getString("goodName"));
        r.put("groupPrice", g.getString("floorPrice"));
        r.put("originalPrice", g.getString("singlePrice"));
        r.put("alreadyAmount", money(cut));
        r.put("shopName", sh.getString("shopName"));
        r.put("address", sh.getString("shopAddress"));
        return ok(r);
    }

    /** A group, named by groupId or by one of its orders (orderId, or payId the same). */
    private static JSONObject groupInfo(JSONObject p, Store s) {
        String oid = !empty(p.getString("orderId")) ? p.getString("orderId") : p.getString("payId");
        JSONObject o = s.find("pOrders", "orderId", oid);
        JSONObject grp = s.find("pGroups", "groupId", !empty(p.getString("groupId")) ? p.getString("groupId") : o == null ? null : o.getString("groupId"));
        if (grp == null && o == null) return fail("1", "拼团不存在");
        JSONObject goods = grp != null ? goodsOf(s, grp) : "5".equals(o.getString("orderType"))
                ? s.find("kGoods", "id", o.getString("goodsId")) : s.find("pGoods", "goodsId", o.getString("goodsId"));
        JSONObject u = s.user(p);
        JSONObject info = new JSONObject();
        info.put("goodsId", goods.containsKey("id") ? goods.getString("id") : goods.getString("goodsId"));
        info.put("goodsName", name(goods));
        info.put("picture", goods.containsKey("pictureList") && goods.containsKey("id") ? goods.getJSONArray("pictureList").getString(0) : goods.getString("goodPicture"));
        info.put("groupNumber", goods.getString("groupNumber"));
        info.put("groupPrice", goods.getString("groupPrice"));
        info.put("minGroupPrice", goods.getString("groupPrice"));
        info.put("minSinglePrice", goods.getString("singlePrice"));
        info.put("firstGoodsType", goods.containsKey("firstType") ? goods.getString("firstType") : goods.getString("firstTypeId"));
        info.put("custId", GroupModule.custOf(s, p));
        info.put("isForSale", goods.getIntValue("quantity") + goods.getIntValue("qty") > 0 ? "1" : "0");
        if (grp == null) {
            // A single buy: no group.
            info.put("isSingle", "1");
            info.put("status", "2");
            info.put("alreadyNumber", "1");
            info.put("missingNumber", "0");
        } else {
            List<JSONObject> ms = members(s, grp);
            info.put("groupId", grp.getString("groupId"));
            info.put("isSingle", "0");
            info.put("status", groupState(s, grp));
            info.put("alreadyNumber", String.valueOf(ms.size()));
            info.put("missingNumber", String.valueOf(Math.max(grp.getIntValue("groupNumber") - ms.size(), 0)));
            info.put("groupValidity", GroupModule.time(grp.getLongValue("endTime")));
            info.put("remainingTime", Math.max(grp.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000);
            info.put("isInGroup", u != null && ms.stream().anyMatch(m -> u.getString("userId").equals(m.getString("userId"))) ? "1" : "0");
            List<JSONObject> ol = new ArrayList<>();
            for (JSONObject m : ms) {
                JSONObject mu = s.find("users", "userId", m.getString("userId"));
                JSONObject row = new JSONObject();
                row.put("userId", m.getString("userId"));
                row.put("userPic", mu == null ? "" : mu.getString("headPortrait"));
                row.put("state", m.getString("userId").equals(grp.getString("leaderId")) ? 1 : 0);
                ol.add(row);
            }
            info.put("orderList", ol);
        }
        JSONObject r = new JSONObject();
        r.put("info", info);
        return ok(r);
    }

    // ---- orders ----

    /** orderType 4: a pintuan order (pGoods), 5: a bargain-group order (kGoods). */
    private static JSONObject newOrder(Store s, JSONObject p, String kind) {
        JSONObject u = s.user(p);
        if (u == null) return notLoggedIn();
        boolean k = "5".equals(kind);
        JSONObject g = k ? s.find("kGoods", "id", p.getString("goodsId")) : s.find("pGoods", "goodsId", p.getString("goodsId"));
        if (g == null) return fail("1", "商品已下架");
        int qty = empty(p.getString("quantity")) ? 1 : p.getIntValue("quantity");
        if (qty <= 0) return fail("1", "购买数量不能为0");
        int stock = g.getIntValue(k ? "qty" : "quantity");
        if (stock < qty) return fail("1", "库存不足");
        JSONObject bg = empty(p.getString("bargainId")) ? null : s.find("bargains", "bargainId", p.getString("bargainId"));
        boolean single = !k && (bg != null || "0".equals(p.getString("isAttend")));
        if (bg != null && (!u.getString("userId").equals(bg.getString("userId")) || !"1".equals(bargainState(bg)))) return fail("1", "砍价已结束");
        // The price is the server's: a bargain's price now, the single or the group price.
        BigDecimal unit = bg != null ? bg.getBigDecimal("nowPrice") : single ? g.getBigDecimal("singlePrice") : g.getBigDecimal("groupPrice");
        // A bargain-group order pays its entry fee only (the group price is paid at the shop).
        BigDecimal total = k ? dec(g.getString("entryFee")) : unit.multiply(BigDecimal.valueOf(qty));
        // A group opened on goods free for its leader (isFree) costs the leader nothing.
        boolean free = !k && "1".equals(p.getString("isFree"));
        if (free && (!"1".equals(g.getString("isFree")) || single || !empty(p.getString("groupId")))) return fail("1001", "拼团价格发生变化");
        if (free) total = BigDecimal.ZERO;
        // The coupon chosen (a platform coupon of the user) comes off the total, leaving at least 0.01.
        JSONObject coupon = empty(p.getString("selectedCouponId")) || free ? null : s.find("wUserCoupons", "userGetId", p.getString("selectedCouponId"));
        if (!empty(p.getString("selectedCouponId")) && !free) {
            JSONObject shop = new JSONObject();
            shop.put("shopId", g.getString("shopId"));
            String why = coupon == null ? "优惠券不存在" : TakeoutModule.unusable(coupon, u, shop, total, k ? "7" : "6");
            if (why != null) return fail("1", why);
            total = total.subtract(coupon.getBigDecimal("amount")).max(new BigDecimal("0.01"));
        }
        JSONObject grp = null;
        if (!single) {
            String gid = p.getString("groupId");
            if (!empty(gid)) {
                grp = s.find("pGroups", "groupId", gid);
                if (grp == null) return fail("1", "拼团不存在");
                if ("2".equals(groupState(s, grp))) return fail("1", "该团人数已满，请重新开团");
                if ("3".equals(groupState(s, grp))) return fail("1", "该团已结束，请重新开团");
                if (members(s, grp).stream().anyMatch(m -> u.getString("userId").equals(m.getString("userId")))) return fail("1", "你已在该团中");
            } else {
                grp = new JSONObject();
                grp.put("goodsId", k ? g.getString("id") : g.getString("goodsId"));
                grp.put("kind", kind);
                grp.put("leaderId", u.getString("userId"));
                grp.put("groupNumber", g.getIntValue("groupNumber"));
                grp.put("endTime", System.currentTimeMillis() + g.getLongValue("validHours") * 3600_000L);
                grp.put("addTime", now());
                s.add("pGroups", "groupId", grp);
            }
        }
        JSONObject o = new JSONObject();
        o.put("userId", u.getString("userId"));
        o.put("orderType", kind);
        o.put("goodsId", k ? g.getString("id") : g.getString("goodsId"));
        o.put("shopId", g.getString("shopId"));
        o.put("groupId", grp == null ? "" : grp.getString("groupId"));
        o.put("isSingleBuy", single ? "1" : "0");
        o.put("bargainId", bg == null ? "" : bg.getString("bargainId"));
        o.put("quantity", qty);
        o.put("goodsPrice", money(unit));
        o.put("totalAmount", money(total));
        o.put("entryFee", k ? g.getString("entryFee") : "0");
        o.put("couponId", coupon == null ? "" : coupon.getString("userGetId"));
        o.put("couponAmount", coupon == null ? "0" : coupon.getString("amount"));
        o.put("isFree", free ? "1" : "0");
        // Nothing to pay: the leader's free order is in its group at once.
        o.put("statusStr", free ? 2 : 1);
        o.put("addTime", now());
        for (String f : new String[]{"cneeName", "cneeTel", "dispatchMode", "selectTime", "addressId", "serviceRemark", "spec", "skuId"}) {
            o.put(f, p.getString(f));
        }
        s.add("pOrders", "orderId", o);
        o.put("orderCode", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.getString("orderId"));
        g.put(k ? "qty" : "quantity", stock - qty);
        g.put(k ? "saleNumber" : "saleCount", g.getIntValue(k ? "saleNumber" : "saleCount") + qty);
        if (coupon != null) coupon.put("status", "1");
        if (bg != null) bg.put("orderId", o.getString("orderId"));
        JSONObject r = new JSONObject();
        r.put("orderId", o.getString("orderId"));
        r.put("orderCode", o.getString("orderCode"));
        r.put("groupId", o.getString("groupId"));
        r.put("totalAmount", o.getString("totalAmount"));
        return ok(r);
    }

    private static List<JSONObject> mine(Store s, JSONObject u, String kind) {
        return s.where("pOrders", o -> u.getString("userId").equals(o.getString("userId")) && kind.equals(o.getString("orderType")));
    }

    private static JSONObject own(Store s, JSONObject p) {
        JSONObject u = s.user(p);
        JSONObject o = s.find("pOrders", "orderId", p.getString("orderId"));
        return u == null || o == null || !u.getString("userId").equals(o.getString("userId")) ? null : o;
    }

    interface Change {
        String apply(JSONObject order);
    }

    private static JSONObject change(Store s, JSONObject p, Change c) {
        JSONObject o = own(s, p);
        if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
        String err = c.apply(o);
        return err == null ? ok() : fail("1", err);
    }

    private static JSONObject delete(Store s, JSONObject p) {
        JSONObject o = own(s, p);
        if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
        int st = o.getIntValue("statusStr");
        if (st != 5 && st != 6 && st != 8) return fail("1", "订单进行中，不能删除");
        s.table("pOrders").remove(o);
        return ok();
    }

    private static JSONObject afterSale(Store s, JSONObject p, String cause) {
        JSONObject o = own(s, p);
        if (o == null) return s.user(p) == null ? notLoggedIn() : fail("1", "订单不存在");
        if (empty(cause) && empty(p.getString("reasonId"))) return fail("1", "请填写问题描述");
        if (o.getIntValue("statusStr") < 4 || o.getIntValue("statusStr") > 5) return fail("1", "收货后才能申请售后");
        JSONObject a = new JSONObject();
        a.put("orderId", o.getString("orderId"));
        a.put("userId", o.getString("userId"));
        a.put("reasonId", p.getString("reasonId"));
        a.put("cause", cause);
        a.put("picture", p.getString("picture"));
        a.put("addTime", now());
        s.add("afterSales", "afterSaleId", a);
        o.put("afterSaleId", a.getString("afterSaleId"));
        return ok();
    }

    private static void leaveGroup(Store s, JSONObject o) {
        JSONObject grp = s.find("pGroups", "groupId", o.getString("groupId"));
        if (grp != null && members(s, grp).isEmpty()) s.table("pGroups").remove(grp);
        JSONObject g = "5".equals(o.getString("orderType")) ? s.find("kGoods", "id", o.getString("goodsId")) : s.find("pGoods", "goodsId", o.getString("goodsId"));
        String f = "5".equals(o.getString("orderType")) ? "qty" : "quantity";
        if (g != null) g.put(f, g.getIntValue(f) + o.getIntValue("quantity"));
        String sf = "5".equals(o.getString("orderType")) ? "saleNumber" : "saleCount";
        if (g != null) g.put(sf, g.getIntValue(sf) - o.getIntValue("quantity"));
        JSONObject bg = s.find("bargains", "bargainId", o.getString("bargainId"));
        if (bg != null) bg.remove("orderId");
        JSONObject cp = s.find("wUserCoupons", "userGetId", o.getString("couponId"));
        if (cp != null) cp.put("status", "0");
    }

    /** The orders in a group, not cancelled. */
    private static List<JSONObject> members(Store s, JSONObject grp) {
        return s.where("pOrders", o -> grp.getString("groupId").equals(o.getString("groupId")) && o.getIntValue("statusStr") != 6);
    }

    /** "1" forming, "2" complete (at its size), "3" failed (ended short). */
    private static String groupState(Store s, JSONObject grp) {
        if (members(s, grp).size() >= grp.getIntValue("groupNumber")) return "2";
        return grp.getLongValue("endTime") > System.currentTimeMillis() ? "1" : "3";
    }

    private static JSONObject goodsOf(Store s, JSONObject grp) {
        return "5".equals(grp.getString("kind")) ? s.find("kGoods", "id", grp.getString("goodsId")) : s.find("pGoods", "goodsId", grp.getString("goodsId"));
    }

    private static JSONObject shopOf(Store s, JSONObject o) {
        return s.find("pShops", "shopId", o.getString("shopId"));
    }

    private static String name(JSONObject goods) {
        return goods.containsKey("name") ? goods.getString("name") : goods.getString("goodName");
    }

    private static JSONObject orderRow(Store s, JSONObject o) {
        JSONObject r = o.clone();
        boolean k = "5".equals(o.getString("orderType"));
        JSONObject g = k ? s.find("kGoods", "id", o.getString("goodsId")) : s.find("pGoods", "goodsId", o.getString("goodsId"));
        JSONObject sh = shopOf(s, o);
        JSONObject grp = s.find("pGroups", "groupId", o.getString("groupId"));
        if (g != null) {
            r.put("goodsName", name(g));
            r.put("picture", k ? g.getJSONArray("pictureList").getString(0) : g.getString("goodPicture"));
            r.put("groupNumber", g.getString("groupNumber"));
            r.put("groupPrice", g.getString("groupPrice"));
            r.put("minGroupPrice", g.getString("groupPrice"));
            r.put("minGoodsPrice", g.getString("singlePrice"));
        }
        if (!k) {
            // The order screens read orderType 1 for a group (pintuan / preferred) goods, else a same-city bargain.
            r.put("orderType", empty(o.getString("bargainId")) ? 1 : 2);
            r.put("isPreferred", g != null ? g.getIntValue("isYx") : 0);
        }
        r.put("missingNumber", grp == null ? "0" : String.valueOf(Math.max(grp.getIntValue("groupNumber") - members(s, grp).size(), 0)));
        r.put("shopName", sh.getString("shopName"));
        r.put("shopAddress", sh.getString("shopAddress"));
        r.put("pickupAddress", sh.getString("shopAddress"));
        r.put("selectPickupTime", o.getString("selectTime"));
        r.put("shopLongitude", sh.getString("longitude"));
        r.put("shopLatitude", sh.getString("latitude"));
        r.put("shopServiceTel", sh.getString("serviceTel"));
        r.put("shopLinkmanTel", sh.getString("linkmanTel"));
        r.put("status", STATUS[o.getIntValue("statusStr")]);
        r.put("statusStr", k ? STATUS[o.getIntValue("statusStr")] : o.get("statusStr"));
        r.put("canAfterSale", o.getIntValue("statusStr") == 4 || o.getIntValue("statusStr") == 5 ? "1" : "0");
        r.put("canEvaluate", o.getIntValue("statusStr") == 5 && empty(o.getString("evaluateId")) ? "1" : "0");
        BigDecimal goodsAmount = dec(o.getString("goodsPrice")).multiply(BigDecimal.valueOf(o.getIntValue("quantity")));
        r.put("goodsAmount", money(goodsAmount));
        r.put("freight", "0");
        // What came off: a pintuan order's goods less its total (a coupon, a leader's free group), a bargain group's coupon.
        r.put("discountAmount", money(k ? dec(o.getString("couponAmount")) : goodsAmount.subtract(dec(o.getString("totalAmount")))));
        // 15 minutes to pay, in seconds left.
        long added = 0;
        try {
            added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(o.getString("addTime")).getTime();
        } catch (java.text.ParseException ignored) {
        }
        r.put("payValidityPeriod", Math.max(added + 15 * 60_000L - System.currentTimeMillis(), 0) / 1000);
        // 追加评价 is offered on a finished order once it has been reviewed.
        r.put("isShow", o.getIntValue("statusStr") == 5 && !empty(o.getString("evaluateId")) ? 1 : 0);
        return r;
    }

    private static JSONObject stage(String stage, String desc, String time) {
        JSONObject d = new JSONObject();
        d.put("refundStage", stage);
        d.put("refundDesc", desc);
        d.put("refundStageTime", time);
        return d;
    }

    // ---- bargains ----

    /** "1" going on, "2" bought, "3" ended unbought. */
    private static String bargainState(JSONObject b) {
        if (!empty(b.getString("orderId"))) return "2";
        return b.getLongValue("endTime") > System.currentTimeMillis() ? "1" : "3";
    }

    private static JSONObject bargainRow(Store s, JSONObject b) {
        JSONObject g = s.find("pGoods", "goodsId", b.getString("goodsId"));
        JSONObject sh = s.find("pShops", "shopId", g.getString("shopId"));
        JSONObject r = new JSONObject();
        r.put("bargainId", b.getString("bargainId"));
        r.put("goodsId", g.getString("goodsId"));
        r.put("goodsName", g.getString("goodName"));
        r.put("picture", g.getString("goodPicture"));
        r.put("groupPrice", g.getString("floorPrice"));
        r.put("nowPrice", b.getString("nowPrice"));
        r.put("orderId", b.getString("orderId"));
        r.put("deliveryType", g.getIntValue("deliveryType"));
        r.put("isPickup", g.getIntValue("isPickup"));
        r.put("shopId", sh.getString("shopId"));
        r.put("shopName", sh.getString("shopName"));
        r.put("shopAddress", sh.getString("shopAddress"));
        r.put("shopLongitude", sh.getString("longitude"));
        r.put("shopLatitude", sh.getString("latitude"));
        r.put("shopServiceTel", sh.getString("serviceTel"));
        r.put("helpCount", b.getJSONArray("helps").size());
        // buttonStatus: 1 going (share it), 2 over (start again), 3 at the floor price (buy), 4 ordered, unpaid (pay).
        String st = bargainState(b);
        JSONObject o = "2".equals(st) ? s.find("pOrders", "orderId", b.getString("orderId")) : null;
        boolean floor = b.getBigDecimal("nowPrice").compareTo(g.getBigDecimal("floorPrice")) <= 0;
        r.put("buttonStatus", "1".equals(st) ? (floor ? 3 : 1) : o != null && o.getIntValue("statusStr") == 1 ? 4 : 2);
        r.put("statusStr", "1".equals(st) ? "砍价中" : "2".equals(st) ? "已下单" : "已结束");
        r.put("remainingTime", (int) (Math.max(b.getLongValue("endTime") - System.currentTimeMillis(), 0) / 1000));
        return r;
    }

    private static void on(String module, String command, StandInServer.Command c) {
        StandInServer.register(module, command, c);
    }
}
