/*
 * Supplies the upgrade check's version payload and decides which version replies to accept. The
 * inner VersionProvider serializes a RequestPayload from options and versionName. It asks for the
 * current version only while the config is not dismissed, options are set and the request URL does
 * not match UpgradeEnv. It calls onVersionChanged when a reported version differs from the app's.
 * acceptInfo and onSessionDeferred share deferCount and dismissed under the instance lock: once a
 * request tagged with another owner has been deferred, the next acceptInfo dismisses this config.
 */
package me.ele.upgrademanager.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.foundation.Device;
import me.ele.mt.grand.GrandModule2;
import me.ele.mt.grand.VersionProvider;
import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.UpgradeEnv;
import me.ele.upgrademanager.UpgradeRequest;
import me.ele.upgrademanager.UpgradeRequestConfig;

import okhttp3.Request;

public abstract class BaseUpgradeConfig extends GrandModule2 {

    private final Context context;
    private final Gson gson;

    private UpgradeRequestConfig options;
    private String versionName = Application.getVersionName();
    /**
     * Counts deferred sessions whose request tag is not this config; nothing here decrements it.
     */
    private int deferCount = 0;

    /**
     * Set only by acceptInfo and never cleared here. Once true, needCurrent returns false and
     * onVersion no longer calls onVersionChanged.
     */
    private boolean dismissed = false;

    private VersionProvider valueProvider = new VersionProvider() {
        @Override
        public String provideValue() {
            // RequestPayload.create reads options.getPath(), so options must be set here, the same
            // condition needCurrent checks.
            return gson.toJson(RequestPayload.create(options, versionName));
        }

        @Override
        public boolean needCurrent(@NonNull Request request) {
            return !dismissed && options != null && !UpgradeEnv.match(request.url());
        }

        @Override
        public void onVersion(@NonNull String versionName) {
            if (!dismissed && !BaseUpgradeConfig.this.versionName.equals(versionName)) {
                onVersionChanged();
            }
        }
    };

    public BaseUpgradeConfig(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    public UpgradeRequestConfig getOptions() {
        return options;
    }

    public void setOptions(UpgradeRequestConfig options) {
        this.options = options;
    }

    @Override
    @NonNull
    public VersionProvider provider() {
        return valueProvider;
    }

    @Override
    @NonNull
    public Context context() {
        return context;
    }

    public abstract void onVersionChanged();

    /**
     * With no deferrals, or once dismissed, only requests tagged with this config are accepted.
     * Otherwise this call dismisses and rejects: for example, deferCount 1 gives false here, and
     * later calls fall back to the tag check.
     */
    public final synchronized boolean acceptInfo(@NonNull AppVersionInfo info, @NonNull UpgradeRequest request) {
        if (dismissed || deferCount <= 0) {
            return request.getTag() == this;
        } else {
            dismissed = true;
            return false;
        }
    }

    public final synchronized void onSessionDeferred(@NonNull UpgradeRequest request) {
        if (request.getTag() != this) {
            ++deferCount;
        }
    }

    @Override
    public boolean acceptConfig() {
        return true;
    }

    @Override
    @NonNull
    public String name() {
        return "me.ele.sdk.upgrademanager";
    }

    @Override
    @NonNull
    public String version() {
        return "2.4.4";
    }

    public static class RequestPayload {
        @SerializedName("ver")
        public String version;
        @SerializedName("path")
        public int mode;
        @SerializedName("netType")
        public String networkType;
        @Size(2)
        @SerializedName("loca")
        public float[] location;
        @SerializedName("cusCons")
        public Map<String, String> customConstraints;

        public static RequestPayload create(UpgradeRequestConfig config, String version) {
            RequestPayload instance = new RequestPayload();
            instance.version = version;
            // Sends the enum's ordinal, so reordering the path constants changes the number the
            // server receives.
            instance.mode = config.getPath().ordinal();
            instance.networkType = Device.getNetworkTypeAsString();
            // Longitude first, then latitude, filling the two slots the size annotation expects.
            instance.location = new float[]{BaseValueProvider.getLastLongitude(),
                    BaseValueProvider.getLastLatitude()};
            instance.customConstraints = config.getHeaders();
            return instance;
        }
    }
}
