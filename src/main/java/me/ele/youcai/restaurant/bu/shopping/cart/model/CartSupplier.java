/*
 * Wraps a Supplier for the cart, delegating id, limit, name, capacity and availability to it, and
 * keeps its own discount. The limit constructor creates a blank Supplier with only the limit set.
 * Equality and hash code both use the id alone, so wrappers of different Supplier objects with the
 * same id count as one key in hash-based collections.
 */
package me.ele.youcai.restaurant.bu.shopping.cart.model;

import java.io.Serializable;

import me.ele.youcai.restaurant.model.Supplier;

/**
 * 购物车中的供应商
 */
public class CartSupplier implements Serializable {

    private Supplier supplier;

    private double discount;

    public CartSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public CartSupplier(int limit) {
        supplier = new Supplier();
        supplier.setLimit(limit);
    }

    public int getId() {
        return supplier.getId();
    }

    public int getLimit() {
        return supplier.getLimit();
    }

    public void setId(int id) {
        supplier.setId(id);
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getName() {
        return supplier.getName();
    }

    public int getCapacity() {
        return supplier.getCapacity();
    }

    public void setAvailable(boolean available) {
        supplier.setAvailable(available);
    }

    public boolean isAvailable() {
        return supplier.isAvailable();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    @Override
    public boolean equals(Object obj) {
        return ((CartSupplier) obj).getId() == getId();
    }
}
