/*
 * Holds one timing record: a name, a millisecond timestamp and a duration, each mapped by Gson to
 * a JSON key of the same name.
 */
package me.ele.needle.performance;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PerfData {
    @SerializedName("name")
    private String name = "";

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("timeCost")
    private long timeCost;

    public PerfData() {

    }

    public PerfData(String name, long timestamp, long timeCost) {
        this.name = name;
        this.timestamp = timestamp;
        this.timeCost = timeCost;
    }

    public String getName() {
        // A null or empty name is reported as NaN instead, so readers never get an empty label.
        if (TextUtils.isEmpty(name)) {
            return "NaN";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimeCost() {
        return timeCost;
    }

    public void setTimeCost(long timeCost) {
        this.timeCost = timeCost;
    }


}
