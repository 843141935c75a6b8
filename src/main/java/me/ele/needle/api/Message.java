/*
 * A Gson model of a tunnel call. id, name and params are only read after parsing, and result is
 * the one writable field, filled before the same object is serialized back.
 */
package me.ele.needle.api;

import com.google.gson.annotations.SerializedName;

/**
 * A call from the page through the tunnel: the plugin name and its params. The answer is written
 * back as the same message with the result set, so the page matches it by id.
 */
public class Message {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Kept as Object; when Gson parses into Object, a JSON object becomes a map and an array
     * becomes a list.
     */
    @SerializedName("params")
    private Object params;
    @SerializedName("result")
    private Object result;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getParams() {
        return params;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
