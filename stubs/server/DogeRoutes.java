// Stand-in for the log-retrieval (Dogger) server and its OSS log bucket: operators publish log tasks, devices poll them, get their OSS requests signed, upload the file and report the result.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import server.BackendServer.Raw;
import server.BackendServer.Req;

import static server.AppRoutes.text;
import static server.BackendServer.fail;
import static server.BackendServer.open;

/**
 * Dogger API (base {@code <host>/dogger/}, answers {"code","msg","data"}; 200 = ok):
 * POST tasks {platform, appId, soleId} -> the open tasks of that user (and app) [{taskId, fileType, fileDate}];
 * POST oss_config -> {bucket, endPoint} (the bucket is served here, path style);
 * PATCH v2/tasks/status {soleId, taskIds, content} -> the task(s) go "uploading", data {signContent} =
 * "OSS {keyId}:{base64 HMAC-SHA1(secret, content)}" (OSS V1 signature of the canonical string the client sent);
 * PUT /{bucket}/{objectKey} (OSS): stored only when Authorization is the signature of this request's own
 * canonical string, given earlier to a task, and Content-MD5 matches the body;
 * PATCH tasks/result {soleId, logResults:[{taskId, success, key, reason, ...}]} -> "done" (the object must be in
 * the bucket) or "failed" with the reason; POST v3/configs {soleId, logTime, remark} -> kept.
 * Operator side: POST /standin/dogger/task {soleId, appId?, fileType? ("trojan"), fileDate? (today)} publishes a
 * task; GET /standin/dogger/tasks lists tasks and remarks; GET /standin/dogger/object/{key} returns an upload.
 */
final class DogeRoutes {

    static final String BUCKET = "dogger-logs";
    private static final String KEY_ID = "standin-dogger";
    private static final byte[] SECRET = "dogger stand-in signing secret".getBytes(StandardCharsets.UTF_8);

    private static final List<JsonObject> TASKS = new ArrayList<>();
    private static final List<JsonObject> REMARKS = new ArrayList<>();
    private static final Map<String, byte[]> OBJECTS = new LinkedHashMap<>();
    /** canonical string signed -> the task it was signed for */
    private static final Map<String, Long> SIGNED = new LinkedHashMap<>();
    private static long nextTaskId = 5001;
    /** The state belongs to one Store: a reset or a new start (new Store) clears it. */
    private static Store seen;

    private DogeRoutes() {
    }

    private static void sync() {
        if (seen != BackendServer.store()) {
            seen = BackendServer.store();
            TASKS.clear();
            REMARKS.clear();
            OBJECTS.clear();
            SIGNED.clear();
            nextTaskId = 5001;
        }
    }

    static void register() {
        // ---------------- operator: publish / inspect
        open("POST", "/standin/dogger/task", r -> {
            sync();
            JsonObject b = r.obj();
            String soleId = text(b, "soleId");
            if (soleId == null || soleId.isEmpty()) {
                throw fail("soleId missing");
            }
            JsonObject task = new JsonObject();
            task.addProperty("taskId", nextTaskId++);
            task.addProperty("appId", text(b, "appId"));
            task.addProperty("soleId", soleId);
            task.addProperty("fileType", text(b, "fileType") != null ? text(b, "fileType") : "trojan");
            task.addProperty("fileDate", text(b, "fileDate") != null ? text(b, "fileDate")
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            task.addProperty("status", "open");
            TASKS.add(task);
            BackendServer.print("dogger: task " + task.get("taskId") + " published for " + soleId + " ("
                    + task.get("fileType").getAsString() + " " + task.get("fileDate").getAsString() + ")");
            return task;
        });
        open("GET", "/standin/dogger/tasks", r -> {
            sync();
            JsonObject o = new JsonObject();
            o.add("tasks", BackendServer.GSON.toJsonTree(TASKS));
            o.add("remarks", BackendServer.GSON.toJsonTree(REMARKS));
            return o;
        });
        open("GET", "/standin/dogger/object/{key}", r -> {
            sync();
            byte[] data = OBJECTS.get(r.p("key"));
            if (data == null) {
                throw BackendServer.notFound("object " + r.p("key"));
            }
            return new Raw(200, "application/octet-stream", data);
        });

        // ---------------- the SDK's API
        open("POST", "/dogger/tasks", r -> {
            sync();
            JsonObject b = r.obj();
            JsonArray open = new JsonArray();
            for (JsonObject task : TASKS) {
                String status = task.get("status").getAsString();
                if (mine(task, b) && (status.equals("open") || status.equals("uploading"))) {
                    JsonObject item = new JsonObject();
                    item.add("taskId", task.get("taskId"));
                    item.add("fileType", task.get("fileType"));
                    item.add("fileDate", task.get("fileDate"));
                    open.add(item);
                }
            }
            return Raw.json(wrap(200, "ok", open));
        });
        open("POST", "/dogger/oss_config", r -> {
            JsonObject bucket = new JsonObject();
            bucket.addProperty("bucket", BUCKET);
            bucket.addProperty("endPoint", "http://" + r.header("Host"));
            return Raw.json(wrap(200, "ok", bucket));
        });
        open("PATCH", "/dogger/v2/tasks/status", r -> {
            sync();
            JsonObject b = r.obj();
            String content = text(b, "content");
            JsonArray ids = b.has("taskIds") && b.get("taskIds").isJsonArray() ? b.getAsJsonArray("taskIds") : new JsonArray();
            if (content == null || content.isEmpty() || ids.size() == 0) {
                return Raw.json(wrap(400, "taskIds and content required", null));
            }
            for (JsonElement id : ids) {
                JsonObject task = task(id.getAsLong());
                if (task == null || !mine(task, b)) {
                    return Raw.json(wrap(404, "no task " + id + " for this user", null));
                }
                String status = task.get("status").getAsString();
                if (!status.equals("open") && !status.equals("uploading")) {
                    return Raw.json(wrap(400, "task " + id + " is " + status, null));
                }
            }
            for (JsonElement id : ids) {
                task(id.getAsLong()).addProperty("status", "uploading");
                SIGNED.put(content, id.getAsLong());
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("signContent", sign(content));
            return Raw.json(wrap(200, "ok", sign));
        });
        open("PUT", "/" + BUCKET + "/{key}", r -> {
            sync();
            String canonical = "PUT\n" + header(r, "Content-MD5") + "\n" + header(r, "Content-Type") + "\n"
                    + header(r, "Date") + "\n/" + BUCKET + "/" + r.p("key");
            Long taskId = SIGNED.get(canonical);
            if (taskId == null || !sign(canonical).equals(r.header("Authorization"))) {
                return new Raw(403, "text/plain; charset=utf-8", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
            }
            byte[] body = r.rawBody == null ? new byte[0] : r.rawBody;
            String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body));
            if (!md5.equals(r.header("Content-MD5"))) {
                // OSS reports a Content-MD5 mismatch as 400 with an XML error document carrying
                // the InvalidDigest code. Here only the code is sent, as plain text.
                return new Raw(400, "text/plain; charset=utf-8", "InvalidDigest".getBytes(StandardCharsets.UTF_8));
            }
            OBJECTS.put(r.p("key"), body);
            // Unlike OSS, where a valid signature can be replayed while its Date stays within the
            // allowed clock skew, each signed string here admits one upload. It is dropped as soon
            // as the object is stored, so a second PUT with the same headers gets 403.
            SIGNED.remove(canonical);
            task(taskId).addProperty("uploadedKey", r.p("key"));
            BackendServer.print("dogger: " + BUCKET + "/" + r.p("key") + " stored (" + body.length + " bytes, task " + taskId + ")");
            return new Raw(200, "text/plain; charset=utf-8", new byte[0]);
        });
        open("PATCH", "/dogger/tasks/result", r -> {
            sync();
            JsonObject b = r.obj();
            JsonArray results = b.has("logResults") && b.get("logResults").isJsonArray() ? b.getAsJsonArray("logResults") : new JsonArray();
            int taken = 0;
            for (JsonElement e : results) {
                JsonObject result = e.getAsJsonObject();
                JsonObject task = result.has("taskId") ? task(result.get("taskId").getAsLong()) : null;
                if (task == null || !mine(task, b)) {
                    continue;
                }
                boolean success = result.has("success") && result.get("success").getAsBoolean();
                String key = text(result, "key");
                if (success && key != null && OBJECTS.containsKey(key)) {
                    task.addProperty("status", "done");
                    task.addProperty("key", key);
                } else {
                    task.addProperty("status", "failed");
                    task.addProperty("reason", success ? "reported key " + key + " is not in the bucket" : text(result, "reason"));
                }
                taken++;
                BackendServer.print("dogger: task " + task.get("taskId") + " " + task.get("status").getAsString());
            }
            return Raw.json(ack(200, "received " + taken + " result(s)"));
        });
        open("POST", "/dogger/v3/configs", r -> {
            sync();
            JsonObject b = r.obj();
            JsonObject remark = new JsonObject();
            remark.addProperty("appId", text(b, "appId"));
            remark.addProperty("soleId", text(b, "soleId"));
            remark.add("logTime", b.get("logTime"));
            remark.addProperty("remark", text(b, "remark"));
            REMARKS.add(remark);
            return Raw.json(ack(200, "ok"));
        });
    }

    /** The task is this device's: same user, and same app when the task names one. */
    private static boolean mine(JsonObject task, JsonObject body) {
        String soleId = text(body, "soleId");
        String appId = text(task, "appId");
        return soleId != null && soleId.equals(text(task, "soleId"))
                && (appId == null || appId.isEmpty() || appId.equals(text(body, "appId")));
    }

    private static JsonObject task(long taskId) {
        for (JsonObject task : TASKS) {
            if (task.get("taskId").getAsLong() == taskId) {
                return task;
            }
        }
        return null;
    }

    private static String header(Req r, String name) {
        String v = r.header(name);
        return v == null ? "" : v;
    }

    private static String sign(String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
        return "OSS " + KEY_ID + ":" + Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject ack(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", message);
        return o;
    }

    private static JsonObject wrap(int code, String message, JsonElement data) {
        JsonObject o = ack(code, message);
        o.add("data", data);
        return o;
    }
}
