/*
 * Gson fills these fields from the JSON keys named in each @SerializedName to hold the NAPOS
 * authorization result, and the getters return them unchanged. The token arrives under the key
 * "token" and the environment flag under "production".
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

/**
 * Description:NAPOS授权后返回的数据
 */

public class NaposTokenResult {
    /**
     * 授权后返回的code
     */
    @SerializedName("token")
    public String token;
    /**
     * 申请授权中的clientId
     */
    @SerializedName("clientId")
    public String clientId;
    /**
     * 申请授权中的回调地址中的state参数
     */
    @SerializedName("state")
    public String state;
    /**
     * 是否生产环境
     */
    @SerializedName("production")
    public boolean isProduction;
    /**
     * 申请授权中的scope
     */
    @SerializedName("scope")
    public String scope;
    /**
     * 申请授权中的responseType
     */
    @SerializedName("responseType")
    public String responseType;

    public String getToken() {
        return token;
    }

    public String getClientId() {
        return clientId;
    }

    public String getState() {
        return state;
    }

    /**
     * The primitive field is autoboxed, so this Boolean is never null and is false when the JSON
     * had no "production" key.
     */
    public Boolean isProduction() {
        return isProduction;
    }

    public String getScope() {
        return scope;
    }

    public String getResponseType() {
        return responseType;
    }
}
