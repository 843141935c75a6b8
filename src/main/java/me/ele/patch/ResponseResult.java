/*
 * Holds a server reply that Gson parses from the JSON fields data, code and msg, exposed through
 * read-only accessors and a debug string.
 */
package me.ele.patch;

import com.google.gson.annotations.SerializedName;

import me.ele.patch.model.PatchInfo;

class ResponseResult {

    @SerializedName("data") private PatchInfo data;

    @SerializedName("code") private int code;

    @SerializedName("msg") private String msg;

    public int code() {
        return code;
    }

    public String msg() {
        return msg;
    }

    public PatchInfo data() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseResult{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
