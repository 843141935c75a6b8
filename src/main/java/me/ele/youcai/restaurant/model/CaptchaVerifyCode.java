/*
 * Read-only Gson model for a captcha: the ticket field is filled from the JSON key tick, not
 * ticket, and captchaUrl from its own key.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CaptchaVerifyCode implements Serializable{

    @SerializedName("tick")
    public String ticket;

    @SerializedName("captchaUrl")
    public String captchaUrl;

    public String getTicket() {
        return ticket;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }
}
