/*
 * Posts an upgrade status report as JSON to the address of the currently selected ReportEnv. send
 * validates the status, then serializes a ReportBody that combines the given remote version and
 * build number with this app's package, version, build number and device id. It enqueues the POST
 * asynchronously on a newly built client and returns a Cancelable over the OkHttp Call. Failures
 * are ignored, and successful responses only have their bodies closed.
 */
package me.ele.upgrademanager.report;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.okhttp.OkHttpFactory;
import me.ele.upgrademanager.download.Cancelable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UpgradeReporter {
    /**
     * Static and shared by all sends; setEnv changes the target for every later report, and it
     * rejects null so that env.url() always has an env to read.
     */
    private static ReportEnv env = ReportEnv.PRODUCTION;

    public static void setEnv(ReportEnv env) {
        if (env == null) {
            throw new IllegalArgumentException("ReportEnv == null");
        }
        UpgradeReporter.env = env;
    }

    /**
     * Sends the upgrade status to the report url of the current env.
     *
     * @throws IllegalArgumentException if status is null.
     */
    public static Cancelable send(final Status status, String version, String buildNo) {
        if (status == null) {
            throw new IllegalArgumentException("status == null");
        }

        // env is read when the request is built, so a later setEnv does not redirect a report that
        // is already queued.
        final Call call = newClient().newCall(new Request.Builder()
                .post(buildBody(status, version, buildNo))
                .url(env.url())
                .build());

        call.enqueue(new Callback() {
            // Delivery is best effort: network errors are dropped and never retried.
            @Override
            public void onFailure(Call call, IOException e) {
                // do nothing
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body releases the connection back to OkHttp; the response content is
                // never read.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });

        // Cancelling stops the request if it has not finished; callers have no way to learn
        // whether the report arrived.
        return new Cancelable() {

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private static OkHttpClient newClient() {
        // A new client is made for each send; the first flag is true only for
        // ReportEnv.PRODUCTION.
        return OkHttpFactory.newSdkClient(env == ReportEnv.PRODUCTION, false);
    }

    private static RequestBody buildBody(Status status, String version, String buildNo) {
        // A new Gson is created per call. Each ReportBody field is sent under its @SerializedName
        // key, and stat carries the int from status.label().
        String json = new Gson().toJson(ReportBody.create(status, version, buildNo));
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    private static class ReportBody {
        @SerializedName("appId")
        public String appId;
        @SerializedName("appVersion")
        public String appVersion;
        @SerializedName("buildNo")
        public String buildNo;
        @SerializedName("localAppVersion")
        public String localAppVersion;
        @SerializedName("localAppBuildNo")
        public String localAppBuildNo;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("platform")
        public String platform;
        @SerializedName("type")
        public String type;
        @SerializedName("stat")
        public int stat;

        private static ReportBody create(Status status, String version, String buildNo) {
            // platform and type are fixed as "Android" and "upgrade"; the local build number is
            // the version code converted to a string.
            return new ReportBody(
                    Application.getPackageName(),
                    version,
                    buildNo,
                    Application.getVersionName(),
                    String.valueOf(Application.getVersionCode()),
                    Device.getAppUUID(),
                    "Android",
                    "upgrade",
                    status.label());
        }

        public ReportBody(String appId, String appVersion, String buildNo, String versionName,
                          String versionCode, String appUUID, String platform, String type, int status) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.buildNo = buildNo;
            this.localAppVersion = versionName;
            this.localAppBuildNo = versionCode;
            this.deviceId = appUUID;
            this.platform = platform;
            this.type = type;
            this.stat = status;
        }
    }
}
