/*
 * Asks the patch server whether a patch exists and turns the answer into PatchListener calls.
 * check builds an OkHttp request and enqueues it on the shared client. The request is a GET to the
 * test URL when a test patch id is set, otherwise a POST with a JSON body built from
 * PatchRequestEntity plus extras. It returns a Cancellable bound to that call. In the response
 * callback, only a successful HTTP status with a JSON code of 200 reaches the listener. Null data
 * gives onNoPatch. Otherwise the version is recorded in Reporter and in Shallow, and then
 * onNewPatch fires.
 */
package me.ele.patch;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.patch.download.Cancellable;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;
import me.ele.patch.report.Reporter;
import me.ele.patch.report.Status;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class PatchChecker {

    private static final String TAG = "PatchChecker";
    /**
     * When a patch is found, receives updateCheckedPatch with its version, before the listener is
     * told.
     */
    private Shallow shallow;
    private OkHttpClient client;

    public PatchChecker(Shallow s, OkHttpClient client) {
        shallow = s;
        this.client = client;
    }

    /**
     * Cancelling the returned handle cancels the OkHttp call, which OkHttp reports through
     * onFailure. That path only logs, so a cancelled check produces no listener call.
     */
    public Cancellable check(PatchRequest request) {
        final Call call = client.newCall(
                buildRequest(request)
        );
        call.enqueue(createCallback(
                request.listener(),
                request.enableLog(),
                request.patchType()
        ));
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

    private Request buildRequest(PatchRequest request) {
        // A non-empty test patch id switches to a GET on the test environment, with the id
        // appended directly to that base URL string. Otherwise the request is a POST to the
        // PatchEnv URL with a body.
        if (!TextUtils.isEmpty(request.testPatchId())) {
            return new Request.Builder()
                    .url(request.testEnv().getUpdatePatchUrl() + request.testPatchId())
                    .get()
                    .build();
        } else {
            return new Request.Builder()
                    .url(request.PatchEnv().getUpdatePatchUrl())
                    .post(createRequestBody(request))
                    .build();
        }
    }

    private RequestBody createRequestBody(PatchRequest request) {
        String jsonString = "";
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        PatchRequestEntity entity = PatchRequestEntity.create(request);

        // With extras, the entity becomes a JsonObject and each extra is added as a top-level
        // string property. Example: extras {"city": "x"} replace the entity's city field, because
        // adding an existing member overwrites it.
        if (request.getExtras() != null && !request.getExtras().isEmpty()) { //create request with extras.
            JsonElement element = new Gson().toJsonTree(entity);
            // If the tree is not a JsonObject, jsonString stays "" and an empty body is posted.
            if (element != null && element.isJsonObject()) {
                JsonObject obj = (JsonObject) element;
                addMaptoJson(request.getExtras(), obj);
                jsonString = obj.toString();
            }

        } else { // origin requestBody.
            // Gson's default serializer leaves out null fields, so, for example, a null patchId or
            // city is absent from the body rather than sent as null.
            jsonString = new Gson().toJson(entity);
        }

        if (request.enableLog()) {
            Log.i(TAG, "check patch body: " + jsonString);
        }
        return RequestBody.create(JSON, jsonString);
    }

    private Callback createCallback(
            PatchListener listener,
            final boolean enableLog,
            final PatchType type
    ) {
        // The callbacks below invoke this wrapped proxy from Util.wrapToMain, never the raw
        // listener.
        final PatchListener mainListener = Util.wrapToMain(PatchListener.class, listener);
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and cancellations are only logged. The listener gets neither
                // onNewPatch nor onNoPatch, so the caller has no result.
                if (enableLog) {
                    Log.i(TAG, "request onFailure: ", e);
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            @SuppressWarnings("NullableProblems")
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are dropped without any listener call.
                if (response != null && response.isSuccessful()) {
                    try {
                        // Reads the whole body into memory. A response body can be consumed only
                        // once.
                        String responseString = response.body().string();

                        if (enableLog) {
                            Log.i(TAG, "Patch response is: " + responseString);
                        }

                        ResponseResult responseResult = BaseValueProvider.singleGson().fromJson(
                                responseString,
                                ResponseResult.class
                        );
                        // This is the code field inside the JSON, separate from the HTTP status.
                        // Any value other than 200 ends without a callback.
                        if (responseResult.code() == 200) {
                            PatchInfo patchInfo = responseResult.data();
                            if (patchInfo == null) {
                                mainListener.onNoPatch();
                            } else {
                                // The version reaches Reporter and Shallow before the listener
                                // runs, so both already hold it when onNewPatch fires.
                                Reporter.setPatchVersion(patchInfo.getVersion());
                                Reporter.report(Status.REQUESTED, type);
                                shallow.updateCheckedPatch(patchInfo.getVersion());
                                mainListener.onNewPatch(patchInfo);
                            }
                        }
                    } catch (JsonSyntaxException | NullPointerException ex) {
                        if (enableLog) {
                            Log.i(TAG, "request onResponse: ", ex);
                        }
                    }
                }
            }
        };
    }

    /**
     * Keys that are null or empty are skipped. Each value is written as a string property on the
     * given object, in the map's iteration order.
     */
    private void addMaptoJson(Map<String, String> map, JsonObject jsonObject) {
        if (map != null && jsonObject != null) {
            Iterator iterator = map.keySet().iterator();

            if (iterator != null) {
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (!TextUtils.isEmpty(key))
                        jsonObject.addProperty(key, map.get(key));
                }
            }
        }
    }

    /**
     * Request body model. The JSON names come from SerializedName, so sdkVersionName is sent as
     * hostSdkVersion. toString does not print that field.
     */
    private static class PatchRequestEntity {
        @SerializedName("appId")
        public String appId;

        @SerializedName("deviceId")
        public String deviceId;

        @SerializedName("patchVersion")
        public String patchVersion;

        @SerializedName("patchType")
        public String patchType;

        @SerializedName("appVersion")
        public String appVersion;

        @SerializedName("platform")
        public String platform;

        @SerializedName("osVersion")
        public String osVersion;

        @SerializedName("appBuildNo")
        public String appBuildNo;

        @SerializedName("brand")
        public String brand;

        @SerializedName("model")
        public String model;

        @SerializedName("city")
        public String city;

        @SerializedName("channel")
        public String channel;

        @SerializedName("patchId")
        public String patchId;

        @SerializedName("hostSdkVersion")
        public String sdkVersionName;

        public PatchRequestEntity(
                String appId,
                String deviceId,
                String patchVersion,
                String patchType,
                String appVersion,
                String platform,
                String osVersion,
                String appBuildNo,
                String brand,
                String model,
                String city,
                String channel,
                String patchId,
                String sdkVersionName
        ) {
            this.appId = appId;
            this.deviceId = deviceId;
            this.patchVersion = patchVersion;
            this.patchType = patchType;
            this.appVersion = appVersion;
            this.platform = platform;
            this.osVersion = osVersion;
            this.appBuildNo = appBuildNo;
            this.brand = brand;
            this.model = model;
            this.city = city;
            this.channel = channel;
            this.patchId = patchId;
            this.sdkVersionName = sdkVersionName;
        }

        /**
         * Fills the entity from the request and from device and app info. The platform is always
         * "Android", and the app version falls back to Application.getVersionName() when the
         * request's value is empty. buildRequest posts a body only when testPatchId is empty, so
         * patchId is empty or null on that path.
         */
        public static PatchRequestEntity create(PatchRequest request) {
            String appVersion = request.appVersionName();
            if (TextUtils.isEmpty(appVersion)) {
                appVersion = Application.getVersionName();
            }

            return new PatchRequestEntity(
                    Application.getPackageName(),
                    Device.getAppUUID(),
                    request.patchVersion(),
                    request.patchType().getPatchType(),
                    appVersion,
                    "Android",
                    Device.getOSVersion(),
                    request.appBuildVersion(),
                    Device.getBrand(),
                    Device.getModel(),
                    request.city(),
                    BaseValueProvider.channel(),
                    request.testPatchId(),
                    request.sdkVersionName()
            );
        }

        @Override
        public String toString() {
            return "PatchRequestEntity{" +
                    "appId='" + appId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", patchVersion='" + patchVersion + '\'' +
                    ", patchType='" + patchType + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", platform='" + platform + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    ", appBuildNo='" + appBuildNo + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", city='" + city + '\'' +
                    ", channel='" + channel + '\'' +
                    ", patchId='" + patchId + '\'' +
                    '}';
        }
    }
}
