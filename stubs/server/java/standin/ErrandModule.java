// Stand-in for the app's server: the errand service (run orders: pick-up/delivery and help-buy) and
// the door-to-door recycling orders (booked by the city's recycleRules). Fees follow the city's price rule (custs: errandStartPrice,
// errandStartKm, errandPerKm) and the distance, plus the weight, time-slot, special-goods surcharges
// of the city's errand rule (seed.json: errandRules, errandGoods); orders live in runOrders and
// recycleOrders. A new run order stays unpaid: paying goes through the pay stand-in, which never pays.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static standin.StandInServer.register;
import static standin.Modules.arr;
import static standin.Modules.empty;
import static standin.Modules.km;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class ErrandModule {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void registerAll() {
        // ---- prices ----
        register("useraccount", "queryErrandsPriceApp", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null || !"1".equals(rule.getString("isOpen"))) return fail("1001", "跑腿业务已暂停营业");
            JSONObject c = Modules.cust(s, p);
            JSONObject r = new JSONObject();
            for (String k : new String[]{"titleQSJ", "pictureQSJ", "weightQSJ", "volumeQSJ", "deliveryTimeQSJ",
                    "titleDG", "pictureDG", "weightDG", "volumeDG", "deliveryTimeDG", "maxPriceDG"}) {
                r.put(k, rule.getString(k));
            }
            r.put("priceQSJ", money(c.getDoubleValue("errandStartPrice")));
            r.put("priceDG", money(c.getDoubleValue("errandStartPrice")));
            r.put("weight", rule.getString("weightQSJ"));
            r.put("priceType", "1");
            r.put("firstPriceScheme", scheme1(c));
            r.put("secondPriceScheme", scheme2(c));
            return ok(r);
        });
        // type 0: only the order of the two pages; 1 pick-up, 2 help-buy: the starting fees now.
        register("useraccount", "queryRHome", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null || !"1".equals(rule.getString("isOpen"))) return fail("1001", "跑腿业务已暂停营业");
            JSONObject r = new JSONObject();
            r.put("type", rule.getIntValue("type"));
            if (!"0".equals(p.getString("type"))) {
                JSONObject c = Modules.cust(s, p);
                double basic = c.getDoubleValue("errandStartPrice");
                double time = timeAmount(rule, LocalTime.now());
                r.put("picture", "2".equals(p.getString("type")) ? rule.getString("pictureDG") : rule.getString("pictureQSJ"));
                r.put("basicAmount", money(basic));
                r.put("timeAmount", money(time));
                r.put("totalAmount", money(basic + time));
                r.put("distance", Modules.oneDecimal(c.getDoubleValue("errandStartKm")));
            }
            return ok(r);
        });
        // The fee rules as sections of lines: distance, weight, time slots, special goods.
        register("useraccount", "queryRCostRules", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null) return fail("1001", "跑腿业务已暂停营业");
            JSONObject c = Modules.cust(s, p);
            List<JSONObject> sections = new ArrayList<>();
            List<JSONObject> lines = new ArrayList<>();
            lines.add(line(scheme1(c), money(c.getDoubleValue("errandStartPrice")) + "元"));
            lines.add(line(scheme2(c), money(c.getDoubleValue("errandPerKm")) + "元/公里"));
            sections.add(section("基础配送费", lines));
            if (!"2".equals(p.getString("type"))) {
                lines = new ArrayList<>();
                JSONArray bands = rule.getJSONArray("weightPriceList");
                for (int i = 0; i < bands.size(); i++) {
                    JSONObject b = bands.getJSONObject(i);
                    lines.add(line(b.getIntValue("minWeight") + "-" + b.getIntValue("maxWeight") + "公斤",
                            i == 0 ? b.getString("weightAttach") + "元" : b.getString("weightAttach") + "元/公斤"));
                }
                sections.add(section("重量附加费", lines));
            }
            lines = new ArrayList<>();
            for (Object o : rule.getJSONArray("timeRules")) {
                JSONObject t = (JSONObject) o;
                lines.add(line(t.getString("start") + "-" + t.getString("end"), t.getString("amount") + "元"));
            }
            sections.add(section("时段附加费", lines));
            lines = new ArrayList<>();
            for (JSONObject g : goods(s, p)) {
                if ("1".equals(g.getString("isSpecial"))) lines.add(line(g.getString("name"), g.getString("price") + "元"));
            }
            if (!lines.isEmpty()) sections.add(section("特殊物品附加费", lines));
            JSONObject r = new JSONObject();
            r.put("list", arr(sections));
            return ok(r);
        });
        register("useraccount", "queryRTimeAmont", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null) return fail("1001", "跑腿业务已暂停营业");
            LocalTime t = hhmm(p.getString("pickUpTime"));
            if (t == null) return fail("1", "取件时间不正确");
            JSONObject r = new JSONObject();
            r.put("timeAmount", money(timeAmount(rule, t)));
            return ok(r);
        });
        register("useraccount", "queryRGoods", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null) return fail("1001", "跑腿业务已暂停营业");
            JSONObject r = new JSONObject();
            r.put("RGoodsList", arr(goods(s, p)));
            if (!"2".equals(p.getString("type"))) r.put("weightPriceList", rule.getJSONArray("weightPriceList"));
            return ok(r);
        });
        register("useraccount", "queryBusinessHoursBean", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null) return fail("1001", "跑腿业务已暂停营业");
            JSONObject r = new JSONObject();
            r.put("businessHours", rule.getString("businessHours"));
            r.put("businessHours1", rule.getString("businessHours"));
            r.put("status", "1".equals(rule.getString("isOpen")) && inHours(rule, LocalTime.now()) ? "1" : "0");
            return ok(r);
        });
        // Half-hour slots of today (the first one "as soon as possible") and tomorrow, in business hours.
        register("sendtime", "queryPtSendTimeList", (p, s) -> {
            JSONObject rule = rule(s, p);
            if (rule == null || !"1".equals(rule.getString("isOpen"))) return fail("1012", "跑腿业务已暂停营业");
            LocalDateTime now = LocalDateTime.now();
            int dispatch = rule.getIntValue("dispatchMinutes");
            List<JSONObject> days = new ArrayList<>();
            for (int d = 0; d < 2; d++) {
                LocalDate date = now.toLocalDate().plusDays(d);
                List<JSONObject> times = new ArrayList<>();
                LocalTime[] h = hours(rule);
                LocalDateTime earliest = now.plusMinutes(dispatch);
                if (d == 0 && inHours(rule, now.toLocalTime())) {
                    times.add(slot(rule, earliest.toLocalTime(), "1"));
                }
                for (LocalDateTime t = date.atTime(h[0]); !t.toLocalTime().isAfter(h[1]) && t.toLocalDate().equals(date); t = t.plusMinutes(30)) {
                    if (t.isAfter(earliest)) times.add(slot(rule, t.toLocalTime(), "0"));
                }
                if (times.isEmpty()) continue;
                JSONObject day = new JSONObject();
                day.put("day", d == 0 ? "今天" : "明天");
                day.put("week", WEEK[date.getDayOfWeek().getValue() - 1]);
                day.put("date", date.toString());
                day.put("list", arr(times));
                days.add(day);
            }
            JSONObject r = new JSONObject();
            r.put("dispath", String.valueOf(dispatch));
            r.put("isPreDelivery", "1");
            r.put("list", arr(days));
            return ok(r);
        });

        // ---- run orders ----
        register("order", "newRunOrder", ErrandModule::newRunOrder);
        register("order", "newOrderByPt", ErrandModule::newRunOrder);
        // searchType: empty all, else the order status (1 unpaid, 2 under way, 6 done, 4 refunded).
        register("runOrder", "appQueryOrderList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String st = p.getString("searchType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : s.where("runOrders", o -> u.getString("userId").equals(o.getString("userId"))
                    && (empty(st) || st.equals(o.getString("orderStatus"))))) {
                JSONObject v = new JSONObject();
                for (String k : new String[]{"orderId", "orderNo", "orderStatus", "submitOrderTime", "completeTime",
                        "sendAddress", "rcvAddress", "distance", "type", "afterSaleStatus", "refundStatus", "refundAmount", "refundTime"}) {
                    v.put(k, o.get(k));
                }
                v.put("status", o.getString("orderStatus"));
                v.put("dealMoney", o.getString("payAmount"));
                v.put("userAccount", u.getString("account"));
                v.put("statusTime", o.getString("submitOrderTime"));
                rows.add(v);
            }
            rows.sort((a, b) -> b.getString("submitOrderTime").compareTo(a.getString("submitOrderTime")));
            return Modules.list(rows, p);
        });
        register("runOrder", "appQueryOrderDetail", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject o = s.find("runOrders", "orderId", p.getString("orderId"));
            if (o == null || !u.getString("userId").equals(o.getString("userId"))) return fail("0004", "订单不存在或已删除");
            return ok(detail(o, u));
        });
        register("order", "delPtOrder", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject o = s.find("runOrders", "orderId", p.getString("orderId"));
            if (o == null || !u.getString("userId").equals(o.getString("userId"))) return fail("1", "订单不存在");
            String st = o.getString("orderStatus");
            if (!"1".equals(st) && !"4".equals(st) && !"6".equals(st) && !"8".equals(st) && !"10".equals(st)) {
                return fail("1", "进行中的订单不能删除");
            }
            s.table("runOrders").remove(o);
            JSONObject r = ok();
            r.put("resultdesc", "删除成功");
            return r;
        });

        // ---- recycling orders ----
        // What can be booked: the city's recycle rule with the visit times still ahead.
        register("order", "appQueryRecyclingHome", (p, s) -> {
            JSONObject rule = s.find("recycleRules", "custId", Modules.cust(s, p).getString("custId"));
            if (rule == null) return fail("1", "本城市暂未开通上门回收");
            JSONObject r = new JSONObject();
            for (String k : new String[]{"logo", "priceRange", "bannerList", "typeList", "weightList", "servicePhone"}) r.put(k, rule.get(k));
            r.put("timeList", visitTimes(rule));
            return ok(r);
        });
        // Books a visit (oldOrderId: the cancelled order booked again) at one of the times offered.
        register("order", "addRecyclingOrder", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject rule = s.find("recycleRules", "custId", Modules.cust(s, p).getString("custId"));
            if (rule == null) return fail("1", "本城市暂未开通上门回收");
            if (!rule.getJSONArray("typeList").contains(p.getString("typeName"))) return fail("1", "请选择回收类型");
            if (!rule.getJSONArray("weightList").contains(p.getString("weight"))) return fail("1", "请选择预估重量");
            if (!visitTimes(rule).contains(p.getString("selectTime"))) return fail("1", "该上门时间已不可预约，请重新选择");
            JSONObject a = s.find("addresses", "addressId", p.getString("addressId"));
            JSONObject o = new JSONObject();
            if (a != null && u.getString("userId").equals(a.getString("userId"))) {
                o.put("sendName", a.getString("name"));
                o.put("sendPhone", a.getString("phone"));
                o.put("sendAddress", a.getString("lbsName") + (empty(a.getString("houseNum")) ? "" : a.getString("houseNum")));
            } else if (!empty(p.getString("sendAddress")) && !empty(p.getString("sendPhone"))) {
                for (String k : new String[]{"sendName", "sendPhone", "sendAddress"}) o.put(k, p.getString(k));
            } else {
                return fail("1", "请选择上门地址");
            }
            o.put("userId", u.getString("userId"));
            for (String k : new String[]{"typeName", "weight", "selectTime", "oldOrderId"}) o.put(k, p.getString(k));
            o.put("isFree", rule.getString("isFree"));
            o.put("status", "1");
            o.put("cancleOperator", "");
            o.put("addTime", LocalDateTime.now().format(TIME));
            s.add("recycleOrders", "orderId", o);
            o.put("orderCode", "HS" + LocalDate.now().toString().replace("-", "") + o.getString("orderId"));
            JSONObject r = new JSONObject();
            r.put("orderId", o.getString("orderId"));
            return ok(r);
        });
        // status 0: all; count is the number of pages.
        register("order", "appQueryRecyclingOrderList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String st = p.getString("status");
            List<JSONObject> rows = s.where("recycleOrders", o -> u.getString("userId").equals(o.getString("userId"))
                    && (empty(st) || "0".equals(st) || st.equals(o.getString("status"))));
            rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
            int size = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10;
            JSONObject r = new JSONObject();
            r.put("list", arr(Store.page(rows, p)));
            r.put("count", (rows.size() + size - 1) / size);
            r.put("total", rows.size());
            return ok(r);
        });
        register("order", "appQueryRecyclingOrderDetail", (p, s) -> {
            JSONObject o = ownRecycle(s, p);
            return o == null ? fail("1", "订单不存在") : ok(o);
        });
        // type 1 cancels a booking still waiting for the visit, type 2 deletes a finished or cancelled one.
        register("order", "delRecyclingOrder", (p, s) -> {
            JSONObject o = ownRecycle(s, p);
            if (o == null) return fail("1", "订单不存在");
            String st = o.getString("status");
            if ("1".equals(p.getString("type"))) {
                if (!"1".equals(st)) return fail("1", "当前状态不能取消预约");
                o.put("status", "4");
                o.put("cancleOperator", "1");
                JSONObject r = ok();
                r.put("resultdesc", "已取消预约");
                return r;
            }
            if (!"3".equals(st) && !"4".equals(st)) return fail("1", "当前状态不能删除");
            s.table("recycleOrders").remove(o);
            JSONObject r = ok();
            r.put("resultdesc", "删除成功");
            return r;
        });
    }

    /** Places a run order (type 1 pick-up/delivery, 2 help-buy) at the fees worked out here. */
    private static JSONObject newRunOrder(JSONObject p, Store s) {
        JSONObject u = s.user(p);
        if (u == null) return notLoggedIn();
        JSONObject rule = rule(s, p);
        if (rule == null || !"1".equals(rule.getString("isOpen"))) return fail("1012", "跑腿业务已暂停营业");
        JSONObject c = Modules.cust(s, p);
        boolean buy = "2".equals(p.getString("type"));
        JSONObject rcv = s.find("addresses", "addressId", p.getString("revAddressId"));
        if (rcv == null || !u.getString("userId").equals(rcv.getString("userId"))) return fail("1", "请选择收货地址");
        JSONObject send = s.find("addresses", "addressId", p.getString("sendAddressId"));
        if (!buy && (send == null || !u.getString("userId").equals(send.getString("userId")))) return fail("1", "请选择发货地址");
        // Help-buy needs what to buy (the kind picked or the text typed), pick-up the kind of goods.
        String goodsName = buy && empty(p.getString("goodsName")) ? p.getString("goodsSpec") : p.getString("goodsName");
        if (empty(goodsName)) return fail("1", buy ? "请填写物品信息" : "请选择物品类型");
        LocalDateTime pick = pickUp(p.getString("pickUpTime"));
        if (pick == null) return fail("1", "请选择取件时间");
        if (pick.isBefore(LocalDateTime.now().minusMinutes(5))) return fail("1004", "该时间段已过");
        if (!inHours(rule, pick.toLocalTime())) return fail("1012", "不在营业时间内");
        // Distance: between the two addresses; help-buy from the shop's point when one is given.
        double d;
        if (send != null) {
            d = km(send, new double[]{rcv.getDoubleValue("longitude"), rcv.getDoubleValue("latitude")});
        } else if (!empty(p.getString("longitude")) && !empty(p.getString("latitude"))) {
            d = km(p.getDoubleValue("longitude"), p.getDoubleValue("latitude"), rcv.getDoubleValue("longitude"), rcv.getDoubleValue("latitude"));
        } else {
            d = 0;
        }
        if (d > c.getDoubleValue("errandRadius")) return fail("2002", "超出配送范围");
        double freight = c.getDoubleValue("errandStartPrice") + Math.max(0, Math.ceil(d - c.getDoubleValue("errandStartKm"))) * c.getDoubleValue("errandPerKm");
        if (Math.abs(freight - p.getDoubleValue("freight")) > 0.001 && !"1".equals(p.getString("isCommit"))) {
            return fail("1002", "配送费由" + money(p.getDoubleValue("freight")) + "元变成了" + money(freight) + "元");
        }
        JSONObject g = s.find("errandGoods", "goodsId", p.getString("goodsId"));
        double special = g != null && "1".equals(g.getString("isSpecial")) ? g.getDoubleValue("price") : 0;
        double weight = buy ? 0 : weightAttach(rule, p.getString("goodsWeight"));
        double time = timeAmount(rule, pick.toLocalTime());
        double reward = Math.max(0, p.getDoubleValue("rewardAmount"));
        double coupon = 0;
        JSONObject cp = null;
        if (!empty(p.getString("selectedCouponId"))) {
            cp = s.find("wUserCoupons", "userGetId", p.getString("selectedCouponId"));
            double before = freight + special + weight + time + reward;
            if (cp == null || !u.getString("userId").equals(cp.getString("userId")) || !"0".equals(cp.getString("status"))
                    || cp.getDoubleValue("thresholdAmount") > before) {
                return fail("1", "优惠券不可用");
            }
            coupon = cp.getDoubleValue("amount");
        }
        double total = Math.max(0.01, freight + special + weight + time + reward - coupon);
        if (cp != null) cp.put("status", "1");
        JSONObject o = new JSONObject();
        o.put("userId", u.getString("userId"));
        o.put("custId", c.getString("custId"));
        o.put("type", buy ? "2" : "1");
        o.put("orderStatus", "1");
        o.put("submitOrderTime", LocalDateTime.now().format(TIME));
        o.put("pickUpTime", pick.format(TIME));
        o.put("isFastest", "1".equals(p.getString("isFastest")) ? "1" : "0");
        o.put("distance", Modules.oneDecimal(d));
        o.put("price", money(freight));
        o.put("specialAttach", money(special));
        o.put("weightAttach", money(weight));
        o.put("specialTimeFreight", money(time));
        o.put("rewardAmount", money(reward));
        o.put("couponAmount", money(coupon));
        o.put("payAmount", money(total));
        o.put("goodName", goodsName);
        o.put("goodsWeight", p.getString("goodsWeight"));
        o.put("goodsValue", p.getString("goodsValue"));
        o.put("goodsSpec", p.getString("goodsSpec"));
        o.put("goodsPic", p.getString("goodsPic"));
        o.put("estimatePrice", p.getString("estimatePrice"));
        o.put("remark", p.getString("remark"));
        if (send != null) {
            o.put("sendName", send.getString("name"));
            o.put("sendPhone", send.getString("phone"));
            o.put("sendAddress", send.getString("lbsName") + send.getString("houseNum"));
        } else {
            o.put("sendAddress", empty(p.getString("sendLbsName")) ? "就近购买" : p.getString("sendLbsName") + " " + p.getString("sendAddress"));
        }
        o.put("rcvName", rcv.getString("name"));
        o.put("rcvPhone", rcv.getString("phone"));
        o.put("rcvAddress", rcv.getString("lbsName") + rcv.getString("houseNum"));
        s.add("runOrders", "orderId", o);
        o.put("orderNo", "PT" + LocalDate.now().toString().replace("-", "") + o.getString("orderId"));
        JSONObject r = new JSONObject();
        r.put("orderId", o.getString("orderId"));
        r.put("orderCode", o.getString("orderNo"));
        return ok(r);
    }

    private static JSONObject detail(JSONObject o, JSONObject u) {
        JSONObject dispatch = new JSONObject();
        for (String k : new String[]{"price", "payAmount", "pickUpTime", "estimatePrice", "couponAmount", "rewardAmount",
                "weightAttach", "goodsWeight", "specialAttach", "goodsValue", "specialTimeFreight", "sendPhone", "sendAddress",
                "rcvPhone", "rcvName", "rcvAddress", "remark", "goodName", "goodsSpec", "distance", "goodsPic", "sendName",
                "riderName", "riderPhone"}) {
            dispatch.put(k, o.get(k));
        }
        dispatch.put("requiredTime", o.getString("pickUpTime"));
        dispatch.put("sendCall", o.getString("sendName"));
        dispatch.put("rcvCall", o.getString("rcvName"));
        JSONObject flow = new JSONObject();
        for (String k : new String[]{"orderStatus", "submitOrderTime", "refundStatus", "refundAmount", "refundTime", "refundReason",
                "refundReply", "applyRefundTime", "refundProcessTime", "afterSaleStatus", "afterSaleReason", "afterSaleSpecificReason",
                "applyAfterSaleTime", "afterSaleProcessTime", "afterSaleReply", "payTime", "dispatchTime"}) {
            flow.put(k, o.get(k));
        }
        flow.put("cmplTime", o.getString("completeTime"));
        JSONObject info = new JSONObject();
        info.put("orderStatus", o.getString("orderStatus"));
        info.put("type", o.getString("type"));
        info.put("orderNo", o.getString("orderNo"));
        info.put("submitOrderTime", o.getString("submitOrderTime"));
        info.put("userAccount", u.getString("account"));
        info.put("payMethod", o.getString("payMethod"));
        info.put("autoCloseMinutes", "15");
        // The track: each step the order has reached, newest first.
        List<JSONObject> tracks = new ArrayList<>();
        tracks.add(track(o.getString("submitOrderTime"), "订单已提交", "等待支付"));
        if (!empty(o.getString("payTime"))) tracks.add(0, track(o.getString("payTime"), "已支付", "等待骑手接单"));
        if (!empty(o.getString("dispatchTime"))) tracks.add(0, track(o.getString("dispatchTime"), "骑手已接单", o.getString("riderName")));
        if (!empty(o.getString("completeTime"))) tracks.add(0, track(o.getString("completeTime"), "已送达", "订单已完成"));
        if (!empty(o.getString("refundTime"))) tracks.add(0, track(o.getString("refundTime"), "已退款", "退款" + o.getString("refundAmount") + "元"));
        JSONObject logistics = new JSONObject();
        logistics.put("orderTracks", arr(tracks));
        JSONObject r = new JSONObject();
        r.put("dispatchInfo", dispatch);
        r.put("flowInfo", flow);
        r.put("orderInfo", info);
        r.put("logisticsInfo", logistics);
        return r;
    }

    private static JSONObject track(String time, String status, String detail) {
        JSONObject t = new JSONObject();
        t.put("statusTime", time);
        t.put("statusDescribe", status);
        t.put("describeDetail", detail);
        return t;
    }

    /** The visit slots of today still ahead and of the next visitDays days: "2025-01-16 09:00-11:00". */
    private static List<String> visitTimes(JSONObject rule) {
        List<String> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (int d = 0; d <= rule.getIntValue("visitDays"); d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            for (Object h : rule.getJSONArray("visitHours")) {
                if (!day.atTime(LocalTime.parse(h.toString().split("-")[0])).isAfter(now)) continue;
                out.add(day + " " + h);
            }
        }
        return out;
    }

    private static JSONObject ownRecycle(Store s, JSONObject p) {
        JSONObject u = s.user(p);
        JSONObject o = s.find("recycleOrders", "orderId", p.getString("orderId"));
        return u == null || o == null || !u.getString("userId").equals(o.getString("userId")) ? null : o;
    }

    // ---- rules ----

    static JSONObject rule(Store s, JSONObject p) {
        return s.find("errandRules", "custId", Modules.cust(s, p).getString("custId"));
    }

    /** The errand goods of the city for the type asked (1 pick-up, 2 help-buy). */
    private static List<JSONObject> goods(Store s, JSONObject p) {
        String custId = Modules.cust(s, p).getString("custId");
        String type = "2".equals(p.getString("type")) ? "2" : "1";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject g : s.where("errandGoods", g -> custId.equals(g.getString("custId")) && type.equals(g.getString("type")))) {
            JSONObject v = g.clone();
            v.remove("custId");
            rows.add(v);
        }
        return rows;
    }

    private static LocalTime[] hours(JSONObject rule) {
        String[] h = rule.getString("businessHours").split("-");
        return new LocalTime[]{LocalTime.parse(h[0]), LocalTime.parse(h[1])};
    }

    private static boolean inHours(JSONObject rule, LocalTime t) {
        LocalTime[] h = hours(rule);
        return !t.isBefore(h[0]) && !t.isAfter(h[1]);
    }

    /** The time-slot surcharge at a time of day. */
    static double timeAmount(JSONObject rule, LocalTime t) {
        for (Object o : rule.getJSONArray("timeRules")) {
            JSONObject r = (JSONObject) o;
            if (!t.isBefore(LocalTime.parse(r.getString("start"))) && t.isBefore(LocalTime.parse(r.getString("end")))) {
                return r.getDoubleValue("amount");
            }
        }
        return 0;
    }

    /** The weight surcharge: the first band's flat fee, then each further band's fee per kilo in it. */
    static double weightAttach(JSONObject rule, String goodsWeight) {
        if (empty(goodsWeight)) return 0;
        double w = Double.parseDouble(goodsWeight.replace("公斤", "").trim());
        JSONArray bands = rule.getJSONArray("weightPriceList");
        double sum = 0;
        for (int i = 0; i < bands.size(); i++) {
            JSONObject b = bands.getJSONObject(i);
            if (w <= b.getDoubleValue("minWeight")) break;
            sum += i == 0 ? b.getDoubleValue("weightAttach")
                    : b.getDoubleValue("weightAttach") * (Math.min(w, b.getDoubleValue("maxWeight")) - b.getDoubleValue("minWeight"));
        }
        return sum;
    }

    private static JSONObject slot(JSONObject rule, LocalTime t, String fastest) {
        JSONObject j = new JSONObject();
        j.put("time", t.format(DateTimeFormatter.ofPattern("HH:mm")));
        double amount = timeAmount(rule, t);
        j.put("timePrice", money(amount));
        j.put("freight", money(amount));
        j.put("isfastest", fastest);
        return j;
    }

    private static LocalTime hhmm(String s) {
        if (empty(s)) return null;
        String[] hm = s.trim().split(":");
        try {
            return LocalTime.of(Integer.parseInt(hm[0]) % 24, Integer.parseInt(hm[1]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDateTime pickUp(String s) {
        if (empty(s)) return null;
        String[] dt = s.trim().split(" ");
        if (dt.length != 2) return null;
        LocalTime t = hhmm(dt[1]);
        try {
            return t == null ? null : LocalDate.parse(dt[0]).atTime(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String scheme1(JSONObject c) {
        return Modules.oneDecimal(c.getDoubleValue("errandStartKm")) + "公里内" + money(c.getDoubleValue("errandStartPrice")) + "元";
    }

    private static String scheme2(JSONObject c) {
        return "超出部分每公里" + money(c.getDoubleValue("errandPerKm")) + "元";
    }

    private static JSONObject line(String content, String priceDesc) {
        JSONObject j = new JSONObject();
        j.put("content", content);
        j.put("priceDesc", priceDesc);
        return j;
    }

    private static JSONObject section(String title, List<JSONObject> lines) {
        JSONObject j = new JSONObject();
        j.put("title", title);
        j.put("detailList", arr(lines));
        return j;
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }
}
