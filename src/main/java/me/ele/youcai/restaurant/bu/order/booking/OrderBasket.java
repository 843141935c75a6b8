/*
 * Groups one supplier's cart items with a chosen pay method and a remark for an order. The pay
 * method starts as online when the supplier's capacity is 2 or 3 and as offline otherwise, and
 * setPayMethod can overwrite it later. getAmount sums item subtotals on each call. Being
 * Serializable lets lists of baskets travel as intent extras between the booking screens.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import java.io.Serializable;
import java.util.List;

import me.ele.youcai.restaurant.bu.shopping.cart.model.CartItem;
import me.ele.youcai.restaurant.bu.shopping.cart.model.CartSupplier;

/**
 * 订单购物篮。一个Supplier对应一个OrderBasket。
 *
 */
public class OrderBasket implements Serializable {

    public static final int PAY_OFFLINE = 0;

    public static final int PAY_ONLINE = 1;

    private CartSupplier supplier;

    private List<CartItem> items;

    /**
     * The -1 start value is always replaced in the constructor.
     */
    private int payMethod = -1;

    private String remark;

    public OrderBasket(CartSupplier supplier, List<CartItem> items) {
        this.supplier = supplier;
        this.items = items;
        this.payMethod = supportsOnlinePay() ? PAY_ONLINE : PAY_OFFLINE;
    }

    public CartSupplier getSupplier() {
        return supplier;
    }

    public int getSupplierId() {
        return supplier.getId();
    }

    public String getSupplierName() {
        return supplier.getName();
    }

    /**
     * Returns the supplier's capacity, the same value that supportsOnlinePay tests.
     */
    public int getSupplierType() {
        return supplier.getCapacity();
    }

    public List<CartItem> getItems() {
        return items;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Capacities 2 and 3 allow online pay; any other value, such as 0 or 1, does not.
     */
    public boolean supportsOnlinePay() {
        int type = supplier.getCapacity();
        return type == 2 || type == 3;
    }

    public boolean isOnlinePayMethod() {
        return this.payMethod == PAY_ONLINE;
    }

    /**
     * Recomputed from the current items on every call; an empty list gives 0.
     */
    public double getAmount() {
        double amount = 0;
        for (CartItem item : items) {
            amount += item.getSubtotal();
        }
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
