/*
 * Gson-mapped holder for three strings, rpcUrl, did and uuid, which a ConfigProvider returns and
 * the getConfig bridge handler serializes inside a DataEnvelope.
 */
package me.ele.nebula.adapter.config;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo {
    /**
     * SerializedName fixes the JSON key, so renaming a field does not change the JSON the page
     * receives.
     */
    @SerializedName("rpcUrl")
    private String rpcUrl;
    @SerializedName("did")
    private String did;
    @SerializedName("uuid")
    private String uuid;

    public ConfigInfo() {
    }

    public ConfigInfo(String rpcUrl, String did, String uuid) {
        this.rpcUrl = rpcUrl;
        this.did = did;
        this.uuid = uuid;
    }

    public String getRpcUrl() {
        return rpcUrl;
    }

    public void setRpcUrl(String rpcUrl) {
        this.rpcUrl = rpcUrl;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
