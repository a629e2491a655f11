// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Crm is the
// customer area: each user's customers in the current company (table "customers"), their contacts
// ("linkmen") and follow-up records ("crmContacts"), paged 10 a page, newest first, with the list
// totals CustomerBean reads. Business-card recognition is a plain stand-in, not an OCR: it keeps the
// uploaded image and reads the card's fields from its PNG tEXt entries (keys = the fields of the
// app's CardsRecognitionBean); an image without them recognises nothing.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Crm implements OaServer.Area {
    static final int PAGE = 10;
    static final String[] CUSTOMER = {"custName", "custAddress", "custZip", "custTel", "custWebsite", "industry", "introducer", "memo"};
    static final String[] LINKMAN = {"lkmName", "lkmPostion", "lkmTel", "lkmMobile", "lkmEmail", "lkmMemo"};
    static final String[] CARD = {"lkmName", "lkmPostion", "lkmTel", "lkmMobile", "lkmEmail", "custAddress", "custZip", "custWebsite"};

    @Override
    public void register(OaServer s) {
        s.on("showCrmCustomerList", this::customers);
        s.on("uploadCard", this::uploadCard);
        s.on("addCrmLinkmanByCard", this::addByCard);
        s.on("updateCrmCustomer", this::updateCustomer);
        s.on("showCrmLinkmanList", this::linkmen);
        s.on("addCrmLinkman", this::addLinkman);
        s.on("showCrmContactList", this::contacts);
        s.on("addCrmContact", this::addContact);
    }

    /** The caller's rows of a table in the caller's current company. */
    private static Predicate<JsonObject> mine(Req r) {
        long org = l(r.user, "organizationId");
        return o -> l(o, "organizationId") == org && l(o, "userId") == r.uid();
    }

    private static JsonObject customer(Req r, long id) {
        JsonObject c = r.store().byId("customers", id);
        if (c == null || !mine(r).test(c)) throw OaServer.fail("客户不存在");
        return c;
    }

    /** Page `currentPage` (from 1) of rows, newest first, with currentPage, totalPage and totalNum. */
    private static JsonObject page(Req r, List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> l(o, "id")).reversed());
        int page = Math.max(1, r.integer("currentPage", 1));
        JsonArray list = new JsonArray();
        rows.stream().skip((long) (page - 1) * PAGE).limit(PAGE).forEach(list::add);
        JsonObject d = new JsonObject();
        d.addProperty("currentPage", page);
        d.addProperty("totalPage", (rows.size() + PAGE - 1) / PAGE);
        d.addProperty("totalNum", rows.size());
        d.add("list", list);
        return d;
    }

    /** condition: part of the name, phone, address or industry; month: "yyyy-MM" of creation. */
    private Object customers(Req r) {
        String cond = r.str("condition", "").trim(), month = r.str("month", "").trim();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        List<JsonObject> all = r.store().where("customers", mine(r));
        JsonObject d = page(r, r.store().where("customers", mine(r).and(c -> s(c, "createTimeString").startsWith(month)
                && Arrays.asList("custName", "custTel", "custAddress", "industry").stream().anyMatch(k -> s(c, k).contains(cond)))));
        d.addProperty("custNum", all.size());
        d.addProperty("monthCustNum", all.stream().filter(c -> s(c, "createTimeString").startsWith(thisMonth)).count());
        d.addProperty("monthContactNum", r.store().where("crmContacts", mine(r).and(c -> s(c, "cttDateString").startsWith(thisMonth))).size());
        return d;
    }

    private Object uploadCard(Req r) throws IOException {
        if (r.uploads.isEmpty()) throw OaServer.fail("没有收到文件");
        Req.Upload u = r.uploads.get(0);
        JsonObject d = pngText(u.data);
        d.addProperty("uploadPath", s(r.server.saveFile(u, r.uid(), "card"), "path"));
        r.msg = d.size() > 1 ? "识别成功" : "未识别到名片信息";
        return d;
    }

    /** The card fields among a PNG's tEXt entries (keyword NUL text; the text is read as UTF-8, so Chinese names can be carried). */
    static JsonObject pngText(byte[] png) throws IOException {
        JsonObject d = new JsonObject();
        byte[] sig = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        if (png.length < 8 || !Arrays.equals(Arrays.copyOf(png, 8), sig)) return d;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(png, 8, png.length - 8));
        while (in.available() >= 12) {
            int len = in.readInt();
            byte[] type = new byte[4];
            in.readFully(type);
            if (len < 0 || len > in.available() - 4) break;
            byte[] data = new byte[len];
            in.readFully(data);
            in.readInt();
            if (new String(type, StandardCharsets.ISO_8859_1).equals("tEXt")) {
                int nul = 0;
                while (nul < len && data[nul] != 0) nul++;
                String key = new String(data, 0, nul, StandardCharsets.ISO_8859_1);
                if (nul < len && Arrays.asList(CARD).contains(key)) {
                    d.addProperty(key, new String(data, nul + 1, len - nul - 1, StandardCharsets.UTF_8));
                }
            }
        }
        return d;
    }

    /** A new customer (custid empty) with its first contact, or a contact added to customer custid. */
    private Object addByCard(Req r) {
        String lkmName = r.need("lkmName");
        JsonObject c;
        if (r.str("custid", "").trim().isEmpty()) {
            r.need("custName");
            c = new JsonObject();
            c.addProperty("organizationId", l(r.user, "organizationId"));
            c.addProperty("userId", r.uid());
            for (String k : CUSTOMER) c.addProperty(k, r.str(k, "").trim());
            long now = System.currentTimeMillis();
            c.addProperty("createTime", now / 1000);
            c.addProperty("createTimeString", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
            c.addProperty("type", 1);
            c.addProperty("status", 1);
            r.store().insert("customers", c);
        } else {
            c = customer(r, r.lng("custid", 0));
        }
        insertLinkman(r, c, lkmName);
        r.msg = "保存成功";
        return null;
    }

    private Object updateCustomer(Req r) {
        JsonObject c = customer(r, r.lng("custid", 0));
        c.addProperty("custName", r.need("custName"));
        for (String k : CUSTOMER) if (r.str(k) != null) c.addProperty(k, r.str(k).trim());
        r.msg = "更新成功";
        return null;
    }

    private Object linkmen(Req r) {
        long cust = l(customer(r, r.lng("custid", 0)), "id");
        return page(r, r.store().where("linkmen", o -> l(o, "custId") == cust));
    }

    private Object addLinkman(Req r) {
        JsonObject c = customer(r, r.lng("custid", 0));
        String name = r.need("lkmName");
        r.need("lkmMobile");
        insertLinkman(r, c, name);
        r.msg = "保存成功";
        return null;
    }

    private static void insertLinkman(Req r, JsonObject c, String name) {
        JsonObject k = new JsonObject();
        k.addProperty("custId", l(c, "id"));
        k.addProperty("organizationId", l(c, "organizationId"));
        k.addProperty("userId", r.uid());
        for (String f : LINKMAN) k.addProperty(f, r.str(f, "").trim());
        k.addProperty("lkmName", name);
        k.addProperty("lkmSex", r.integer("lkmSex", 0));
        r.store().insert("linkmen", k);
    }

    /** linkmanid (optional) keeps only the records of that contact. */
    private Object contacts(Req r) {
        long cust = l(customer(r, r.lng("custid", 0)), "id");
        String lkm = r.str("linkmanid", "").trim();
        return page(r, r.store().where("crmContacts", o -> l(o, "custId") == cust && (lkm.isEmpty() || lkm.equals(s(o, "lkmId")))));
    }

    /** A follow-up at a place; its stage type (1 potential, 2 intention, 3 signed) becomes the customer's. */
    private Object addContact(Req r) {
        JsonObject c = customer(r, r.lng("custid", 0));
        String desc = r.need("cttDesc"), place = r.need("cttPlace");
        int type = r.integer("type", 0);
        if (type < 1 || type > 3) throw OaServer.fail("跟进阶段不正确");
        JsonObject f = new JsonObject();
        long now = System.currentTimeMillis();
        f.addProperty("custId", l(c, "id"));
        f.addProperty("custName", s(c, "custName"));
        f.addProperty("custType", type);
        f.addProperty("organizationId", l(c, "organizationId"));
        f.addProperty("userId", r.uid());
        f.addProperty("userName", s(r.user, "name"));
        f.addProperty("cttDate", now);
        f.addProperty("cttDateString", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        f.addProperty("cttDesc", desc);
        f.addProperty("cttPlace", place);
        f.addProperty("image", r.abs(r.str("path", "").trim()));
        f.addProperty("lkmId", r.str("lkmid", "").trim());
        r.store().insert("crmContacts", f);
        c.addProperty("type", type);
        r.msg = "保存成功";
        return null;
    }
}
