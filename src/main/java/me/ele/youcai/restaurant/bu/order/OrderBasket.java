/*
 * Holds one supplier's share of an order: the supplier, its cart items, the chosen payment type
 * and a remark. The payment type starts as TYPE_ONLINE for group-buy suppliers (type 2 or 3) and
 * as TYPE_DEFAULT for all others, and setPayType can change it later. Being Serializable lets
 * baskets travel in intent extras between screens.
 */
package me.ele.youcai.restaurant.bu.order;

import java.io.Serializable;
import java.util.List;

import me.ele.youcai.restaurant.bu.shopping.cart.model.CartItem;
import me.ele.youcai.restaurant.bu.shopping.cart.model.CartSupplier;

public class OrderBasket implements Serializable {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ONLINE = 1;

    private CartSupplier supplier;
    private List<CartItem> items;
    // 0 货到付款， 1 在线支付
    private int payType = -1;
    private String remark;

    public OrderBasket(CartSupplier supplier, List<CartItem> items) {
        this.supplier = supplier;
        this.items = items;
        payType = isGroupBuy() ? TYPE_ONLINE : TYPE_DEFAULT;
    }

    public CartSupplier getSupplier() {
        return supplier;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSupplierId() {
        return supplier.getId();
    }

    public String getSupplierName() {
        return supplier.getName();
    }

    public int getSupplierType() {
        return supplier.getType();
    }

    public List<CartItem> getItems() {
        return items;
    }

    public int getPayType() {
        return payType;
    }

    public boolean isGroupBuy() {
        int typeValue = supplier.getType();
        return typeValue == 2 || typeValue == 3;
    }

    public boolean isOnlinePay() {
        return payType == TYPE_ONLINE;
    }

    public double getPrice() {
        return supplier.getPrice();
    }

    public String getRemark() {
        return remark;
    }

}
