// Stand-in for the app's server: the "mine" commands (coupons kept in the user's wUserCoupons,
// points, invitations and fans' bonuses, super membership orders that stay unpaid, the wallet with
// its details and withdrawals, messages, the mine-tab entries, customer-service answers, feedback
// and share slogans), on the Store's tables and the rates in mineSettings.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static standin.StandInServer.register;
import static standin.Modules.arr;
import static standin.Modules.empty;
import static standin.Store.fail;
import static standin.Store.ok;
import static standin.TbkModule.desc;
import static standin.TbkModule.money;
import static standin.TbkModule.num;
import static standin.TbkModule.settings;
import static standin.TbkModule.withUser;

/**
 * Registers the account-page commands through register and withUser, each as a lambda over the
 * request parameters p and the Store s (plus the logged-in user row u for withUser), which reads
 * and changes the Store's tables in place. Coupons are created through give, which copies a source
 * row into wUserCoupons with an end time set by its days, and takeOnce allows a one-time grant
 * only when no row for that key and user exists. Point changes go through points, which adjusts
 * the user's integral and appends a log row. memberPay is not registered here; it is called from
 * other commands with the command name. The commands become reachable only once registerAll has
 * run the section methods.
 */
class MineModule {

    static void registerAll() {
        couponCommands();
        pointCommands();
        inviteCommands();
        memberCommands();
        walletCommands();
        messageCommands();
        serviceCommands();
    }

    // ------------------------------------------------------------------ coupons

    static void couponCommands() {
        // type 1: usable coupons; 2: used or expired ones (isUsed 1 used, 2 expired).
        withUser("rCoupon", "queryMyCouponList", (p, s, u) -> {
            boolean history = "2".equals(p.getString("type"));
            String today = now();
            List<JSONObject> rows = s.where("wUserCoupons", c -> u.getString("userId").equals(c.getString("userId"))
                    && history != ("0".equals(c.getString("status")) && c.getString("endTime").compareTo(today) >= 0));
            rows.sort(Comparator.comparing((JSONObject c) -> c.getString("endTime")));
            return couponList(s, u, Store.page(rows, p), rows.size());
        });
        register("rCoupon", "queryCouponExplain", (p, s) -> ok(settings(s).getJSONObject("couponExplain")));
        withUser("wCoupon", "exchangeCodeActCoupon", (p, s, u) -> {
            String code = p.getString("code");
            if (empty(code)) return fail("1", "请输入兑换码");
            JSONObject c = s.find("couponCodes", "code", code.trim());
            if (c == null || c.getString("endTime").compareTo(now()) < 0) return fail("1", "兑换码无效或已过期");
            if (!s.where("couponCodeUses", x -> c.getString("code").equals(x.getString("code"))
                    && u.getString("userId").equals(x.getString("userId"))).isEmpty()) return fail("1", "您已兑换过该兑换码");
            JSONObject use = new JSONObject();
            use.put("code", c.getString("code"));
            use.put("userId", u.getString("userId"));
            use.put("time", now());
            s.table("couponCodeUses").add(use);
            give(s, u, c);
            return desc("兑换成功，" + c.getString("couponName") + "已放入您的账户");
        });
        // The activity coupons the user hasn't been given yet, given now and listed.
        withUser("wCoupon", "getAutoActCoupon", (p, s, u) -> {
            List<JSONObject> given = new ArrayList<>();
            for (JSONObject a : s.where("autoActCoupons", a -> true)) {
                if (!takeOnce(s, "autoActGiven", a.getString("actId"), u)) continue;
                given.add(give(s, u, a));
            }
            return couponList(s, u, given, given.size());
        });
        // The new-user gift: given once, on the first popup.
        withUser("rCoupon", "queryNewUserGiftPopup", (p, s, u) -> {
            JSONObject gift = settings(s).getJSONObject("newUserGift");
            JSONArray list = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            if (takeOnce(s, "newGiftGiven", "gift", u)) {
                for (Object o : gift.getJSONArray("coupons")) {
                    JSONObject c = give(s, u, (JSONObject) o);
                    JSONObject b = new JSONObject();
                    b.put("name", c.getString("couponName"));
                    b.put("amount", c.getString("amount"));
                    b.put("thresholdAmount", c.getString("thresholdAmount"));
                    b.put("endTime", c.getString("endTime").substring(0, 10));
                    list.add(b);
                    total = total.add(num(c.getString("amount")));
                }
            }
            JSONObject r = new JSONObject();
            r.put("isPopup", list.isEmpty() ? "0" : "1");
            r.put("popupBackColor", gift.getString("popupBackColor"));
            r.put("popupBackPic", gift.getString("popupBackPic"));
            r.put("totalAmount", total.stripTrailingZeros().toPlainString());
            r.put("couponList", list);
            return ok(r);
        });
        register("rCoupon", "queryIntegeralExchangeList", (p, s) -> {
            List<JSONObject> rows = s.where("integralCoupons", c -> c.getIntValue("surplusStock") > 0);
            JSONArray list = new JSONArray();
            for (JSONObject c : Store.page(rows, p)) {
                JSONObject b = c.clone();
                b.put("name", c.getString("couponName"));
                b.put("threshold", num(c.getString("thresholdAmount")).signum() > 0 ? "1" : "0");
                list.add(b);
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            r.put("count", rows.size());
            return ok(r);
        });
        withUser("wCoupon", "exchangeIntegeralCoupon", (p, s, u) -> {
            JSONObject c = s.find("integralCoupons", "couponActRelId", p.getString("couponActRelId"));
            if (c == null || !c.getString("couponId").equals(p.getString("couponId"))) return fail("1", "该优惠券不存在");
            if (c.getIntValue("surplusStock") <= 0) return fail("1", "该优惠券已兑完");
            int cost = c.getIntValue("integralValue");
            if (u.getIntValue("integral") < cost) return fail("1", "积分不足");
            c.put("surplusStock", c.getIntValue("surplusStock") - 1);
            points(s, u, -cost, "2", "兑换" + c.getString("couponName"));
            give(s, u, c);
            return desc("兑换成功");
        });
    }

    /** Puts a coupon (couponName, amount, thresholdAmount, days, couponDescr) into the user's coupons. */
    static JSONObject give(Store s, JSONObject u, JSONObject from) {
        JSONObject c = new JSONObject();
        c.put("userId", u.getString("userId"));
        c.put("couponId", from.getString("couponId") == null ? "" : from.getString("couponId"));
        c.put("couponType", from.getString("couponType") == null ? "1" : from.getString("couponType"));
        c.put("shopId", "");
        c.put("couponName", from.getString("couponName"));
        c.put("amount", from.getString("amount"));
        c.put("thresholdAmount", from.getString("thresholdAmount"));
        c.put("couponDescr", from.getString("couponDescr"));
        c.put("startTime", now());
        c.put("endTime", new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date(System.currentTimeMillis() + from.getLongValue("days") * 86_400_000L)));
        c.put("phone", "");
        c.put("status", "0");
        return s.add("wUserCoupons", "userGetId", c);
    }

    /** Records that the user took a one-time thing; false when it already had. */
    static boolean takeOnce(Store s, String table, String what, JSONObject u) {
        if (!s.where(table, x -> what.equals(x.getString("what")) && u.getString("userId").equals(x.getString("userId"))).isEmpty()) return false;
        JSONObject t = new JSONObject();
        t.put("what", what);
        t.put("userId", u.getString("userId"));
        t.put("time", now());
        s.table(table).add(t);
        return true;
    }

    /** A list of the user's coupons as MyCouponBean rows, with the user's phone. */
    static JSONObject couponList(Store s, JSONObject u, List<JSONObject> rows, int count) {
        String today = now();
        JSONArray list = new JSONArray();
        for (JSONObject c : rows) {
            JSONObject b = new JSONObject();
            b.put("couponId", c.getString("userGetId"));
            b.put("name", c.getString("couponName"));
            b.put("amount", c.getString("amount"));
            b.put("threshold", num(c.getString("thresholdAmount")).signum() > 0 ? "1" : "0");
            b.put("thresholdAmount", c.getString("thresholdAmount"));
            b.put("beginTime2", c.getString("startTime").substring(0, 10));
            b.put("endTime2", c.getString("endTime").substring(0, 10));
            b.put("beginTime", c.getString("startTime"));
            b.put("endTime", c.getString("endTime"));
            b.put("userLimit", empty(c.getString("phone")) ? "0" : "2");
            // The takeout kinds 1 platform, 2 shop, 3 member are the coupon list's own.
            b.put("couponType", c.getString("couponType"));
            b.put("isMutex", "0");
            b.put("shopId", c.getString("shopId"));
            b.put("businessType", Integer.parseInt(TakeoutModule.kind(c)));
            long days = (java.sql.Timestamp.valueOf(c.getString("endTime")).getTime() - System.currentTimeMillis()) / 86_400_000L;
            if (days >= 0 && days < 3 && "0".equals(c.getString("status"))) b.put("maturityDescr", days == 0 ? "今天到期" : days + "天后到期");
            b.put("couponDescr", empty(c.getString("couponDescr"))
                    ? (empty(c.getString("shopId")) ? TakeoutModule.KINDS.get(TakeoutModule.kind(c)) + "下单可用" : "仅限本店使用") : c.getString("couponDescr"));
            b.put("isUsed", "1".equals(c.getString("status")) ? "1" : c.getString("endTime").compareTo(today) < 0 ? "2" : "0");
            list.add(b);
        }
        JSONObject info = new JSONObject();
        info.put("userPhone", u.getString("account"));
        JSONObject r = new JSONObject();
        r.put("list", list);
        r.put("count", count);
        r.put("info", info);
        return ok(r);
    }

    // ------------------------------------------------------------------ points

    static void pointCommands() {
        withUser("rIntegral", "queryMyIntegral", (p, s, u) -> {
            List<JSONObject> rows = s.where("integralLogs", l -> u.getString("userId").equals(l.getString("userId")));
            rows.sort(Comparator.comparing((JSONObject l) -> l.getString("addTime")).reversed());
            // Pages of 20: the points screen takes a shorter page as the last one.
            p.putIfAbsent("pageSize", 20);
            JSONObject r = new JSONObject();
            r.put("myintegral", u.getIntValue("integral"));
            r.put("list", arr(Store.page(rows, p)));
            r.put("count", rows.size());
            return ok(r);
        });
    }

    /** Adds (or takes, when negative) points and logs it; addOrReduce 1 adds, 2 takes. */
    static void points(Store s, JSONObject u, int value, String typeSign, String descr) {
        u.put("integral", u.getIntValue("integral") + value);
        JSONObject l = new JSONObject();
        l.put("userId", u.getString("userId"));
        l.put("typeSign", typeSign);
        l.put("addOrReduce", value >= 0 ? "1" : "2");
        l.put("valu", String.valueOf(Math.abs(value)));
        l.put("descr", descr);
        l.put("addTime", now());
        s.table("integralLogs").add(l);
    }

    // ------------------------------------------------------------------ invitations

    static void inviteCommands() {
        // The inviter's code: the user becomes its fan; both get the invitation points.
        withUser("wuseraccount", "addInviteCode", (p, s, u) -> {
            String code = p.getString("code");
            if (empty(code)) return fail("1", "请输入邀请码");
            if (!empty(u.getString("inviterId"))) return fail("1", "您已填写过邀请码");
            JSONObject inviter = s.find("users", "inviteCode", code.trim());
            if (inviter == null) return fail("1", "邀请码不存在");
            if (inviter == u) return fail("1", "不能填写自己的邀请码");
            for (JSONObject up = inviter; up != null && !empty(up.getString("inviterId")); up = s.find("users", "userId", up.getString("inviterId"))) {
                if (up.getString("inviterId").equals(u.getString("userId"))) return fail("1", "不能填写自己粉丝的邀请码");
            }
            u.put("inviterId", inviter.getString("userId"));
            JSONObject cfg = inviteConfig(s);
            points(s, inviter, cfg.getIntValue("value"), "3", "邀请好友" + u.getString("name"));
            points(s, u, cfg.getIntValue("bValue"), "4", "填写邀请码");
            return desc("邀请码填写成功");
        });
        withUser("wuseraccount", "editUserInviteCode", (p, s, u) -> {
            String code = p.getString("inviteCode");
            if (empty(code) || !code.trim().matches("[A-Za-z0-9]{4,12}")) return fail("1", "邀请码为4到12位字母或数字");
            JSONObject other = s.find("users", "inviteCode", code.trim());
            if (other != null && other != u) return fail("1", "该邀请码已被使用");
            u.put("inviteCode", code.trim());
            return desc("更新成功");
        });
        withUser("home", "queryInviteCode", (p, s, u) -> {
            JSONObject r = new JSONObject();
            r.put("inviteCode", u.getString("inviteCode"));
            return ok(r);
        });
        register("useraccount", "queryInvitationconfig", (p, s) -> ok(inviteConfig(s)));
        withUser("useraccount", "queryInviteNewUserPage", (p, s, u) -> {
            JSONObject r = settings(s).getJSONObject("inviteNewUserPage").clone();
            r.put("inviteCode", u.getString("inviteCode"));
            r.put("myFansCount", TbkModule.fans(s, u, 1).size());
            r.put("fansComm", TbkModule.percent(settings(s).getString("fansRate")));
            return ok(r);
        });
    }

    static JSONObject inviteConfig(Store s) {
        return settings(s).getJSONObject("invitation");
    }

    // ------------------------------------------------------------------ super membership

    static void memberCommands() {
        register("readUser", "queryMemberConfig", (p, s) -> {
            JSONObject m = settings(s).getJSONObject("member");
            JSONObject u = s.user(p);
            boolean member = isMember(u);
            JSONObject r = new JSONObject();
            for (String k : new String[]{"couponAmountPerXday", "couponCountPerXday", "isOpenMember", "isCityOpenMember",
                    "subsidyRatioCity", "subsidyRatioXt", "monthAmount", "memberCouponMsg"}) {
                r.put(k, m.getString(k));
            }
            r.put("id", m.getString("configId"));
            r.put("isMember", member ? "1" : "0");
            r.put("memberEndTime", member ? u.getString("memberEndTime").substring(0, 10) : "");
            // The lowest price of one month among the offers "months:price".
            BigDecimal single = null;
            for (String offer : m.getString("monthAmount").split(",")) {
                String[] kv = offer.split(":");
                BigDecimal each = num(kv[1]).divide(num(kv[0]), 2, java.math.RoundingMode.HALF_UP);
                if (single == null || each.compareTo(single) < 0) single = each;
            }
            r.put("singleAmount", single.stripTrailingZeros().toPlainString());
            JSONArray coupons = new JSONArray();
            if (u != null) {
                for (JSONObject c : s.where("wUserCoupons", c -> u.getString("userId").equals(c.getString("userId")) && "3".equals(c.getString("couponType")))) {
                    JSONObject b = new JSONObject();
                    b.put("id", c.getString("userGetId"));
                    b.put("amount", c.getString("amount"));
                    b.put("status", "1".equals(c.getString("status")) ? "3" : c.getString("endTime").compareTo(now()) < 0 ? "4" : "1");
                    coupons.add(b);
                }
            }
            r.put("coupons", coupons);
            return ok(r);
        });
        // An order for months of membership at the offered price; it stays unpaid until a payment
        // confirms it, which this stand-in never does.
        withUser("order", "newSuperMemberOrder", (p, s, u) -> {
            String months = p.getString("monthLength");
            String price = null;
            for (String offer : settings(s).getJSONObject("member").getString("monthAmount").split(",")) {
                String[] kv = offer.split(":");
                if (kv[0].trim().equals(months)) price = kv[1].trim();
            }
            if (empty(months) || price == null) return fail("1", "请选择开通时长");
            if (num(p.getString("totalAmount")).compareTo(num(price)) != 0) return fail("1", "价格已变化，请重新选择");
            JSONObject o = new JSONObject();
            o.put("userId", u.getString("userId"));
            o.put("orderCode", "M" + System.currentTimeMillis());
            o.put("monthLength", months);
            o.put("totalAmount", price);
            o.put("status", "1");
            o.put("payed", "0");
            o.put("createTime", now());
            o.put("payDeadline", System.currentTimeMillis() + 15 * 60_000L);
            o.put("orderId", "M" + s.newId());
            s.table("memberOrders").add(o);
            JSONObject r = new JSONObject();
            r.put("orderId", o.getString("orderId"));
            r.put("orderCode", o.getString("orderCode"));
            return ok(r);
        });
    }

    static boolean isMember(JSONObject u) {
        return u != null && !empty(u.getString("memberEndTime")) && u.getString("memberEndTime").compareTo(now()) > 0;
    }

    /**
     * apporder.gotoPay and pay.prePay for a membership order (orderType 8, ids "M…"), or null when
     * the order isn't one: the takeout commands of those names hand such orders here. The payment
     * stays unpaid.
     */
    static JSONObject memberPay(String command, JSONObject p, Store s) {
        JSONObject o = s.find("memberOrders", "orderId", p.getString("orderId"));
        if (o == null) return null;
        JSONObject u = s.user(p);
        if (u == null) return Store.notLoggedIn();
        if (!u.getString("userId").equals(o.getString("userId"))) return fail("1", "订单不存在");
        long remain = Math.max(0, (o.getLongValue("payDeadline") - System.currentTimeMillis()) / 1000);
        if ("1".equals(o.getString("status")) && remain == 0) o.put("status", "9");
        if ("9".equals(o.getString("status"))) return fail("1", "订单已超时取消");
        JSONObject r = new JSONObject();
        if ("gotoPay".equals(command)) {
            r.put("remainPayTime", String.valueOf(remain));
            r.put("totalAmount", o.getString("totalAmount"));
            r.put("shopName", "超级会员" + o.getString("monthLength") + "个月");
            r.put("checkCode", o.getString("orderCode"));
            return ok(r);
        }
        if (!"1".equals(p.getString("payWay")) && !"2".equals(p.getString("payWay"))) return fail("1", "不支持的支付方式");
        JSONObject pay = new JSONObject();
        pay.put("orderId", o.getString("orderId"));
        pay.put("payWay", p.getString("payWay"));
        pay.put("amount", o.getString("totalAmount"));
        pay.put("status", "0");
        pay.put("addTime", now());
        s.add("memberPayments", "payId", pay);
        r.put("payId", pay.getString("payId"));
        for (String k : new String[]{"sign", "partnerId", "prepayId", "nonceStr", "timeStamp", "wxPackage"}) r.put(k, "");
        return ok(r);
    }

    // ------------------------------------------------------------------ wallet

    static void walletCommands() {
        withUser("pdd", "queryAccountInfo", (p, s, u) -> {
            BigDecimal extracting = BigDecimal.ZERO, extracted = BigDecimal.ZERO, made = BigDecimal.ZERO, ready = BigDecimal.ZERO;
            for (JSONObject w : withdrawals(s, u)) {
                if ("2".equals(w.getString("status"))) extracting = extracting.add(num(w.getString("amount")));
                if ("1".equals(w.getString("status"))) extracted = extracted.add(num(w.getString("amount")));
            }
            for (JSONObject l : s.where("walletLogs", l -> u.getString("userId").equals(l.getString("userId")))) {
                if ("1".equals(l.getString("entryOrExit")) && !"20".equals(l.getString("type"))
                        && !"11".equals(l.getString("type")) && !"13".equals(l.getString("type")) && !"14".equals(l.getString("type"))) {
                    made = made.add(num(l.getString("amount")));
                }
            }
            for (JSONObject o : s.where("rebateOrders", o -> u.getString("userId").equals(o.getString("userId")) && !TbkModule.settled(o))) {
                ready = ready.add(TbkModule.share(s, o, 0));
            }
            ready = ready.add(TbkModule.fansIncome(s, u, 0, false));
            JSONObject r = new JSONObject();
            r.put("amount", money(num(u.getString("balance"))));
            r.put("balance", money(num(u.getString("balance"))));
            r.put("localAmount", money(num(u.getString("balance"))));
            r.put("extracting", money(extracting));
            r.put("allExtract", money(extracted));
            r.put("allMake", money(made));
            r.put("readySettle", money(ready));
            r.put("userMinDrawmoney", settings(s).getString("userMinDrawmoney"));
            return ok(r);
        });
        // type 1: the account's entries; 2: the withdrawals. count is the number of pages.
        withUser("pdd", "queryUserDetailList", (p, s, u) -> {
            List<JSONObject> rows = "1".equals(p.getString("type"))
                    ? s.where("walletLogs", l -> u.getString("userId").equals(l.getString("userId"))) : withdrawals(s, u);
            rows.sort(Comparator.comparing((JSONObject l) -> l.getString("addTime")).reversed());
            return TbkModule.pages(arr(Store.page(rows, p)), rows.size(), p);
        });
        // The Alipay account withdrawals go to, proved by the code sent to the user's phone (type 11).
        withUser("wuseraccount", "userAddWithdrawAliPayAccount", (p, s, u) -> {
            if (empty(p.getString("payeeName"))) return fail("1", "请输入收款人姓名");
            if (empty(p.getString("alipayAccount"))) return fail("1", "请输入支付宝账号");
            if (!AccountModule.takeCode(s, u.getString("account"), "11", p.getString("smsCode"))) return fail("1", "验证码错误");
            u.put("payeeName", p.getString("payeeName").trim());
            u.put("alipayAccount", p.getString("alipayAccount").trim());
            return desc("收款账户添加成功");
        });
        withUser("wuseraccount", "queryWithdrawAliPayAccount", (p, s, u) -> {
            JSONObject r = new JSONObject();
            r.put("name", u.getString("payeeName") == null ? "" : u.getString("payeeName"));
            r.put("aliAccount", u.getString("alipayAccount") == null ? "" : u.getString("alipayAccount"));
            r.put("amount", money(num(u.getString("balance"))));
            r.put("userMinDrawmoney", settings(s).getString("userMinDrawmoney"));
            return ok(r);
        });
        // A withdrawal to the bound Alipay account: at least the minimum, at most the balance.
        withUser("wuseraccount", "userWithdraw", (p, s, u) -> {
            String amount = p.getString("amount");
            if (empty(amount) || !amount.trim().matches("\\d+(\\.\\d{1,2})?")) return fail("1", "请输入提现金额");
            BigDecimal want = num(amount), balance = num(u.getString("balance"));
            if (want.signum() <= 0) return fail("1", "请输入提现金额");
            if (empty(u.getString("alipayAccount"))) return fail("1", "请先添加支付宝收款账户");
            if (want.compareTo(num(settings(s).getString("userMinDrawmoney"))) < 0) return fail("1", "最低提取额度" + settings(s).getString("userMinDrawmoney") + "元");
            if (want.compareTo(balance) > 0) return fail("1", "提现金额超过账户余额");
            u.put("balance", money(balance.subtract(want)));
            JSONObject w = new JSONObject();
            w.put("userId", u.getString("userId"));
            w.put("title", "提现到支付宝(" + u.getString("alipayAccount") + ")");
            w.put("amount", money(want));
            w.put("status", "2");
            w.put("drawType", p.getString("drawType"));
            w.put("addTime", now());
            s.add("withdrawals", "withdrawId", w);
            JSONObject l = new JSONObject();
            l.put("userId", u.getString("userId"));
            l.put("type", "0");
            l.put("title", "提现");
            l.put("amount", money(want));
            l.put("entryOrExit", "2");
            l.put("addTime", w.getString("addTime"));
            s.table("walletLogs").add(l);
            JSONObject r = desc("提现申请已提交");
            r.put("result", u.getString("balance"));
            return r;
        });
    }

    static List<JSONObject> withdrawals(Store s, JSONObject u) {
        return s.where("withdrawals", w -> u.getString("userId").equals(w.getString("userId")));
    }

    // ------------------------------------------------------------------ messages

    /** Message kinds: 1 activity, 2 notice, 3 order assistant, 4 asset (the message centre's codes). */
    static void messageCommands() {
        withUser("message", "messageCenter", (p, s, u) -> {
            JSONArray list = new JSONArray();
            for (String kind : new String[]{"1", "2", "3", "4"}) {
                List<JSONObject> rows = messages(s, u, kind);
                if (rows.isEmpty()) continue;
                long unread = rows.stream().filter(m -> !"1".equals(m.getString("isRead"))).count();
                JSONObject b = new JSONObject();
                b.put("messageType", kind);
                b.put("title", rows.get(0).getString("title"));
                b.put("sendTime", rows.get(0).getString("sendTime"));
                b.put("messageCount", String.valueOf(unread));
                b.put("isNewMessage", unread > 0 ? "1" : "0");
                list.add(b);
            }
            JSONObject r = new JSONObject();
            r.put("list", list);
            return ok(r);
        });
        // type 1 activity, 3 notice, 4 asset; the page shown is read.
        withUser("message", "queryAppMessageList", (p, s, u) -> {
            String type = p.getString("type");
            String kind = "3".equals(type) ? "2" : "1".equals(type) || "4".equals(type) ? type : null;
            if (kind == null) return fail("1", "未知的消息类型");
            return readPage(s, u, kind, p);
        });
        withUser("message", "qOrderAssistant", (p, s, u) -> readPage(s, u, "3", p));
        withUser("message", "appQueryMessageById", (p, s, u) -> {
            JSONObject m = s.find("messages", "messageId", p.getString("messageId"));
            if (m == null || !u.getString("userId").equals(m.getString("userId"))) return fail("1", "消息不存在");
            m.put("isRead", "1");
            return ok(m);
        });
    }

    static List<JSONObject> messages(Store s, JSONObject u, String kind) {
        List<JSONObject> rows = s.where("messages", m -> u.getString("userId").equals(m.getString("userId")) && kind.equals(m.getString("kind")));
        rows.sort(Comparator.comparing((JSONObject m) -> m.getString("sendTime")).reversed());
        return rows;
    }

    static JSONObject readPage(Store s, JSONObject u, String kind, JSONObject p) {
        List<JSONObject> rows = messages(s, u, kind);
        List<JSONObject> page = Store.page(rows, p);
        JSONObject answer = Modules.list(page, all());
        answer.getJSONObject("result").put("count", rows.size());
        answer.getJSONObject("result").put("total", rows.size());
        for (JSONObject m : page) m.put("isRead", "1");
        return answer;
    }

    // ------------------------------------------------------------------ mine tab, service, feedback, sharing

    static void serviceCommands() {
        register("configurationfile", "queryAppMineConfigListApp", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            List<JSONObject> rows = s.where("mineEntries", e -> custId.equals(e.getString("custId")));
            return Modules.list(rows, all());
        });
        register("baseAdvertise", "queryQnrListApp", (p, s) -> {
            String custId = Modules.cust(s, p).getString("custId");
            JSONObject r = new JSONObject();
            r.put("firstList", arr(s.where("serviceQuestions", q -> custId.equals(q.getString("custId")))));
            return ok(r);
        });
        register("feedback", "queryTypeList", (p, s) -> Modules.list(s.where("feedbackTypes", t -> true), all()));
        withUser("wuseraccount", "addFeedBack", (p, s, u) -> {
            String content = p.getString("content");
            if (empty(content) || content.trim().isEmpty()) return fail("1", "请输入反馈内容");
            if (s.find("feedbackTypes", "typeId", p.getString("typeId")) == null) return fail("1", "请选择反馈类型");
            JSONObject f = new JSONObject();
            f.put("userId", u.getString("userId"));
            f.put("typeId", p.getString("typeId"));
            f.put("content", content.trim());
            f.put("custId", p.getString("custId"));
            f.put("addTime", now());
            s.add("feedbacks", "feedbackId", f);
            return desc("感谢您的反馈");
        });
        register("home", "queryShareSlogan", (p, s) -> {
            // The content's own slogan, else none: the page is shared without one.
            JSONObject sl = s.find("shareSlogans", "contentId", p.getString("contentId"));
            JSONObject r = new JSONObject();
            r.put("info", sl == null ? "" : sl.getString("info"));
            return ok(r);
        });
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject all() {
        JSONObject p = new JSONObject();
        p.put("pageSize", Integer.MAX_VALUE);
        return p;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
