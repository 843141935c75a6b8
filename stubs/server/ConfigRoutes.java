// Stand-in for the remote config server (Crystal): configs published per appKey, served encrypted as the app's config SDK reads them.
package server;

import com.google.gson.JsonObject;

import com.taobao.wireless.security.sdk.staticdataencrypt.StaticDataEncryptComponent;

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

    private ConfigRoutes() {
    }

    static void register() {
        // the SDK's prod base is the host itself, its test base adds /min.crystal_push/
        open("GET", "/getLastestCrystalConfig", ConfigRoutes::latest);
        open("GET", "/min.crystal_push/getLastestCrystalConfig", ConfigRoutes::latest);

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
        String body = new StaticDataEncryptComponent().staticSafeEncrypt(16, "CRYSTAL_DECRYPT_KEY", config.toString());
        return new Raw(200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** Clears what was published (with BackendServer.reset()). */
    static void reset() {
        CONFIGS.clear();
    }
}
