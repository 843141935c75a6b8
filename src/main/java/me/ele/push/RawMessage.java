/*
 * Wire form of a push: content stays raw JSON until MessageDispatcher parses it, and tpid reads as
 * 0 when absent.
 */
package me.ele.push;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

class RawMessage {
    @SerializedName("id")
    Long id;

    @SerializedName("tpid")
    long taskProcessId;

    @SerializedName("type")
    String type;

    @SerializedName("content")
    JsonElement content;

    PushHandler handler;
}
