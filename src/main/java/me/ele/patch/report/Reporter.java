/*
 * Sends patch lifecycle events to a reporting endpoint as JSON. report checks its arguments and
 * calls AndurilPatch.notifyPatchInstalled for INSTALLED. It then posts a description of the app,
 * device, patch type and version to the current ReportEnv URL without waiting for the reply. The
 * environment and patch version are static state shared by every call. The returned Cancellable
 * can stop the request in flight.
 */
package me.ele.patch.report;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.okhttp.OkHttpFactory;
import me.ele.patch.AndurilPatch;
import me.ele.patch.download.Cancellable;
import me.ele.patch.exposed.PatchType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Reporter {

    /**
     * Defaults to PRODUCTION until setEnv replaces it.
     */
    private static ReportEnv env = ReportEnv.PRODUCTION;
    /**
     * Read each time a body is built. A report made before setPatchVersion leaves patchVersion out
     * of the JSON, since a default Gson skips nulls.
     */
    private static String version;

    public static void setPatchVersion(String version) {
        Reporter.version = version;
    }

    public static void setEnv(ReportEnv env) {
        if (env == null) {
            throw new IllegalArgumentException("ReportEnv == null");
        }
        Reporter.env = env;
    }

    public static Cancellable report(final Status status, PatchType type) {
        if (status == null || type == null) {
            throw new IllegalArgumentException("status == null or type == null");
        }
        // The install notice runs before the request and regardless of it, so it still fires if
        // the report later fails or is cancelled.
        notifyIfInstalled(status);
        final Call call = client().newCall(new Request.Builder().post(createBody(status, type)).url(env.url()).build());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply's content is never used, and on success only its body is closed.
                // Network failures are dropped with no retry.
                if (response != null && response.isSuccessful()) {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
        return new Cancellable() {
            @Override
            public boolean isCancelled() {
                return call.isCanceled();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private static void notifyIfInstalled(Status status) {
        if (status == Status.INSTALLED) {
            AndurilPatch.notifyPatchInstalled();
        }
    }

    private static OkHttpClient client() {
        // A new client is built for every report; its first flag is true only for the PRODUCTION
        // environment.
        return OkHttpFactory.newSdkClient(env == ReportEnv.PRODUCTION, false);
    }

    private static RequestBody createBody(Status status, PatchType type) {
        String body = new Gson().toJson(RequestEntity.create(status, type));
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body);
    }

    private static class RequestEntity {

        @SerializedName("appId")
        public String appId;

        @SerializedName("buildNo")
        public String appBuildNumber;

        @SerializedName("appVersion")
        public String appVersion;

        @SerializedName("deviceId")
        public String deviceId;

        @SerializedName("platform")
        public String platform;

        @SerializedName("patchType")
        public String patchType;

        @SerializedName("patchVersion")
        public String patchVersion;

        @SerializedName("stat")
        public int releaseStatLabel;

        @SerializedName("type")
        public String type;

        /**
         * Example: ROBUST with version "3" gives "patchType":"robust", "patchVersion":"3" and
         * "platform":"Android". buildNo is the version code as a string, "type" is always "patch",
         * and "stat" is status.label().
         */
        private static RequestEntity create(Status status, PatchType type) {
            return new RequestEntity(
                    Application.getPackageName(),
                    Application.getVersionName(),
                    String.valueOf(Application.getVersionCode()),
                    Device.getAppUUID(),
                    "Android",
                    type.getPatchType(),
                    version,
                    "patch",
                    status.label()
            );
        }

        public RequestEntity(String appId, String appVersion, String appBuildNumber, String deviceId, String platform, String patchType, String patchVersion, String type, int releaseStatLabel) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.appBuildNumber = appBuildNumber;
            this.deviceId = deviceId;
            this.platform = platform;
            this.patchType = patchType;
            this.patchVersion = patchVersion;
            this.type = type;
            this.releaseStatLabel = releaseStatLabel;
        }

    }
}
