/*
 * Keeps the cart's contents as a map from each sku's id, turned into a string, to one
 * CartItemViewModel. add, reduce and setCount raise, lower or set an entry's quantity, and drop
 * the entry when it reaches zero. refresh and getCount push a sku's current price and stock into
 * the stored entry. The totals walk every entry, and getItems hands out a fresh list holding the
 * same entry objects.
 */
package me.ele.youcai.restaurant.bu.shopping.cart.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.ele.youcai.restaurant.model.Sku;

/**
 * 购物车中存储的商品
 */
public class CartBasket implements Serializable {

    /**
     * LinkedHashMap keeps first-insertion order, and putting an existing key again does not move
     * it, so getItems lists skus in the order they first entered the cart.
     */
    private Map<String, CartItemViewModel> items = new LinkedHashMap<>();

    public void add(Sku sku) {
        CartItemViewModel item = items.get(sku.getId() + "");
        if (item == null) {
            // A new entry starts at quantity 1, so the first add counts as one unit.
            items.put(sku.getId() + "", new CartItemViewModel(sku));
        } else {
            item.increment();
        }
    }

    public void setCount(Sku sku, int count) {
        CartItemViewModel item = items.get(sku.getId() + "");
        if (item == null) {
            item = new CartItemViewModel(sku);
            items.put(sku.getId() + "", item);
        }
        // Zero removes the entry, even one just created above, so setCount(sku, 0) on an absent
        // sku leaves the map unchanged.
        if (count == 0) {
            items.remove(sku.getId() + "");
        } else {
            item.setQuantity(count);
        }
    }

    public void refresh(Sku sku) {
        CartItemViewModel item = items.get(sku.getId() + "");
        if (item != null) {
            item.setPrice(sku.getPrice());
            item.setStock(sku.getStock());
        }
    }

    public void reduce(Sku sku) {
        CartItem item = items.get(sku.getId() + "");
        if (item != null) {
            // An entry at quantity 1 is removed rather than kept at 0; an absent sku is ignored.
            if (item.getQuantity() == 1) {
                items.remove(sku.getId() + "");
            } else {
                item.decrement();
            }
        }
    }

    /**
     * 获取商品数量
     */
    public int getCount(Sku sku) {
        CartItem item = items.get(sku.getId() + "");
        if (item == null) {
            return 0;
        } else {
            return item.update(sku);
        }
    }

    public int getTotalCount() {
        int count = 0;
        for (String skuId : items.keySet()) {
            count += items.get(skuId).getQuantity();
        }
        return count;
    }

    public double getTotalPrice() {
        double price = 0.0;
        for (String skuId : items.keySet()) {
            price += items.get(skuId).getSubtotal();
        }
        return price;
    }

    public int size() {
        return items == null ? 0 : items.values().size();
    }

    public List<CartItemViewModel> getItems() {
        return items == null ? new ArrayList<CartItemViewModel>() : new ArrayList<>(items.values());
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

}
