/*
 * Gives page scripts a small key-value store backed by one private SharedPreferences file, with
 * keys namespaced by the web view host. execute builds the stored key from the request key plus
 * the host, then dispatches on method. set and delete write through setString, get reads through
 * getString, and clear blanks every key that ends with the current host suffix. Every helper opens
 * the preferences again through getSharedPreferences, and an unknown or missing method fails with
 * a bad-request error.
 */
package me.ele.needle.plugins.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import me.ele.needle.SuperNeedleWebView;
import me.ele.needle.api.Needle;
import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;

/**
 * key会自动替换成当前域名的key域名
 */
public class PluginCache extends NeedlePlugin<PluginCache.Param> {
    private static final String SP__FILE_NAME = "sp_eleme_needle";
    private Needle mNeedle;

    public PluginCache(Needle mNeedle) {
        super(mNeedle);
        this.mNeedle = mNeedle;
    }

    @Override
    public void execute(Param param) {
        //key会自动替换成当前域名的key
        String domain = "";
        // Only a SuperNeedleWebView tunnel supplies a host. On any other tunnel domain stays
        // empty, so every stored key ends in a bare underscore and all such pages share one
        // namespace.
        if (mNeedle.getTunnel() instanceof SuperNeedleWebView) {
            domain = mNeedle.getWebView().getHost();
        }
        // For key token and host h the stored key is token_h, so the same key sent from another
        // host maps to a different entry.
        String key = param.getKey() + "_" + domain;

        if ("set".equalsIgnoreCase(param.getMethod())) {
            setString(key, param.getValue());
            succeed(null);
        } else if ("get".equalsIgnoreCase(param.getMethod())) {
            // A missing key reads back as an empty string, never as null.
            succeed(new Response(getString(key, "")));
        } else if ("delete".equalsIgnoreCase(param.getMethod())) {
            // Writing null through putString removes the entry from the preferences.
            setString(key, null);
            succeed(null);
        } else if ("clear".equalsIgnoreCase(param.getMethod())) {
            if (getSharedPreferences() == null) {
                succeed(null);
                return;
            }
            Map<String, ?> keys = getSharedPreferences().getAll();
            if (keys == null) {
                succeed(null);
                return;
            }
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                // Matching is by suffix only. Keys of this host are set to an empty string rather
                // than removed, and a later get returns empty, the same as for a missing key.
                if (entry.getKey().endsWith("_" + domain)) {
                    setString(entry.getKey(), "");
                }
            }
            succeed(null);
        } else {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_BAD_REQUEST.getErrorType(), "unsupported method"));
        }
    }

    /**
     * Returns null only when mNeedle is null, and every caller treats that case as a no-op.
     */
    private SharedPreferences getSharedPreferences() {
        if (mNeedle != null) {
            return mNeedle.getActivity().getApplicationContext().getSharedPreferences(SP__FILE_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }

    private void setString(String key, String value) {
        SharedPreferences settings = getSharedPreferences();
        if (settings != null) {
            // commit writes to storage before returning, so the value is in place before execute
            // calls succeed.
            settings.edit().putString(key, value).commit();
        }
    }

    private String getString(String key, String defaultValue) {
        SharedPreferences settings = getSharedPreferences();
        if (settings != null) {
            return settings.getString(key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    @NonNull
    public String getPluginName() {
        return "needle.cache";
    }

    @SuppressWarnings("unused")
    class Param {
        @SerializedName("method")
        private String method;

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getMethod() {
            return method;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    @SuppressWarnings("unused")
    class Response {
        @SerializedName("value")
        private String value;

        public Response(String value) {
            this.value = value;
        }
    }
}
