/*
 * Models a checkout cart split into supplier baskets, with a total and two flags read through Gson
 * field names, plus an order remark. The price helpers sum basket prices over all baskets, over
 * only the online-pay ones, or over only the rest. As a result, getOnlinePrice plus
 * getOfflinePrice equals getAllPrice. getBaskets never returns null, so every loop here runs
 * without a null check, even on a cart whose baskets were never set.
 */
package me.ele.youcai.restaurant.bu.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.utils.AppUtils;

public class OrderCart implements Serializable {

    @SerializedName("total_price")
    private double totalPrice;
    @SerializedName("is_multi_cart")
    private boolean multiCart;
    @SerializedName("is_group_buy_cart")
    private boolean groupBuyCart;

    private ArrayList<OrderBasket> baskets;
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBaskets(ArrayList<OrderBasket> newBaskets) {
        // Copies into a fresh list, so later changes to the caller's list do not reach this cart.
        // A null argument leaves an empty list.
        baskets = new ArrayList<>();
        if (newBaskets != null) {
            baskets.addAll(newBaskets);
        }
    }

    public void setMultiCart(boolean multiCart) {
        this.multiCart = multiCart;
    }

    public boolean isGroupBuyCart() {
        return groupBuyCart;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public boolean isMultiCart() {
        return multiCart;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<OrderBasket> getBaskets() {
        // When the list is unset, each call returns a new empty list, so anything added to that
        // result is not stored.
        return baskets == null ? new ArrayList<OrderBasket>() : baskets;
    }

    public double getOnlinePrice() {
        double price = 0;
        for (OrderBasket basket : getBaskets()) {
            if (basket.isOnlinePay()) {
                price += basket.getPrice();
            }
        }
        return price;
    }

    public double getOfflinePrice() {
        double price = 0;
        for (OrderBasket basket : getBaskets()) {
            if (!basket.isOnlinePay()) {
                price += basket.getPrice();
            }
        }
        return price;
    }

    public double getAllPrice() {
        double price = 0;
        for (OrderBasket basket : getBaskets()) {
            price += basket.getPrice();
        }
        return price;
    }

    public String getPayTypeText() {
        int type = 0;
        for (OrderBasket basket : getBaskets()) {
            // Online baskets set bit 1 and all others set bit 2. For example, one online basket
            // and one cash basket give 1|2 = 3, the combined label. No baskets leaves 0, which
            // returns the empty string.
            type |= basket.isOnlinePay() ? 1 : 2;
        }
        if (type == 1) {
            return "在线支付";
        } else if (type == 2) {
            return "货到付款";
        } else if (type == 3) {
            return "在线支付 + 货到付款";
        }
        return "";
    }

    public String getSupplierNames() {
        List<String> params = new ArrayList<String>();
        for (OrderBasket basket : getBaskets()) {
            // Collects the supplier ids of online-pay baskets only, as strings, and joins them
            // with AppUtils.join.
            if (basket.isOnlinePay()) {
                params.add(String.valueOf(basket.getSupplierId()));
            }
        }
        return AppUtils.join(params);
    }

}
