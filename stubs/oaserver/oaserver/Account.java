// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Account is
// the sign-in area: password and SMS-code sign-in, the user's companies and company switching, and
// the user detail of the Mine tab and the approval hub. No SMS is sent: the code is logged and kept
// in table "smscodes" (OaServer.smsCode(phone) reads it).
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Account implements OaServer.Area {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(OaServer s) {
        s.open("mobilelogin", this::login);
        s.open("sendCode", this::sendCode);
        s.open("codeLogin", this::codeLogin);
        s.on("companyList", this::companyList);
        s.on("switchoverCompany", this::switchCompany);
        s.on("getUserDetail", this::userDetail);
    }

    /** username = login name or phone; password = MD5 of the password, either case. */
    private Object login(Req r) {
        String name = r.need("username"), pwd = r.need("password");
        JsonObject u = r.store().first("users", o -> name.equals(s(o, "loginname")) || name.equals(s(o, "phone")));
        if (u == null || !pwd.equalsIgnoreCase(s(u, "password"))) throw OaServer.fail("账号或密码错误");
        return signIn(r, u);
    }

    private Object sendCode(Req r) {
        String phone = r.need("phone");
        if (r.store().first("users", o -> phone.equals(s(o, "phone"))) == null) throw OaServer.fail("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        r.store().remove("smscodes", o -> phone.equals(s(o, "phone")));
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", code);
        row.addProperty("time", OaServer.now());
        r.store().insert("smscodes", row);
        OaServer.log("SMS code for " + phone + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    /** Only the code that sendCode issued for this phone, once. */
    private Object codeLogin(Req r) {
        String phone = r.need("phone"), code = r.need("code");
        if (!code.equals(r.server.smsCode(phone))) throw OaServer.fail("验证码错误");
        r.store().remove("smscodes", o -> phone.equals(s(o, "phone")));
        JsonObject u = r.store().first("users", o -> phone.equals(s(o, "phone")));
        if (u == null) throw OaServer.fail("该手机号未注册");
        return signIn(r, u);
    }

    private Object companyList(Req r) {
        JsonArray orgs = new JsonArray();
        for (JsonElement j : r.user.getAsJsonArray("jobs")) {
            JsonObject c = r.store().byId("companies", l(j.getAsJsonObject(), "organizationId"));
            if (c == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", l(c, "id"));
            o.addProperty("name", s(c, "name"));
            orgs.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("organizations", orgs);
        return data;
    }

    private Object switchCompany(Req r) {
        long org = r.lng("customaryOrganizationid", 0);
        if (job(r.user, org) == null) throw OaServer.fail("您不在该公司，无法切换");
        r.user.addProperty("organizationId", org);
        r.msg = "切换成功";
        return profile(r, r.user, true);
    }

    /** Profile of userid (default: the caller) with the counts other areas provide (see OaServer.counter). */
    private Object userDetail(Req r) {
        long id = r.lng("userid", r.uid());
        JsonObject u = r.store().byId("users", id);
        if (u == null) throw OaServer.fail("用户不存在");
        JsonObject p = profile(r, u, id == r.uid());
        for (String c : new String[]{"applyNum", "approveNum", "unreadNum"}) p.addProperty(c, r.server.count(c, u));
        return p;
    }

    /** A new session: new token and login time (the old session's sign and token stop working). */
    static JsonObject signIn(Req r, JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("logintime", String.valueOf(System.currentTimeMillis()));
        r.msg = "登录成功";
        return profile(r, u, true);
    }

    /** The user's place (organizationId, deptid, postid) in a company, or null. */
    public static JsonObject job(JsonObject u, long org) {
        for (JsonElement j : u.getAsJsonArray("jobs")) if (l(j.getAsJsonObject(), "organizationId") == org) return j.getAsJsonObject();
        return null;
    }

    /** The user as the app's UserInfoBean / UserInfoDetailBean read it; token and logintime only for the user's own session. */
    public static JsonObject profile(Req r, JsonObject u, boolean session) {
        long org = l(u, "organizationId");
        JsonObject p = new JsonObject();
        p.addProperty("id", l(u, "id"));
        p.addProperty("userid", l(u, "id"));
        p.addProperty("name", s(u, "name"));
        p.addProperty("username", s(u, "name"));
        p.addProperty("loginname", s(u, "loginname"));
        p.addProperty("organizationId", org);
        p.addProperty("companyName", s(r.store().byId("companies", org), "name"));
        p.addProperty("position", s(r.store().byId("posts", l(job(u, org), "postid")), "name"));
        p.addProperty("headportrait", r.abs(s(u, "headportrait")));
        p.addProperty("examineStatus", l(u, "examineStatus"));
        if (u.has("paylist")) p.add("paylist", u.get("paylist"));
        if (session) {
            p.addProperty("token", s(u, "token"));
            p.addProperty("logintime", s(u, "logintime"));
        }
        return p;
    }
}
