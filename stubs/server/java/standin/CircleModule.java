// Stand-in for the app's server: the city square. One table, squares, holds every post by flag
// (1 city-circle say, 2 second-hand goods, 3 job offer, 4 job seeker's CV, 5 house for sale,
// 6 house for rent, 7/8 ride sharing); squareReplies holds comments (replyType 1, 2 a reply to a
// comment) and likes (3). Also the labels and types the forms choose from, reports, the yellow
// pages (yellowEnts), the user's posts, messages about them, and the favourites of every kind kept in
// collects (one row per user, shopType, shopId, goodsId; the other modules read them here). Posters that are not users of the app are in
// circleUsers. Seeded from seed.json.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.register;
import static standin.Modules.arr;
import static standin.Modules.empty;
import static standin.Modules.list;
import static standin.Store.fail;
import static standin.Store.notLoggedIn;
import static standin.Store.ok;

class CircleModule {

    /** The collect shopType of each square flag (index = flag). */
    private static final String[] SHOP_TYPE = {"", "", "6", "7", "8", "9", "10", "11", "12", "13"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void registerAll() {
        // ---- lists ----
        register("readSquareSay", "selectAllSquareList", (p, s) -> {
            String flag = p.getString("flag");
            JSONObject u = s.user(p);
            double[] at = Modules.userPoint(s, p);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : s.where("squares", q -> flag != null && flag.equals(q.getString("flag")) && "2".equals(q.getString("status")))) {
                if ("2".equals(flag) && !empty(p.getString("typeId")) && !p.getString("typeId").equals(q.getString("typeId"))) continue;
                if ("3".equals(flag) && !jobMatches(q, p)) continue;
                if (("5".equals(flag) || "6".equals(flag)) && !hasAll(q.getString("pz"), p.getString("pz"))) continue;
                rows.add(q);
            }
            boolean nearest = ("7".equals(flag) || "8".equals(flag)) && "1".equals(p.getString("type"));
            Comparator<JSONObject> newest = Comparator.comparing((JSONObject q) -> q.getString("refreshTime")).reversed();
            // Houses: sort 1 the newest, 2 the lowest price; else (0, recommended) the top ones first.
            boolean house = "5".equals(flag) || "6".equals(flag);
            if (house && "1".equals(p.getString("sort"))) {
                rows.sort(newest);
            } else if (house && "2".equals(p.getString("sort"))) {
                rows.sort(Comparator.comparingDouble((JSONObject q) -> q.getDoubleValue("price")).thenComparing(newest));
            } else {
                rows.sort(Comparator.comparing((JSONObject q) -> !"1".equals(q.getString("isTop")))
                        .thenComparing(nearest ? Comparator.comparingDouble((JSONObject q) -> Modules.km(q, at)) : newest));
            }
            List<JSONObject> views = new ArrayList<>();
            for (JSONObject q : rows) views.add(listItem(s, q, u, at));
            return list(views, p);
        });
        register("readSquareSay", "selectSecondGoodsTypeList", (p, s) -> {
            JSONObject r = new JSONObject();
            r.put("list", s.table("ershouTypes"));
            return ok(r);
        });
        // type 3: the second-hand goods types, as id and name; 4: the job kinds, each with its jobs
        // and how many shown offers and CVs name each job.
        register("readSquareSay", "queryTypeList", (p, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            if ("3".equals(p.getString("type"))) {
                for (Object o : s.table("ershouTypes")) {
                    JSONObject t = new JSONObject();
                    t.put("id", ((JSONObject) o).getString("typeId"));
                    t.put("name", ((JSONObject) o).getString("name"));
                    rows.add(t);
                }
            } else if ("4".equals(p.getString("type"))) {
                for (JSONObject kind : s.where("jobTypes", t -> empty(t.getString("parentId")))) {
                    List<JSONObject> jobs = new ArrayList<>();
                    for (JSONObject job : s.where("jobTypes", t -> kind.getString("id").equals(t.getString("parentId")))) {
                        String id = job.getString("id");
                        JSONObject j = new JSONObject();
                        j.put("secondType", id);
                        j.put("secondName", job.getString("name"));
                        j.put("secondPostCount", s.where("squares", q -> "3".equals(q.getString("flag")) && "2".equals(q.getString("status"))
                                && id.equals(q.getString("secondType"))).size());
                        j.put("secondCvCount", s.where("squares", q -> "4".equals(q.getString("flag")) && "2".equals(q.getString("status"))
                                && q.getJSONArray("typeList") != null && q.getJSONArray("typeList").stream()
                                .anyMatch(t -> id.equals(((JSONObject) t).getString("secondType")))).size());
                        jobs.add(j);
                    }
                    JSONObject k = new JSONObject();
                    k.put("id", kind.getString("id"));
                    k.put("name", kind.getString("name"));
                    k.put("list", arr(jobs));
                    rows.add(k);
                }
            }
            JSONObject r = new JSONObject();
            r.put("list", arr(rows));
            return ok(r);
        });
        // The label groups of the types asked (21 pay filter, 22 welfare, 23 work years, 24 education,
        // 25 pay); "不限" only in searches.
        register("readSquareSay", "querySquareLabel", (p, s) -> {
            boolean search = "1".equals(p.getString("isSearch"));
            List<JSONObject> groups = new ArrayList<>();
            for (String type : String.valueOf(p.getString("types")).split(",")) {
                JSONObject g = s.find("labelGroups", "labelType", type.trim());
                if (g == null) continue;
                List<JSONObject> items = new ArrayList<>();
                for (JSONObject l : s.where("squareLabels", l -> g.getString("labelType").equals(l.getString("labelType"))
                        && (search || !"1".equals(l.getString("searchOnly"))))) {
                    JSONObject v = new JSONObject();
                    v.put("squareId", l.getString("labelId"));
                    v.put("labelContent", l.getString("labelContent"));
                    v.put("minValue", l.getIntValue("minValue"));
                    v.put("maxValue", l.getIntValue("maxValue"));
                    items.add(v);
                }
                JSONObject v = new JSONObject();
                v.put("labelName", g.getString("labelName"));
                v.put("lbConList", arr(items));
                groups.add(v);
            }
            JSONObject r = new JSONObject();
            r.put("list", arr(groups));
            return ok(r);
        });

        // ---- details ----
        register("readSquareSay", "appQuerySecondGoodsDetail", (p, s) -> detail(s, p, "2"));
        register("readSquareSay", "appQueryPostDetail", (p, s) -> detail(s, p, "3"));
        register("readSquareSay", "appQueryCvDetail", (p, s) -> detail(s, p, "4"));
        register("readSquareSay", "appQueryHouseSaleDetail", (p, s) -> detail(s, p, "5"));
        register("readSquareSay", "aapQueryHouseRentalDetail", (p, s) -> detail(s, p, "6"));
        register("readSquareSay", "appQueryLiftDetail", (p, s) -> {
            JSONObject q = s.find("squares", "id", p.getString("id"));
            return q == null ? fail("1", "信息不存在或已删除") : detail(s, p, q.getString("flag"));
        });
        // Comments of a post, oldest first, rows start..end (from 1).
        register("readSquareSay", "queryReplyList", (p, s) -> {
            JSONObject u = s.user(p);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : comments(s, p.getString("sayId"))) rows.add(replyView(s, r, u));
            int from = Math.max(p.getIntValue("start"), 1) - 1;
            int to = p.containsKey("end") ? Math.min(rows.size(), p.getIntValue("end")) : rows.size();
            JSONObject r = new JSONObject();
            r.put("list", arr(from < to ? rows.subList(from, to) : new ArrayList<>()));
            r.put("count", rows.size());
            return ok(r);
        });

        // ---- city circle ----
        // The city circle's says; only one poster's with toUserId (or userId), the user's own with isMine 1.
        register("readSquareSay", "querySayList", (p, s) -> {
            JSONObject u = s.user(p);
            boolean mine = "1".equals(p.getString("isMine"));
            if (mine && u == null) return notLoggedIn();
            String poster = mine ? u.getString("userId") : !empty(p.getString("toUserId")) ? p.getString("toUserId") : p.getString("userId");
            List<JSONObject> rows = s.where("squares", q -> "1".equals(q.getString("flag"))
                    && ("2".equals(q.getString("status")) || mine) && (empty(poster) || poster.equals(q.getString("userId"))));
            rows.sort(Comparator.comparing((JSONObject q) -> !"1".equals(q.getString("isTop")))
                    .thenComparing(Comparator.comparing((JSONObject q) -> q.getString("refreshTime")).reversed()));
            JSONObject page = new JSONObject();
            page.put("page", Math.max(p.getIntValue("sayPage"), 1));
            page.put("pageSize", p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10);
            List<JSONObject> says = new ArrayList<>();
            for (JSONObject q : Store.page(rows, page)) says.add(say(s, q, u));
            JSONObject r = new JSONObject();
            r.put("info", messageInfo(s, u));
            r.put("list", arr(says));
            r.put("count", rows.size());
            return ok(r);
        });
        register("readSquareSay", "querySayTypeList", (p, s) -> {
            JSONObject u = s.user(p);
            JSONObject info = new JSONObject();
            info.put("isShow", u != null && !"1".equals(u.getString("squareInformClosed")) ? "1" : "0");
            JSONObject r = new JSONObject();
            r.put("info", info);
            return ok(r);
        });
        register("writeSquareSay", "closeSquareInform", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            u.put("squareInformClosed", "1");
            return ok();
        });
        // Seeing the new-message icon closes it: the messages so far count as read.
        register("writeSquareSay", "closeSquareIcon", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            u.put("sayReadTime", now());
            return ok();
        });
        register("readSquareSay", "querySayMessageList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject info = messageInfo(s, u);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject r : messages(s, u)) {
                JSONObject q = target(s, r.getString("sayId"));
                JSONObject a = author(s, r.getString("userId"));
                JSONObject m = new JSONObject();
                m.put("addTime", r.getString("addTime"));
                m.put("content", "3".equals(r.getString("replyType")) ? "赞了你" : r.getString("content"));
                m.put("headPortrait", a.getString("headPortrait"));
                m.put("nickname", a.getString("nickName"));
                m.put("userId", r.getString("userId"));
                m.put("sayId", r.getString("sayId"));
                m.put("sayUserId", q.getString("userId"));
                m.put("vertType", q.containsKey("entId") ? "9" : q.getString("flag"));
                rows.add(m);
            }
            int from = Math.max(p.getIntValue("start"), 1) - 1;
            int to = p.containsKey("end") ? Math.min(rows.size(), p.getIntValue("end")) : rows.size();
            u.put("sayReadTime", now());
            JSONObject r = new JSONObject();
            r.putAll(info);
            r.put("info", info);
            r.put("list", arr(from < to ? rows.subList(from, to) : new ArrayList<>()));
            r.put("count", rows.size());
            return ok(r);
        });

        // ---- posting ----
        register("writeSquareSay", "addSquareSay", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            if (empty(p.getString("content")) && empty(p.getString("picture")) && empty(p.getString("relId"))) return fail("1", "请输入内容");
            JSONObject q = square(s, p, u, "1");
            for (String k : new String[]{"content", "picture", "deviceType", "isShare", "enlosureType", "relId", "activityDescription", "activityBanner"}) {
                q.put(k, p.getString(k));
            }
            s.add("squares", "id", q);
            return posted(s, p);
        });
        register("writeSquareSay", "addCvInfo", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            if (empty(p.getString("name"))) return fail("1", "请填写姓名");
            JSONArray types = p.getJSONArray("list");
            if (types == null || types.isEmpty()) return fail("1", "请选择期望职位");
            String bad = phoneCheck(s, p, u);
            if (bad != null) return fail("1", bad);
            JSONObject q = editable(s, p, u, "4");
            if (q == null) return fail("1", "简历不存在");
            for (String k : new String[]{"name", "phone", "sex", "birthYear", "headPortrait", "description", "eduId"}) {
                q.put(k, p.getString(k));
            }
            payAndYears(p, q);
            q.put("typeList", types);
            return save(s, p, q);
        });
        register("writeSquareSay", "addPostInfo", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            if (empty(p.getString("secondType"))) return fail("1", "请选择招聘职位");
            if (empty(p.getString("name"))) return fail("1", "请填写公司名称");
            String bad = phoneCheck(s, p, u);
            if (bad != null) return fail("1", bad);
            JSONObject q = editable(s, p, u, "3");
            if (q == null) return fail("1", "招聘信息不存在");
            for (String k : new String[]{"name", "phone", "firstType", "secondType", "description", "eduId", "recruitNum"}) {
                q.put(k, p.getString(k));
            }
            payAndYears(p, q);
            List<String> fl = new ArrayList<>();
            JSONArray fuli = p.getJSONArray("list");
            if (fuli != null) for (int i = 0; i < fuli.size(); i++) fl.add(fuli.getJSONObject(i).getString("fuliId"));
            q.put("fuli", String.join(",", fl));
            return save(s, p, q);
        });
        // A ride (flag 7 a car seeking passengers, 8 passengers seeking a car); type 2 changes the user's own.
        register("writeSquareSay", "addLiftInfo", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String flag = p.getString("flag");
            if (!"7".equals(flag) && !"8".equals(flag)) return fail("1", "请选择顺风车类型");
            if (empty(p.getString("becity")) || empty(p.getString("destination"))) return fail("1", "请输入出发地和目的地");
            if (p.getIntValue("sitNum") <= 0) return fail("1", "请输入座位数");
            if (empty(p.getString("phone"))) return fail("1", "请输入联系电话");
            LocalDateTime go;
            try {
                String t = String.valueOf(p.getString("goTime")).trim();
                go = LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, ErrandModule.TIME);
            } catch (RuntimeException e) {
                return fail("1", "出发时间格式如 2025-01-20 08:00");
            }
            JSONObject q = "2".equals(p.getString("type")) ? s.find("squares", "id", p.getString("id")) : square(s, p, u, flag);
            if (q == null || !mine(q, u) || !(q.getString("flag").equals("7") || q.getString("flag").equals("8"))) return fail("1", "顺风车信息不存在");
            for (String k : new String[]{"flag", "becity", "destination", "sitNum", "phone", "description"}) q.put(k, p.getString(k));
            q.put("goTime", go.format(ErrandModule.TIME));
            return save(s, p, q);
        });
        // A second-hand goods of type secondType; type 2 changes the user's own.
        register("writeSquareSay", "addSecondGoods", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject q = editable(s, p, u, "2");
            if (q == null) return fail("1", "闲置信息不存在");
            // A change that names no type (the editor offers none) keeps the goods' own.
            String type = empty(p.getString("secondType")) ? q.getString("typeId") : p.getString("secondType");
            if (s.find("ershouTypes", "typeId", type) == null) return fail("1", "请选择分类");
            String bad = empty(p.getString("title")) ? "请输入标题" : empty(p.getString("picture")) ? "请至少上传一张图片"
                    : p.getDoubleValue("price") <= 0 ? "请输入价格" : String.valueOf(p.getString("phone")).length() != 11 ? "请输入正确的手机号" : null;
            if (bad != null) return fail("1", bad);
            for (String k : new String[]{"title", "description", "picture", "price", "buyPrice", "phone"}) q.put(k, p.getString(k));
            q.put("typeId", type);
            q.put("name", p.getString("address"));
            placeOf(q, p);
            return save(s, p, q);
        });
        register("writeSquareSay", "addHouseRental", (p, s) -> house(s, p, "6"));
        register("writeSquareSay", "addHouseSale", (p, s) -> house(s, p, "5"));
        // replyType 1 a comment, 2 a reply to comment fatherId, 3 a like; type names what sayId is.
        register("writeSquareSay", "addSayReply", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject q = target(s, p.getString("sayId"));
            if (q == null) return fail("1", "信息不存在或已删除");
            String type = p.getString("replyType");
            if ("3".equals(type)) {
                if (liked(s, p.getString("sayId"), u)) return fail("1", "已经赞过了");
            } else {
                if (empty(p.getString("content"))) return fail("1", "请输入评论内容");
                if ("2".equals(type) && s.find("squareReplies", "replyId", p.getString("fatherId")) == null) return fail("1", "评论已删除");
            }
            JSONObject r = new JSONObject();
            r.put("sayId", p.getString("sayId"));
            r.put("userId", u.getString("userId"));
            r.put("replyType", "2".equals(type) || "3".equals(type) ? type : "1");
            r.put("content", "3".equals(type) ? "" : p.getString("content"));
            if ("2".equals(type)) {
                r.put("fatherId", p.getString("fatherId"));
                JSONObject father = s.find("squareReplies", "replyId", p.getString("fatherId"));
                r.put("bereplyUserId", father.getString("userId"));
            }
            r.put("addTime", now());
            s.add("squareReplies", "replyId", r);
            JSONObject out = new JSONObject();
            out.put("replyId", r.getString("replyId"));
            return ok(out);
        });
        // type 1 deletes comment replyId (its writer or the post's owner) with the replies to it; 2 takes back a like.
        register("writeSquareSay", "delReply", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            String id = u.getString("userId");
            if ("2".equals(p.getString("type"))) {
                boolean had = s.table("squareReplies").removeIf(o -> "3".equals(((JSONObject) o).getString("replyType"))
                        && p.getString("sayId").equals(((JSONObject) o).getString("sayId")) && id.equals(((JSONObject) o).getString("userId")));
                return had ? ok() : fail("1", "还没有赞过");
            }
            JSONObject r = s.find("squareReplies", "replyId", p.getString("replyId"));
            JSONObject q = r == null ? null : target(s, r.getString("sayId"));
            if (r == null) return fail("1", "评论不存在");
            if (!id.equals(r.getString("userId")) && (q == null || !id.equals(q.getString("userId")))) return fail("1", "只能删除自己的评论");
            String rid = r.getString("replyId");
            s.table("squareReplies").removeIf(o -> rid.equals(((JSONObject) o).getString("replyId")) || rid.equals(((JSONObject) o).getString("fatherId")));
            return ok();
        });
        register("writeSquareSay", "delSay", (p, s) -> delete(s, p, p.getString("sayId")));
        register("writeSquareSay", "delSquare", (p, s) -> delete(s, p, p.getString("id")));
        // Puts the poster's own post at the top of the newest, once a day.
        register("writeSquareSay", "refreshSquare", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject q = s.find("squares", "id", p.getString("sId"));
            if (q == null || !u.getString("userId").equals(q.getString("userId"))) return fail("1", "信息不存在");
            if (q.getString("refreshTime").startsWith(LocalDate.now().toString()) && !q.getString("refreshTime").equals(q.getString("addTime"))) {
                return fail("1", "今天已经刷新过了");
            }
            q.put("refreshTime", now());
            return ok();
        });
        // A share: counted on the post (type 9: on the yellow-pages entry).
        register("writeSquareSay", "addZfNum", (p, s) -> {
            JSONObject q = target(s, p.getString("id"));
            if (q == null) return fail("1", "信息不存在");
            q.put("zfNum", q.getIntValue("zfNum") + 1);
            return ok();
        });
        register("readSquareSay", "reportReasonList", (p, s) -> reasons(s, "report"));
        register("writeSquareSay", "addSayReport", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            if (target(s, p.getString("sayId")) == null) return fail("1", "信息不存在或已删除");
            if (empty(p.getString("reason"))) return fail("1", "请选择举报原因");
            String id = u.getString("userId");
            if (!s.where("sayReports", r -> id.equals(r.getString("userId")) && p.getString("sayId").equals(r.getString("sayId"))).isEmpty()) {
                return fail("1", "您已经举报过了");
            }
            JSONObject r = new JSONObject();
            r.put("userId", id);
            r.put("sayId", p.getString("sayId"));
            r.put("type", p.getString("type"));
            r.put("reason", p.getString("reason"));
            r.put("addTime", now());
            s.add("sayReports", "reportId", r);
            return ok();
        });

        // ---- the user's posts and favourites ----
        register("readSquareSay", "queryMySquareVertList", (p, s) -> {
            JSONObject u = s.find("users", "userId", p.getString("userId"));
            if (u == null) u = s.user(p);
            if (u == null) return notLoggedIn();
            String id = u.getString("userId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : s.where("squares", q -> id.equals(q.getString("userId")))) rows.add(brief(s, q, q.getString("addTime")));
            rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
            JSONObject r = new JSONObject();
            r.put("list", arr(rows));
            r.put("count", rows.size());
            return ok(r);
        });
        register("readSquareSay", "queryMySquareCollectList", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : myCollects(s, u)) {
                int t = c.getIntValue("shopType");
                if (t < 6 || t > 13) continue;
                JSONObject q = target(s, c.getString("shopId"));
                if (q != null) rows.add(brief(s, q, c.getString("addTime")));
            }
            return list(rows, p);
        });
        // type 1 the favourite shops (list), 2 the favourite goods (list1); the city-square favourites are apart.
        register("rtShop", "queryAppCollect", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            boolean goods = "2".equals(p.getString("type"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : myCollects(s, u)) {
                int t = c.getIntValue("shopType");
                if (t >= 6 && t <= 13 || goods == empty(c.getString("goodsId"))) continue;
                JSONObject sh = firstOf(s, new String[]{"shops", "tShops", "pShops", "kShops"}, "shopId", c.getString("shopId"));
                JSONObject v = new JSONObject();
                v.put("shopId", c.getString("shopId"));
                v.put("shopType", c.getString("shopType"));
                v.put("shopName", sh == null ? "" : sh.getString("shopName"));
                v.put("picture", sh == null ? "" : sh.getString("logo"));
                if (goods) {
                    JSONObject g = firstOf(s, new String[]{"goods", "tGoods", "wGoods", "pGoods"}, "goodId", c.getString("goodsId"));
                    if (g == null) g = firstOf(s, new String[]{"tGoods", "pGoods", "wGoods"}, "goodsId", c.getString("goodsId"));
                    v.put("goodsId", c.getString("goodsId"));
                    v.put("goodsType", c.getString("goodsType"));
                    v.put("goodsName", g == null ? "" : first(g, "goodName", "goodsName", "tgName", "name"));
                    v.put("price", g == null ? "" : first(g, "goodPrice", "price", "goodsPrice", "groupPrice"));
                    if (g != null) v.put("picture", first(g, "goodPicture", "picture", "goodsPicture", "logo"));
                } else if (sh != null) {
                    v.put("distance", Modules.metres(Modules.km(sh, Modules.userPoint(s, p))));
                }
                v.put("addTime", c.getString("addTime"));
                rows.add(v);
            }
            JSONObject answer = list(rows, p);
            // The app reads the favourite goods from list1.
            if (goods) answer.getJSONObject("result").put("list1", answer.getJSONObject("result").remove("list"));
            return answer;
        });
        register("collect", "addShopCollect", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            if (empty(p.getString("shopId"))) return fail("1", "收藏对象不存在");
            if (findCollect(s, u, p) != null) return fail("1", "已收藏");
            JSONObject c = new JSONObject();
            c.put("userId", u.getString("userId"));
            for (String k : new String[]{"shopId", "shopType", "goodsId", "goodsType", "type"}) c.put(k, p.getString(k));
            c.put("addTime", now());
            s.add("collects", "collectId", c);
            return ok();
        });
        register("collect", "delShopCollect", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            JSONObject c = findCollect(s, u, p);
            if (c == null) return fail("1", "未收藏");
            s.table("collects").remove(c);
            return ok();
        });

        // ---- yellow pages ----
        register("home", "queryYellowPagesType", (p, s) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.table("yellowTypes")) {
                JSONObject t = new JSONObject();
                t.put("typeId", ((JSONObject) o).getString("typeId"));
                t.put("typeName", ((JSONObject) o).getString("typeName"));
                rows.add(t);
            }
            JSONObject r = new JSONObject();
            r.put("list", arr(rows));
            return ok(r);
        });
        register("home", "queryYellowPagesEnt", (p, s) -> {
            String typeId = p.getString("typeId"), name = p.getString("entName");
            double[] at = Modules.userPoint(s, p);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : s.where("yellowEnts", e -> (empty(typeId) || typeId.equals(e.getString("typeId")))
                    && (empty(name) || e.getString("entName").contains(name)))) {
                JSONObject v = new JSONObject();
                for (String k : new String[]{"entId", "entName", "logo", "phone", "address"}) v.put(k, e.getString(k));
                v.put("distance", Modules.metres(Modules.km(e, at)));
                rows.add(v);
            }
            rows.sort(Comparator.comparingDouble(v -> Double.parseDouble(v.getString("distance"))));
            return list(rows, p);
        });
        register("home", "queryEntDetail", (p, s) -> {
            JSONObject e = s.find("yellowEnts", "entId", p.getString("entId"));
            if (e == null) return fail("1", "商家不存在");
            JSONObject u = s.user(p);
            JSONObject v = e.clone();
            v.put("collectionNum", String.valueOf(collectsOf(s, "13", e.getString("entId"), "").size()));
            v.put("isCollection", u != null && collected(s, u, "13", e.getString("entId")) ? "1" : "0");
            return ok(v);
        });
        register("readSquareSay", "queryErrorCorrection", (p, s) -> reasons(s, "entError"));
        register("writeSquareSay", "addEntError", (p, s) -> {
            JSONObject u = s.user(p);
            if (u == null) return notLoggedIn();
            if (s.find("yellowEnts", "entId", p.getString("entId")) == null) return fail("1", "商家不存在");
            if (empty(p.getString("content"))) return fail("1", "请选择纠错内容");
            JSONObject r = new JSONObject();
            r.put("userId", u.getString("userId"));
            r.put("entId", p.getString("entId"));
            r.put("content", p.getString("content"));
            r.put("description", p.getString("description"));
            r.put("addTime", now());
            s.add("entErrors", "errorId", r);
            return ok();
        });
    }

    // ---- views ----

    /** A row of a square list, in the shape of its flag's list bean. */
    private static JSONObject listItem(Store s, JSONObject q, JSONObject u, double[] at) {
        JSONObject a = author(s, q.getString("userId"));
        JSONObject v = new JSONObject();
        v.put("id", q.getString("id"));
        v.put("squareId", q.getString("id"));
        v.put("isTop", "1".equals(q.getString("isTop")) ? "1" : "0");
        v.put("isMySelf", mine(q, u) ? "1" : "0");
        v.put("headPortrait", a.getString("headPortrait"));
        v.put("distance", Modules.metres(Modules.km(q, at)));
        v.put("auditTime", q.getString("refreshTime"));
        switch (q.getString("flag")) {
            case "2":
                v.put("title", q.getString("title"));
                v.put("price", q.getString("price"));
                v.put("picture", pictures(q)[0]);
                break;
            case "3":
            case "4":
                jobFields(s, q, v);
                if ("4".equals(q.getString("flag"))) {
                    v.put("headPortrait", empty(q.getString("headPortrait")) ? a.getString("headPortrait") : q.getString("headPortrait"));
                    v.put("age", age(q));
                }
                break;
            case "7":
            case "8":
                LocalDateTime go = LocalDateTime.parse(q.getString("goTime"), ErrandModule.TIME);
                v.put("becity", q.getString("becity"));
                v.put("destination", q.getString("destination"));
                v.put("sitNum", q.getString("sitNum"));
                v.put("week", WEEK[go.getDayOfWeek().getValue() - 1]);
                v.put("hour", go.toLocalTime().toString());
                v.put("showEndTime", go.toLocalDate().toString());
                v.put("accountId", a.getString("userKey"));
                break;
            default:
                houseFields(s, q, v);
                v.put("title", q.getString("title"));
                v.put("picture", pictures(q)[0]);
        }
        return v;
    }

    /** One post in the shape of its detail bean, with its poster, comment count and favourite mark. */
    private static JSONObject detail(Store s, JSONObject p, String flag) {
        JSONObject q = s.find("squares", "id", p.getString("id"));
        if (q == null || !flag.equals(q.getString("flag"))) return fail("1", "信息不存在或已删除");
        JSONObject u = s.user(p);
        if (!"2".equals(q.getString("status")) && !mine(q, u)) return fail("1", "信息审核中");
        JSONObject a = author(s, q.getString("userId"));
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "title", "description", "price", "buyPrice", "phone", "name", "status", "picture",
                "becity", "destination", "goTime", "sitNum", "longitude", "latitude", "hall"}) {
            if (q.containsKey(k)) v.put(k, q.get(k));
        }
        v.put("squareId", q.getString("id"));
        v.put("appTime", q.getString("refreshTime"));
        v.put("addTime", q.getString("addTime"));
        v.put("nickName", a.getString("nickName"));
        v.put("headPortrait", a.getString("headPortrait"));
        v.put("logo", a.getString("headPortrait"));
        v.put("sex", a.getString("sex"));
        v.put("level", a.getString("level"));
        v.put("isOfficial", a.getString("isOfficial"));
        v.put("isMySelf", mine(q, u) ? "1" : "0");
        v.put("isCollection", u != null && collected(s, u, SHOP_TYPE[Integer.parseInt(flag)], q.getString("id")) ? 1 : 0);
        v.put("plCount", comments(s, q.getString("id")).size());
        v.put("sharePicture", pictures(q)[0]);
        if ("3".equals(flag) || "4".equals(flag)) jobFields(s, q, v);
        if ("3".equals(flag)) {
            v.put("firstType", q.getString("firstType"));
            v.put("secondType", q.getString("secondType"));
            v.put("num", q.getString("recruitNum"));
            v.put("flType", q.getString("fuli"));
        }
        if ("4".equals(flag)) {
            v.put("sex1", q.getString("sex"));
            v.put("headPortrait1", q.getString("headPortrait"));
            v.put("birthYear", q.getString("birthYear"));
            v.put("age", age(q));
            v.put("typeList", q.getJSONArray("typeList"));
        }
        if ("5".equals(flag) || "6".equals(flag)) houseFields(s, q, v);
        return ok(v);
    }

    /** The pay and years posted, kept as number columns keep them: one posted empty (面议, 不限) is no value. */
    private static void payAndYears(JSONObject p, JSONObject q) {
        for (String k : new String[]{"minPay", "maxPay", "minWorkyear", "maxWorkyear"}) q.put(k, empty(p.getString(k)) ? null : p.getString(k));
    }

    /** The pay, years, education, job type and welfare of an offer or CV, as text. */
    private static void jobFields(Store s, JSONObject q, JSONObject v) {
        v.put("name", q.getString("name"));
        for (String k : new String[]{"minPay", "maxPay", "minWorkyear", "maxWorkyear"}) v.put(k, q.getString(k));
        v.put("money", q.getIntValue("maxPay") > 0 ? q.getIntValue("minPay") + "-" + q.getIntValue("maxPay") + "元" : "面议");
        v.put("workYear", q.getIntValue("maxWorkyear") > 0 ? q.getIntValue("minWorkyear") + "-" + q.getIntValue("maxWorkyear") + "年" : "不限");
        JSONObject edu = s.find("squareLabels", "labelId", q.getString("eduId"));
        v.put("xlId", q.getString("eduId"));
        v.put("xlName", edu == null ? "不限" : edu.getString("labelContent"));
        List<String> ids = new ArrayList<>(), names = new ArrayList<>();
        if ("3".equals(q.getString("flag"))) {
            ids.add(q.getString("secondType"));
        } else if (q.getJSONArray("typeList") != null) {
            for (Object o : q.getJSONArray("typeList")) ids.add(((JSONObject) o).getString("secondType"));
        }
        for (String id : ids) {
            JSONObject t = s.find("jobTypes", "id", id);
            if (t != null) names.add(t.getString("name"));
        }
        v.put("typeId", String.join(",", ids));
        v.put("typeName", String.join("、", names));
        List<String> fl = new ArrayList<>();
        for (String id : String.valueOf(q.getString("fuli")).split(",")) {
            JSONObject l = s.find("squareLabels", "labelId", id);
            if (l != null) fl.add(l.getString("labelContent"));
        }
        v.put("flName", String.join(",", fl));
    }

    private static void houseFields(Store s, JSONObject q, JSONObject v) {
        for (String k : new String[]{"area", "hall", "storey", "orientation", "fitUp", "cqName", "ldName", "yqName", "rightYear",
                "isLift", "isParking", "typeName", "price"}) {
            v.put(k, q.getString(k) == null ? "" : q.getString(k));
        }
        if ("5".equals(q.getString("flag")) && q.getDoubleValue("area") > 0) {
            v.put("avgPrice", String.valueOf(Math.round(q.getDoubleValue("price") * 10000 / q.getDoubleValue("area"))));
        }
        List<JSONObject> pz = new ArrayList<>();
        for (String id : String.valueOf(q.getString("pz")).split(",")) {
            JSONObject l = s.find("squareLabels", "labelId", id);
            if (l == null) continue;
            JSONObject j = new JSONObject();
            j.put("typeNamePz", l.getString("labelContent"));
            j.put("icon", l.getString("icon"));
            pz.add(j);
        }
        v.put("pzList", arr(pz));
    }

    /** A city-circle say with its comments, like count and what the viewer did. */
    private static JSONObject say(Store s, JSONObject q, JSONObject u) {
        JSONObject a = author(s, q.getString("userId"));
        String id = q.getString("id");
        JSONObject v = new JSONObject();
        v.put("sayId", id);
        v.put("userId", q.getString("userId"));
        for (String k : new String[]{"content", "picture", "deviceType", "enlosureType", "relId"}) v.put(k, q.getString(k));
        v.put("addTime", q.getString("addTime"));
        v.put("isTop", "1".equals(q.getString("isTop")) ? "1" : "0");
        for (String k : new String[]{"nickName", "headPortrait", "sex", "level", "isOfficial", "isMember"}) v.put(k, a.getString(k));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject r : comments(s, id)) replies.add(replyView(s, r, u));
        v.put("replyList", arr(replies));
        v.put("commentCount", String.valueOf(replies.size()));
        v.put("isComment", replies.isEmpty() ? "0" : "1");
        v.put("likeCount", String.valueOf(s.where("squareReplies", r -> id.equals(r.getString("sayId")) && "3".equals(r.getString("replyType"))).size()));
        v.put("isLike", u != null && liked(s, id, u) ? "1" : "0");
        v.put("isSelf", mine(q, u) ? "1" : "0");
        if (!empty(q.getString("relId"))) {
            JSONObject share = new JSONObject();
            share.put("shopId", q.getString("relId"));
            share.put("secondClass", q.getString("enlosureType"));
            share.put("shareTitle", q.getString("activityDescription"));
            share.put("shareDesc", q.getString("activityDescription"));
            share.put("shareLogo", empty(q.getString("activityBanner")) ? q.getString("picture") : q.getString("activityBanner"));
            v.put("shareInfo", share);
        }
        return v;
    }

    private static JSONObject replyView(Store s, JSONObject r, JSONObject u) {
        JSONObject v = new JSONObject();
        v.put("replyId", r.getString("replyId"));
        v.put("userId", r.getString("userId"));
        v.put("replyName", author(s, r.getString("userId")).getString("nickName"));
        v.put("content", r.getString("content"));
        v.put("replyType", r.getString("replyType"));
        v.put("addTime", r.getString("addTime"));
        if ("2".equals(r.getString("replyType"))) {
            v.put("beReplyUserId", r.getString("bereplyUserId"));
            v.put("beReplyName", author(s, r.getString("bereplyUserId")).getString("nickName"));
        }
        v.put("isSelfReply", u != null && u.getString("userId").equals(r.getString("userId")) ? "1" : "0");
        return v;
    }

    /** A post in the short shape of the user's posts and favourites. */
    private static JSONObject brief(Store s, JSONObject q, String time) {
        JSONObject v = new JSONObject();
        boolean ent = q.containsKey("entId");
        v.put("sId", ent ? q.getString("entId") : q.getString("id"));
        v.put("flag", ent ? "9" : q.getString("flag"));
        v.put("addTime", time);
        v.put("picture", ent ? q.getString("logo") : pictures(q)[0]);
        String title;
        switch (ent ? "9" : q.getString("flag")) {
            case "9": title = q.getString("entName"); break;
            case "1": title = q.getString("content"); break;
            case "3": case "4":
                JSONObject j = new JSONObject();
                jobFields(s, q, j);
                title = j.getString("typeName") + " " + j.getString("money");
                break;
            case "7": case "8": title = q.getString("becity") + " → " + q.getString("destination"); break;
            default: title = q.getString("title");
        }
        v.put("title", title);
        return v;
    }

    /** Unread messages about the user's posts, the time they start from, the newest replier's picture. */
    private static JSONObject messageInfo(Store s, JSONObject u) {
        JSONObject info = new JSONObject();
        info.put("isShow", u != null && !"1".equals(u.getString("squareInformClosed")) ? "1" : "0");
        if (u == null) {
            info.put("messageCount", "0");
            return info;
        }
        String read = u.getString("sayReadTime") == null ? "" : u.getString("sayReadTime");
        List<JSONObject> unread = new ArrayList<>();
        for (JSONObject r : messages(s, u)) if (r.getString("addTime").compareTo(read) > 0) unread.add(r);
        info.put("messageCount", String.valueOf(unread.size()));
        info.put("newsIcon", unread.isEmpty() ? "" : author(s, unread.get(0).getString("userId")).getString("headPortrait"));
        info.put("oldUnreadTime", read);
        info.put("newUnreadTime", unread.isEmpty() ? read : unread.get(0).getString("addTime"));
        return info;
    }

    /** Comments and likes others left on the user's posts, newest first. */
    private static List<JSONObject> messages(Store s, JSONObject u) {
        String id = u.getString("userId");
        List<JSONObject> rows = s.where("squareReplies", r -> {
            JSONObject q = s.find("squares", "id", r.getString("sayId"));
            return q != null && id.equals(q.getString("userId")) && !id.equals(r.getString("userId"));
        });
        rows.sort((a, b) -> b.getString("addTime").compareTo(a.getString("addTime")));
        return rows;
    }

    // ---- writes ----

    /** A new post of the user, shown at once unless the city audits posts. */
    private static JSONObject square(Store s, JSONObject p, JSONObject u, String flag) {
        JSONObject q = new JSONObject();
        q.put("flag", flag);
        q.put("userId", u.getString("userId"));
        q.put("status", "1".equals(Modules.cust(s, p).getString("isSquaresayAudit")) ? "1" : "2");
        q.put("isTop", "0");
        q.put("addTime", now());
        q.put("refreshTime", q.getString("addTime"));
        double[] at = Modules.userPoint(s, p);
        q.put("longitude", at[0]);
        q.put("latitude", at[1]);
        return q;
    }

    /** type 1: a new post; 2: the user's own post id to change. */
    private static JSONObject editable(Store s, JSONObject p, JSONObject u, String flag) {
        if (!"2".equals(p.getString("type"))) return square(s, p, u, flag);
        JSONObject q = s.find("squares", "id", p.getString("id"));
        return q != null && flag.equals(q.getString("flag")) && u.getString("userId").equals(q.getString("userId")) ? q : null;
    }

    private static JSONObject save(Store s, JSONObject p, JSONObject q) {
        if (!q.containsKey("id")) s.add("squares", "id", q);
        return posted(s, p);
    }

    /** A house for sale (flag 5, price in 万元) or for rent (6, per month, with its configurations pzIds). */
    private static JSONObject house(Store s, JSONObject p, String flag) {
        JSONObject u = s.user(p);
        if (u == null) return notLoggedIn();
        String bad = empty(p.getString("yqName")) ? "请选择小区" : empty(p.getString("hall")) ? "请选择户型"
                : p.getDoubleValue("area") <= 0 ? "请输入面积" : p.getDoubleValue("price") <= 0 ? "请输入价格"
                : empty(p.getString("picture")) ? "请至少上传一张图片" : String.valueOf(p.getString("phone")).length() != 11 ? "请输入正确的手机号" : null;
        if (bad != null) return fail("1", bad);
        JSONObject q = editable(s, p, u, flag);
        if (q == null) return fail("1", "房屋信息不存在");
        for (String k : new String[]{"title", "yqName", "hall", "area", "price", "isLift", "description", "picture", "phone"}) q.put(k, p.getString(k));
        q.put("name", p.getString("yqName"));
        q.put("address", p.getString("address"));
        if ("6".equals(flag)) q.put("pz", p.getString("pzIds"));
        placeOf(q, p);
        return save(s, p, q);
    }

    /** The point the post names (longitude/latitude), when it names one. */
    private static void placeOf(JSONObject q, JSONObject p) {
        if (p.getDoubleValue("longitude") != 0 || p.getDoubleValue("latitude") != 0) {
            q.put("longitude", p.getDoubleValue("longitude"));
            q.put("latitude", p.getDoubleValue("latitude"));
        }
    }

    /** Whether the ids csv holds every id of wanted (csv; none wanted: true). */
    private static boolean hasAll(String ids, String wanted) {
        List<String> has = Arrays.asList(String.valueOf(ids).split(","));
        for (String w : String.valueOf(wanted).split(",")) {
            if (!w.isEmpty() && !"null".equals(w) && !has.contains(w)) return false;
        }
        return true;
    }

    private static JSONObject posted(Store s, JSONObject p) {
        JSONObject r = new JSONObject();
        r.put("isSquaresayAudit", "1".equals(Modules.cust(s, p).getString("isSquaresayAudit")) ? "1" : "0");
        return ok(r);
    }

    /** A phone other than the account's needs the code sent to it (sms type 14). */
    private static String phoneCheck(Store s, JSONObject p, JSONObject u) {
        String phone = p.getString("phone");
        if (empty(phone) || phone.length() != 11) return "请输入正确的手机号";
        if (phone.equals(u.getString("account")) || "1".equals(u.getString("isOfficial"))) return null;
        return AccountModule.takeCode(s, phone, "14", p.getString("code")) ? null : "验证码错误";
    }

    private static JSONObject delete(Store s, JSONObject p, String id) {
        JSONObject u = s.user(p);
        if (u == null) return notLoggedIn();
        JSONObject q = s.find("squares", "id", id);
        if (q == null) return fail("1", "信息不存在或已删除");
        if (!u.getString("userId").equals(q.getString("userId"))) return fail("1", "只能删除自己发布的信息");
        s.table("squares").remove(q);
        s.table("squareReplies").removeIf(o -> id.equals(((JSONObject) o).getString("sayId")));
        return ok();
    }

    // ---- lookups ----

    /** A post, or a yellow-pages entry, by id. */
    private static JSONObject target(Store s, String id) {
        JSONObject q = s.find("squares", "id", id);
        return q != null ? q : s.find("yellowEnts", "entId", id);
    }

    private static List<JSONObject> comments(Store s, String sayId) {
        List<JSONObject> rows = s.where("squareReplies", r -> String.valueOf(sayId).equals(r.getString("sayId")) && !"3".equals(r.getString("replyType")));
        rows.sort(Comparator.comparing(r -> r.getString("addTime")));
        return rows;
    }

    private static boolean liked(Store s, String sayId, JSONObject u) {
        return !s.where("squareReplies", r -> String.valueOf(sayId).equals(r.getString("sayId")) && "3".equals(r.getString("replyType"))
                && u.getString("userId").equals(r.getString("userId"))).isEmpty();
    }

    /** The public profile of a poster: a user of the app, or one of circleUsers. */
    private static JSONObject author(Store s, String userId) {
        JSONObject u = s.find("users", "userId", userId);
        if (u == null) u = s.find("circleUsers", "userId", userId);
        JSONObject a = new JSONObject();
        if (u == null) {
            a.put("nickName", "");
            return a;
        }
        a.put("nickName", u.getString("name"));
        a.put("headPortrait", u.getString("headPortrait"));
        a.put("sex", u.getString("sex"));
        a.put("level", String.valueOf(1 + u.getIntValue("integral") / 100));
        a.put("isOfficial", "1".equals(u.getString("isOfficial")) ? "1" : "0");
        a.put("isMember", "1".equals(u.getString("isMember")) ? "1" : "0");
        a.put("userKey", u.getString("userKey"));
        return a;
    }

    private static boolean mine(JSONObject q, JSONObject u) {
        return u != null && u.getString("userId").equals(q.getString("userId"));
    }

    private static String[] pictures(JSONObject q) {
        String pic = q.getString("picture");
        return empty(pic) ? new String[]{""} : pic.split(",");
    }

    private static String age(JSONObject q) {
        int born = q.getIntValue("birthYear");
        return born > 0 ? String.valueOf(LocalDate.now().getYear() - born) : "";
    }

    /** Whether an offer fits the search: pay and years ranges overlap, the education, all the welfare asked. */
    private static boolean jobMatches(JSONObject q, JSONObject p) {
        if (!overlaps(q.getIntValue("minPay"), q.getIntValue("maxPay"), p.getIntValue("minMoney"), p.getIntValue("maxMoney"))) return false;
        if (!overlaps(q.getIntValue("minWorkyear"), q.getIntValue("maxWorkyear"), p.getIntValue("minWorkYear"), p.getIntValue("maxWorkYear"))) return false;
        String xl = p.getString("xlType");
        if (!empty(xl) && !xl.equals(q.getString("eduId"))) {
            return false;
        }
        List<String> has = Arrays.asList(String.valueOf(q.getString("fuli")).split(","));
        for (String f : String.valueOf(p.getString("flType")).split(",")) {
            if (!f.isEmpty() && !"null".equals(f) && !has.contains(f)) return false;
        }
        return true;
    }

    /** A filter range of 0-0 means any. */
    private static boolean overlaps(int min, int max, int fMin, int fMax) {
        if (fMin == 0 && fMax == 0) return true;
        return max != 0 && min < fMax && max > fMin;
    }

    private static List<JSONObject> myCollects(Store s, JSONObject u) {
        List<JSONObject> rows = s.where("collects", c -> u.getString("userId").equals(c.getString("userId")));
        rows.sort((a, b) -> String.valueOf(b.getString("addTime")).compareTo(String.valueOf(a.getString("addTime"))));
        return rows;
    }

    private static boolean collected(Store s, JSONObject u, String shopType, String id) {
        return collectOf(s, u, shopType, id, "") != null;
    }

    private static JSONObject findCollect(Store s, JSONObject u, JSONObject p) {
        return collectOf(s, u, p.getString("shopType"), p.getString("shopId"), p.getString("goodsId"));
    }

    /** The user's collect of a shop (goodsId empty) or of one of its goods; an empty shopType matches any. */
    static JSONObject collectOf(Store s, JSONObject u, String shopType, String shopId, String goodsId) {
        for (JSONObject c : collectsOf(s, shopType, shopId, goodsId)) {
            if (u.getString("userId").equals(c.getString("userId"))) return c;
        }
        return null;
    }

    /** Everyone's collects of a shop (goodsId empty) or of one of its goods. */
    static List<JSONObject> collectsOf(Store s, String shopType, String shopId, String goodsId) {
        String g = empty(goodsId) ? "" : goodsId;
        return s.where("collects", c -> String.valueOf(shopId).equals(c.getString("shopId"))
                && (empty(shopType) || empty(c.getString("shopType")) || shopType.equals(c.getString("shopType")))
                && g.equals(empty(c.getString("goodsId")) ? "" : c.getString("goodsId")));
    }

    private static JSONObject firstOf(Store s, String[] tables, String field, String value) {
        for (String t : tables) {
            JSONObject j = s.find(t, field, value);
            if (j != null) return j;
        }
        return null;
    }

    private static String first(JSONObject j, String... keys) {
        for (String k : keys) if (!empty(j.getString(k))) return j.getString(k);
        return "";
    }

    private static JSONObject reasons(Store s, String kind) {
        List<String> rows = new ArrayList<>();
        for (JSONObject r : s.where("squareReasons", r -> kind.equals(r.getString("kind")))) rows.add(r.getString("reason"));
        JSONObject r = new JSONObject();
        r.put("list", rows);
        return ok(r);
    }

    private static String now() {
        return LocalDateTime.now().format(ErrandModule.TIME);
    }
}
