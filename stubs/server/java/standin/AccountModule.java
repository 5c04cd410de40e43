// Stand-in for the app's server: the account commands (registering, a new password, login by password,
// by sms code and by a QQ/WeChat id, the sms codes, the user's info and its changes, cancelling the account), on the
// Store's users and smsCodes tables. Passwords are kept as the app sends them (md5, lowercase hex).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static standin.Modules.empty;
import static standin.StandInServer.register;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class AccountModule {

    private static final Random RANDOM = new Random();

    static void registerAll() {
        register("login", "userAppLogin", (p, s) -> {
            JSONObject u = s.find("users", "account", p.getString("account"));
            if (u == null) return fail("1", "账号不存在");
            if (empty(u.getString("password")) || !u.getString("password").equals(p.getString("password"))) {
                return fail("1", "密码错误");
            }
            return loggedIn(s, u, p);
        });
        register("login", "userAppLoginByCode", (p, s) -> {
            String account = p.getString("account");
            if (!takeCode(s, account, "8", p.getString("code"))) return fail("1", "验证码错误");
            JSONObject u = s.find("users", "account", account);
            if (u == null) u = newUser(s, account, p.getString("areaCode"));
            return loggedIn(s, u, p);
        });
        // way 7 (AuthLogin.WECHAT) and 2 (ThirdLoginBindFragment) are WeChat, 6 (AuthLogin.QQ) is QQ.
        register("login", "queryAccountIsExist", (p, s) -> {
            String openId = p.getString("openId");
            if (openId != null && openId.contains(",")) openId = openId.substring(0, openId.indexOf(','));
            JSONObject u = s.find("users", idField(p), openId);
            if (u == null || empty(u.getString("account"))) return fail("1", "请先绑定手机号");
            return ok();
        });
        register("login", "ThirdLogin", (p, s) -> {
            String field = idField(p), openId = p.getString("openId");
            if (empty(openId)) return fail("1", "授权信息为空");
            JSONObject u = s.find("users", field, openId);
            String account = p.getString("account");
            if (!empty(account)) {
                // Binding a phone: the code sent to it proves it, the id moves onto that account.
                if (!takeCode(s, account, "8", p.getString("code"))) return fail("1", "验证码错误");
                JSONObject owner = s.find("users", "account", account);
                if (owner != null && owner != u) {
                    if (u != null) s.table("users").remove(u);
                    u = owner;
                } else if (u == null) {
                    u = newUser(s, account, null);
                }
                u.put("account", account);
                u.put(field, openId);
            } else if (u == null) {
                u = newUser(s, "", null);
                u.put(field, openId);
                if (!empty(p.getString("name"))) u.put("name", p.getString("name"));
                if (!empty(p.getString("sex"))) u.put("sex", p.getString("sex"));
                if (!empty(p.getString("headPortrait"))) u.put("headPortrait", p.getString("headPortrait"));
            }
            JSONObject r = new JSONObject();
            r.put("userKey", s.login(u));
            r.put("account", u.getString("account"));
            return ok(r);
        });
        // "0": the phone has no WeChat bound yet; "0002": it has another one.
        register("login", "queryWechatByAccount", (p, s) -> {
            JSONObject u = s.find("users", "account", p.getString("account"));
            if (u != null && !empty(u.getString(idField(p)))) return fail("0002", "该手机号已绑定其它微信帐号");
            return ok();
        });
        register("sms", "sendSms", (p, s) -> {
            String phone = p.getString("phone"), type = p.getString("type");
            if (empty(phone) || phone.length() != 11) return fail("1", "请输入正确的手机号");
            if ("3".equals(type) && s.find("users", "account", phone) != null) return fail("1", "该手机号已注册");
            if ("2".equals(type) && s.find("users", "account", phone) == null) return fail("1", "该手机号未注册");
            if ("11".equals(type)) {
                JSONObject u = s.user(p);
                if (u == null) return notLoggedIn();
                if (!phone.equals(u.getString("account"))) return fail("1", "手机号与账号不一致");
            }
            s.table("smsCodes").removeIf(o -> phone.equals(((JSONObject) o).getString("phone"))
                    && type.equals(((JSONObject) o).getString("type")));
            JSONObject c = new JSONObject();
            c.put("phone", phone);
            c.put("type", type);
            c.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            c.put("time", System.currentTimeMillis());
            s.table("smsCodes").add(c);
            JSONObject r = ok();
            r.put("resultdesc", "验证码已发送");
            return r;
        });
        // A new account: the number proved by the code sent to it (sms type 3), the password as sent (md5).
        register("register", "userRegister", (p, s) -> {
            String account = p.getString("account");
            if (empty(account) || account.length() != 11) return fail("1", "请输入正确的手机号");
            if (s.find("users", "account", account) != null) return fail("1", "该手机号已注册");
            if (empty(p.getString("password"))) return fail("1", "请输入密码");
            if (!takeCode(s, account, "3", p.getString("code"))) return fail("1", "验证码错误");
            JSONObject u = newUser(s, account, p.getString("areaCode"));
            u.put("password", p.getString("password"));
            if (!empty(p.getString("deviceNo"))) u.put("deviceNo", p.getString("deviceNo"));
            return desc("注册成功");
        });
        // A forgotten password: a new one for the account the code (sms type 2) was sent to.
        register("register", "resetPassword", (p, s) -> {
            JSONObject u = s.find("users", "account", p.getString("account"));
            if (u == null) return fail("1", "该手机号未注册");
            if (empty(p.getString("password"))) return fail("1", "请输入密码");
            if (!takeCode(s, u.getString("account"), "2", p.getString("code"))) return fail("1", "验证码错误");
            u.put("password", p.getString("password"));
            return desc("密码设置成功");
        });
        register("register", "queryCodeByAccount", (p, s) -> {
            JSONObject c = code(s, p.getString("account"), p.getString("typeSign"));
            if (c == null || !c.getString("code").equals(p.getString("code"))) return fail("1", "验证码错误");
            return ok();
        });
        register("useraccount", "queryUserInfo", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject r = new JSONObject();
            for (String f : new String[]{"account", "autograph", "birthday", "headPortrait", "isOpenPdd", "isOpenTbk",
                    "name", "password", "qqId", "sex", "userKey", "wechatId", "inviteCode"}) {
                r.put(f, u.getString(f) == null ? "" : u.getString(f));
            }
            boolean member = MineModule.isMember(u);
            r.put("isMember", member ? "1" : "0");
            r.put("memberEndTime", member ? u.getString("memberEndTime").substring(0, 10) : "");
            return ok(r);
        });
        register("useraccount", "queryUserInfoByUserKey", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject c = Modules.cust(s, p);
            String id = u.getString("userId");
            JSONObject r = new JSONObject();
            r.put("name", u.getString("name"));
            r.put("headPortrait", u.getString("headPortrait"));
            r.put("account", u.getString("account"));
            r.put("inviteCode", u.getString("inviteCode"));
            r.put("amount", u.getString("balance"));
            r.put("accountAmount", u.getString("balance"));
            r.put("integralCount", String.valueOf(u.getIntValue("integral")));
            r.put("collectCount", s.where("collects", o -> id.equals(o.getString("userId"))).size());
            r.put("eveluateCount", s.where("wOrders", o -> id.equals(o.getString("userId")) && "1".equals(TakeoutModule.isEvaluate(o))).size());
            r.put("talkCount", String.valueOf(s.where("squares", o -> id.equals(o.getString("userId"))).size()));
            String now = MineModule.now();
            r.put("couponCount", String.valueOf(s.where("wUserCoupons", o -> id.equals(o.getString("userId"))
                    && "0".equals(o.getString("status")) && o.getString("endTime").compareTo(now) >= 0).size()));
            int direct = TbkModule.fans(s, u, 1).size();
            r.put("fansNum", String.valueOf(direct + TbkModule.fans(s, u, 2).size()));
            java.math.BigDecimal earned = TbkModule.fansIncome(s, u, 0, true);
            r.put("fansAmount", earned.signum() == 0 ? "0" : TbkModule.money(earned));
            JSONObject grade = TbkModule.grade(s, direct);
            if (grade != null) {
                r.put("fansGrade", grade.getString("grade"));
                r.put("gradeName", grade.getString("name"));
            }
            r.put("serviceTel", c.getString("serviceTel"));
            r.put("isShopenter", c.getString("isShopenter"));
            r.put("isCustenter", c.getString("isCustenter"));
            r.put("isRiderenter", c.getString("isRiderenter"));
            boolean member = MineModule.isMember(u);
            r.put("isMember", member ? "1" : "0");
            r.put("memberEndTime", member ? u.getString("memberEndTime").substring(0, 10) : "");
            return ok(r);
        });
        // type 1: password, 7: WeChat id, 6: QQ id (AuthLogin; binding, or unbinding the one bound), 4: profile,
        // 5: phone (with the code sent to the new one).
        register("wuseraccount", "updateAccountByUserKey", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String type = p.getString("type");
            if ("1".equals(type)) {
                String old = u.getString("password");
                boolean none = empty(old) || "0000".equals(old);
                if (!(none ? "0000" : old).equals(p.getString("oldPassword"))) return fail("1", "原密码错误");
                if (empty(p.getString("password"))) return fail("1", "请输入新密码");
                u.put("password", p.getString("password"));
            } else if ("7".equals(type) || "6".equals(type)) {
                String field = "7".equals(type) ? "wechatId" : "qqId";
                String id = p.getString(field);
                if (empty(id)) return fail("1", "授权信息为空");
                if (id.equals(u.getString(field))) {
                    u.put(field, "");
                    return desc("解绑成功");
                }
                JSONObject other = s.find("users", field, id);
                if (other != null) return fail("1", "该账号已绑定其它用户");
                u.put(field, id);
                return desc("绑定成功");
            } else if ("4".equals(type)) {
                for (String f : new String[]{"name", "headPortrait", "birthday", "sex", "autograph"}) {
                    if (p.containsKey(f) && p.getString(f) != null) u.put(f, p.getString(f));
                }
            } else if ("5".equals(type)) {
                String phone = p.getString("newAccount");
                if (s.find("users", "account", phone) != null) return fail("1", "该手机号已注册");
                if (!takeCode(s, phone, "3", p.getString("code"))) return fail("1", "验证码错误");
                u.put("account", phone);
            } else {
                return fail("1", "未知的修改类型");
            }
            return desc("修改成功");
        });
        register("writeAccount", "cancleAccount", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String id = u.getString("userId");
            s.delete("users", "userId", id);
            s.delete("addresses", "userId", id);
            return desc("账号已注销");
        });
    }

    private static JSONObject desc(String d) {
        JSONObject r = ok();
        r.put("resultdesc", d);
        return r;
    }

    private static String idField(JSONObject p) {
        return "7".equals(p.getString("way")) || "2".equals(p.getString("way")) ? "wechatId" : "qqId";
    }

    private static JSONObject loggedIn(Store s, JSONObject u, JSONObject p) {
        if (!empty(p.getString("deviceNo"))) u.put("deviceNo", p.getString("deviceNo"));
        JSONObject r = new JSONObject();
        r.put("userKey", s.login(u));
        r.put("userId", u.getString("userId"));
        r.put("phone", u.getString("account"));
        r.put("password", u.getString("password"));
        return ok(r);
    }

    private static JSONObject newUser(Store s, String account, String adCode) {
        JSONObject u = new JSONObject();
        u.put("account", account);
        u.put("password", "");
        u.put("name", empty(account) ? "新用户" : "用户" + account.substring(account.length() - 4));
        u.put("autograph", "");
        u.put("headPortrait", "");
        u.put("sex", "");
        u.put("birthday", "");
        u.put("qqId", "");
        u.put("wechatId", "");
        u.put("isOpenTbk", "0");
        u.put("isOpenPdd", "0");
        u.put("balance", "0.00");
        u.put("integral", 0);
        u.put("areaCode", adCode);
        s.add("users", "userId", u);
        u.put("inviteCode", "QQ" + u.getString("userId"));
        return u;
    }

    /** The code last sent to a phone for a use (sms type), or null. */
    static JSONObject code(Store s, String phone, String type) {
        for (JSONObject c : s.where("smsCodes", o -> o.getString("phone").equals(phone) && o.getString("type").equals(type))) {
            return c;
        }
        return null;
    }

    /** Checks a code and uses it up. */
    static boolean takeCode(Store s, String phone, String type, String code) {
        JSONObject c = code(s, phone, type);
        if (c == null || code == null || !code.equals(c.getString("code"))) return false;
        s.table("smsCodes").remove(c);
        return true;
    }
}
