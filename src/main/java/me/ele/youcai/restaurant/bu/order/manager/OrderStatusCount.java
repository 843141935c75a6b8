/*
 * Gson-mapped holder of order counts per status: the JSON keys cancel, delivering, undelivered and
 * unpaid fill the four int fields, and a field stays 0 when its key is absent.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import com.google.gson.annotations.SerializedName;

public class OrderStatusCount {

    @SerializedName("cancel")
    public int cancelCount;
    @SerializedName("delivering")
    public int deliveringCount;
    @SerializedName("undelivered")
    public int undeliveredCount;
    @SerializedName("unpaid")
    public int unpaidCount;

    public int getCancelCount() {
        return cancelCount;
    }

    public int getDeliveringCount() {
        return deliveringCount;
    }

    public int getUndeliveredCount() {
        return undeliveredCount;
    }

    public int getUnpaidCount() {
        return unpaidCount;
    }
}
