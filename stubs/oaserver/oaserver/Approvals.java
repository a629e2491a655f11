// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Approvals is
// the request side of the approval forms: the approver chain of each approval type (table
// "processes": plain approvers and post slots), saveApprove (both the xUtils JSON post and the
// Retrofit form post), which stores one row per request in table "approvals" (read and moved by
// ApprovalLists), and the look-ups the forms fill their fields from: a person's HR record (tables
// users, departments, posts, archives, "staffinfo"), departments, posts and their holders, the
// performance groups ("achievementGroups") and the KPI programme of the caller's post
// ("kpiProgrammes"), and whether a period already has a request.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Approvals implements OaServer.Area {

    @Override
    public void register(OaServer s) {
        s.on("getApprovalProcessList", this::process);
        s.on("saveApprove", this::save);
        s.on("getUserInformation", this::userInformation);
        s.on("getDepartmentAcquisition", this::departments);
        s.on("getPosition", this::positions);
        s.on("getPostPersonnel", this::postPersonnel);
        s.on("getAchievementsGroup", this::achievementGroups);
        s.on("selectApplicableKPIProgramme", this::kpiProgramme);
        s.on("judgeDataInScope", this::judgeData);
        s.on("judgeKPIDataInScope", this::judgeKpi);
    }

    /** The chain of an approval type in the caller's company: {userlist}; a post slot names the post and, when one person holds it, that person. */
    private Object process(Req r) {
        long org = org(r), type = r.lng("type", 0);
        JsonObject p = r.store().first("processes", o -> l(o, "organizationId") == org && l(o, "type") == type);
        JsonArray list = new JsonArray();
        for (JsonElement e : p == null ? new JsonArray() : p.getAsJsonArray("userlist")) {
            JsonObject slot = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("must", l(slot, "must"));
            if (l(slot, "roleId") == 0) {
                JsonObject u = r.store().byId("users", l(slot, "userid"));
                if (u == null) continue;
                person(r, o, u);
            } else {
                JsonObject post = r.store().byId("posts", l(slot, "roleId"));
                o.addProperty("roleId", l(slot, "roleId"));
                o.addProperty("rolename", s(post, "name"));
                o.addProperty("deptname", s(r.store().byId("departments", l(post, "deptid")), "name"));
                JsonArray holders = holders(r, l(slot, "roleId"));
                o.addProperty("postnumber", holders.size());
                if (holders.size() == 1) {
                    o.addProperty("userid2", s(holders.get(0).getAsJsonObject(), "userid"));
                    o.addProperty("userid2name", s(holders.get(0).getAsJsonObject(), "username"));
                    o.addProperty("headportrait", s(holders.get(0).getAsJsonObject(), "headportrait"));
                }
            }
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("userlist", list);
        return out;
    }

    /** Stores a request: authorlist and copyuserlist [{uid, uname}], datalist (the form's fields, pathlist = uploaded files). */
    private Object save(Req r) {
        int type = r.integer("approvetype", 0);
        if (type < 1 || type > 19) throw OaServer.fail("参数错误: approvetype");
        JsonArray authors = list(r, "authorlist"), copies = list(r, "copyuserlist");
        if (authors.size() == 0) throw OaServer.fail("请选择审批人");
        for (JsonArray people : new JsonArray[]{authors, copies}) {
            for (JsonElement e : people) {
                JsonObject u = r.store().byId("users", l(e.getAsJsonObject(), "uid"));
                if (u == null) throw OaServer.fail("审批人或抄送人不存在");
                // a post slot comes with its holder's id only
                if (s(e.getAsJsonObject(), "uname").isEmpty()) e.getAsJsonObject().addProperty("uname", s(u, "name"));
            }
        }
        JsonElement data = r.json("datalist");
        if (data == null || !data.isJsonObject()) throw OaServer.fail("缺少参数: datalist");
        JsonObject datalist = data.getAsJsonObject();
        if (!r.params.get("datalist").isJsonPrimitive()) {
            // the xUtils post URL-encodes every text once; OaServer decoded the top level, the items here still are
            // (pathlist keeps its encoded names: ApprovalLists decodes them when it shows the files)
            for (Map.Entry<String, JsonElement> e : datalist.entrySet()) {
                if (!e.getKey().equals("pathlist") && !e.getValue().isJsonPrimitive()) e.setValue(decode(e.getValue()));
            }
        }
        if (type == 4) {
            // the petty-cash form sends its department by its place (from 1) in the list departments() serves
            List<JsonObject> depts = companyDepartments(r);
            int place = (int) l(datalist, "dept");
            if (place >= 1 && place <= depts.size()) datalist.addProperty("dept", l(depts.get(place - 1), "id"));
        }
        JsonObject a = new JsonObject();
        a.addProperty("userid", r.uid());
        a.addProperty("username", s(r.user, "name"));
        a.addProperty("organizationId", org(r));
        a.addProperty("approvetype", type);
        a.addProperty("approvename", r.str("approvename", ""));
        a.add("authorlist", authors);
        a.add("copyuserlist", copies);
        a.add("datalist", datalist);
        a.addProperty("status", 1);
        a.addProperty("createtime", OaServer.now());
        a.addProperty("step", 0);
        a.add("records", new JsonArray());
        r.store().insert("approvals", a);
        r.msg = "提交成功";
        JsonObject out = new JsonObject();
        out.addProperty("id", l(a, "id"));
        return out;
    }

    /** A person's record as the HR forms prefill it: {user: {id, name, headPortrait, idcard, jobnumber, workyears, entrytime, probationperiod, dept, role}}. */
    private Object userInformation(Req r) {
        JsonObject u = r.store().byId("users", r.lng("userid", r.uid()));
        if (u == null) throw OaServer.fail("用户不存在");
        long id = l(u, "id");
        JsonObject job = Account.job(u, org(r));
        if (job == null) throw OaServer.fail("该员工不在本公司");
        JsonObject staff = r.store().first("staffinfo", o -> l(o, "userid") == id);
        JsonObject archive = r.store().first("archives", o -> l(o, "userId") == id);
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(id));
        p.addProperty("name", s(u, "name"));
        p.addProperty("headPortrait", r.abs(s(u, "headportrait")));
        for (String k : new String[]{"idcard", "jobnumber"}) p.addProperty(k, s(archive, k).isEmpty() ? s(staff, k) : s(archive, k));
        p.addProperty("workyears", s(staff, "workyears"));
        p.addProperty("entrytime", l(staff, "entrytime"));
        p.addProperty("probationperiod", s(staff, "probationperiod"));
        p.add("dept", idName(r.store().byId("departments", l(job, "deptid"))));
        p.add("role", idName(r.store().byId("posts", l(job, "postid"))));
        JsonObject out = new JsonObject();
        out.add("user", p);
        return out;
    }

    /** The caller's company's departments: {deptcollection: [{deptid, deptname}]}. */
    private Object departments(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject d : companyDepartments(r)) {
            list.add(deptItem(l(d, "id"), s(d, "name")));
        }
        JsonObject out = new JsonObject();
        out.add("deptcollection", list);
        return out;
    }

    private static List<JsonObject> companyDepartments(Req r) {
        long org = org(r);
        return r.store().where("departments", o -> l(o, "organizationId") == org);
    }

    /** The posts of a department: {roleMembers: [{id, name}]}. */
    private Object positions(Req r) {
        long dept = r.lng("deptid", 0);
        JsonArray list = new JsonArray();
        for (JsonObject p : r.store().where("posts", o -> l(o, "deptid") == dept)) list.add(idName(p));
        JsonObject out = new JsonObject();
        out.add("roleMembers", list);
        return out;
    }

    /** With roleid: the people holding that post ({rolelist}); without: the company's posts, in the {deptcollection} shape the forms read. */
    private Object postPersonnel(Req r) {
        JsonObject out = new JsonObject();
        long role = r.lng("roleid", 0);
        if (role != 0) {
            out.add("rolelist", holders(r, role));
            return out;
        }
        long org = org(r);
        JsonArray list = new JsonArray();
        for (JsonObject p : r.store().where("posts", o -> l(o, "organizationId") == org)) list.add(deptItem(l(p, "id"), s(p, "name")));
        out.add("deptcollection", list);
        return out;
    }

    /** The performance groups the caller belongs to ({achieves: [{id, name, company = unit}]}) and their approvers. */
    private Object achievementGroups(Req r) {
        long me = r.uid(), org = org(r);
        JsonArray groups = new JsonArray();
        Set<Long> approvers = new LinkedHashSet<>();
        for (JsonObject g : r.store().where("achievementGroups", o -> l(o, "organizationId") == org && contains(o, "userids", me))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", l(g, "id"));
            o.addProperty("name", s(g, "name"));
            o.addProperty("company", l(g, "company"));
            groups.add(o);
            g.getAsJsonArray("approvers").forEach(e -> approvers.add(e.getAsLong()));
        }
        JsonObject out = new JsonObject();
        out.add("achieves", groups);
        out.add("approvelist", people(r, approvers));
        return out;
    }

    /** The KPI programme that applies to the caller's post: {entity: {name, pwlist: [{id, content, proportion, schemeid}]}, approvelist}. */
    private Object kpiProgramme(Req r) {
        long org = org(r), post = l(Account.job(r.user, org), "postid");
        JsonObject k = r.store().first("kpiProgrammes", o -> l(o, "organizationId") == org && contains(o, "postids", post));
        JsonObject out = new JsonObject();
        if (k == null) return out;
        JsonObject entity = new JsonObject();
        entity.addProperty("name", s(k, "name"));
        JsonArray items = new JsonArray();
        for (JsonElement e : k.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.addProperty("schemeid", String.valueOf(l(k, "id")));
            items.add(i);
        }
        entity.add("pwlist", items);
        out.add("entity", entity);
        Set<Long> approvers = new LinkedHashSet<>();
        k.getAsJsonArray("approvers").forEach(e -> approvers.add(e.getAsLong()));
        out.add("approvelist", people(r, approvers));
        return out;
    }

    /** result 0 when the caller already has a performance request (type 19) of this group overlapping the dates (yyyy-MM-dd), else 1. */
    private Object judgeData(Req r) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        long start = f.parse(r.need("starttime")).getTime(), end = f.parse(r.need("endtime")).getTime(), group = r.lng("groupid", 0);
        return result(own(r, 19, d -> l(d, "groupid") == group && l(d, "starttime") <= end && l(d, "endtime") >= start));
    }

    /** result 0 when the caller already has a KPI self-review (type 18) for the month (yyyy-MM), else 1. */
    private Object judgeKpi(Req r) {
        String month = r.need("declareTime");
        return result(own(r, 18, d -> month.equals(s(d, "declareTime"))));
    }

    /** Whether the caller has a request of the type, not rejected or withdrawn, whose datalist matches. */
    private static boolean own(Req r, int type, java.util.function.Predicate<JsonObject> data) {
        long me = r.uid();
        return r.store().first("approvals", a -> l(a, "userid") == me && l(a, "approvetype") == type && l(a, "status") != 4
                && a.get("datalist").isJsonObject() && data.test(a.getAsJsonObject("datalist"))) != null;
    }

    private static JsonObject result(boolean taken) {
        JsonObject out = new JsonObject();
        out.addProperty("result", taken ? 0 : 1);
        return out;
    }

    /** The people holding a post in its company: [{userid, username, headportrait}]. */
    private static JsonArray holders(Req r, long post) {
        long org = l(r.store().byId("posts", post), "organizationId");
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject u : r.store().list("users")) {
            if (l(Account.job(u, org), "postid") == post) ids.add(l(u, "id"));
        }
        return people(r, ids);
    }

    private static JsonArray people(Req r, Set<Long> ids) {
        JsonArray list = new JsonArray();
        for (long id : ids) {
            JsonObject u = r.store().byId("users", id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            person(r, o, u);
            list.add(o);
        }
        return list;
    }

    private static void person(Req r, JsonObject o, JsonObject u) {
        o.addProperty("userid", l(u, "id"));
        o.addProperty("username", s(u, "name"));
        o.addProperty("headportrait", r.abs(s(u, "headportrait")));
    }

    private static JsonObject idName(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(l(row, "id")));
        o.addProperty("name", s(row, "name"));
        return o;
    }

    private static JsonObject deptItem(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("deptid", id);
        o.addProperty("deptname", name);
        return o;
    }

    private static boolean contains(JsonObject o, String k, long v) {
        for (JsonElement e : o.getAsJsonArray(k)) if (e.getAsLong() == v) return true;
        return false;
    }

    /** A list parameter: the xUtils JSON array or the JSON text of a Retrofit form field; empty when missing. */
    private static JsonArray list(Req r, String k) {
        JsonElement e = r.json(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static long org(Req r) {
        return l(r.user, "organizationId");
    }

    /** Undoes the URL-encoding of every text below a datalist member. */
    private static JsonElement decode(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            try {
                return new JsonPrimitive(URLDecoder.decode(e.getAsString(), StandardCharsets.UTF_8));
            } catch (IllegalArgumentException x) {
                return e;
            }
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(decode(x)));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(m -> o.add(m.getKey(), decode(m.getValue())));
            return o;
        }
        return e;
    }
}
