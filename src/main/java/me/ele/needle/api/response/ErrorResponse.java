/*
 * Error body serialized under keys code and msg; the one-argument constructor leaves code null.
 */
package me.ele.needle.api.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    public ErrorResponse(String msg) {
        this.msg = msg;
    }

    public ErrorResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
