/*
 * Sends one version-check HTTP call through OkHttp and turns the JSON reply into calls on the
 * request's CheckCallback, delivered on the main thread through a UpgradeUtils proxy. buildRequest
 * lets the request's Path and environment build the OkHttp Request, with a JSON body of app,
 * device and request data. startUpgrade enqueues the call and returns a Cancelable covering both
 * that call and any Wi-Fi download started after a new version arrives. The responded flag records
 * that a valid reply came back, and two protected hooks let a subclass observe the end of the call
 * and take over handling of an available version.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.upgrademanager.callback.CheckCallback;
import me.ele.upgrademanager.callback.UpgradeCallbackAdapter;
import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.report.Status;
import me.ele.upgrademanager.report.UpgradeReporter;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求版本检测的请求器
 */
class UpgradeRequester {
    private UpgradeManager upgradeManager;
    private OkHttpClient httpClient;
    private final Gson gson;
    /**
     * Weak reference to the automatic download started from the reply; it starts empty, so cancel
     * has only the HTTP call to stop until a download exists.
     */
    private WeakReference<Cancelable> activeDownload = new WeakReference<Cancelable>(null);
    /**
     * volatile because it is written on OkHttp's callback thread and read through hasResponded
     * from other threads.
     */
    private volatile boolean responded = false;

    public UpgradeRequester(UpgradeManager upgradeManager, OkHttpClient httpClient, Gson gson) {
        this.upgradeManager = upgradeManager;
        this.httpClient = httpClient;
        this.gson = gson;
    }

    public Cancelable startUpgrade(final UpgradeRequest request) {
        final Call call = httpClient.newCall(buildRequest(request));
        UpgradeLog.log("=====> start upgrade, request:" + request, new Object[0]);
        call.enqueue(createCallback(request));
        return new Cancelable() {
            @Override
            public boolean isCanceled() {
                Cancelable cancelable = activeDownload.get();
                // Counts as canceled only when the call is canceled and the download is absent,
                // already collected, or itself canceled.
                return call.isCanceled() && (cancelable == null || cancelable.isCanceled());
            }

            @Override
            public void cancel() {
                // Stops the download first, then the HTTP call.
                Cancelable cancelable = activeDownload.get();
                if (cancelable != null) {
                    cancelable.cancel();
                }
                call.cancel();
            }
        };
    }

    private Request buildRequest(final UpgradeRequest request) {
        return request.getPath()
                .withEnv(request.getEnv())
                .create(new UpgradeEnv.BodyProvider() {
                    @Override
                    public RequestBody provide() {
                        // The body is built only when the Path's create calls provide.
                        return buildRequestBody(request.getCity(), request.getCustomConditions(), request.getLocation());
                    }
                });
    }

    private RequestBody buildRequestBody(String city, Map<String, String> context, Map<String, Object> location) {
        // Example body: {"appId":..., "platform":"Android", "customConditions":{...},
        // "location":{"longitude":..., "latitude":...}}.
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        String bodyString = gson.toJson(CheckRequestBody.create(city, context, location));
        UpgradeLog.log("check upgrade body: " + bodyString, new Object[0]);
        return RequestBody.create(type, bodyString);
    }

    private Callback createCallback(final UpgradeRequest request) {
        // OkHttp calls back on its own threads, so the listener is wrapped to run every callback
        // on the main thread.
        final CheckCallback listener = UpgradeUtils.createMainThreadProxy(CheckCallback.class, request.getListener());
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The hook runs before the listener on both the failure and the response path.
                onRequestFinished(request);
                listener.onError(UpgradeError.checkVersionError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onRequestFinished(request);
                // A non-2xx HTTP status skips parsing and falls to the error branch with the
                // response message.
                if (response != null && response.isSuccessful()) {
                    String bodyString = response.body().string();
                    UpgradeLog.log("upgrade response string: " + bodyString, new Object[0]);
                    AppVersionInfo versionInfo;
                    try {
                        UpgradeResponse resp = gson.fromJson(bodyString, UpgradeResponse.class);
                        // This code comes from the JSON body, separate from the HTTP status; any
                        // value other than 200 is reported as an error with the server's message.
                        if (resp.getCode() != 200) {
                            listener.onError(UpgradeError.checkVersionError(resp.getMessage(), null));
                            return;
                        }

                        versionInfo = resp.getData();
                        // A 200 reply without data means no new version; the listener then hears
                        // only onStart.
                        if (versionInfo == null) {
                            // 没有新版本
                            responded = true;
                            listener.onStart();
                            return;
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        listener.onError(UpgradeError.checkVersionError("data format is illegal", e));
                        return;
                    }

                    // 有新版本
                    responded = true;
                    UpgradeReporter.send(Status.REQUESTED, versionInfo.getVersionName(), versionInfo.getAppBuildNo());
                    // Passes the server's md5 to the manager before any download is started below.
                    upgradeManager.discardIfMismatch(versionInfo.getMd5());
                    // If the hook returns true the subclass has handled the version and
                    // onVersionInfo is skipped, but the automatic download below still runs.
                    if (!onUpgradeAvailable(versionInfo, request)) {
                        listener.onVersionInfo(versionInfo);
                    }
                    // Downloads only when asked and the network type string equals "WIFI" ignoring
                    // case; from that download only onSuccess is forwarded to the listener here.
                    if (request.isAutoDownloadOnWifi() && Device.getNetworkTypeAsString().equalsIgnoreCase("WIFI")) {
                        activeDownload = new WeakReference<Cancelable>(upgradeManager.startDownload(true,
                                versionInfo, new UpgradeCallbackAdapter() {
                                    @Override
                                    public void onSuccess(DownloadedApk apk) {
                                        listener.onSuccess(apk);
                                    }
                                }));
                    }
                } else {
                    // A null response is reported with the fixed message "response is empty".
                    listener.onError(UpgradeError.checkVersionError(response != null ? response.message() : "response is empty", null));
                }
            }
        };
    }

    public boolean hasResponded() {
        return responded;
    }

    /**
     * Does nothing here; subclasses may override it to learn when a call ends.
     */
    protected void onRequestFinished(UpgradeRequest request) {
    }

    /**
     * Returning true suppresses onVersionInfo; the default false lets the listener receive it.
     */
    protected boolean onUpgradeAvailable(@NonNull AppVersionInfo versionInfo, @NonNull UpgradeRequest request) {
        return false;
    }

    /**
     * Serialized by Gson as the check body; the SerializedName keys fix the JSON names, so
     * renaming fields leaves the body format unchanged.
     */
    private static class CheckRequestBody {
        @SerializedName("appId")
        public String appId;
        @SerializedName("appBuildNo")
        public String appBuildNo;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("networkType")
        public String networkType;
        @SerializedName("appVersion")
        public String appVersion;
        @SerializedName("platform")
        public String platform;
        @SerializedName("osVersion")
        public String osVersion;
        @SerializedName("brand")
        public String brand;
        @SerializedName("model")
        public String model;
        @SerializedName("city")
        public String city;
        @SerializedName("channel")
        public String channel;
        @SerializedName("customConditions")
        public Map<String, String> customConditions;
        @SerializedName("location")
        public Map<String, Object> location;

        public static CheckRequestBody create(String city, Map<String, String> context, Map<String, Object> location) {
            // Reads app and device data at call time from Application, Device and
            // BaseValueProvider, with the platform fixed to "Android" and the build number sent as
            // a string.
            return new CheckRequestBody(Application.getPackageName(),
                    String.valueOf(Application.getVersionCode()),
                    Device.getAppUUID(),
                    Device.getNetworkTypeAsString(),
                    Application.getVersionName(),
                    "Android",
                    Device.getOSVersion(),
                    Device.getBrand(),
                    Device.getModel(),
                    city,
                    BaseValueProvider.channel(),
                    context,
                    location);
        }

        public CheckRequestBody(String appId, String appBuildNo, String deviceId, String networkType, String appVersion, String platform, String osVersion, String brand, String model, String city, String channel, Map<String, String> context, Map<String, Object> location) {
            this.appId = appId;
            this.appBuildNo = appBuildNo;
            this.deviceId = deviceId;
            this.networkType = networkType;
            this.appVersion = appVersion;
            this.platform = platform;
            this.osVersion = osVersion;
            this.brand = brand;
            this.model = model;
            this.city = city;
            this.channel = channel;
            this.customConditions = context;
            this.location = location;
        }
    }
}
