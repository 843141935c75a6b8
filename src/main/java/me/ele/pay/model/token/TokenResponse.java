/*
 * Maps a token reply: on top of ApiResult it carries a base URL, a token and password retry
 * details, exposed through TokenResult.
 */
package me.ele.pay.model.token;

import com.google.gson.annotations.SerializedName;

import me.ele.pay.model.ApiResult;
import me.ele.pay.model.TokenResult;

public class TokenResponse extends ApiResult implements TokenResult {

    @SerializedName("baseUrl")
    private String baseUrl;

    @SerializedName("token")
    private String token;

    @SerializedName("restAttempts")
    private int restAttempts;

    @SerializedName("paymentPwdLockRemainTime")
    private int paymentPwdLockRemainTime;

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public String getToken() {
        return token;
    }

    /**
     * The int field is widened to long here; it is 0 when the key is absent.
     */
    @Override
    public long getPaymentPwdLockRemainTime() {
        return paymentPwdLockRemainTime;
    }
}
