/*
 * Holds one promotional activity attached to a cart entry, with @SerializedName tying most fields
 * to JSON keys for Gson. The display price is built from actPrice and cached on first request,
 * rather than set directly. The other accessors read or write their public fields, and the id and
 * limitQuantity accessors wrap the primitive long fields in Long.
 */
package me.ele.youcai.restaurant.model.cart;

import com.google.gson.annotations.SerializedName;

import me.ele.wp.common.commonutils.StringUtils2;

public class CartActivityItem {

    @SerializedName("actPrice")
    public Double actPrice;//活动单价

    /**
     * Stays null until getActDisplayPrice fills it from actPrice.
     */
    public String actDisplayPrice;//用于展示的活动单价

    @SerializedName("code")
    public String code;

    //活动结束时间
    @SerializedName("entTime")
    public String entTime;

    @SerializedName("id")
    public long id;

    @SerializedName("limitQuantity")
    public long limitQuantity;

    @SerializedName("name")
    public String name;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("type")
    public int type;

    // 活动商品实际的库存
    public int realStock;

    // 活动商品实际的限购
    @SerializedName("actQuantity")
    public int actQuantity;

    public Double getActPrice() {
        return actPrice;
    }

    /**
     * Formats actPrice once through StringUtils2.formatPrice and caches the text, so later calls
     * return that first string even after setActPrice changes the price; actPrice must be non-null
     * on the first call, because doubleValue() is called on it.
     */
    public String getActDisplayPrice() {
        if (actDisplayPrice == null) {
            actDisplayPrice = StringUtils2.formatPrice(actPrice.doubleValue());
        }
        return actDisplayPrice;
    }

    public void setActPrice(Double actPrice) {
        this.actPrice = actPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEntTime() {
        return entTime;
    }

    public void setEntTime(String entTime) {
        this.entTime = entTime;
    }

    /**
     * The primitive id is boxed on return; setId unboxes its argument, so passing null throws
     * NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Same boxing as the id accessors, so setLimitQuantity also rejects null by throwing
     * NullPointerException.
     */
    public Long getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Long limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRealStock() {
        return realStock;
    }

    public void setRealStock(int realStock) {
        this.realStock = realStock;
    }

    public int getActQuantity() {
        return actQuantity;
    }

    public void setActQuantity(int actQuantity) {
        this.actQuantity = actQuantity;
    }
}
