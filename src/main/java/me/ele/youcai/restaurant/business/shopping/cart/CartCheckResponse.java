/*
 * Gson-mapped result of the server's cart check. Each is* method tests resultType against one
 * code, while canSubmitCart tests toSettle on its own. The list getters replace a null list with a
 * new empty one. getOrderCart gathers the fields an OrderCart needs into a new object on every
 * call.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.youcai.restaurant.bu.order.booking.OrderCart;
import me.ele.youcai.restaurant.http.api.CartApi;
import me.ele.youcai.restaurant.model.OrderSupplier;
import me.ele.youcai.restaurant.model.order.PromotionOption;

/**
 * Result of a cart check. resultType picks one outcome, and toSettle separately decides whether
 * the cart may be submitted.
 */
public class CartCheckResponse {
    @SerializedName("activity")
    public NewShopActivityModel newShopActivityModel;
    @SerializedName("activityIds")
    public long[] activityIds;
    /**
     * Has no SerializedName, so Gson matches it by field name; setCartItemList can also fill it.
     */
    public List<CartApi.CartItem> cartItemList;
    @SerializedName("invalidItems")
    public List<CartSku> invalidItems;
    @SerializedName("order_items")
    public List<OrderSupplier> orderItems;
    @SerializedName("platformPromotionOption")
    public List<PromotionOption> platformPromotionOptionList;
    /**
     * When it is missing from the JSON it stays 0, which isAllValid reads as all valid.
     */
    @SerializedName("resultType")
    public int resultType;
    /**
     * Also 0 when absent, which canSubmitCart treats as allowed.
     */
    @SerializedName("toSettle")
    public int toSettle;

    public int getResultType() {
        return this.resultType;
    }

    /**
     * resultType codes: 0 all valid, 1 over range, 2 not valid, 3 below limit price, 4 lacking
     * activity stock, 5 activity finished, 6 settling during an activity for items added before
     * it.
     */
    public boolean isAllValid() {
        return this.resultType == 0;
    }

    public boolean isNotValid() {
        return this.resultType == 2;
    }

    public boolean isOverRange() {
        return this.resultType == 1;
    }

    public boolean isBelowLimitPrice() {
        return this.resultType == 3;
    }

    public boolean isLackActivityStock() {
        return this.resultType == 4;
    }

    public boolean isActFinish() {
        return this.resultType == 5;
    }

    public boolean isSettleInActAndAddCartBeforeAct() {
        return this.resultType == 6;
    }

    public boolean hasInvalidSkuItems() {
        // Looks only at invalidItems, regardless of resultType.
        return CollectionUtils.isNotEmpty(this.invalidItems);
    }

    /**
     * Only toSettle == 0 allows submission. Every other value blocks it.
     */
    public boolean canSubmitCart() {
        return this.toSettle == 0;
    }

    public NewShopActivityModel getNewShopActivityModel() {
        return this.newShopActivityModel;
    }

    /**
     * Returns the array itself, so changes made to it are seen by this response.
     */
    public long[] getActivityIds() {
        return this.activityIds;
    }

    /**
     * A null list is returned as a new empty list, so adding to it does not change this result.
     */
    public List<CartSku> getInvalidItems() {
        return this.invalidItems == null ? new ArrayList<CartSku>() : this.invalidItems;
    }

    public List<CartApi.CartItem> getCartItemList() {
        // Same rule as getInvalidItems: null gives a fresh empty list that is not stored.
        return this.cartItemList == null ? new ArrayList<CartApi.CartItem>() : this.cartItemList;
    }

    public void setCartItemList(List<CartApi.CartItem> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public List<PromotionOption> getPlatformPromotionOptionList() {
        return this.platformPromotionOptionList == null ? new ArrayList<PromotionOption>() : this.platformPromotionOptionList;
    }

    @NonNull
    public OrderCart getOrderCart() {
        // orderItems and platformPromotionOptionList are passed as they are, possibly null, while
        // the cart item list goes through getCartItemList and is never null.
        return new OrderCart(this.orderItems, this.newShopActivityModel, this.activityIds, this.platformPromotionOptionList, getCartItemList());
    }
}
