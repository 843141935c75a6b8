/*
 * Lists the two ways an order is paid: online or on delivery.
 */
package me.ele.youcai.restaurant.model.order;

import java.io.Serializable;

public enum PayMethodType implements Serializable {
    PAY_ONLINE, PAY_ON_DELIVERY
}
