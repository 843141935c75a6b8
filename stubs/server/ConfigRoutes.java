// Stand-in for the remote config server (Crystal): configs published per appKey, served encrypted as the app's config SDK reads them, and the index (Freya) that tells running apps of each publish.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import com.taobao.wireless.security.sdk.staticdataencrypt.StaticDataEncryptComponent;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import server.BackendServer.Raw;
import server.BackendServer.Req;

import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;

final class ConfigRoutes {

    /** The latest config published for each appKey, in the SDK's format {"uuid","env","crystal":{...}}. */
    private static final Map<String, JsonObject> CONFIGS = new LinkedHashMap<>();
    /** The index: each observer key's latest value, as the SDKs' index observers read them. */
    private static final JsonObject INDEX = new JsonObject();
    /** The index's uuid, its part after the last "-" the time of the latest publish; null while nothing is published. */
    private static volatile String indexUuid;
    /** The index key each patch type's observer listens to (the patch SDK's event names). */
    private static final Map<String, String> PATCH_KEYS = Map.of("instantfix", "instant_fix_push", "andfix", "andfix_fix_push",
            "robust", "robust_fix_push", "box_ota", "box_ota_fix_push", "flutter", "flutter_fix_push",
            "react-native", "react-native_fix_push", "BCSOFix", "bcso_fix_push");

    private ConfigRoutes() {
    }

    static void register() {
        // the SDK's prod base is the host itself, its test base adds /min.crystal_push/
        open("GET", "/getLastestCrystalConfig", ConfigRoutes::latest);
        open("GET", "/min.crystal_push/getLastestCrystalConfig", ConfigRoutes::latest);
        // the index named by the X-Freya-Index header, encrypted as the config
        open("GET", "/freya/index", r -> encrypted(INDEX.toString()));

        // publishing (the config console): {"appKey", "configs": {"module:key": value}, "greyConfigs"?, "env"?, "appCode"?};
        // each publish gets a new uuid, which is how the SDK tells a new config from the one it has
        open("POST", "/standin/config", r -> {
            JsonObject b = r.obj();
            String appKey = text(b, "appKey");
            if (appKey == null || !b.has("configs") || !b.get("configs").isJsonObject()) {
                throw fail("appKey and configs needed");
            }
            JsonObject crystal = new JsonObject();
            // the SDK's appCode when the app names none (ConfigCore.InitBuilder.isValid)
            crystal.addProperty("appCode", text(b, "appCode") == null ? "1.2.4" : text(b, "appCode"));
            crystal.add("configs", b.get("configs"));
            crystal.add("greyConfigs", b.has("greyConfigs") ? b.get("greyConfigs") : new JsonObject());
            JsonObject config = new JsonObject();
            config.addProperty("uuid", UUID.randomUUID().toString());
            config.addProperty("env", text(b, "env") == null ? "prod" : text(b, "env"));
            config.add("crystal", crystal);
            CONFIGS.put(appKey, config);
            // the config SDK's index value "uuid;url": it fetches the url when the uuid is new
            index("crystal_config", text(config, "uuid") + ";" + Views.abs("/getLastestCrystalConfig?appKey="
                    + URLEncoder.encode(appKey, StandardCharsets.UTF_8) + "&env=" + text(config, "env")));
            return config;
        });
    }

    /** The appKey's config for the env asked, encrypted under the key name the SDK decrypts with (SecurityDecryptor). */
    private static Raw latest(Req r) {
        String appKey = r.q("appKey", "");
        if (appKey.isEmpty()) {
            throw fail("appKey missing");
        }
        JsonObject config = CONFIGS.get(appKey);
        if (config == null || !text(config, "env").equals(r.q("env", "prod"))) {
            throw new BackendServer.ApiError(404, 404, "no remote config for " + appKey);
        }
        return encrypted(config.toString());
    }

    private static Raw encrypted(String json) {
        String body = new StaticDataEncryptComponent().staticSafeEncrypt(16, "CRYSTAL_DECRYPT_KEY", json);
        return new Raw(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets an observer key's value in the index, which takes a new uuid ending in the current time. */
    private static void index(String key, String value) {
        INDEX.addProperty(key, value);
        indexUuid = UUID.randomUUID() + "-" + System.currentTimeMillis();
    }

    /** A published patch of a type whose observer key is known updates the index. */
    static void patchPublished(String patchType, String version) {
        if (PATCH_KEYS.containsKey(patchType)) {
            index(PATCH_KEYS.get(patchType), version);
        }
    }

    /** Answers to the SDKs' clients (they send X-Sopush-Appkey) name the index: X-Freya-Index "uuid;indexUrl". */
    static void indexHeader(Req r, Headers answer) {
        String uuid = indexUuid;
        if (uuid != null && r.header("X-Sopush-Appkey") != null) {
            answer.set("X-Freya-Index", uuid + ";" + Views.abs("/freya/index"));
        }
    }

    /** Clears what was published (with BackendServer.reset()). */
    static void reset() {
        CONFIGS.clear();
        INDEX.keySet().clear();
        indexUuid = null;
    }
}
