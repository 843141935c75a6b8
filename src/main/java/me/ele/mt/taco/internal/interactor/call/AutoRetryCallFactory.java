/*
 * A call factory that wraps every request in an AutoRetryCall, which makes its actual attempts
 * through the delegate factory. ResponseEntity is the Gson-mapped code and message of a response
 * body, read by AutoRetryCall when the HTTP status is not 200.
 */
package me.ele.mt.taco.internal.interactor.call;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import okhttp3.Call;
import okhttp3.Request;

public class AutoRetryCallFactory implements Call.Factory {
    private final Call.Factory delegate;
    private final Context context;

    public AutoRetryCallFactory(Call.Factory delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public Call newCall(Request request) {
        return new AutoRetryCall(delegate, request, context);
    }

    public static class ResponseEntity {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @Override
        public String toString() {
            return "RespEntity{"
                    + "code=" + code
                    + ", msg='" + message + "\'"
                    + "}";
        }
    }
}
