/*
 * Callback for raising or lowering the quantity of the item at a given list position.
 */
package me.ele.youcai.restaurant.bu.order.booking;

public interface QuantityListener {

    void onQuantityIncrease(int position);

    void onQuantityDecrease(int position);

}
