// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Attendance
// is the clock-in area: a day's clock slots and records (the sign screen, the home tab, the
// calendar's day list), the month's marked days, and the punch itself.
// Table "clockRules": {id, organizationId, name, detailsid, schedulingtype, userids (optional: the
// rule applies to these users; without it, to everyone else of the company), weekdays (1 Monday ..
// 7 Sunday), fieldwork (whether a punch outside every range is allowed), clocktimes: [{id, sort
// (odd = start of work, even = end), time "HH:mm"}], ranges: [{id, attendancename, latitude,
// longitude, attrange (metres), type}]}.
// Table "punches": one row per punch = {id, userId, organizationId, attendanceId, detailsid,
// clocktimeId, sort, date "yyyy-MM-dd", time, lat, lon, address, status (1 in range, 4 field work),
// results (1 late for a start slot, early for an end slot)}; a slot's record is its last punch.
// A slot without a punch is status 9 (still to punch) or, once a later punch or the next slot's
// time has passed it, missed (status 0, filist.fillstatus 1). filist.status is the make-up request
// (type 5 row of table "approvals" for that slot and day): 0 none, 1 waiting, 2 done, 3 returned.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Attendance implements OaServer.Area {

    @Override
    public void register(OaServer s) {
        s.on("getYearMonthDayV2", this::day);
        s.on("getMonthlycalendarV2", this::month);
        s.on("insertClockin", this::clockin);
    }

    /** The caller's rule in the current company, or null. */
    static JsonObject rule(Req r) {
        long org = l(r.user, "organizationId");
        return r.store().first("clockRules", o -> l(o, "organizationId") == org
                && (!o.has("userids") || o.getAsJsonArray("userids").contains(r.user.get("id"))));
    }

    private static boolean works(JsonObject rule, LocalDate d) {
        for (JsonElement e : rule.getAsJsonArray("weekdays")) if (e.getAsInt() == d.getDayOfWeek().getValue()) return true;
        return false;
    }

    private static long at(LocalDate d, JsonObject slot) {
        return d.atTime(LocalTime.parse(s(slot, "time"))).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Object day(Req r) {
        LocalDate t = LocalDate.now();
        return clockDay(r, rule(r), LocalDate.of(r.integer("year", t.getYear()), r.integer("month", t.getMonthValue()), r.integer("day", t.getDayOfMonth())));
    }

    /** A day as the app's ClockBean reads it; clocktime.type 1 marks today's slot to punch, 2 a last end punch that may be redone. */
    static JsonObject clockDay(Req r, JsonObject rule, LocalDate d) {
        JsonObject out = new JsonObject();
        JsonArray times = new JsonArray(), records = new JsonArray();
        out.add("clocktime", times);
        out.add("recordlist", records);
        if (rule == null) return out;
        out.addProperty("id", l(rule, "id"));
        out.addProperty("attendanceId", l(rule, "id"));
        out.addProperty("detailsid", l(rule, "detailsid"));
        out.addProperty("schedulingtype", l(rule, "schedulingtype"));
        out.add("rangeapplist", rule.get("ranges"));
        if (!works(rule, d)) return out;
        List<JsonObject> slots = new ArrayList<>();
        rule.getAsJsonArray("clocktimes").forEach(e -> slots.add(e.getAsJsonObject()));
        slots.sort((a, b) -> Long.compare(l(a, "sort"), l(b, "sort")));
        int n = slots.size(), last = -1, current = -1;
        JsonObject[] punch = new JsonObject[n];
        for (int i = 0; i < n; i++) {
            long id = l(slots.get(i), "id");
            for (JsonObject p : r.store().where("punches", p -> l(p, "userId") == r.uid() && l(p, "clocktimeId") == id && s(p, "date").equals(d.toString()))) {
                punch[i] = p;
                last = i;
            }
        }
        long now = System.currentTimeMillis();
        int today = d.compareTo(LocalDate.now());
        for (int i = 0; i < n; i++) {
            JsonObject slot = slots.get(i), rec = new JsonObject(), fi = new JsonObject(), leave = new JsonObject();
            long time = at(d, slot);
            boolean missed = punch[i] == null && (today < 0 || today == 0 && (i < last || i < n - 1 && now >= at(d, slots.get(i + 1))));
            if (today == 0 && punch[i] == null && !missed && current < 0) current = i;
            JsonObject c = new JsonObject();
            c.addProperty("id", l(slot, "id"));
            c.addProperty("sort", l(slot, "sort"));
            c.addProperty("time", time);
            times.add(c);
            rec.addProperty("clocktimeId", l(slot, "id"));
            rec.addProperty("userId", r.uid());
            rec.addProperty("organizationId", l(rule, "organizationId"));
            if (punch[i] != null) {
                for (String k : new String[]{"id", "time", "lat", "lon", "address", "status", "results"}) rec.add(k, punch[i].get(k));
            } else {
                rec.addProperty("status", missed ? 0 : 9);
                rec.addProperty("address", "");
            }
            JsonObject makeUp = null;
            for (JsonObject a : r.store().where("approvals", a -> l(a, "approvetype") == 5 && l(a, "userid") == r.uid())) {
                JsonElement data = a.get("datalist");
                if (data != null && data.isJsonObject() && l(data.getAsJsonObject(), "clocktimeid") == l(slot, "id")
                        && l(data.getAsJsonObject(), "content") == time) makeUp = a;
            }
            long status = makeUp == null ? 0 : l(makeUp, "status");
            fi.addProperty("fillstatus", missed ? 1 : 0);
            fi.addProperty("status", makeUp == null ? 0 : status == 1 ? 1 : status == 4 ? 3 : 2);
            fi.addProperty("maiid", l(makeUp, "id"));
            rec.add("filist", fi);
            leave.addProperty("type", 0);
            rec.add("leavelist", leave);
            records.add(rec);
        }
        if (current >= 0) times.get(current).getAsJsonObject().addProperty("type", 1);
        int redo = current >= 0 ? current - 1 : n - 1;
        if (today == 0 && redo >= 0 && redo == last && l(slots.get(last), "sort") % 2 == 0) times.get(last).getAsJsonObject().addProperty("type", 2);
        return out;
    }

    /** The month's days up to today that the rule schedules; verification false when a slot was late, early, or missed without a done make-up. */
    private Object month(Req r) {
        JsonObject rule = rule(r);
        JsonArray list = new JsonArray();
        LocalDate today = LocalDate.now();
        int m = r.integer("month", today.getMonthValue());
        for (LocalDate d = LocalDate.of(r.integer("year", today.getYear()), m, 1); d.getMonthValue() == m && !d.isAfter(today); d = d.plusDays(1)) {
            if (rule == null || !works(rule, d)) continue;
            boolean ok = true;
            for (JsonElement e : clockDay(r, rule, d).getAsJsonArray("recordlist")) {
                JsonObject rec = e.getAsJsonObject(), fi = rec.getAsJsonObject("filist");
                ok &= l(rec, "results") == 0 && (l(fi, "fillstatus") == 0 || l(fi, "status") == 2);
            }
            JsonObject item = new JsonObject();
            item.addProperty("year", d.getYear());
            item.addProperty("month", m);
            item.addProperty("day", d.getDayOfMonth());
            item.addProperty("schedulingId", l(rule, "detailsid"));
            item.addProperty("verification", ok);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("detalist", list);
        return data;
    }

    /** A punch for today's slot "type" (its sort) of rule "attendanceid", at lat/lon; only the slot to punch or a redoable end punch. */
    private Object clockin(Req r) {
        JsonObject rule = rule(r);
        if (rule == null || l(rule, "id") != r.lng("attendanceid", 0)) throw OaServer.fail("没有找到您的考勤规则");
        LocalDate d = Instant.ofEpochMilli(r.lng("apptime", 0)).atZone(ZoneId.systemDefault()).toLocalDate();
        if (!d.equals(LocalDate.now())) throw OaServer.fail("只能打今天的卡");
        JsonObject slot = null;
        for (JsonElement e : clockDay(r, rule, d).getAsJsonArray("clocktime")) {
            if (l(e.getAsJsonObject(), "sort") == r.lng("type", -1) && l(e.getAsJsonObject(), "type") > 0) slot = e.getAsJsonObject();
        }
        if (slot == null) throw OaServer.fail("该时段不能打卡");
        double lat = r.dbl("lat", 0), lon = r.dbl("lon", 0);
        boolean inRange = false;
        for (JsonElement e : rule.getAsJsonArray("ranges")) {
            JsonObject g = e.getAsJsonObject();
            inRange |= metres(lat, lon, g.get("latitude").getAsDouble(), g.get("longitude").getAsDouble()) <= g.get("attrange").getAsDouble();
        }
        if (!inRange && !rule.get("fieldwork").getAsBoolean()) throw OaServer.fail("不在考勤范围内，不能外勤打卡");
        long now = System.currentTimeMillis(), sort = l(slot, "sort");
        JsonObject p = new JsonObject();
        p.addProperty("userId", r.uid());
        p.addProperty("organizationId", l(rule, "organizationId"));
        p.addProperty("attendanceId", l(rule, "id"));
        p.addProperty("detailsid", r.lng("detailsid", 0));
        p.addProperty("clocktimeId", l(slot, "id"));
        p.addProperty("sort", sort);
        p.addProperty("date", d.toString());
        p.addProperty("time", now);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        p.addProperty("address", r.str("address", ""));
        p.addProperty("status", inRange ? 1 : 4);
        p.addProperty("results", sort % 2 == 1 ? (now > l(slot, "time") ? 1 : 0) : (now < l(slot, "time") ? 1 : 0));
        r.store().insert("punches", p);
        r.msg = "打卡成功";
        return null;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
