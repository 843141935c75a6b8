/*
 * Reply object given to a CallBackContext, serialized under keys res and err; NeedlePlugin fills
 * one side, leaving err null on success and res null on failure.
 */
package me.ele.needle.api.response;

import com.google.gson.annotations.SerializedName;

public class NeedleResponse {

    @SerializedName("res")
    private Object res;

    @SerializedName("err")
    private ErrorResponse err;

    public NeedleResponse() {
    }

    public NeedleResponse(ErrorResponse err, Object res) {
        this.err = err;
        this.res = res;
    }

    public ErrorResponse getErr() {
        return err;
    }

    public void setErr(ErrorResponse err) {
        this.err = err;
    }

    public Object getRes() {
        return res;
    }

    public void setRes(Object res) {
        this.res = res;
    }
}
