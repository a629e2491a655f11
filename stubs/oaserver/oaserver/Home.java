// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Home is the
// home tab's area: the to-do hint with the unread count, the news list, the banner, and web sign-in
// by QR code.
// Table "banners": {id, organizationId, title, imagePath (relative to this server), sort, data
// (optional base64 of the picture, written out at start so the path is served)}.
// Table "consultations" (seeded here and by Messages, which documents it): the news list is its
// type 2 rows of the caller's company.
// Table "scans": one row per QR code a web sign-in page shows: {uuid, status (0 shown, 1 scanned,
// 2 confirmed), userid (who scanned it), scantime, oktime}.
package oaserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Home implements OaServer.Area {
    static final int PAGE = 10;

    @Override
    public void register(OaServer s) {
        s.on("getMessageUnreadApp", this::unread);
        s.on("getConsultationlistApp", this::news);
        s.on("getAPPOABannerList", this::banners);
        s.on("scanLogin", this::scan);
        s.on("scanLoginOk", this::scanOk);
        for (JsonObject b : s.store().list("banners")) {
            if (b.has("data")) s.seedFile(s(b, "imagePath"), s(b, "data"));
        }
    }

    /** The newest request waiting on the caller's approval (status 1, the approver at "step" is the caller), and the caller's unread messages. */
    private Object unread(Req r) {
        JsonObject latest = null;
        for (JsonObject a : r.store().where("approvals", a -> l(a, "status") == 1)) {
            JsonElement authors = a.get("authorlist");
            int step = (int) l(a, "step");
            if (authors == null || !authors.isJsonArray() || step >= authors.getAsJsonArray().size()) continue;
            JsonObject who = authors.getAsJsonArray().get(step).getAsJsonObject();
            if (l(who, who.has("uid") ? "uid" : "userid") != r.uid()) continue;
            if (latest == null || time(a, "createtime") > time(latest, "createtime")) latest = a;
        }
        JsonObject d = new JsonObject();
        if (latest != null) {
            d.addProperty("approveTitle", s(latest, "username") + "的" + s(latest, "approvename") + "申请待您审批");
            d.addProperty("approveTime", String.valueOf(time(latest, "createtime")));
        }
        d.addProperty("unreadNum", r.store().where("messages", m -> l(m, "userid") == r.uid() && l(m, "readornot") == 1).size());
        return d;
    }

    /** The caller's company's news (type 2), newest first, a page of NewsBean; readornot 1 while the caller's news message for it is unread. */
    private Object news(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store().where("consultations", c -> l(c, "type") == 2 && ownCompany(r, c))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", l(c, "id"));
            o.addProperty("consultingtitle", f(c, "title", "consultingtitle"));
            o.addProperty("writer", f(c, "publisher", "writer"));
            o.addProperty("addtime", time(c, "releasetime") != 0 ? time(c, "releasetime") : time(c, "addtime"));
            o.addProperty("outline", s(c, "outline"));
            o.addProperty("articletypeid", f(c, "contenttypeid", "articletypeid"));
            o.addProperty("path", r.abs(f(c, "cover", "path")));
            o.addProperty("readornot", r.store().first("messages", m -> l(m, "userid") == r.uid() && l(m, "btype") == 2
                    && l(m, "ref") == l(c, "id") && l(m, "readornot") == 1) == null ? 0 : 1);
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> l(o, "addtime")).reversed());
        int total = rows.size(), pages = (total + PAGE - 1) / PAGE, cur = Math.max(1, r.integer("currentPage", 1));
        JsonObject d = new JsonObject();
        d.addProperty("currentPage", cur);
        d.addProperty("totalPage", pages);
        d.addProperty("totalNum", total);
        d.add("list", OaServer.GSON.toJsonTree(cur > pages ? new ArrayList<>() : rows.subList((cur - 1) * PAGE, Math.min(total, cur * PAGE))));
        return d;
    }

    /** The caller's company's banner pictures in their order, as ImageBean. */
    private Object banners(Req r) {
        List<JsonObject> rows = r.store().where("banners", b -> ownCompany(r, b));
        rows.sort(Comparator.comparingLong(b -> l(b, "sort")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s(b, "title"));
            o.addProperty("imagePath", r.abs(s(b, "imagePath")));
            out.add(o);
        }
        return out;
    }

    /** The app read a web sign-in page's code: the page now waits for this user's confirmation. */
    private Object scan(Req r) {
        JsonObject row = code(r);
        if (l(row, "status") == 2) throw OaServer.fail("二维码已失效，请刷新网页后重新扫描");
        row.addProperty("status", 1);
        row.addProperty("userid", r.uid());
        row.addProperty("scantime", OaServer.now());
        r.msg = "扫描成功";
        return null;
    }

    /** The user confirmed on the phone: the web page is signed in as the user who scanned the code. */
    private Object scanOk(Req r) {
        JsonObject row = code(r);
        if (l(row, "status") != 1 || l(row, "userid") != r.uid()) throw OaServer.fail("二维码已失效，请刷新网页后重新扫描");
        row.addProperty("status", 2);
        row.addProperty("oktime", OaServer.now());
        r.msg = "网页登录成功";
        return null;
    }

    private static JsonObject code(Req r) {
        String uuid = r.need("uuid");
        JsonObject row = r.store().first("scans", o -> uuid.equals(s(o, "uuid")));
        if (row == null) throw OaServer.fail("无效的二维码");
        return row;
    }

    private static boolean ownCompany(Req r, JsonObject o) {
        return !o.has("organizationId") || l(o, "organizationId") == l(r.user, "organizationId");
    }

    private static String f(JsonObject c, String a, String b) {
        return s(c, a).isEmpty() ? s(c, b) : s(c, a);
    }

    /** A time member in epoch ms, from a number or a "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text; 0 if none. */
    private static long time(JsonObject o, String k) {
        String t = s(o, k);
        if (t.matches("\\d+")) return Long.parseLong(t);
        try {
            return new SimpleDateFormat(t.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
