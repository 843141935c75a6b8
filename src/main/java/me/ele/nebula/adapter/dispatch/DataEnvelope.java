/*
 * Wraps any payload under one "data" key, so Gson writes {"data": ...}.
 */
package me.ele.nebula.adapter.dispatch;

import com.google.gson.annotations.SerializedName;

public class DataEnvelope<T> {
    @SerializedName("data")
    private T data;

    public DataEnvelope(T data) {
        this.data = data;
    }
}
