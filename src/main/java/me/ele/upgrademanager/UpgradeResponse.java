/*
 * Gson target for the upgrade server's reply. SerializedName ties each field to its JSON key, and
 * the fields are only read through getters.
 */
package me.ele.upgrademanager;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the upgrade server: code 200 with data null (no newer version) or the version info.
 */
class UpgradeResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private AppVersionInfo data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when there is no newer version or the key is missing from the reply.
     */
    public AppVersionInfo getData() {
        return data;
    }
}
