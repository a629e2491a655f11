// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Personal is
// the Pay and Mine tabs' area: pay slips by month and company, the password change, and each
// person's files: archive (basic information), ID card scans and education records, emergency
// contacts, and private (social security, fund and bank) data. Tables, each row keyed by "userId":
// payslips (PayBean's fields plus organizationId), archives, idcards (type 4 front, 12 back),
// educations, emergencycontacts, privates. Bank card and ID number rules are the app's StringUtils'.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Personal implements OaServer.Area {
    private static final String[] BASIC = {"name", "jobnumber", "origin", "nation", "politicalstatus", "language",
            "speciality", "highesteducation", "professional", "idcard", "height", "weight", "vision", "mobile", "qq",
            "mail", "weixinid", "birthplace", "address", "referee", "sendaddress"};
    private static final String[] BASIC_INT = {"sex", "maritalstatus", "ifsend"};
    private static final String[] EDU = {"universitie", "major", "educationNum", "academicdegreeNum", "educationPath",
            "academicdegreePath"};
    private static final String[] CONTACT = {"name", "relationship", "mobile", "age", "positions"};
    private static final String[] PRIVATE = {"accumulationno", "securityno", "bankcardno", "bankname", "bankpath"};

    @Override
    public void register(OaServer s) {
        s.on("getUserPayReportApp", this::payslip);
        s.on("ModifyPassword", this::modifyPassword);
        s.on("getArchivesData", this::archive);
        s.on("updateBasicData", this::updateArchive);
        s.on("getPersonalfilesData", this::files);
        s.on("updateScan", this::updateScan);
        s.on("addEducation", this::addEducation);
        s.on("getEmergencycontact", this::contacts);
        s.on("addEmergencycontact", this::saveContact);
        s.on("getPrivateByuid", this::privateData);
        s.on("updatePrivateData", this::updatePrivate);
    }

    /** The caller's slip in the current company for time = "yyyy-MM"; code 2 (shown as an empty slip) when none. */
    private Object payslip(Req r) {
        String time = r.need("time");
        if (!time.matches("\\d{4}-\\d{1,2}")) throw OaServer.fail("参数格式错误: time");
        int year = Integer.parseInt(time.substring(0, 4)), month = Integer.parseInt(time.substring(5));
        long org = l(r.user, "organizationId");
        JsonObject slip = r.store().first("payslips", o -> l(o, "userId") == r.uid() && l(o, "organizationId") == org
                && l(o, "year") == year && l(o, "month") == month);
        if (slip == null) throw new OaServer.Fail(2, year + "年" + month + "月的工资条尚未发放");
        return slip;
    }

    /** Both passwords as MD5; the old one must match. The session ends: the app signs in again. */
    private Object modifyPassword(Req r) {
        String old = r.need("oldPassword"), pwd = r.need("newPassword");
        if (!old.equalsIgnoreCase(s(r.user, "password"))) throw OaServer.fail("原密码错误");
        r.user.addProperty("password", pwd.toUpperCase());
        r.user.remove("token");
        r.msg = "修改成功";
        return null;
    }

    /** UserDetailBean: basiclist, the archive of userid (a new person's holds the name and phone of the account). */
    private Object archive(Req r) {
        long id = r.lng("userid", r.uid());
        JsonObject u = r.store().byId("users", id);
        if (u == null) throw OaServer.fail("用户不存在");
        JsonObject row = r.store().first("archives", o -> l(o, "userId") == id);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("name", s(u, "name"));
            row.addProperty("mobile", s(u, "phone"));
        }
        JsonObject d = new JsonObject();
        d.add("basiclist", row);
        return d;
    }

    /** Saves the caller's whole archive; datebirth comes as "yyyy-MM-dd" and is kept as epoch ms. */
    private Object updateArchive(Req r) {
        String idcard = r.str("idcard", "").trim();
        if (!idcard.isEmpty() && !idNumber(idcard)) throw OaServer.fail("身份证号码格式不正确");
        JsonObject row = mine(r, "archives");
        for (String k : BASIC) row.addProperty(k, r.str(k, ""));
        for (String k : BASIC_INT) row.addProperty(k, r.integer(k, 0));
        row.addProperty("datebirth", millis(r.str("datebirth")));
        r.msg = "保存成功";
        JsonObject d = new JsonObject();
        d.add("basiclist", row);
        return d;
    }

    /** DocumentBean: basiclist = the ID card scans (id/idPath front, backid/idbackPath back) and userEducations. */
    private Object files(Req r) {
        long id = r.lng("userid", r.uid());
        JsonObject b = new JsonObject();
        JsonObject front = r.store().first("idcards", o -> l(o, "userId") == id && l(o, "type") == 4);
        JsonObject back = r.store().first("idcards", o -> l(o, "userId") == id && l(o, "type") == 12);
        if (back != null) {
            b.addProperty("backid", l(back, "id"));
            b.addProperty("idbackPath", r.abs(s(back, "path")));
            b.addProperty("uploadtime", s(back, "uploadtime"));
        }
        if (front != null) {
            b.addProperty("id", l(front, "id"));
            b.addProperty("idPath", r.abs(s(front, "path")));
            b.addProperty("uploadtime", s(front, "uploadtime"));
        }
        JsonArray edus = new JsonArray();
        for (JsonObject e : r.store().where("educations", o -> l(o, "userId") == id)) {
            JsonObject c = e.deepCopy();
            c.addProperty("educationPathShow", r.abs(s(e, "educationPath")));
            c.addProperty("academicdegreePathShow", r.abs(s(e, "academicdegreePath")));
            edus.add(c);
        }
        b.add("userEducations", edus);
        JsonObject d = new JsonObject();
        d.add("basiclist", b);
        return d;
    }

    /** scanarr: [{scanid, type (4 front, 12 back), path, uploadtime}]; one scan per side and person. */
    private Object updateScan(Req r) {
        JsonElement arr = r.json("scanarr");
        if (arr == null || !arr.isJsonArray()) throw OaServer.fail("缺少参数: scanarr");
        for (JsonElement e : arr.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            long type = l(o, "type");
            if ((type != 4 && type != 12) || s(o, "path").isEmpty()) throw OaServer.fail("证件照片不完整");
            JsonObject row = r.store().first("idcards", c -> l(c, "userId") == r.uid() && l(c, "type") == type);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", r.uid());
                row.addProperty("type", type);
                r.store().insert("idcards", row);
            }
            row.addProperty("path", s(o, "path"));
            row.addProperty("uploadtime", s(o, "uploadtime"));
        }
        r.msg = "保存成功";
        return null;
    }

    /** eduid 0 adds a record, else edits the caller's record of that id; times come as text, kept as epoch ms too. */
    private Object addEducation(Req r) {
        String grad = r.need("graduationtime");
        for (String k : new String[]{"universitie", "major", "educationNum", "educationPath"}) r.need(k);
        long id = r.lng("eduid", 0);
        JsonObject row = id > 0 ? r.store().first("educations", o -> l(o, "id") == id && l(o, "userId") == r.uid()) : null;
        if (id > 0 && row == null) throw OaServer.fail("教育经历不存在");
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", r.uid());
            r.store().insert("educations", row);
        }
        for (String k : EDU) row.addProperty(k, r.str(k, ""));
        row.addProperty("graduationtimeString", grad);
        row.addProperty("graduationtime", millis(grad));
        row.addProperty("educationUploadtime", millis(r.str("educationUploadtime")));
        row.addProperty("academicdegreeUploadtime", millis(r.str("academicdegreeUploadtime")));
        r.msg = "保存成功";
        return files(r);
    }

    /** EmergencyBean: basiclist = the contacts of userid. */
    private Object contacts(Req r) {
        long id = r.lng("userid", r.uid());
        JsonObject d = new JsonObject();
        d.add("basiclist", OaServer.GSON.toJsonTree(r.store().where("emergencycontacts", o -> l(o, "userId") == id)));
        return d;
    }

    /** emeid of one of the caller's contacts edits it; none ("null" from a new contact) adds one. */
    private Object saveContact(Req r) {
        r.need("name");
        r.need("mobile");
        String emeid = r.str("emeid", "");
        long id = emeid.matches("\\d+") ? Long.parseLong(emeid) : 0;
        JsonObject row = id > 0 ? r.store().first("emergencycontacts", o -> l(o, "id") == id && l(o, "userId") == r.uid()) : null;
        if (id > 0 && row == null) throw OaServer.fail("联系人不存在");
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", r.uid());
            r.store().insert("emergencycontacts", row);
        }
        for (String k : CONTACT) row.addProperty(k, r.str(k, ""));
        r.msg = "保存成功";
        return null;
    }

    /** AccountInfoBean: basic = the private data of userid, with the bank card photo's address. */
    private Object privateData(Req r) {
        long id = r.lng("userid", r.uid());
        JsonObject row = r.store().first("privates", o -> l(o, "userId") == id);
        JsonObject b = row == null ? new JsonObject() : row.deepCopy();
        b.addProperty("userId", id);
        b.addProperty("showBankpath", r.abs(s(b, "bankpath")));
        JsonObject d = new JsonObject();
        d.add("basic", b);
        return d;
    }

    private Object updatePrivate(Req r) {
        String card = r.str("bankcardno", "").trim();
        if (!card.isEmpty() && !bankCard(card)) throw OaServer.fail("银行卡号不正确");
        JsonObject row = mine(r, "privates");
        for (String k : PRIVATE) row.addProperty(k, r.str(k, ""));
        row.addProperty("uploadtime", millis(r.str("uploadtime")));
        r.msg = "保存成功";
        return null;
    }

    /** The caller's row of a one-row-per-person table, added when missing. */
    private static JsonObject mine(Req r, String table) {
        JsonObject row = r.store().first(table, o -> l(o, "userId") == r.uid());
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", r.uid());
            r.store().insert(table, row);
        }
        return row;
    }

    /** Epoch ms of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "yyyy-MM"; 0 when none. */
    static long millis(String t) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                return t == null ? 0 : new SimpleDateFormat(p).parse(t.trim()).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return 0;
    }

    /** 15 or 18 digits (the 18th may be X), with a valid birth date. */
    static boolean idNumber(String s) {
        return s.matches("[1-9]\\d{5}((18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]|\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3})");
    }

    /** 12 to 19 digits passing the Luhn check. */
    static boolean bankCard(String card) {
        if (!card.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = card.charAt(i) - '0';
            sum += n % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
