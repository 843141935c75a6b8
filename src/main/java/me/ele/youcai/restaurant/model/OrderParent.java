/*
 * Gson fills this with the child orders listed under child_order_items, and the getter returns
 * that list unchanged.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderParent implements Serializable {

    @SerializedName("child_order_items")
    public List<Order> childOrders;

    public List<Order> getChildOrders() {
        return childOrders;
    }
}
