/*
 * Order submission result that adds three fields to those inherited from CartCheckResponse: the
 * ids of orders paid offline, the ids of orders paid online, and a single parent order id.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.youcai.restaurant.business.shopping.cart.CartCheckResponse;

public class MultiOrderResult extends CartCheckResponse {

    /**
     * Either list is null when its key is missing, because the getters pass the field through
     * unchanged.
     */
    @SerializedName("offline_payment")
    public List<String> offlineOrderIds;

    @SerializedName("online_payment")
    public List<String> onlineOrderIds;

    @SerializedName("parent_order_id")
    public String parentOrderId;

    public List<String> getOfflineOrderIds() {
        return offlineOrderIds;
    }

    public List<String> getOnlineOrderIds() {
        return onlineOrderIds;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }
}
