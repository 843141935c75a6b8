/*
 * Gson-mapped reply envelope holding a status code, a message and a typed payload.
 */
package me.ele.youcai.rest.client;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope every API reply comes in: {"code": 200, "msg": "...", "data": ...}. A code from
 * 200 to 299 means success.
 */
public class ApiResponse<T> implements Serializable {

    @SerializedName("code")
    public int code;

    /**
     * Parsing accepts either a msg or a message key; writing always uses msg.
     */
    @SerializedName(value = "msg", alternate = {"message"})
    public String msg;

    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
