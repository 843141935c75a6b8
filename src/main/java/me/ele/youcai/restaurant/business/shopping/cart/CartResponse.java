/*
 * Gson maps a cart response into this class: prices, quantities, a cart-level activity, invalid
 * items and per-store baskets. The getters for the list fields return an empty list in place of
 * null. The two counting methods walk each basket's activity SKUs and then its plain items. One
 * counts SKU quantities, the other counts SKUs.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;

public class CartResponse {

    @SerializedName("checkedPrice")
    public double checkedPrice;

    @SerializedName("checkedQuantity")
    public int checkedQuantity;

    @SerializedName("totalPrice")
    public double totalPrice;

    @SerializedName("totalQuantity")
    public int totalQuantity;

    @SerializedName("settlePrice")
    public double settlePrice;

    @SerializedName("discountPrice")
    public double discountPrice;

    @SerializedName("activity")
    public CartActivityItem2 activity;

    @SerializedName("invalidItems")
    public List<CartSku> invalidItems;

    @SerializedName("stores")
    public List<CartBasket> stores;

    @SerializedName("tips")
    public String tips;

    public String getTips() {
        return tips;
    }

    public boolean hasTips() {
        // True only when tips is neither null nor empty, as judged by StringUtils2.
        return StringUtils2.isNotEmpty(tips);
    }

    // With allOfAll the quantities of all checked skus are summed locally instead of using the server value
    public int getCheckedQuantity(boolean allOfAll) {
        if (!allOfAll)
            return checkedQuantity;

        // This reads the field directly, so a missing stores list gives 0 here instead of an empty
        // loop.
        if (stores == null)
            return 0;

        int count = 0;

        for (CartBasket cartBasket: stores) {
            List<CartActivityItem2> activityItems = cartBasket.getActivities();
            for (CartActivityItem2 activityItem2: activityItems) {
                List<CartSku> cartSkus = activityItem2.getCartSkus();
                for (CartSku cartSku: cartSkus) {
                    // Quantities are summed, so checked SKUs with quantities 3 and 5 count as 8.
                    count += cartSku.isSelectedOrChecked(true) ? cartSku.getQuantity() : 0;
                }
            }

            List<CartSku> cartSkus = cartBasket.getItems();
            for (CartSku cartSku: cartSkus) {
                count += cartSku.isSelectedOrChecked(true) ? cartSku.getQuantity() : 0;
            }
        }
        return count;
    }

    public double getCheckedPrice() {
        return checkedPrice;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public CartActivityItem2 getActivity() {
        return activity;
    }

    public List<CartBasket> getStores() {
        // The empty list is not stored, so anything added to it is lost and never reaches this
        // response.
        return stores == null ? new ArrayList<>() : stores;
    }

    public List<CartSku> getInvalidItems() {
        return invalidItems == null ? new ArrayList<CartSku>() : invalidItems;
    }

    /**
     * Counts SKUs, not quantities: the same two SKUs with quantities 3 and 5 give 2 here. The
     * argument is passed straight to isSelectedOrChecked to pick which flag is tested.
     */
    public int countSelectedSkus(boolean selectedOrChecked) {
        int count = 0;
        // Uses the null-safe getter, so a response without stores counts 0.
        List<CartBasket> stores = getStores();

        for (CartBasket cartBasket: stores) {
            List<CartActivityItem2> activityItems = cartBasket.getActivities();
            for (CartActivityItem2 activityItem2: activityItems) {
                List<CartSku> cartSkus = activityItem2.getCartSkus();
                for (CartSku cartSku: cartSkus) {
                    count += cartSku.isSelectedOrChecked(selectedOrChecked) ? 1 : 0;
                }
            }

            List<CartSku> cartSkus = cartBasket.getItems();
            for (CartSku cartSku: cartSkus) {
                count += cartSku.isSelectedOrChecked(selectedOrChecked) ? 1 : 0;
            }
        }
        return count;
    }
}
