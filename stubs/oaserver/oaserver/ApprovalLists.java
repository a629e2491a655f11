// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. ApprovalLists
// reads and moves the submitted approvals (table "approvals", written by Approvals.saveApprove): the
// lists (my requests, waiting for me or handled by me, CC'd to me), the detail as ShenPiDetailBean and
// ApprovalDetailBean read it, and handleApprove (remarktype 1 agree: on to the next approver or done;
// 2 reject: ends it; 3 withdraw: the applicant only), which records the decision, the remark and the
// type-18 scores, and leaves a message for the applicant (table "messages", btype 3, ref = approval).
// A row's status: 1 waiting, 2 done, 4 rejected or withdrawn. Each decision is a record
// {userid, username, recordtype (1 agree, 2 reject, 3 withdraw), remark, time (epoch ms)[, scores]};
// a CC reader is kept in "copyread". Counts for getUserDetail: approveNum, applyNum, unreadNum.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class ApprovalLists implements OaServer.Area {
    static final int PAGE = 10;
    private static final String[] JIA = {"年假", "事假", "病假", "调休", "产假", "陪产假", "婚假", "例假", "丧假"};
    private static final String[] CAIGOU = {"办公用品", "生产原料", "其它"};
    /** The forms' datalist names that the detail reads under another name, by approval type (pairs from, to). */
    private static final String[][] RENAME = new String[20][];
    /** Detail fields read as numbers: left out when the form sent them blank. */
    private static final List<String> NUMERIC = Arrays.asList("starttime", "endtime", "applytime", "unit", "method",
            "leavetype", "leaveday", "filltime", "filltype", "taskUnit", "date", "filetype", "coverSeal", "purchasetype",
            "expecteddate", "paymentmethod", "datepayment", "dateentry", "adjustdate", "lastworkingday", "datecorrection",
            "datearrival", "borrowingtime", "returntime");
    /** Detail fields that hold an id on the form and a name on the detail: table to look the name up in. */
    private static final Map<String, String> NAMED = new HashMap<>();

    static {
        RENAME[1] = new String[]{"type", "leavetype", "reason", "description"};
        RENAME[2] = new String[]{"type", "overtimetype", "endtime", "applytime", "overtimereason", "description", "overtimeAccountMethod", "method"};
        RENAME[3] = new String[]{"details", "description"};
        RENAME[4] = new String[]{"dept", "applicationDept", "remark", "description", "applicationid", "actualname", "cashierid", "cashName"};
        RENAME[5] = new String[]{"type", "filltype", "remark", "description"};
        RENAME[6] = new String[]{"business", "travelTrips"};
        RENAME[9] = new String[]{"remarks", "remark"};
        RENAME[11] = new String[]{"reimapps", "reimList"};
        RENAME[14] = new String[]{"purchases", "purchList", "remarks", "remark"};
        RENAME[15] = new String[]{"type", "filetype"};
        RENAME[16] = new String[]{"details", "leadUseList"};
        RENAME[17] = new String[]{"details", "contractList"};
        for (String k : new String[]{"actualname", "cashName"}) NAMED.put(k, "users");
        for (String k : new String[]{"department", "subordinatedept", "adjustedsector", "printingDept", "applicationDept"}) NAMED.put(k, "departments");
        for (String k : new String[]{"post", "subordinatepost", "postadjustment"}) NAMED.put(k, "posts");
    }

    @Override
    public void register(OaServer s) {
        s.on("getApproveList", this::approveList);
        s.on("getMyApproveList", this::myApproveList);
        s.on("getApproveDetail", r -> detail(r, approval(r, r.lng("docid", 0)), true));
        s.on("handleApprove", this::handle);
        s.on("getCopyMeUnreadNumber", r -> count(r.store(), r.user, a -> copyUnread(a, r.uid())));
        s.counter("approveNum", u -> count(s.store(), u, a -> waitingOn(a, l(u, "id"))));
        s.counter("applyNum", u -> count(s.store(), u, a -> l(a, "userid") == l(u, "id") && l(a, "status") == 1));
        s.counter("unreadNum", u -> count(s.store(), u, a -> copyUnread(a, l(u, "id"))));
    }

    /** type 1 my requests, 2 waiting for me (handleStatus "1") or handled by me ("2"), 3 CC'd to me; status and search text narrow it. */
    private Object approveList(Req r) {
        long me = r.uid();
        int type = r.integer("type", 0);
        String hs = r.str("handleStatus", ""), st = r.str("status", "").trim();
        Predicate<JsonObject> p = type == 1 ? a -> l(a, "userid") == me
                : type == 2 ? ("1".equals(hs) ? a -> waitingOn(a, me) : "2".equals(hs) ? a -> handledBy(a, me) : a -> waitingOn(a, me) || handledBy(a, me))
                : type == 3 ? a -> copied(a, me) : null;
        if (p == null) throw OaServer.fail("参数错误: type");
        return page(r, p.and(a -> st.isEmpty() || String.valueOf(l(a, "status")).equals(st)), r.integer("currentPage", 1));
    }

    /** The requests waiting for the caller's decision. */
    private Object myApproveList(Req r) {
        return page(r, a -> waitingOn(a, r.uid()), r.integer("currentPageStr", 1));
    }

    private Object handle(Req r) {
        JsonObject a = approval(r, r.lng("docunid", 0));
        int action = r.integer("remarktype", 0);
        if (action < 1 || action > 3) throw OaServer.fail("参数错误: remarktype");
        if (l(a, "status") != 1) throw OaServer.fail("该审批已结束");
        JsonObject rec = new JsonObject();
        rec.addProperty("userid", r.uid());
        rec.addProperty("username", s(r.user, "name"));
        rec.addProperty("recordtype", action);
        rec.addProperty("remark", r.str("remark", ""));
        rec.addProperty("time", System.currentTimeMillis());
        if (action == 3) {
            if (l(a, "userid") != r.uid()) throw OaServer.fail("只有申请人可以撤销");
            a.addProperty("status", 4);
        } else {
            if (!waitingOn(a, r.uid())) throw OaServer.fail("您不是当前审批人");
            JsonArray items = arr(data(a), "details");
            if (action == 1 && l(a, "approvetype") == 18 && items.size() > 0) rec.add("scores", scores(r, items));
            int step = (int) l(a, "step") + (action == 1 ? 1 : 0);
            a.addProperty("step", step);
            a.addProperty("status", action == 2 ? 4 : step >= arr(a, "authorlist").size() ? 2 : 1);
        }
        if (arr(a, "records").size() == 0) a.add("records", new JsonArray());
        a.getAsJsonArray("records").add(rec);
        JsonObject d = detail(r, a, false);
        if (action != 3) {
            JsonObject m = new JsonObject();
            m.addProperty("userid", l(a, "userid"));
            m.addProperty("btype", 3);
            m.addProperty("type", l(a, "approvetype"));
            m.addProperty("title", s(r.user, "name") + (action == 1 ? "同意了" : "拒绝了") + "你的" + s(a, "approvename") + "申请");
            m.addProperty("introduction", s(d, "description").isEmpty() ? describe(d) : s(d, "description"));
            m.addProperty("releasetime", l(rec, "time"));
            m.addProperty("readornot", 1);
            m.addProperty("status", l(a, "status"));
            m.addProperty("passstatus", l(a, "status"));
            m.addProperty("ref", l(a, "id"));
            r.store().insert("messages", m);
        }
        r.msg = action == 3 ? "撤销成功" : "审批成功";
        return d;
    }

    /** A type-18 approver's scores, one per item of the review, each a whole number 0-100. */
    private static JsonArray scores(Req r, JsonArray items) {
        JsonElement e = r.json("scores");
        Map<String, String> given = new HashMap<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) given.put(s(x.getAsJsonObject(), "examinationId"), s(x.getAsJsonObject(), "score").trim());
        JsonArray out = new JsonArray();
        for (JsonElement x : items) {
            String id = s(x.getAsJsonObject(), "examinationId"), v = given.get(id);
            if (v == null || v.isEmpty()) throw OaServer.fail("请填写" + s(x.getAsJsonObject(), "content") + "的分数");
            if (!v.matches("\\d{1,3}") || Integer.parseInt(v) > 100) throw OaServer.fail("分数须为0-100的整数");
            JsonObject o = new JsonObject();
            o.addProperty("examinationId", id);
            o.addProperty("score", v);
            out.add(o);
        }
        return out;
    }

    /** The detail: the form's fields under the detail's names, the approvers, CC, attachments and (type 18) scores. */
    private JsonObject detail(Req r, JsonObject a, boolean reading) {
        int type = (int) l(a, "approvetype");
        if (reading && copyUnread(a, r.uid())) {
            if (!a.has("copyread")) a.add("copyread", new JsonArray());
            a.getAsJsonArray("copyread").add(r.uid());
        }
        JsonObject d = new JsonObject();
        JsonObject user = r.store().byId("users", l(a, "userid"));
        d.addProperty("id", l(a, "id"));
        d.addProperty("docid", l(a, "id"));
        d.addProperty("type", type);
        d.addProperty("title", title(a));
        d.addProperty("userid", l(a, "userid"));
        d.addProperty("username", s(a, "username"));
        d.addProperty("headportrait", r.abs(s(user, "headportrait")));
        d.addProperty("status", l(a, "status"));
        d.addProperty("passstatus", l(a, "status") == 1 ? 3 : l(a, "status"));
        d.addProperty("statusValue", statusValue(a));
        d.addProperty("applytime", time(s(a, "createtime")));
        List<String> own = new ArrayList<>(d.keySet());
        String[] ren = type < RENAME.length && RENAME[type] != null ? RENAME[type] : new String[0];
        for (Map.Entry<String, JsonElement> e : data(a).entrySet()) {
            String k = e.getKey();
            for (int i = 0; i < ren.length; i += 2) if (ren[i].equals(k)) k = ren[i + 1];
            JsonElement v = e.getValue();
            if (k.equals("pathlist") || k.equals("details") || (own.contains(k) && !(type == 2 && k.equals("applytime")))) continue;
            if (NUMERIC.contains(k) && v.isJsonPrimitive() && v.getAsString().trim().isEmpty()) continue;
            if (k.equals("declareTime") && v.isJsonPrimitive() && !v.getAsString().matches("\\d+")) v = new JsonPrimitive(String.valueOf(time(v.getAsString())));
            if (NAMED.containsKey(k) && v.isJsonPrimitive() && v.getAsString().matches("\\d+")) {
                JsonObject row = r.store().byId(NAMED.get(k), v.getAsLong());
                if (row != null) v = new JsonPrimitive(s(row, "name"));
            }
            if (v.isJsonArray()) v = items(v.getAsJsonArray());
            d.add(k, v);
        }
        if (type == 18) d.add("score", score(a));
        d.add("wanderlist", approvers(r, a));
        JsonArray copies = new JsonArray();
        for (JsonElement e : arr(a, "copyuserlist")) {
            JsonObject c = person(r, e.getAsJsonObject());
            boolean read = !copyUnread(a, uid(e.getAsJsonObject()));
            c.addProperty("remarktype", read ? 1 : 3);
            c.addProperty("remarkTypeValue", read ? "已读" : "未读");
            copies.add(c);
        }
        d.add("copylist", copies);
        JsonArray files = new JsonArray();
        for (JsonElement e : arr(data(a), "pathlist")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("path", r.abs(s(f, "path")));
            try {
                f.addProperty("name", URLDecoder.decode(s(f, "name"), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException x) {
                // a name that was not URL-encoded stays as sent
            }
            files.add(f);
        }
        d.add("pathlist", files);
        return d;
    }

    /** List items with the nested names the detail reads (trips, contracts). */
    private static JsonArray items(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (!e.isJsonObject()) {
                out.add(e);
                continue;
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String k = m.getKey().equals("starttime") ? "travelstarttime" : m.getKey().equals("endtime") ? "travelendtime"
                        : m.getKey().equals("ourunitName") ? "ourUnitName" : m.getKey();
                o.add(k, m.getValue());
            }
            out.add(o);
        }
        return out;
    }

    /** The review items with the latest approver's scores (else the applicant's own), and their weighted total. */
    private static JsonObject score(JsonObject a) {
        Map<String, String> given = new HashMap<>();
        for (JsonElement rec : arr(a, "records")) {
            for (JsonElement x : arr(rec.getAsJsonObject(), "scores")) given.put(s(x.getAsJsonObject(), "examinationId"), s(x.getAsJsonObject(), "score"));
        }
        JsonArray result = new JsonArray();
        double sum = 0, weights = 0;
        for (JsonElement e : arr(data(a), "details")) {
            JsonObject i = e.getAsJsonObject(), o = new JsonObject();
            String id = s(i, "examinationId"), v = given.getOrDefault(id, s(i, "score"));
            o.addProperty("examinationId", id);
            o.addProperty("content", s(i, "content"));
            o.addProperty("proportion", s(i, "proportion"));
            o.addProperty("score", v);
            double w = num(s(i, "proportion"));
            sum += (w > 0 ? w : 1) * num(v);
            weights += w > 0 ? w : 1;
            result.add(o);
        }
        JsonObject sc = new JsonObject();
        sc.addProperty("score", String.valueOf(Math.round(weights > 0 ? sum / weights : 0)));
        sc.add("result", result);
        return sc;
    }

    /** The chain: the k-th decision belongs to the k-th approver; the rest are pending (remarktype 3). */
    private static JsonArray approvers(Req r, JsonObject a) {
        List<JsonObject> decisions = new ArrayList<>();
        for (JsonElement e : arr(a, "records")) {
            long t = l(e.getAsJsonObject(), "recordtype");
            if (t == 1 || t == 2) decisions.add(e.getAsJsonObject());
        }
        JsonArray out = new JsonArray();
        JsonArray chain = arr(a, "authorlist");
        for (int i = 0; i < chain.size(); i++) {
            JsonObject p = person(r, chain.get(i).getAsJsonObject());
            if (i < decisions.size()) {
                JsonObject rec = decisions.get(i);
                p.addProperty("remarktype", l(rec, "recordtype"));
                p.addProperty("remarkTypeValue", l(rec, "recordtype") == 1 ? "已同意" : "已拒绝");
                p.addProperty("remark", s(rec, "remark"));
                p.addProperty("handletime", l(rec, "time"));
            } else {
                p.addProperty("remarktype", 3);
                p.addProperty("remarkTypeValue", l(a, "status") != 1 ? "未审批" : i == l(a, "step") ? "审批中" : "待审批");
            }
            out.add(p);
        }
        return out;
    }

    private static JsonObject person(Req r, JsonObject who) {
        JsonObject u = r.store().byId("users", uid(who));
        JsonObject p = new JsonObject();
        p.addProperty("uid", uid(who));
        p.addProperty("uname", u != null ? s(u, "name") : s(who, who.has("uname") ? "uname" : "username"));
        p.addProperty("headportrait", r.abs(s(u, "headportrait")));
        return p;
    }

    private JsonObject page(Req r, Predicate<JsonObject> p, int cur) {
        long org = l(r.user, "organizationId");
        String key = r.str("searchStr", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : r.store().where("approvals", a -> (l(a, "organizationId") == 0 || l(a, "organizationId") == org) && p.test(a))) {
            JsonObject d = detail(r, a, false), o = new JsonObject();
            String desc = describe(d);
            if (!key.isEmpty() && !(title(a) + desc + s(a, "username")).contains(key)) continue;
            List<JsonElement> recs = new ArrayList<>();
            arr(a, "records").forEach(recs::add);
            o.addProperty("docid", l(a, "id"));
            o.addProperty("bussineeid", String.valueOf(l(a, "id")));
            o.addProperty("type", l(a, "approvetype"));
            o.addProperty("title", title(a));
            o.addProperty("description", desc);
            o.addProperty("headportrait", s(d, "headportrait"));
            long created = time(s(a, "createtime"));
            o.addProperty("applytime", String.valueOf(created));
            o.addProperty("modifytime", String.valueOf(recs.isEmpty() ? created : l(recs.get(recs.size() - 1).getAsJsonObject(), "time")));
            o.addProperty("status", l(a, "status"));
            o.addProperty("passstatus", s(d, "passstatus"));
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(s(o, "applytime"))).thenComparingLong(o -> l(o, "docid")).reversed());
        int total = rows.size(), pages = (total + PAGE - 1) / PAGE;
        cur = Math.max(1, cur);
        JsonObject out = new JsonObject();
        out.addProperty("currentPage", cur);
        out.addProperty("totalPage", pages);
        out.addProperty("totalNum", total);
        out.add("approvelist", OaServer.GSON.toJsonTree(cur > pages ? new ArrayList<>() : rows.subList((cur - 1) * PAGE, Math.min(total, cur * PAGE))));
        return out;
    }

    /** What a list row shows after its type's label (strings title_shenpi_*): the leave type, amount, reason... */
    private static String describe(JsonObject d) {
        switch ((int) l(d, "type")) {
            case 1:
                int t = (int) l(d, "leavetype");
                return t >= 1 && t <= JIA.length ? JIA[t - 1] : "";
            case 3:
                return s(d, "content");
            case 4:
                return s(d, "money");
            case 6:
                JsonArray trips = arr(d, "travelTrips");
                return trips.size() == 0 ? "" : s(trips.get(0).getAsJsonObject(), "businesstrip");
            case 7:
            case 9:
            case 10:
                return s(d, "actualname");
            case 8:
                return s(d, "demandpost");
            case 11:
                double sum = 0;
                for (JsonElement e : arr(d, "reimList")) sum += num(s(e.getAsJsonObject(), "reimoney"));
                return String.valueOf(sum);
            case 13:
                return s(d, "totalpayment");
            case 14:
                int c = (int) l(d, "purchasetype");
                return c >= 1 && c <= CAIGOU.length ? CAIGOU[c - 1] : "";
            case 15:
                return s(d, "agent");
            case 16:
                return s(d, "useOfGoods");
            case 17:
                return s(d, "contractNumber");
            case 18:
                return d.has("score") ? s(d.getAsJsonObject("score"), "score") : "";
            case 19:
                return s(d, "taskAccomplishment");
            default:
                return s(d, "description");
        }
    }

    private static JsonObject approval(Req r, long id) {
        JsonObject a = r.store().byId("approvals", id);
        if (a == null) throw OaServer.fail("审批不存在");
        return a;
    }

    private static int count(Store st, JsonObject u, Predicate<JsonObject> p) {
        long org = l(u, "organizationId");
        return st.where("approvals", a -> (l(a, "organizationId") == 0 || l(a, "organizationId") == org) && p.test(a)).size();
    }

    private static boolean waitingOn(JsonObject a, long uid) {
        JsonArray chain = arr(a, "authorlist");
        int step = (int) l(a, "step");
        return l(a, "status") == 1 && step < chain.size() && uid(chain.get(step).getAsJsonObject()) == uid;
    }

    private static boolean handledBy(JsonObject a, long uid) {
        for (JsonElement e : arr(a, "records")) {
            JsonObject rec = e.getAsJsonObject();
            if (l(rec, "userid") == uid && (l(rec, "recordtype") == 1 || l(rec, "recordtype") == 2)) return true;
        }
        return false;
    }

    private static boolean copied(JsonObject a, long uid) {
        for (JsonElement e : arr(a, "copyuserlist")) if (uid(e.getAsJsonObject()) == uid) return true;
        return false;
    }

    private static boolean copyUnread(JsonObject a, long uid) {
        if (!copied(a, uid)) return false;
        for (JsonElement e : arr(a, "copyread")) if (e.getAsLong() == uid) return false;
        return true;
    }

    private static String title(JsonObject a) {
        return s(a, "username") + "的" + s(a, "approvename") + "申请";
    }

    private static String statusValue(JsonObject a) {
        long st = l(a, "status");
        if (st == 1) return "审批中";
        if (st != 4) return "已通过";
        JsonArray recs = arr(a, "records");
        return recs.size() > 0 && l(recs.get(recs.size() - 1).getAsJsonObject(), "recordtype") == 3 ? "已撤销" : "已拒绝";
    }

    private static long uid(JsonObject who) {
        return l(who, who.has("uid") ? "uid" : "userid");
    }

    private static JsonObject data(JsonObject a) {
        JsonElement e = a.get("datalist");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A list member of a row (an array, or JSON text of one); empty when missing. */
    private static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            e = JsonParser.parseString(e.getAsString());
            o.add(k, e);
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Epoch ms of a stored time: ms as text, or "yyyy-MM[-dd[ HH:mm[:ss]]]". */
    private static long time(String t) {
        if (t.matches("\\d+")) return Long.parseLong(t);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss".substring(0, Math.min(19, t.length()))).parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
