// Stand-in for the SDKs' servers (APM log upload, remote config, upgrade check, patch check, offline web packages, gateway probe, push device tokens, tracking): plain answers from what was published to it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import server.BackendServer.Raw;
import server.BackendServer.Req;

import static server.AppRoutes.s;
import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;

final class SdkRoutes {

    /** Published app releases, patches and offline packages (none until something is published). */
    private static final List<JsonObject> RELEASES = new ArrayList<>();
    private static final List<JsonObject> PATCHES = new ArrayList<>();
    private static final List<JsonObject> PACKAGES = new ArrayList<>();
    /** Url rules of the published packages: page path prefix (host + path) -> plugin_id. */
    private static final JsonObject CACHES = new JsonObject();
    private static final Map<String, byte[]> FILES = new LinkedHashMap<>();

    private SdkRoutes() {
    }

    static void register() {
        // ---------------- APM / tracking / logs: kept, counted
        open("POST", "/log", r -> {
            s().apmLogs.add(r.body);
            int n = r.body.isJsonObject() ? Store.arr(r.obj(), "logs").size() : 0;
            return Raw.json(ack(200, "received " + n + " log(s)"));
        });
        open("POST", "/collect/log", r -> {
            // the tracker's batch: JSON events separated by ASCII 005, gzip-compressed by its client
            byte[] body = "gzip".equalsIgnoreCase(r.header("Content-Encoding"))
                    ? new GZIPInputStream(new ByteArrayInputStream(r.rawBody)).readAllBytes() : r.rawBody;
            for (String event : new String(body, StandardCharsets.UTF_8).split("\u0005")) {
                s().apmLogs.add(JsonParser.parseString(event));
            }
            return Raw.json(ack(200, "ok"));
        });
        // what the log servers were sent, for runs by hand and tests
        open("GET", "/standin/logs", r -> s().apmLogs);
        open("POST", "/ubt", r -> {
            s().apmLogs.add(r.body);
            return Raw.json(ack(200, "ok"));
        });

        // ---------------- remote config (Crystal): published per appKey, served encrypted (ConfigRoutes)
        ConfigRoutes.register();

        // ---------------- app upgrade
        open("POST", "/upgrade", r -> Raw.json(upgrade(r.obj().has("appBuildNo") ? r.obj().get("appBuildNo").getAsLong() : 0, false)));
        open("POST", "/lateststable", r -> Raw.json(upgrade(r.obj().has("appBuildNo") ? r.obj().get("appBuildNo").getAsLong() : 0, true)));
        open("GET", "/latestreleasewithversion", r -> {
            String version = r.q("appVersion", "");
            for (int i = RELEASES.size() - 1; i >= 0; i--) {
                if (Store.str(RELEASES.get(i), "version").equals(version)) {
                    return Raw.json(wrap(200, "", RELEASES.get(i)));
                }
            }
            return Raw.json(wrap(200, "", null));
        });
        open("POST", "/upgrade/report", r -> Raw.json(ack(200, "ok")));

        // ---------------- hot patch
        open("POST", "/patch", r -> {
            JsonObject b = r.obj();
            String appVersion = text(b, "appVersion");
            String current = text(b, "patchVersion");
            JsonObject newest = null;
            for (JsonObject p : PATCHES) {
                if (Store.str(p, "appVersion").equals(appVersion) && Store.str(p, "patchType").equals(text(b, "patchType"))
                        && (current == null || newer(Store.str(p, "version"), current))) {
                    newest = p;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", newest == null ? "no patch" : "");
            o.add("data", newest == null ? JsonNull.INSTANCE : newest);
            return Raw.json(o);
        });
        open("POST", "/patch/report", r -> Raw.json(ack(200, "ok")));
        // upgrade and patch status reports
        open("POST", "/report", r -> {
            s().apmLogs.add(r.body);
            return Raw.json(ack(200, "ok"));
        });

        // ---------------- offline web packages
        open("GET", "/v2/eleplat/getupgrade", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("ts", System.currentTimeMillis());
            JsonArray pkgs = new JsonArray();
            String product = r.q("product_name", "");
            for (JsonObject p : PACKAGES) {
                if (product.isEmpty() || Store.str(p, "product_name").isEmpty() || Store.str(p, "product_name").equals(product)) {
                    JsonObject copy = p.deepCopy();
                    copy.remove("product_name");
                    pkgs.add(copy);
                }
            }
            o.addProperty("md5", md5((pkgs.toString() + CACHES).getBytes(StandardCharsets.UTF_8)));
            o.add("hosts", new JsonArray());
            o.add("caches", CACHES.deepCopy());
            o.add("pkgs", pkgs);
            return Raw.json(o);
        });

        // ---------------- gateway probe
        open("POST", "/checkversion", r -> new Raw(200, "text/plain", new byte[0]));

        // ---------------- push server (me.ele.push) device tokens; the push client's (taco) REST API is PushRoutes
        open("PUT", "/device/token", r -> {
            JsonObject b = r.obj();
            String id = text(b, "eleme_device_id");
            if (id == null || id.isEmpty()) {
                throw fail("eleme_device_id missing");
            }
            s().pushDevices.put(id, b.deepCopy());
            return Raw.json(ack(200, "ok"));
        });
        open("POST", "/device/info", r -> {
            String id = text(r.obj(), "eleme_device_id");
            if (id != null) {
                s().pushDevices.computeIfAbsent(id, k -> new JsonObject()).add("info", r.obj().deepCopy());
            }
            return Raw.json(ack(200, "ok"));
        });

        // ---------------- files (APKs, patches, packages published here)
        open("GET", "/files/{name}", r -> {
            byte[] data = FILES.get(r.p("name"));
            if (data == null) {
                throw BackendServer.notFound("file " + r.p("name"));
            }
            return new Raw(200, "application/octet-stream", data);
        });

        // ---------------- publishing (what the release side does), for runs by hand and tests
        open("POST", "/standin/release", r -> {
            JsonObject b = r.obj();
            long build = b.has("appBuildNo") ? b.get("appBuildNo").getAsLong() : 0;
            String version = text(b, "version");
            if (build <= 0 || version == null) {
                throw fail("version and appBuildNo needed");
            }
            byte[] apk = ("stand-in apk " + version + " (" + build + ")").getBytes(StandardCharsets.UTF_8);
            String name = "app-" + version + ".apk";
            FILES.put(name, apk);
            JsonObject rel = new JsonObject();
            rel.addProperty("url", Views.abs("/files/" + name));
            rel.addProperty("size", apk.length);
            rel.addProperty("releaseDate", System.currentTimeMillis());
            rel.addProperty("releaseNotes", text(b, "releaseNotes") == null ? "" : text(b, "releaseNotes"));
            rel.addProperty("appBuildNo", build);
            rel.addProperty("version", version);
            rel.addProperty("md5", md5(apk));
            rel.addProperty("upgradeType", b.has("upgradeType") ? b.get("upgradeType").getAsString() : "normal");
            rel.addProperty("stable", !b.has("stable") || b.get("stable").getAsBoolean());
            RELEASES.add(rel);
            return rel;
        });
        open("POST", "/standin/patch", r -> {
            JsonObject b = r.obj();
            String appVersion = text(b, "appVersion");
            String version = text(b, "version");
            if (appVersion == null || version == null) {
                throw fail("appVersion and version needed");
            }
            byte[] file = ("stand-in patch " + version).getBytes(StandardCharsets.UTF_8);
            String name = "patch-" + appVersion + "-" + version + ".zip";
            FILES.put(name, file);
            JsonObject p = new JsonObject();
            p.addProperty("url", Views.abs("/files/" + name));
            p.addProperty("version", version);
            p.addProperty("appVersion", appVersion);
            p.addProperty("patchType", text(b, "patchType") == null ? "instantfix" : text(b, "patchType"));
            p.addProperty("releaseDate", System.currentTimeMillis());
            p.addProperty("size", file.length);
            p.addProperty("releaseNotes", "");
            p.addProperty("veriType", "md5");
            p.addProperty("veriCode", md5(file));
            p.addProperty("patchFileName", name);
            p.addProperty("veriText", "");
            PATCHES.add(p);
            ConfigRoutes.patchPublished(text(p, "patchType"), version);
            return p;
        });
        open("POST", "/standin/offline-package", r -> {
            JsonObject b = r.obj();
            String plugin = text(b, "plugin_id");
            String version = text(b, "version");
            if (plugin == null || version == null) {
                throw fail("plugin_id and version needed");
            }
            // "zip": the package (base64; config.json + its files), "rule": the page path prefix it answers
            byte[] zip = b.has("zip") ? java.util.Base64.getDecoder().decode(text(b, "zip"))
                    : ("stand-in package " + plugin + " " + version).getBytes(StandardCharsets.UTF_8);
            if (text(b, "rule") != null) {
                CACHES.addProperty(text(b, "rule"), plugin);
            }
            String name = plugin + "-" + version + ".zip";
            FILES.put(name, zip);
            JsonObject p = new JsonObject();
            p.addProperty("plugin_id", plugin);
            p.addProperty("version", version);
            p.addProperty("md5", md5(zip));
            p.addProperty("url", Views.abs("/files/" + name));
            p.addProperty("product_name", text(b, "product_name") == null ? "" : text(b, "product_name"));
            PACKAGES.removeIf(x -> Store.str(x, "plugin_id").equals(plugin));
            PACKAGES.add(p);
            return p;
        });
    }

    /** Clears what was published (with BackendServer.reset()). */
    static void reset() {
        ConfigRoutes.reset();
        RELEASES.clear();
        PATCHES.clear();
        PACKAGES.clear();
        CACHES.keySet().clear();
        FILES.clear();
    }

    /** The newest release with a higher build number than the caller's (stable ones only when asked), or data null. */
    private static JsonObject upgrade(long appBuildNo, boolean stableOnly) {
        JsonObject newest = null;
        for (JsonObject rel : RELEASES) {
            if (rel.get("appBuildNo").getAsLong() > appBuildNo && (!stableOnly || rel.get("stable").getAsBoolean())
                    && (newest == null || rel.get("appBuildNo").getAsLong() > newest.get("appBuildNo").getAsLong())) {
                newest = rel;
            }
        }
        return wrap(200, newest == null ? "already the latest version" : "", newest);
    }

    /** Dotted versions compared part by part as numbers ("1.10" is newer than "1.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && x[i].matches("\\d+") ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && y[i].matches("\\d+") ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static JsonObject ack(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject wrap(int code, String message, JsonElement data) {
        JsonObject o = ack(code, message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
