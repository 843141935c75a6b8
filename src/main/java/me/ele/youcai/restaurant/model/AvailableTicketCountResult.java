/*
 * Holds a single count read by Gson from the JSON key count; it stays 0 when the key is missing.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户现有可用的红包数量
 */
public class AvailableTicketCountResult {
    /**
     * 可用红包数量统计
     */
    @SerializedName("count")
    public int count;

    public int getCount() {
        return count;
    }
}
