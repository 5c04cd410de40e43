// Stand-in for the app's server data: an in-memory store of tables (JSON objects by table name),
// seeded from stubs/server/seed.json, with the reads, writes and paging the commands share.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    /** A file the server hands out on GET: a page, a picture or the update package. */
    public static class Served {
        final String type;
        final byte[] bytes;

        Served(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final JSONObject tables;
    private final Map<String, Served> files = new HashMap<>();
    private long nextId = 1000;

    private Store(JSONObject tables) {
        this.tables = tables;
    }

    static String dir() {
        String d = System.getProperty("standin.dir");
        if (d != null) return d;
        File f = new File("stubs/server");
        return f.isDirectory() ? f.getPath() : "../stubs/server";
    }

    static Store seeded() throws IOException {
        String seed = new String(Files.readAllBytes(new File(dir(), "seed.json").toPath()), StandardCharsets.UTF_8);
        return new Store(JSON.parseObject(seed));
    }

    // ---- tables ----

    public JSONArray table(String name) {
        JSONArray t = tables.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            tables.put(name, t);
        }
        return t;
    }

    /** The settings object of the seed (names of the city, the version, …). */
    public JSONObject settings() {
        return tables.getJSONObject("settings");
    }

    public List<JSONObject> where(String table, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(table)) {
            if (p.test((JSONObject) o)) out.add((JSONObject) o);
        }
        return out;
    }

    public JSONObject find(String table, String field, Object value) {
        if (value == null) return null;
        for (Object o : table(table)) {
            JSONObject j = (JSONObject) o;
            if (value.toString().equals(j.getString(field))) return j;
        }
        return null;
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    /** Adds a row under a new id (kept in field idField) and returns it. */
    public JSONObject add(String table, String idField, JSONObject row) {
        row.put(idField, newId());
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, String field, Object value) {
        return table(table).removeIf(o -> value != null && value.toString().equals(((JSONObject) o).getString(field)));
    }

    /** The page the param asks for ("page" from 1, or "start"; "pageSize", default 10). */
    public static List<JSONObject> page(List<JSONObject> rows, JSONObject param) {
        int size = param.getIntValue("pageSize") > 0 ? param.getIntValue("pageSize") : 10;
        int from;
        if (param.containsKey("page")) {
            from = (Math.max(param.getIntValue("page"), 1) - 1) * size;
        } else {
            from = Math.max(param.getIntValue("start"), 0);
        }
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---- users ----

    /** The user the request's userKey names, or null when not logged in. */
    public JSONObject user(JSONObject param) {
        String key = param.getString("userKey");
        if (key == null || key.isEmpty() || "0".equals(key)) return null;
        return find("users", "userKey", key);
    }

    public String login(JSONObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        user.put("userKey", key);
        return key;
    }

    // ---- answers ----

    public static JSONObject ok() {
        JSONObject j = new JSONObject();
        j.put("resultcode", "0");
        j.put("resultdesc", "成功");
        return j;
    }

    public static JSONObject ok(Object result) {
        JSONObject j = ok();
        j.put("result", result);
        return j;
    }

    public static JSONObject fail(String code, String desc) {
        JSONObject j = new JSONObject();
        j.put("resultcode", code);
        j.put("resultdesc", desc);
        return j;
    }

    public static JSONObject notLoggedIn() {
        return fail("2", "请先登录");
    }

    // ---- files ----

    /**
     * Keeps the uploaded part named "img" and answers the address it is served at, as the plain
     * body: every caller of OkHttpUtils.doFile takes the body for the picture's address, and an
     * empty one (no picture) for a failed upload.
     */
    public String upload(byte[] multipart) {
        String text = new String(multipart, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("name=\"img\"");
        int start = text.indexOf("\r\n\r\n", head) + 4;
        int end = text.indexOf("\r\n--", start);
        if (head < 0 || start < 4 || end < 0) return "";
        byte[] data = text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        String path = "/upload/" + newId() + ".png";
        files.put(path, new Served("image/png", data));
        return "http://read.example" + path;
    }

    /**
     * A file on GET: an uploaded file, the named agreement's own page, a seeded page, a plain
     * picture for /img/, or the update package at the address of the seeded version.
     */
    public Served served(String path, String query) {
        Served f = files.get(path);
        if (f != null) return f;
        JSONObject agreement = "/agreement/other.html".equals(path) && query != null
                ? find("agreements", "name", query.replaceAll("^(?:.*&)?name=([^&]*).*$", "$1")) : null;
        if (agreement != null) return new Served("text/html; charset=utf-8", agreement.getString("page").getBytes(StandardCharsets.UTF_8));
        JSONObject pages = tables.getJSONObject("pages");
        if (pages != null && pages.containsKey(path)) {
            return new Served("text/html; charset=utf-8", pages.getString(path).getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("/img/")) return new Served("image/png", Png.solid(path.hashCode()));
        JSONObject version = settings().getJSONObject("version");
        if (path.equals(java.net.URI.create(version.getString("url")).getPath())) {
            return new Served("application/vnd.android.package-archive", apk(version.getString("code")));
        }
        return null;
    }

    /** A placeholder package: a zip holding a manifest that names the version. */
    static byte[] apk(String code) {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.norsalia.qiqi.users\" android:versionCode=\"" + code + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
