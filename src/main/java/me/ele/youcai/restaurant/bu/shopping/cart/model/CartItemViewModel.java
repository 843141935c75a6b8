/*
 * Extends a cart entry with a list position and a CartSupplier. The sku constructor is the one
 * used for cart entries. The position-and-supplier constructor leaves the sku null, and the
 * supplier getters delegate to that CartSupplier, so those getters only work on objects built that
 * way.
 */
package me.ele.youcai.restaurant.bu.shopping.cart.model;

import me.ele.youcai.restaurant.model.Sku;

/**
 * 购物车中每条商品对应的ViewModel
 */
public class CartItemViewModel extends CartItem {

    public static final int STATE_EMPTY = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_FULL = 2;

    private int position;

    private CartSupplier supplier;

    public CartItemViewModel(Sku sku) {
        super(sku);
    }

    public CartItemViewModel(int position, CartSupplier supplier) {
        super(null);
        this.position = position;
        this.supplier = supplier;
    }

    public int getPosition() {
        return position;
    }

    public int getSupplierId() {
        return supplier.getId();
    }

    public int getSupplierLimit() {
        return supplier.getLimit();
    }

    public boolean isSupplierAvailable() {
        return supplier.isAvailable();
    }

    public String getSupplierName() {
        return supplier.getName();
    }

}
