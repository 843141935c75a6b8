/*
 * Holds the connection settings and moves them between an Intent extra as a Serializable,
 * SharedPreferences as Gson JSON, and in-memory comparison through equals and hashCode. isValid
 * gates each way in and out. load and fromIntent return null for an invalid config, and
 * writeToIntent refuses to write one. A caller that gets a non-null config from these can rely on
 * the credentials, host and port being set. The sharding fields are optional and are not checked.
 */
package me.ele.sdk.taco.socket;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.mt.taco.b.GsonProvider;
import me.ele.util.SharedPreferencesUtils;

public class TacoSocketConfig implements Serializable {
    /**
     * Used both as the Intent extra name and as the SharedPreferences key.
     */
    private static final String CONFIG_KEY = "taco_socket_config";

    @SerializedName("appKey")
    public String appKey;
    @SerializedName("appSecret")
    public String appSecret;
    @SerializedName("token")
    public String token;
    @SerializedName("host")
    public String host;
    /**
     * -1 marks a missing or unparsable port, and isValid rejects it.
     */
    @SerializedName("port")
    public int port = -1;
    @SerializedName("isSSL")
    public boolean ssl;
    @SerializedName("shardingKey")
    public String shardingKey;
    @SerializedName("shadingVal")
    public String shadingVal;

    // ordinary constructor is prohibited
    private TacoSocketConfig() {
    }

    /**
     * the constructor used to get TacoSocketConfig.
     *
     * @param appKey     appKey.
     * @param appSecret  appSecret.
     * @param token      token.
     * @param hostAndPort host and port. format is host:port
     * @param shardingKey sharding key
     * @param shadingVal sharding value
     */
    public TacoSocketConfig(String appKey, String appSecret, String token, String hostAndPort, boolean isSSL, String shardingKey, String shadingVal) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.token = token;
        this.ssl = isSSL;
        this.shardingKey = shardingKey;
        this.shadingVal = shadingVal;
        // hostAndPort must split on ':' into exactly two parts. "h:443" gives host h and port 443,
        // while "h" or "h:1:2" leaves host null and port -1. "h:x" sets the host but leaves port
        // -1. Each of these failures makes isValid false.
        if (!TextUtils.isEmpty(hostAndPort)) {
            String[] split = hostAndPort.split(":");
            if (split.length == 2) {
                host = split[0];
                try {
                    port = Integer.valueOf(split[1]);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    /**
     * load old TacoSocketConfig object from local storage.
     *
     * @return old TacoSocketConfig object.
     */
    public static TacoSocketConfig load() {
        // Returns null for a missing or empty value, unparsable JSON or an invalid config, and
        // swallows every exception from Gson. Gson uses the private no-argument constructor, so
        // stored JSON without a port keeps the -1 default and fails isValid.
        String string = SharedPreferencesUtils.getString(CONFIG_KEY, null);
        if (!TextUtils.isEmpty(string)) {
            try {
                TacoSocketConfig config = GsonProvider.getGson().fromJson(string, TacoSocketConfig.class);
                // If the stored JSON is the literal null, fromJson returns null and the isValid
                // call throws, which the catch turns into a null result.
                if (config.isValid()) return config;
            } catch (Throwable ignored) {
            }
        }
        return null;
    }


    /**
     * to get the TacoSocketConfig from the given Intent.
     *
     * @param intent the intent to pass TacoSocketConfig.
     * @return the TacoSocketConfig in the intent.
     */
    public static TacoSocketConfig fromIntent(Intent intent) {
        TacoSocketConfig serializableExtra = (TacoSocketConfig) intent.getSerializableExtra(CONFIG_KEY);
        // An absent extra or an invalid config gives null.
        if (serializableExtra != null && serializableExtra.isValid()) return serializableExtra;
        return null;
    }

    /**
     * to put this TacoSocketConfig into intent extra.
     *
     * @param intent the intent to be put into extra.
     * @return whether put TacoSocketConfig success,if it returns false, the intent will not put anything inside.
     */
    public boolean writeToIntent(Intent intent) {
        if (isValid()) {
            intent.putExtra(CONFIG_KEY, this);
            return true;
        }
        return false;
    }

    public boolean isValid() {
        // Any port except -1 passes, including 0; ssl and the sharding fields are not checked.
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(host) && port != -1;
    }

    public static void clearSaved() {
        SharedPreferencesUtils.putString(CONFIG_KEY, null);
    }

    public void save() {
        try {
            // If toJson throws, putString is never reached, so the previously saved value stays
            // and the error is only printed.
            SharedPreferencesUtils.putString(CONFIG_KEY, GsonProvider.getGson().toJson(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TacoSocketConfig config = (TacoSocketConfig) o;

        // All eight fields take part, and only the sharding fields are compared null-safely.
        // hashCode uses the same fields, so equal configs hash alike.
        if (port != config.port) return false;
        if (ssl != config.ssl) return false;
        if (!appKey.equals(config.appKey)) return false;
        if (!appSecret.equals(config.appSecret)) return false;
        if (!token.equals(config.token)) return false;
        if (!host.equals(config.host)) return false;
        if (shardingKey != null ? !shardingKey.equals(config.shardingKey) : config.shardingKey != null)
            return false;
        return shadingVal != null ? shadingVal.equals(config.shadingVal) : config.shadingVal == null;

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the usual multiplier of 31. Null sharding fields
        // contribute 0, and ssl contributes 1 or 0.
        int result = appKey.hashCode();
        result = 31 * result + appSecret.hashCode();
        result = 31 * result + token.hashCode();
        result = 31 * result + host.hashCode();
        result = 31 * result + port;
        result = 31 * result + (ssl ? 1 : 0);
        result = 31 * result + (shardingKey != null ? shardingKey.hashCode() : 0);
        result = 31 * result + (shadingVal != null ? shadingVal.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TacoSocketConfig{" +
                "appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", token='" + token + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", isSSL=" + ssl +
                ", shardingKey='" + shardingKey + '\'' +
                ", shadingVal='" + shadingVal + '\'' +
                '}';
    }
}
