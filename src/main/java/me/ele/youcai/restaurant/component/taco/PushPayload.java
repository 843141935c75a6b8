/*
 * Plain data holder that Gson fills from JSON. The keys content, id, tpid and type map onto its
 * public fields, and tpid becomes taskProcessId.
 */
package me.ele.youcai.restaurant.component.taco;

import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import me.ele.push.NotificationMessage;

public class PushPayload {
    @SerializedName("content")
    public NotificationMessage content;
    @SerializedName("id")
    public Long id;
    /**
     * Primitive long, so a missing tpid key leaves zero, while a missing id leaves null.
     */
    @SerializedName("tpid")
    public long taskProcessId;
    @SerializedName("type")
    public String type;

    public PushPayload() {
        InstantFixClassMap.get(14, 42);
    }
}
