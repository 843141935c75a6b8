/*
 * Maps the server reply to an Alipay sign request, adding a nested resultData object to the common
 * ApiResult fields; Gson fills both by their annotated keys.
 */
package me.ele.pay.model.alipaySign;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.model.ApiResult;

public class AlipaySignResponse extends ApiResult {
    @SerializedName("resultData")
    private ResultData resultData;

    /**
     * Null when the reply has no resultData, so callers must check before reading it.
     */
    public ResultData getResultData() {
        return resultData;
    }

    /**
     * Booleans stay false and strings stay null when their keys are absent from the JSON.
     */
    public static class ResultData {
        @SerializedName("success")
        private boolean success;
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("operation")
        private String operation;
        @SerializedName("redirectUrl")
        private String redirectUrl;

        public boolean isSuccess() {
            return success;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getOperation() {
            return operation;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }
}
