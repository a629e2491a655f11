// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend and its
// database. Store is the in-memory data: named tables of JSON rows, loaded at start from seed.json
// and any seed-*.json beside it (each top-level array is a table; arrays of the same name are joined).
// Thread-safe: every method locks the store, and the server holds that lock while a handler runs, so
// a handler (or a test in synchronized (store)) can read-modify-write rows safely.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Store {
    private final JsonObject db = new JsonObject();

    static Store load(Path dir) throws IOException {
        Path seed = dir.resolve("seed.json");
        if (!Files.isRegularFile(seed)) throw new IOException("seed.json not found in " + dir.toAbsolutePath()
                + " (run from the project folder or set -Doaserver.seed=<folder>)");
        Store st = new Store();
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(p -> p.getFileName().toString().matches("seed-.+\\.json")).sorted().collect(Collectors.toList());
        }
        files.add(0, seed);
        for (Path p : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
            o.entrySet().forEach(e -> {
                if (e.getValue().isJsonArray() && st.db.has(e.getKey())) st.table(e.getKey()).addAll(e.getValue().getAsJsonArray());
                else st.db.add(e.getKey(), e.getValue());
            });
        }
        return st;
    }

    /** The whole data: tables and any other top-level seed values. */
    public synchronized JsonObject db() {
        return db;
    }

    /** A table's live rows; created empty when missing. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> list(String table) {
        return where(table, o -> true);
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonElement e : table(table)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    public synchronized JsonObject byId(String table, long id) {
        return first(table, o -> l(o, "id") == id);
    }

    public synchronized long nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, l(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    /** Adds a row, giving it the next "id" when it has none; returns the row. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId(table));
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, Predicate<JsonObject> p) {
        JsonArray t = table(table);
        boolean any = false;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (p.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                any = true;
            }
        }
        return any;
    }

    /** Row accessors: missing or null members give "" / 0. */
    public static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try {
            return e == null || e.isJsonNull() || s(o, k).isEmpty() ? 0 : e.getAsLong();
        } catch (RuntimeException x) {
            return 0;
        }
    }
}
