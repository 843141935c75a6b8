/*
 * A cart line item that Gson fills from server fields, plus fields the client assigns itself:
 * basket, add time, supplier, cached price strings, the Spu and a local selection flag. Price
 * strings are formatted on first request and cached. Quantity caps use stock and limitQty, where
 * zero, negative or Integer.MAX_VALUE mean no limit. Sec-kill pricing comes from scanning the
 * activity list for type 30, and those lookups return a new CartActivityItem instead of null.
 * fromSkuItem builds an item from a catalogue SkuItem and its Spu.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.cart.CartActivityItem;
import me.ele.youcai.restaurant.utils.DecimalUtils;

public class CartSku {

    /**
     * Activity type codes compared with CartActivityItem.getType(); in this class only SEC_KILL is
     * read.
     */
    public enum CartSkuActType {
        NEW_SHOP(0),
        PER_FULL_CUT(10),
        GRAD_FULL_CUT(20),
        SEC_KILL(30),
        FULL_CUT(40);

        public int type;

        CartSkuActType(int type) {
            this.type = type;
        }

    }

    /**
     * Status codes: 0 is valid (isValid, isPurchasable), 1 is invalid, 2 is not orderable.
     */
    private static final int STATUS_SPU_INVALID = 1;

    private static final int STATUS_UNORDERABLE = 2;

    @SerializedName("skuId")
    public int skuId;

    @SerializedName("productId")
    public long productId;

    @SerializedName("productName")
    public String productName;

    @SerializedName("description")
    public String description;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("price")
    public double price;

    @SerializedName("unit")
    public String unit;

    @SerializedName("shoppingUnit")
    public String shoppingUnit;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("stock")
    public int stock;

    @SerializedName("minQty")
    public int minQty;

    @SerializedName("limitQty")
    public int limitQty;

    @SerializedName("status")
    public int status;

    @SerializedName("tips")
    public String tips;

    /**
     * Server checked flag, where 1 means checked; read by isSelectedOrChecked when local selection
     * is not in use.
     */
    @SerializedName("checked")
    public int checkedState;

    @SerializedName("cartItemActivitys")
    public List<CartActivityItem> cartItemActivities;

    @SerializedName("cartId")
    public String cartId;

    /**
     * The fields from here down carry no SerializedName and are assigned through setters,
     * fromSkuItem or the lazy getters.
     */
    public CartBasket basket;

    public long addTime;

    public Spu.SupplierDto supplierDto;

    /**
     * Cached result of getDisplayPrice; it is built from price only while null.
     */
    public String displayPrice;

    public String priceText;

    public Spu spu;

    public boolean selected = false;

    public int getSkuId() {
        return skuId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        // Formatted once and cached, so a later change to price does not change this text unless
        // priceText is reset to null.
        if (priceText == null) {
            priceText = StringUtils2.formatDecimal(price);
        }
        return priceText;
    }

    /**
     * Price for price display
     */
    public String getDisplayPrice() {
        if (displayPrice == null) {
            displayPrice = StringUtils2.formatDecimal(price);
        }
        return displayPrice;
    }

    public double getSubtotal() {
        // Goes through DecimalUtils.multiply, e.g. price 2.5 and quantity 3 give 7.5.
        return DecimalUtils.multiply(getPrice(), getQuantity());
    }

    /**
     * @return the total price, for sec kill is different from the subtotal
     */
    public double getTotalPrice() {
        // Sec-kill units are charged at the activity price and the rest at the regular price:
        // price 10, quantity 5, act price 6, act quantity 2 gives 6*2 + 10*3 = 42. This uses plain
        // double arithmetic, unlike getSubtotal.
        if (isSecKill()) {
            CartActivityItem act = getSecKillActivity();
            return act.getActPrice() * act.getActQuantity() + getPrice() * (quantity - act.getActQuantity());
        }
        return getSubtotal();
    }

    public String getUnit() {
        return unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getStock() {
        return stock;
    }

    public int getMinQty() {
        return minQty;
    }

    /**
     * @return the stock, capped by the purchase limit if one is set
     */
    public int getLimitedStock() {
        // With no valid limit the full stock is returned; otherwise the smaller of the two wins,
        // e.g. stock 50 and limit 10 give 10, stock 5 and limit 10 give 5.
        if (limitQty <= 0 || limitQty == Integer.MAX_VALUE) {
            return stock;
        }
        return stock > limitQty ? limitQty : stock;
    }

    public int getMaxOrderQuantity() {
        // Reads the Spu's limit and stock rather than this sku's own fields, and returns 0 when no
        // Spu is attached.
        if (spu == null) {
            return 0;
        }
        int spuLimit = spu.getRawMaxOrderQuantity();
        int spuStock = spu.getStock();

        if (spuLimit <= 0 || spuLimit == Integer.MAX_VALUE) {
            return spuStock;
        }
        return spuStock > spuLimit ? spuLimit : spuStock;
    }

    /**
     * @return stock if limit invalid
     */
    public int getEffectiveLimit() {
        // Unlike getLimitedStock this does not cap by stock: stock 5 and limit 10 give 10.
        return (limitQty <= 0 || limitQty == Integer.MAX_VALUE) ? stock : limitQty;
    }

    public boolean hasLimit() {
        return limitQty > 0 && limitQty != Integer.MAX_VALUE;
    }

    public boolean hasMinQty() {
        return minQty > 0;
    }

    public boolean isInvalid() {
        return status == STATUS_SPU_INVALID;
    }

    public boolean isValid() {
        return status == 0;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public CartBasket getBasket() {
        return basket;
    }

    public void setBasket(CartBasket basket) {
        this.basket = basket;
    }

    /**
     * @return the unit, followed by the shopping unit in brackets when there is one
     */
    public String getUnitDisplay() {
        // Examples: unit "kg" with shoppingUnit "box" gives "kg(box)"; a null unit gives the
        // shopping unit alone, or "" when both are null.
        if (unit == null) {
            return shoppingUnit == null ? "" : shoppingUnit;
        }

        if (TextUtils.isEmpty(shoppingUnit)) {
            return unit;
        }

        return String.format("%s(%s)", unit, shoppingUnit);
    }

    public boolean isOrderable() {
        return status != STATUS_UNORDERABLE;
    }

    public boolean isPurchasable() {
        // A status of 0 already differs from STATUS_UNORDERABLE, so this gives the same result as
        // isValid.
        return isOrderable() && status == 0;
    }

    public String getTips() {
        return tips;
    }

    public boolean hasTips() {
        return StringUtils2.isNotEmpty(tips);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return the local selection when isSelect is set, else the checked state from the server
     */
    public boolean isSelectedOrChecked(boolean isSelect) {
        // isSelect picks the source: true reads the local selected flag, false reads checkedState
        // == 1.
        return isSelect ? selected : checkedState == 1;
    }

    public Spu.SupplierDto getSupplierDto() {
        return supplierDto;
    }

    public void setSupplierDto(Spu.SupplierDto supplierDto) {
        this.supplierDto = supplierDto;
    }

    public static CartSku fromSkuItem(SkuItem skuItem, Spu spu) {
        CartSku cartSku = new CartSku();
        if (skuItem != null) {
            // The long sku id is narrowed to int by the cast, so ids outside the int range wrap.
            cartSku.skuId = (int) skuItem.getSkuId();
            cartSku.price = skuItem.getPrice();

            cartSku.productName = spu == null ? "" : spu.getProductName();
            // Only status 0 or 1 is produced here; STATUS_UNORDERABLE never comes from this path.
            cartSku.status = skuItem.isInvalid() ? 1 : 0;
            cartSku.minQty = skuItem.getMinOrderQuantity();
            cartSku.limitQty = skuItem.getRawMaxOrderQuantity();
            cartSku.stock = skuItem.getStock();
            cartSku.description = spu == null ? "" : spu.getDisplayProductDes();
            cartSku.unit = skuItem.getUnit();
            // Without a Spu an empty SupplierDto is used, so getSupplierDto() stays non-null for
            // callers such as the row analytics.
            cartSku.supplierDto = spu == null ? new Spu.SupplierDto() : spu.getSupplierDto();
            cartSku.spu = spu;
            cartSku.cartId = skuItem.getCartId();

            // A sec-kill SkuItem is turned into one activity of type SEC_KILL, with the reference
            // price as the activity price and the per-person limit as its limit quantity.
            if (skuItem.isInSecKillAct()) {
                CartActivityItem act = new CartActivityItem();
                act.setActPrice(skuItem.getReferencePrice());
                act.setRealStock(skuItem.getSecKillAct().getRealtimeStock());
                act.setLimitQuantity(skuItem.getSecKillAct().getPurchaseLimitPerPersion());
                act.setType(CartSkuActType.SEC_KILL.type);
                // singletonList is immutable, so this activity list cannot be added to afterwards.
                cartSku.cartItemActivities = Collections.singletonList(act);
            }
        }

        return cartSku;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public List<CartActivityItem> getCartItemActivities() {
        // Never returns null, so callers can iterate without a check.
        return cartItemActivities == null ? Collections.emptyList() : cartItemActivities;
    }

    public boolean isSecKill() {
        // True when getSecKillActivity finds a type-30 entry; if none exists, the answer depends
        // on the default type of the new CartActivityItem it returns.
        return getSecKillActivity().getType() == CartSkuActType.SEC_KILL.type;
    }

    public CartActivityItem getSecKillActivity() {
        // A missing or empty activity list yields a new blank item, so callers can chain getters
        // without null checks.
        if (CollectionUtils.isEmpty(getCartItemActivities())) {
            return new CartActivityItem();
        }
        for (CartActivityItem act : getCartItemActivities()) {
            if (act.getType() == CartSkuActType.SEC_KILL.type) {
                return act;
            }
        }
        return new CartActivityItem();
    }

    public int getSecKillActQuantity() {
        return getSecKillActivity().getActQuantity();
    }

    public int getRemainingQuantity() {
        // Units charged at the regular price, e.g. quantity 5 with 2 sec-kill units gives 3.
        return quantity - getSecKillActQuantity();
    }

    public String getCartIdOrEmpty() {
        // The analytics map in the row view holder uses this value, so a null cart id is sent as
        // "".
        return cartId == null ? "" : cartId;
    }

}
