/*
 * Declares three POSTs for account removal, named by their paths as a check, a verify-code request
 * and the removal itself; each answers with a LogOffCodeModel. The interface does not enforce that
 * order. The two request classes are the JSON bodies for the verify and removal calls.
 */
package me.ele.youcai.restaurant.http.api;

import com.google.gson.annotations.SerializedName;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.LogOffCodeModel;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LogOffApi {

    /**
     * Verify-code body carrying the mobile, an int type and a user agent string as given by the
     * caller.
     */
    class VerifyLogOffRequest {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("type")
        public int type;

        @SerializedName("userAgent")
        public String userAgent;

        public VerifyLogOffRequest(String mobile, int type, String userAgent) {
            this.mobile = mobile;
            this.type = type;
            this.userAgent = userAgent;
        }
    }

    /**
     * Pairs the mobile with the received code under the keys mobile and verifyCode.
     */
    class ConfirmLogOffRequest {
        @SerializedName("mobile")
        public String mobile;

        @SerializedName("verifyCode")
        public String verifyCode;

        public ConfirmLogOffRequest(String mobile, String verifyCode) {
            this.mobile = mobile;
            this.verifyCode = verifyCode;
        }
    }

    /**
     * Sends no body; the caller chooses the Content-Type header value on each call.
     */
    @POST("/userClientService/removeCheck")
    void checkRemove(@Header("Content-Type") String contentType, BaseResponseCallback<LogOffCodeModel> callback);

    @POST("/userClientService/verifyCodeV2")
    void verifyLogOffCode(@Body VerifyLogOffRequest request, BaseResponseCallback<LogOffCodeModel> callback);

    @POST("/userClientService/doRemove")
    void confirmLogOff(@Body ConfirmLogOffRequest request, BaseResponseCallback<LogOffCodeModel> callback);
}
