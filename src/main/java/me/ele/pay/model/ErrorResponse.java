/*
 * Serializable error body whose name and message Gson fills in; only getters are exposed.
 */
package me.ele.pay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }
}
