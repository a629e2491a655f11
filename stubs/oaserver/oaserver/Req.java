// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Req is one
// parsed call as a handler sees it: the merged parameters (query, form fields, multipart text parts,
// the xUtils JSON map), uploaded files, the session user, and the success message to answer with.
package oaserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Req {
    public final OaServer server;
    public final String call;
    public final JsonObject params = new JsonObject();
    public final List<Upload> uploads = new ArrayList<>();
    /** The signed-in user (a row of table "users"); null only on open calls. */
    public JsonObject user;
    /** "msg" of a successful answer; a handler may change it. */
    public String msg = "操作成功";
    private final Headers headers;

    Req(OaServer server, String call, Headers headers) {
        this.server = server;
        this.call = call;
        this.headers = headers;
    }

    public Store store() {
        return server.store();
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public long uid() {
        return user == null ? 0 : Store.l(user, "id");
    }

    public String str(String k) {
        JsonElement e = params.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String str(String k, String def) {
        String s = str(k);
        return s == null ? def : s;
    }

    /** A parameter that must be present and not blank, else an error answer. */
    public String need(String k) {
        String s = str(k);
        if (s == null || s.trim().isEmpty()) throw OaServer.fail("缺少参数: " + k);
        return s.trim();
    }

    public long lng(String k, long def) {
        String s = str(k);
        try {
            return s == null || s.trim().isEmpty() ? def : new BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            throw OaServer.fail("参数格式错误: " + k);
        }
    }

    public int integer(String k, int def) {
        return (int) lng(k, def);
    }

    public double dbl(String k, double def) {
        String s = str(k);
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw OaServer.fail("参数格式错误: " + k);
        }
    }

    /** A structured parameter: nested JSON as xUtils sends it, or a JSON text in a form field (Retrofit). */
    public JsonElement json(String k) {
        JsonElement e = params.get(k);
        if (e != null && e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            if (s.startsWith("[") || s.startsWith("{")) return JsonParser.parseString(s);
        }
        return e;
    }

    /** An absolute URL on this server for a stored relative path such as "files/3_a.png". */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        String host = header("Host");
        return (host == null ? server.baseUrl() : "http://" + host + "/") + path.replaceFirst("^/", "");
    }

    /** One file part of a multipart post. */
    public static class Upload {
        public final String field, filename, contentType;
        public final byte[] data;

        public Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }
}
