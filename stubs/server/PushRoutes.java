// Stand-in for the push (Taco) server: device sign-up and registration (alias, tags, channels), the queue of unacknowledged messages the client polls and acks, and an operator route that publishes a push.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import server.BackendServer.Raw;
import server.BackendServer.Req;

import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;

/**
 * Push REST API as the SDK (me.ele.mt.taco RequestAction / OkHttpNonPersistentInteractor) calls it; every call is
 * authenticated with Basic appKey:appSecret and answers raw JSON:
 * POST /user_v2/sign-up {device_id, ...} -> {"token"} (one token per app key and device id);
 * POST /user_v2/{alias/set | alias/delete | device-id/update | channel/set | channel-info/set | sdk-version/update |
 * channel-option/set | tags/set | tag/delete | app-version/update} {token, ...} -> {code:200, message:"ok"}
 * (404 for an unknown token); POST /user_v2/push-authority {token, authorities}; POST /user_v2/tp-alias/set {token,
 * channel, channel-token, alias}: the alias the device has on a vendor channel;
 * GET /user_v2/query-online/{token} -> {is-online, gateway-ip}: whether the device is signed in on the push gateway;
 * GET /msg/query/{token} -> {advice_polling_interval, msgs:[{id, topic, payload, meta}], notifs:[{id, title, alert,
 * ext, topic, payload, meta}]}: the unacknowledged pushes to this token or its alias; POST /msg/ack {msg_ids} drops them.
 * Operator side: POST /standin/taco/push {alias | token, title, alert, topic?, payload, notification? (true)} queues a
 * push and sends it over the push gateway (PushGateway) to the devices signed in there (answers {id, delivered_to});
 * GET /standin/taco/devices lists the registrations.
 */
final class PushRoutes {

    /** token -> registration {app_key, device_id, alias, tags, channels, authorities, ...} */
    private static final Map<String, JsonObject> DEVICES = new LinkedHashMap<>();
    /** token -> pushes not acknowledged yet */
    private static final Map<String, List<JsonObject>> QUEUES = new LinkedHashMap<>();
    private static Store seen;

    private PushRoutes() {
    }

    /** The state belongs to one Store: a reset or a new start (new Store) clears it. */
    private static void sync() {
        if (seen != BackendServer.store()) {
            seen = BackendServer.store();
            DEVICES.clear();
            QUEUES.clear();
        }
    }

    static void register() {
        open("POST", "/user_v2/sign-up", r -> {
            synchronized (PushRoutes.class) {
                sync();
                String appKey = appKey(r);
                String deviceId = text(r.obj(), "device_id");
                if (deviceId == null || deviceId.isEmpty()) {
                    throw fail("device_id missing");
                }
                String token = UUID.nameUUIDFromBytes((appKey + "/" + deviceId).getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "");
                JsonObject device = DEVICES.computeIfAbsent(token, k -> new JsonObject());
                device.addProperty("app_key", appKey);
                for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                    device.add(e.getKey(), e.getValue().deepCopy());
                }
                QUEUES.computeIfAbsent(token, k -> new ArrayList<>());
                JsonObject o = new JsonObject();
                o.addProperty("token", token);
                return Raw.json(o);
            }
        });
        action("alias/set", (d, b) -> d.addProperty("alias", text(b, "alias")));
        action("alias/delete", (d, b) -> d.remove("alias"));
        action("device-id/update", (d, b) -> d.addProperty("device_id", text(b, "device_id")));
        action("channel/set", (d, b) -> channels(d).addProperty(String.valueOf(b.get("channel")), text(b, "channel_token")));
        action("channel-info/set", (d, b) -> channels(d).addProperty(String.valueOf(b.get("channel")), ""));
        action("sdk-version/update", (d, b) -> d.addProperty("sdk_version", text(b, "sdk_version")));
        action("channel-option/set", (d, b) -> d.add("ch_option", b.get("ch_option")));
        action("tags/set", (d, b) -> d.add("tags", b.has("tags") ? b.get("tags").deepCopy() : new JsonArray()));
        action("tag/delete", (d, b) -> {
            if (d.has("tags")) {
                JsonArray kept = new JsonArray();
                for (JsonElement t : d.getAsJsonArray("tags")) {
                    if (!t.getAsString().equals(text(b, "tag"))) {
                        kept.add(t);
                    }
                }
                d.add("tags", kept);
            }
        });
        action("app-version/update", (d, b) -> d.addProperty("app_version", text(b, "app_version")));
        action("push-authority", (d, b) -> d.add("authorities", b.has("authorities") ? b.get("authorities").deepCopy() : new JsonArray()));
        action("tp-alias/set", (d, b) -> {
            channels(d).addProperty(String.valueOf(b.get("channel")), text(b, "channel-token"));
            d.addProperty("tp_alias", text(b, "alias"));
        });
        open("GET", "/user_v2/query-online/{token}", r -> {
            appKey(r);
            JsonObject o = new JsonObject();
            o.addProperty("is-online", PushGateway.online(r.p("token")));
            o.addProperty("gateway-ip", "127.0.0.1:" + PushGateway.port());
            return Raw.json(o);
        });

        open("GET", "/msg/query/{token}", r -> {
            synchronized (PushRoutes.class) {
                sync();
                appKey(r);
                List<JsonObject> queue = QUEUES.get(r.p("token"));
                if (queue == null) {
                    throw BackendServer.notFound("push token " + r.p("token"));
                }
                JsonArray msgs = new JsonArray();
                JsonArray notifs = new JsonArray();
                for (JsonObject m : queue) {
                    JsonObject copy = m.deepCopy();
                    boolean notification = copy.remove("notification").getAsBoolean();
                    (notification ? notifs : msgs).add(copy);
                }
                JsonObject o = new JsonObject();
                o.addProperty("advice_polling_interval", 30);
                o.add("msgs", msgs);
                o.add("notifs", notifs);
                return Raw.json(o);
            }
        });
        open("POST", "/msg/ack", r -> {
            synchronized (PushRoutes.class) {
                sync();
                appKey(r);
                Set<String> ids = new HashSet<>();
                if (r.obj().has("msg_ids")) {
                    for (JsonElement id : r.obj().getAsJsonArray("msg_ids")) {
                        ids.add(id.getAsString());
                    }
                }
                int removed = 0;
                for (List<JsonObject> queue : QUEUES.values()) {
                    for (Iterator<JsonObject> it = queue.iterator(); it.hasNext(); ) {
                        if (ids.contains(it.next().get("id").getAsString())) {
                            it.remove();
                            removed++;
                        }
                    }
                }
                return Raw.json(result(200, removed + " acknowledged"));
            }
        });

        open("POST", "/standin/taco/push", r -> {
            synchronized (PushRoutes.class) {
                sync();
                JsonObject b = r.obj();
                String alias = text(b, "alias");
                String token = text(b, "token");
                List<String> targets = new ArrayList<>();
                for (Map.Entry<String, JsonObject> e : DEVICES.entrySet()) {
                    if (e.getKey().equals(token) || (alias != null && alias.equals(text(e.getValue(), "alias")))) {
                        targets.add(e.getKey());
                    }
                }
                if (targets.isEmpty()) {
                    throw BackendServer.notFound("push target " + (alias != null ? alias : token));
                }
                JsonObject push = new JsonObject();
                push.addProperty("id", UUID.randomUUID().toString());
                push.addProperty("notification", !b.has("notification") || b.get("notification").getAsBoolean());
                push.addProperty("title", text(b, "title") == null ? "" : text(b, "title"));
                push.addProperty("alert", text(b, "alert") == null ? "" : text(b, "alert"));
                JsonObject ext = new JsonObject();
                ext.addProperty("pic", "");
                ext.addProperty("sound", "");
                push.add("ext", ext);
                push.addProperty("topic", text(b, "topic") == null ? "" : text(b, "topic"));
                push.addProperty("payload", text(b, "payload") == null ? "" : text(b, "payload"));
                JsonObject meta = new JsonObject();
                meta.addProperty("alias", alias == null ? "" : alias);
                meta.addProperty("type", alias == null ? 0 : 1);
                push.add("meta", meta);
                for (String t : targets) {
                    QUEUES.get(t).add(push);
                    PushGateway.deliver(t, push);
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", push.get("id").getAsString());
                JsonArray to = new JsonArray();
                targets.forEach(to::add);
                o.add("delivered_to", to);
                return o;
            }
        });
        open("GET", "/standin/taco/devices", r -> {
            synchronized (PushRoutes.class) {
                sync();
                JsonObject o = new JsonObject();
                DEVICES.forEach((t, d) -> o.add(t, d.deepCopy()));
                return o;
            }
        });
    }

    /** The registration of a token, or null. */
    static synchronized JsonObject device(String token) {
        sync();
        return DEVICES.get(token);
    }

    /** The pushes to a token not acknowledged yet. */
    static synchronized List<JsonObject> queued(String token) {
        sync();
        return new ArrayList<>(QUEUES.getOrDefault(token, new ArrayList<>()));
    }

    /** Drops an acknowledged push from a token's queue; false when it isn't there. */
    static synchronized boolean ack(String token, String id) {
        sync();
        List<JsonObject> queue = QUEUES.get(token);
        return queue != null && queue.removeIf(m -> m.get("id").getAsString().equals(id));
    }

    private interface Change {
        void apply(JsonObject device, JsonObject body);
    }

    private static void action(String path, Change change) {
        open("POST", "/user_v2/" + path, r -> {
            synchronized (PushRoutes.class) {
                sync();
                appKey(r);
                JsonObject b = r.obj();
                JsonObject device = DEVICES.get(text(b, "token"));
                if (device == null) {
                    return new Raw(404, "application/json; charset=utf-8",
                            BackendServer.GSON.toJson(result(404, "unknown token")).getBytes(StandardCharsets.UTF_8));
                }
                change.apply(device, b);
                return Raw.json(result(200, "ok"));
            }
        });
    }

    private static JsonObject channels(JsonObject device) {
        if (!device.has("channels")) {
            device.add("channels", new JsonObject());
        }
        return device.getAsJsonObject("channels");
    }

    private static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The app key of the Basic credentials every push call carries. */
    private static String appKey(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            throw new BackendServer.ApiError(401, 401, "push credentials missing");
        }
        String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        if (colon <= 0 || colon == pair.length() - 1) {
            throw new BackendServer.ApiError(401, 401, "push credentials malformed");
        }
        return pair.substring(0, colon);
    }
}
