/*
 * Describes one sellable SKU as Gson maps it from JSON by the @SerializedName keys, and derives
 * the order rules that callers test quantities against. getMaxOrderQuantity and
 * getMinOrderQuantity turn the raw limitQty, minQty and stock into bounds. isGreaterThanMaxLimit
 * and isLessThanMinLimit then check a quantity against those bounds. Integer flags from the server
 * count as true only when they equal 1. The nested DimSkuActDTO merges two server countdowns into
 * one that counts first to the start and then to the end.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.wp.common.commonutils.StringUtils2;

/**
 * A sellable unit of a product as the goods lists (purchase history, favourites, search rows)
 * return it: price, stock and the order limits, plus the product and supplier it belongs to.
 * A limit of zero or less means no purchase limit; the stock caps the order then.
 */
public class Sku implements Serializable {

    /**
     * The isAvailable value that marks an available SKU. Any other value, including the 0 that a
     * missing field leaves, reads as unavailable.
     */
    public static final int AVAILABLE = 1;

    /**
     * The JSON key is "id" while the field is skuId. The field can be renamed freely as long as
     * the annotation keeps the key.
     */
    @SerializedName("id")
    public long skuId;

    @SerializedName("productName")
    public String productName;

    @SerializedName("productDes")
    public String productDes;

    @SerializedName("productImg")
    public String productImg;

    @SerializedName("supplierId")
    public long supplierId;

    @SerializedName("supplierName")
    public String supplierName;

    @SerializedName("product")
    public Product product;

    @SerializedName("unit")
    public String unit;

    @SerializedName("price")
    public double price;

    /**
     * Kept as the string the JSON sends; getLimitPriceInt parses it when a number is needed.
     */
    @SerializedName("limitPrice")
    public String limitPrice;

    @SerializedName("priceReduceDesc")
    public String priceReduceDesc;

    @SerializedName("stock")
    public int stock;

    @SerializedName("minQty")
    public int minQty;

    @SerializedName("limitQty")
    public int limitQty;

    @SerializedName("isAvailable")
    public int isAvailable;

    @SerializedName("isBought")
    public int isBought;

    /**
     * Unlike isAvailable and isBought, this flag and couponProduct arrive as JSON booleans, not
     * 0/1 ints.
     */
    @SerializedName("isHotSale")
    public boolean hotSale;

    @SerializedName("isCouponProduct")
    public boolean couponProduct;

    @SerializedName("isSelfCarry")
    public int isSelfCarry;

    @SerializedName("supplierRest")
    public boolean supplierRest;

    public long getSkuId() {
        return skuId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDes() {
        return productDes;
    }

    public String getProductImg() {
        return productImg;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public Product getProduct() {
        return product;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getUnit() {
        return unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The price with at most two decimals and no currency sign: 12.50 gives "12.5".
     */
    public String getDisplayPrice() {
        return StringUtils2.formatPrice(getPrice());
    }

    public boolean isPriceAvailable() {
        // A price of 0, which an absent price also leaves, counts as no price.
        return getPrice() > 0;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    /**
     * The supplier's minimum order price as a number; 0 when unset or not a number.
     */
    public int getLimitPriceInt() {
        try {
            // The empty check runs first, so empty input returns 0 without an exception. The cast
            // truncates toward zero, so "99.9" gives 99 and "-0.5" gives 0.
            return StringUtils2.isEmpty(limitPrice) ? 0 : (int) Double.parseDouble(limitPrice);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getPriceReduceDesc() {
        return priceReduceDesc;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * The purchase limit as sent; zero or less means no limit.
     */
    public int getRawMaxOrderQuantity() {
        return limitQty;
    }

    /**
     * The most that can be ordered: the stock, or the purchase limit when that is lower.
     */
    public int getMaxOrderQuantity() {
        // Example: stock 50 with limitQty 10 gives 10, and limitQty 0 or 80 gives 50. Nothing
        // clamps the result, so a stock of 0 gives 0.
        return limitQty > 0 && limitQty < stock ? limitQty : stock;
    }

    /**
     * At least 1.
     */
    public int getMinOrderQuantity() {
        // A minQty of 0 or below, including a missing field, becomes 1.
        return minQty > 0 ? minQty : 1;
    }

    public boolean isGreaterThanMaxLimit(int quantity) {
        // With stock 0 and no limit, every positive quantity exceeds the maximum.
        return quantity > getMaxOrderQuantity();
    }

    /**
     * A positive quantity below the minimum order; 0 (removing the item) is not.
     */
    public boolean isLessThanMinLimit(int quantity) {
        return quantity > 0 && quantity < getMinOrderQuantity();
    }

    /**
     * True when the purchase limit, not the stock, caps the order.
     */
    public boolean isLimitationsLimit() {
        // Uses the same condition as the first branch of getMaxOrderQuantity, so whenever this is
        // true the maximum order equals limitQty.
        return limitQty > 0 && limitQty < stock;
    }

    public boolean isAvailable() {
        return isAvailable == AVAILABLE;
    }

    public boolean isBought() {
        return isBought == 1;
    }

    public boolean isHotSale() {
        return hotSale;
    }

    public boolean isCouponProduct() {
        return couponProduct;
    }

    public boolean isSelfCarrier() {
        return isSelfCarry == 1;
    }

    public boolean isSupplierRest() {
        return supplierRest;
    }

    /**
     * A marketing activity a SKU takes part in (seckill, full cut, full gift). Its countdown first
     * runs to the start, then, once started, to the end.
     */
    public static class DimSkuActDTO implements Serializable {

        /**
         * Same value as SkuItem.ACT_TYPE_FULL_GIFT.
         */
        public static final int TYPE_FULL_GIFT = 40;

        @SerializedName("id")
        public long id;

        @SerializedName("typeCode")
        public int typeCode;

        @SerializedName("discountDesc")
        public String discountDesc;

        @SerializedName("sessionTime")
        public String sessionTime;

        /**
         * Seconds until the activity starts; a positive value means it has not started yet.
         */
        @SerializedName("distanceStartSecond")
        public long distanceStartSecond;

        /**
         * Seconds until the activity ends, counted once it has started.
         */
        @SerializedName("distanceEndSecond")
        public long distanceEndSecond;

        @SerializedName("activityStock")
        public int activityStock;

        @SerializedName("realtimeStock")
        public int realtimeStock;

        @SerializedName("purchaseLimitPerPersion")
        public long purchaseLimitPerPersion;

        public long getId() {
            return id;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getSessionTime() {
            return sessionTime;
        }

        public long getDistanceEndSecond() {
            return distanceEndSecond;
        }

        /**
         * Not started yet: the countdown runs to the start.
         */
        public boolean isDistanceStartWorking() {
            return distanceStartSecond > 0;
        }

        /**
         * Started and not over: the countdown runs to the end.
         */
        public boolean isDistanceEndWorking() {
            // The start check takes priority, so an activity with both counters positive counts as
            // not yet started.
            return !isDistanceStartWorking() && distanceEndSecond > 0;
        }

        public boolean isCountDownWorking() {
            return isDistanceStartWorking() || isDistanceEndWorking();
        }

        public long getCountDownSeconds() {
            // Example: start 30 gives 30 whatever the end is; start 0 with end 120 gives 120;
            // start 0 with end -5 gives 0, so callers never get a negative count.
            return isDistanceStartWorking() ? distanceStartSecond : Math.max(distanceEndSecond, 0);
        }

        public int getRealtimeStock() {
            return realtimeStock;
        }

        /**
         * The share of the activity stock still left, in percent.
         */
        public int getRealStockProgress() {
            // Integer division rounds down: 7 left of 30 gives 700 / 30 = 23. No activity stock
            // gives 0, which also avoids dividing by zero. A realtimeStock above activityStock
            // gives more than 100.
            return activityStock > 0 ? realtimeStock * 100 / activityStock : 0;
        }

        public long getPurchaseLimitPerPersion() {
            return purchaseLimitPerPersion;
        }
    }
}
