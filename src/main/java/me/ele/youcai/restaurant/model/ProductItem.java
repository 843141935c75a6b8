/*
 * Shop listing entry mapped by Gson, with int flag fields exposed as boolean queries. Availability
 * combines stock quantity with the restaurant open flag, while price visibility also admits
 * favourite items. fromSku builds a favourite entry from a Sku and fills the unannotated fields
 * isInValid, isFavouriteItem and priceReduceDesc.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ProductItem implements Serializable {


    /**
     * Values of the status field (stats): -1 deleted, 0 normal, 1 off the shelf.
     */
    public static final int STATUS_DELETED = -1;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_OFF_SHELF = 1;

    @SerializedName("promotionId")
    public int promotionId;
    @SerializedName("minQuantity")
    public int minQuantity;
    @SerializedName("maxQuantity")
    public int maxQuantity;
    @SerializedName("productName")
    public String productName;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public String price;
    @SerializedName("value")
    public String unit;
    @SerializedName("deliveryPrice")
    public String deliveryPrice;
    @SerializedName("supplierId")
    public long supplierId;
    @SerializedName("supplierName")
    public String supplierName;
    @SerializedName("imgUrl")
    public String imageUrl;
    @SerializedName("skuId")
    public List<Integer> skuIdList;
    @SerializedName("status")
    public int stats;
    @SerializedName("stockQuantity")
    public int quantity;
    @SerializedName("type")
    public int type;
    @SerializedName("isShowWindowProduct")
    public int isShowWindowProduct;
    @SerializedName("isBought")
    public int isBought;
    /**
     * Defaults to 1, so an item built through the no-arg constructor counts as open unless the
     * data sets 0.
     */
    @SerializedName("isOpen")
    public int isOpen = 1;//餐厅开关 0-休息时间，1-非休息时间
    //1：自营配送,0：供应商配送
    @SerializedName("isSelfCarry")
    public int isSelfCarry;
    @SerializedName("locked")
    public int locked;    //1的时候表示购物券商品
    public String priceReduceDesc;//如果是购物券,会显示降价了多少
    public boolean isInValid = false;  //相应sku售罄或下架

    public boolean isFavouriteItem = false;

    public int getType() {
        return type;
    }

    /**
     * Type 1 marks a promotion item; other type values are not told apart here.
     */
    public boolean isPromotionProduct() {
        return type == 1;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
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

    // 判断商品是否有库存且餐厅不在休息
    public boolean isAvailable() {
        // Needs positive stock and an open flag other than 0; for example quantity 5 with isOpen 0
        // gives false.
        return quantity > 0 && !isRestaurantRest();
    }

    public String getUnit() {
        return unit;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getStats() {
        return stats;
    }

    public int getQuantity() {
        return quantity;
    }

    //是否是热销商品
    public boolean isRecommend() {
        return isShowWindowProduct == 1;
    }

    public boolean isDeleted() {
        return stats == STATUS_DELETED;
    }

    public boolean isOffShelf() {
        return stats == STATUS_OFF_SHELF;
    }

    public boolean isNormal() {
        return stats == STATUS_NORMAL;
    }

    public boolean isRestaurantRest() {
        return isOpen == 0;
    }

    /**
     * Uses only the first sku id; a null or empty list returns 0 instead of failing.
     */
    public int getSkuId() {
        if (skuIdList == null || skuIdList.size() == 0) {
            return 0;
        }
        return skuIdList.get(0);
    }

    /**
     * 返回该商品是否已购买
     */
    public boolean isBought() {
        return isBought == 1;
    }

    /**
     * 是否是自营配送的商品
     */
    public boolean isYoucaiDeliver() {
        return isSelfCarry == 1;
    }

    //判断是否是购物券商品
    public boolean isCoupon() {
        return locked == 1;
    }

    //商品是否无效
    public boolean isInValid() {
        return isInValid;
    }

    //商品金额是否可显示(收藏商品如果售罄和下架都需要显示)
    public boolean isPriceAvailable() {
        // && binds tighter than ||, so this reads as (in stock and open) or favourite; for example
        // a favourite item with quantity 0 still returns true, so its price shows.
        return quantity > 0 && !isRestaurantRest() || isFavouriteItem();
    }

    //是否是我的收藏里面的商品
    public boolean isFavouriteItem() {
        return isFavouriteItem;
    }

    //获取购物券属性商品，降价了多少
    public String getPriceReduceDesc() {
        return priceReduceDesc;
    }

    /**
     * 将 Sku 转换成收藏商品
     */
    public static ProductItem fromSku(Sku sku) {
        // Takes the supplier name and image from sku.getProduct(), so the sku must carry a
        // non-null product.
        ProductItem item = new ProductItem();
        // Arrays.asList gives a fixed-size list holding the sku id cast to int, which getSkuId
        // then returns.
        item.skuIdList = Arrays.asList((int) sku.getSkuId());
        item.productName = sku.getProductName();
        item.description = sku.getProductDes();
        item.price = String.valueOf(sku.getPrice());
        item.unit = sku.getUnit();
        item.supplierId = sku.getSupplierId();
        item.supplierName = sku.getProduct().getSupplierName();
        item.imageUrl = sku.getProduct().getImgUrl();
        // Marked invalid when the sku is not available, which is what isInValid reports for the
        // favourites list.
        item.isInValid = !sku.isAvailable();   //商品售罄操作
        item.priceReduceDesc = sku.getPriceReduceDesc();    //购物券商品降价多少
        // With this flag set, isPriceAvailable returns true for the item regardless of stock or
        // the open flag.
        item.isFavouriteItem = true;
        return item;
    }

}
