/*
 * Gson model of one search hit, mapped from camelCase JSON keys. Integer flags are exposed as
 * booleans that are true only when the value is exactly 1, or for isClosed exactly 0. The status
 * code is compared with the STATUS_* constants.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索返回结果 Data model
 */
public class SearchResult implements Serializable {

    /**
     * Status codes compared by isRemoved, isAvailable and isOnSale: -1 means removed, 0 means on
     * sale and 1 means sold out.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int STATUS_ON_SALE = 0;
    public static final int STATUS_SOLD_OUT = 1;

    @SerializedName("id")
    private int id;

    @SerializedName("productName")
    private String productName;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private String price;

    @SerializedName("value")
    private String value;

    @SerializedName("deliveryPrice")
    private String deliveryPrice;

    @SerializedName("supplierId")
    private int supplierId;

    @SerializedName("supplierName")
    private String supplierName;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("status")
    private int status;

    @SerializedName("stockQuantity")
    private int stockQuantity;

    @SerializedName("isShowWindowProduct")
    private int isShowWindowProduct;

    /**
     * The JSON key "skuId" holds a list, and getFirstSkuId reads only its first entry.
     */
    @SerializedName("skuId")
    private List<Integer> skuIds;

    @SerializedName("isBought")
    private int isBought;


    @SerializedName("isSelfCarry")
    private int isSelfCarry;  //=1可自提，=0不可自提


    /**
     * Gson builds this class through its no-argument constructor, so when the JSON omits isOpen
     * the value stays 1 and isClosed returns false.
     */
    @SerializedName("isOpen")
    private int isOpen = 1; //店铺是否营业,暂认为营业

    public int getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getValue() {
        return value;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    /**
     * Only the value 1 counts as true; 0 or any other number gives false.
     */
    public boolean isShowWindowProduct() {
        return isShowWindowProduct == 1;
    }

    /**
     * Only status -1 counts as removed, so a sold-out item (1) is not removed.
     */
    public boolean isRemoved() {
        return status == STATUS_UNKNOWN;
    }

    /**
     * This check is the same as isOnSale: only status 0 passes, so sold-out and removed items both
     * return false.
     */
    public boolean isAvailable() {
        return status == STATUS_ON_SALE;
    }

    public boolean isOnSale() {
        return status == STATUS_ON_SALE;
    }

    public boolean isClosed() {
        return isOpen == 0;
    }

    /**
     * A null or empty list gives 0, and [305, 306] gives 305.
     */
    public int getFirstSkuId() {
        return skuIds == null || skuIds.size() == 0 ? 0 : skuIds.get(0);
    }

    public boolean isBought() {
        return isBought == 1;
    }


    public boolean isSelfCarry() {
        return isSelfCarry == 1;
    }
}
