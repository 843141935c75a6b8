/*
 * Gson fills the comment state of one order; accessors turn the int codes into booleans and guard
 * the item list against null.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCommentResult implements Serializable {

    @SerializedName("order_type")
    public int orderType;
    @SerializedName("comment_status")
    public int commentStatus;
    @SerializedName("order_items")
    public List<SkuCommentItem> skuCommentItemList;

    public List<SkuCommentItem> getSkuCommentItemList() {
        // A null list becomes a new empty list, which is not stored back.
        return skuCommentItemList == null ? new ArrayList<SkuCommentItem>() : skuCommentItemList;
    }

    /**
     * Only 1 counts here, whereas Order.isCommented also accepts 2.
     */
    public boolean isCommended() {
        return commentStatus == 1;
    }

    /**
     * Only orderType 1 is treated as a coupon order.
     */
    public boolean isCouponOrder() {
        return orderType == 1;
    }
}
