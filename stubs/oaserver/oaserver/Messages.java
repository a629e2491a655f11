// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Messages is
// the message centre, the news articles with their comments and the OA board (notices and news by
// category, detail, search).
// Table "messages": one row per message to one user: {id, userid (the receiver), btype (1 notice or
// information, 2 news, 3 approval), type (btype 1: 1 notice, 10/11 sign-up, 12/13 attendance, other
// information; btype 3: the approval type), title, introduction, releasetime (epoch ms), readornot
// (1 unread, 0 read), status, passstatus, and for btype 1 summary, images and files ([{type, path,
// name}], path relative to this server); for btype 2 "ref" = the consultation id, for btype 3 "ref"
// (or "approveid") = the approval id: the list answers that id, which the app opens}.
// Table "consultations" (seeded by Home and here): the OA board's notices (type 1) and news (type 2,
// modular = category 2..6: 行政人事, 财务, 运营, 员工天地, 学习园地), {id, type, modular, contenttypeid
// (category name), title, publisher, releasetime, introduction (HTML), cover, linkaddress,
// enclosurelist [{type 1 image / 2 file, path, name}]}; the news article fields (consultingtitle,
// writer, addtime, article, path, sourceaddress) are read when those are missing.
// Table "comments": {id, consultation_id, userid, uname, content, comment_date}.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Messages implements OaServer.Area {
    static final int PAGE = 10;

    @Override
    public void register(OaServer s) {
        s.on("getMessagelist", this::messageList);
        s.on("getMessageSingleApp", this::messageDetail);
        s.on("getConsleApp", this::newsDetail);
        s.on("getcommentlistApp", this::commentList);
        s.on("AddcommentApp", this::addComment);
        s.on("getMessageKanbanConsultation", this::board);
        s.on("getSingleConsultation", this::boardDetail);
        s.on("getOASearchMessageList", this::search);
        // seeded attachments carry their bytes ("data", base64): written out so that their paths are served
        for (String t : new String[]{"messages", "consultations"}) {
            for (JsonObject row : s.store().list(t)) {
                for (String k : new String[]{"images", "files", "enclosurelist"}) {
                    if (!row.has(k)) continue;
                    for (JsonElement e : row.getAsJsonArray(k)) {
                        JsonObject f = e.getAsJsonObject();
                        if (f.has("data")) s.seedFile(s(f, "path"), s(f, "data"));
                    }
                }
            }
        }
    }


    /** type 0 all, 1 information, 2 news, 3 approvals, 4 notices (MessageMainFragment's filter); newest first. */
    private Object messageList(Req r) {
        int type = r.integer("type", 0);
        String key = r.str("searchStr", "").trim();
        List<JsonObject> mine = r.store().where("messages", m -> l(m, "userid") == r.uid());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : mine) {
            long bt = l(m, "btype");
            boolean notice = bt == 1 && l(m, "type") == 1;
            if ((type == 1 && (bt != 1 || notice)) || (type == 2 && bt != 2) || (type == 3 && bt != 3) || (type == 4 && !notice)) continue;
            if (!key.isEmpty() && !(s(m, "title") + s(m, "introduction")).contains(key)) continue;
            JsonObject o = m.deepCopy();
            for (String k : new String[]{"userid", "summary", "images", "files", "ref", "approveid"}) o.remove(k);
            long ref = l(m, "ref") != 0 ? l(m, "ref") : l(m, "approveid");
            if (bt != 1 && ref != 0) o.addProperty("id", ref);
            for (String k : new String[]{"type", "status"}) if (!o.has(k)) o.addProperty(k, 0);
            rows.add(o);
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> l(o, "releasetime")).reversed());
        JsonObject d = page(r, rows);
        d.addProperty("unreadNum", mine.stream().filter(m -> l(m, "readornot") == 1).count());
        return d;
    }

    /** One of the caller's messages; reading it marks it read. */
    private Object messageDetail(Req r) {
        long id = r.lng("id", 0);
        JsonObject m = r.store().first("messages", o -> l(o, "id") == id && l(o, "userid") == r.uid() && l(o, "btype") == 1);
        if (m == null) throw OaServer.fail("消息不存在");
        m.addProperty("readornot", 0);
        JsonObject d = new JsonObject();
        d.addProperty("title", s(m, "title"));
        d.addProperty("releasetime", l(m, "releasetime"));
        d.addProperty("summary", s(m, "summary").isEmpty() ? s(m, "introduction") : s(m, "summary"));
        d.add("images", files(r, m.get("images"), true));
        d.add("files", files(r, m.get("files"), true));
        return d;
    }

    /** The news article as NewsBean reads it; the caller's news message for it becomes read. */
    private Object newsDetail(Req r) {
        JsonObject c = consultation(r, r.lng("id", 0));
        for (JsonObject m : r.store().where("messages", m -> l(m, "userid") == r.uid() && l(m, "btype") == 2 && l(m, "ref") == l(c, "id"))) {
            m.addProperty("readornot", 0);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", l(c, "id"));
        d.addProperty("consultingtitle", f(c, "title", "consultingtitle"));
        d.addProperty("writer", f(c, "publisher", "writer"));
        d.addProperty("addtime", time(c));
        d.addProperty("article", f(c, "introduction", "article"));
        d.addProperty("outline", s(c, "outline"));
        d.addProperty("articletypeid", f(c, "contenttypeid", "articletypeid"));
        d.addProperty("belonging", s(c, "belonging"));
        d.addProperty("path", r.abs(f(c, "cover", "path")));
        d.addProperty("sourceaddress", f(c, "linkaddress", "sourceaddress"));
        d.addProperty("readornot", 0);
        return d;
    }

    /** A consultation's comments, newest first. */
    private Object commentList(Req r) {
        long cid = consultation(r, r.lng("consultation_id", 0)).get("id").getAsLong();
        List<JsonObject> rows = r.store().where("comments", o -> l(o, "consultation_id") == cid);
        rows.sort(Comparator.comparingLong((JsonObject o) -> l(o, "id")).reversed());
        return page(r, rows);
    }

    private Object addComment(Req r) {
        long cid = consultation(r, r.lng("consultation_id", 0)).get("id").getAsLong();
        String content = r.str("content", "").trim();
        if (content.isEmpty()) throw OaServer.fail("评论内容不能为空");
        JsonObject row = new JsonObject();
        row.addProperty("consultation_id", cid);
        row.addProperty("userid", r.uid());
        row.addProperty("uname", s(r.user, "name"));
        row.addProperty("content", content);
        row.addProperty("comment_date", System.currentTimeMillis());
        r.store().insert("comments", row);
        r.msg = "评论成功";
        return row;
    }

    /** The OA board: notices (type 1) or news (type 2) of a category (modular; 0 = all), newest first, as GongGaoBeans. */
    private Object board(Req r) {
        int type = r.integer("type", 1), modular = r.integer("modular", 0);
        List<JsonObject> rows = items(r, c -> l(c, "type") == type && (modular == 0 || l(c, "modular") == modular));
        int total = rows.size(), pages = Math.max(1, (total + PAGE - 1) / PAGE);
        int cur = Math.min(Math.max(1, r.integer("currentPage", 1)), pages);
        JsonObject d = new JsonObject();
        d.addProperty("messNum", total);
        d.addProperty("currentPage", cur);
        d.addProperty("filepath", r.abs("/"));
        d.add("list", OaServer.GSON.toJsonTree(rows.subList((cur - 1) * PAGE, Math.min(total, cur * PAGE))));
        return d;
    }

    /** One notice or news item with its link and attachments (paths relative to "filepath"), as OADetailBean. */
    private Object boardDetail(Req r) {
        JsonObject c = consultation(r, r.lng("id", 0));
        JsonObject item = item(c);
        item.addProperty("linkaddress", f(c, "linkaddress", "sourceaddress"));
        item.addProperty("contenttypeid", f(c, "contenttypeid", "articletypeid").isEmpty() ? (l(c, "type") == 1 ? "公告详情" : "资讯详情") : f(c, "contenttypeid", "articletypeid"));
        JsonObject d = new JsonObject();
        d.add("list", item);
        d.addProperty("filepath", r.abs("/"));
        d.add("enclosurelist", files(r, c.get("enclosurelist"), false));
        return d;
    }

    /** Notices and news whose title holds the search text, newest first, as OASearchBeans. */
    private Object search(Req r) {
        String key = r.str("searchStr", "").trim();
        JsonObject d = new JsonObject();
        d.addProperty("filepath", r.abs("/"));
        d.add("search", OaServer.GSON.toJsonTree(key.isEmpty() ? new ArrayList<>() : items(r, c -> item(c).get("title").getAsString().contains(key))));
        return d;
    }

    /** The caller's company's consultations that pass p, as list items (GongGaoBeans.ListBean), newest first. */
    private static List<JsonObject> items(Req r, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.store().where("consultations", c -> ownCompany(r, c) && p.test(c))) out.add(item(c));
        out.sort(Comparator.comparingLong((JsonObject o) -> l(o, "releasetime")).reversed());
        return out;
    }

    private static JsonObject item(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l(c, "id"));
        o.addProperty("title", f(c, "title", "consultingtitle"));
        o.addProperty("publisher", f(c, "publisher", "writer"));
        o.addProperty("releasetime", time(c));
        o.addProperty("introduction", f(c, "introduction", "article"));
        o.addProperty("cover", f(c, "cover", "path"));
        return o;
    }

    private static JsonObject consultation(Req r, long id) {
        JsonObject c = r.store().first("consultations", o -> l(o, "id") == id && ownCompany(r, o));
        if (c == null) throw OaServer.fail("该内容不存在或已删除");
        return c;
    }

    private static boolean ownCompany(Req r, JsonObject o) {
        return !o.has("organizationId") || l(o, "organizationId") == l(r.user, "organizationId");
    }

    /** One page (currentPage, 10 a page) of rows as the app's PageSizeBean beans read it. */
    private static JsonObject page(Req r, List<JsonObject> rows) {
        int total = rows.size(), pages = (total + PAGE - 1) / PAGE;
        int cur = Math.max(1, r.integer("currentPage", 1));
        JsonObject d = new JsonObject();
        d.addProperty("currentPage", cur);
        d.addProperty("totalPage", pages);
        d.addProperty("totalNum", total);
        d.add("list", OaServer.GSON.toJsonTree(cur > pages ? new ArrayList<>() : rows.subList((cur - 1) * PAGE, Math.min(total, cur * PAGE))));
        return d;
    }

    /** Attachments [{type, path, name}]; absolute paths for the message detail, else relative to "filepath". */
    private static JsonArray files(Req r, JsonElement list, boolean absolute) {
        JsonArray out = new JsonArray();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.remove("data");
                if (absolute) f.addProperty("path", r.abs(s(f, "path")));
                out.add(f);
            }
        }
        return out;
    }

    /** The first of two names a consultation row may carry a value under (OA board name, news article name). */
    private static String f(JsonObject c, String a, String b) {
        return s(c, a).isEmpty() ? s(c, b) : s(c, a);
    }

    /** Release time in epoch ms, from a number or a "yyyy-MM-dd HH:mm:ss" text. */
    private static long time(JsonObject c) {
        String t = f(c, "releasetime", "addtime");
        if (t.matches("\\d+")) return Long.parseLong(t);
        try {
            return new SimpleDateFormat(t.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
