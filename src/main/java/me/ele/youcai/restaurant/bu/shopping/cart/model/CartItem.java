/*
 * Holds one sku and how many units of it are in the cart, starting at one. The price and stock
 * setters write through to the held Sku object. update copies fresh values into that object and
 * reports the quantity, and getSubtotal multiplies the current price by the quantity, e.g. 3.5 × 2
 * = 7.0.
 */
package me.ele.youcai.restaurant.bu.shopping.cart.model;

import java.io.Serializable;

import me.ele.youcai.restaurant.model.Sku;

/**
 * 购物车一项商品
 */

public class CartItem implements Serializable {

    private Sku sku;
    private int quantity = 1;

    public CartItem(Sku sku) {
        this.sku = sku;
    }

    public void increment() {
        this.quantity++;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Sku getSku() {
        return sku;
    }

    public int getQuantity() {
        return quantity;
    }

    public void decrement() {
        this.quantity--;
    }

    public double getSubtotal() {
        return sku.getPrice() * quantity;
    }

    public void setPrice(double price) {
        sku.setPrice(price);
    }

    public double getPrice() {
        return sku.getPrice();
    }

    public void setStock(int stock) {
        sku.setStock(stock);
    }

    // Copies stock and price from the given sku and returns the quantity
    public int update(Sku sku) {
        setStock(sku.getStock());
        setPrice(sku.getPrice());

        return getQuantity();
    }

    public String getSkuName() {
        return sku.getName();
    }
}
