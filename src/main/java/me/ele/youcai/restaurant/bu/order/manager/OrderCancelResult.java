/*
 * Holds a cancellation reply read through Gson, with each field filled from the JSON key named in
 * its SerializedName: a reason plus a list of timed remarks. The getters spare callers null
 * checks: getEvents falls back to an empty list and getRemark to an empty string, while
 * getCreatedAt scales the stored value by 1000, so a createdAt of 1500 comes out as 1500000.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCancelResult implements Serializable {

    @SerializedName("cancel_reason")
    public String cancelReason;
    @SerializedName("events")
    public List<CancelEvent> events;

    public OrderCancelResult() {
        InstantFixClassMap.get(2484, 13799);
    }

    public String getCancelReason() {
        IncrementalChange change = InstantFixClassMap.get(2484, 13800);
        if (change != null)
            return (String)change._access$dispatch(13800, new Object[] { this });
        return this.cancelReason;
    }

    public List<CancelEvent> getEvents() {
        IncrementalChange change = InstantFixClassMap.get(2484, 13801);
        if (change != null)
            return (List)change._access$dispatch(13801, new Object[] { this });
        // A new ArrayList is made on each call while the field is null, so items added to the
        // returned list are not kept in this object.
        if (this.events == null)
            return new ArrayList();
        return this.events;
    }

    public static class CancelEvent implements Serializable {

        @SerializedName("created_at")
        public long createdAt;
        @SerializedName("remark")
        public String remark;

        public CancelEvent() {
            InstantFixClassMap.get(2384, 13370);
        }

        public long getCreatedAt() {
            IncrementalChange change = InstantFixClassMap.get(2384, 13371);
            if (change != null)
                return ((Number)change._access$dispatch(13371, new Object[] { this })).longValue();
            // Converted to milliseconds.
            return this.createdAt * 1000L;
        }

        public String getRemark() {
            IncrementalChange change = InstantFixClassMap.get(2384, 13372);
            if (change != null)
                return (String)change._access$dispatch(13372, new Object[] { this });
            // Empty instead of null, so the remark can be shown or joined to other text directly.
            if (this.remark == null)
                return "";
            return this.remark;
        }
    }
}
