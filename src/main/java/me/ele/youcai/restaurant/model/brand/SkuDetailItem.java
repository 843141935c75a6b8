/*
 * Holds one SKU record, filled by Gson from JSON through its public fields; four of them take
 * their JSON keys from @SerializedName, so product, stock, price and attribute data arrive under
 * different names. Apart from plain accessors, the class derives display and ordering values from
 * the nested product, skuPrice and skuStock objects, and each helper falls back to "", "- -", 0 or
 * false when the object it needs is null. The ordering checks build on each other:
 * getMaxOrderQuantity and getMinOrderQuantity feed isGreaterThanMaxLimit, which isOutOrderQuantity
 * and isSellOut call in turn. getMinOrderQuantity can rewrite the minimum quantity stored in
 * skuPrice, so later reads see the adjusted value.
 */
package me.ele.youcai.restaurant.model.brand;

import me.ele.youcai.restaurant.model.store.AttributeEntryItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import me.ele.wp.common.commonutils.StringUtils2;

public class SkuDetailItem {

    /**
     * Gson matches fields without an annotation by their Java names under its default naming
     * policy, so renaming one of these fields changes which JSON key fills it.
     */
    public int supplierId;
    public int classOneCategoryId;
    /**
     * Price rows kept as a list next to the single skuPrice object; none of the helpers below read
     * this list.
     */
    public List<SkuPriceListItem> skuPriceList;
    public String image;
    public String barCode69;
    public String remark;
    public int is3c;
    /**
     * Filled from the JSON key "productDto"; getProductName, getProductDes and getProductImg read
     * through this reference.
     */
    @SerializedName("productDto")
    public Product product;
    public int isNewRetail;
    public String warehouseName;
    public String createdAt;
    public int warehouseValid;
    public List<AttributeEntryItem> attributeEntryDtos;
    public int id;
    public int locked;
    public String brand;
    public int seq;
    public String wareHouseUnit;
    public String updatedAt;
    public String supplierName;
    public int isImport;
    public int updatedBy;
    public String placeOfProduction;
    public int productId;
    public int isDelete;
    /**
     * Filled from the JSON key "attributeDtos", separate from attributeEntryDtos, which has its
     * own type and key.
     */
    @SerializedName("attributeDtos")
    public List<AttributeItem> attributeItems;
    public int skuType;
    public String barCode;
    public int updatedByType;
    public String recommendationWord;
    public String shoppingUnit;
    public int warehouseId;
    public int createdBy;
    public int createdByType;
    public String name;
    public int isWarehouseProduct;
    /**
     * Filled from "skuPriceDto"; it supplies the price, the minimum quantity and the purchase
     * limit used by the ordering helpers.
     */
    @SerializedName("skuPriceDto")
    public SkuPrice skuPrice;
    public int categoryId;
    public String skuCode;
    /**
     * Filled from "skuStockDto"; its stock count caps getMaxOrderQuantity and drives
     * isInventoryTension.
     */
    @SerializedName("skuStockDto")
    public SkuStock skuStock;
    public int status;

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setClassOneCategoryId(int classOneCategoryId) {
        this.classOneCategoryId = classOneCategoryId;
    }

    public int getClassOneCategoryId() {
        return classOneCategoryId;
    }

    public void setSkuPriceList(List<SkuPriceListItem> skuPriceList) {
        this.skuPriceList = skuPriceList;
    }

    public List<SkuPriceListItem> getSkuPriceList() {
        return skuPriceList;
    }

    public void setBarCode69(String barCode69) {
        this.barCode69 = barCode69;
    }

    public String getBarCode69() {
        return barCode69;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setIs3c(int is3c) {
        this.is3c = is3c;
    }

    public int getIs3c() {
        return is3c;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setIsNewRetail(int isNewRetail) {
        this.isNewRetail = isNewRetail;
    }

    public int getIsNewRetail() {
        return isNewRetail;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setWarehouseValid(int warehouseValid) {
        this.warehouseValid = warehouseValid;
    }

    public int getWarehouseValid() {
        return warehouseValid;
    }

    public void setAttributeEntryDtos(List<AttributeEntryItem> attributeEntryDtos) {
        this.attributeEntryDtos = attributeEntryDtos;
    }

    public List<AttributeEntryItem> getAttributeEntryDtos() {
        return attributeEntryDtos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public int getLocked() {
        return locked;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setWareHouseUnit(String wareHouseUnit) {
        this.wareHouseUnit = wareHouseUnit;
    }

    public String getWareHouseUnit() {
        return wareHouseUnit;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setIsImport(int isImport) {
        this.isImport = isImport;
    }

    public int getIsImport() {
        return isImport;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setPlaceOfProduction(String placeOfProduction) {
        this.placeOfProduction = placeOfProduction;
    }

    public String getPlaceOfProduction() {
        return placeOfProduction;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setAttributeItems(List<AttributeItem> attributeItems) {
        this.attributeItems = attributeItems;
    }

    public List<AttributeItem> getAttributeItems() {
        return attributeItems;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getSkuType() {
        return skuType;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setUpdatedByType(int updatedByType) {
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        return updatedByType;
    }

    public void setRecommendationWord(String recommendationWord) {
        this.recommendationWord = recommendationWord;
    }

    public String getRecommendationWord() {
        return recommendationWord;
    }

    public void setShoppingUnit(String shoppingUnit) {
        this.shoppingUnit = shoppingUnit;
    }

    public String getShoppingUnit() {
        return shoppingUnit;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedByType(int createdByType) {
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        return createdByType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIsWarehouseProduct(int isWarehouseProduct) {
        this.isWarehouseProduct = isWarehouseProduct;
    }

    public int getIsWarehouseProduct() {
        return isWarehouseProduct;
    }

    public void setSkuPrice(SkuPrice skuPrice) {
        this.skuPrice = skuPrice;
    }

    public SkuPrice getSkuPrice() {
        return skuPrice;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuStock(SkuStock skuStock) {
        this.skuStock = skuStock;
    }

    public SkuStock getSkuStock() {
        return skuStock;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Labels for the annotated fields use the JSON keys (productDto, attributeDtos,
        // skuPriceDto, skuStockDto), not the Java field names, and every value is wrapped in
        // single quotes.
        return
                "SkuDetailItem{" +
                        "supplierId = '" + supplierId + '\'' +
                        ",classOneCategoryId = '" + classOneCategoryId + '\'' +
                        ",skuPriceList = '" + skuPriceList + '\'' +
                        ",barCode69 = '" + barCode69 + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",is3c = '" + is3c + '\'' +
                        ",productDto = '" + product + '\'' +
                        ",isNewRetail = '" + isNewRetail + '\'' +
                        ",warehouseName = '" + warehouseName + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",warehouseValid = '" + warehouseValid + '\'' +
                        ",attributeEntryDtos = '" + attributeEntryDtos + '\'' +
                        ",id = '" + id + '\'' +
                        ",locked = '" + locked + '\'' +
                        ",brand = '" + brand + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",wareHouseUnit = '" + wareHouseUnit + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",supplierName = '" + supplierName + '\'' +
                        ",image = '" + image + '\'' +
                        ",isImport = '" + isImport + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",placeOfProduction = '" + placeOfProduction + '\'' +
                        ",productId = '" + productId + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",attributeDtos = '" + attributeItems + '\'' +
                        ",skuType = '" + skuType + '\'' +
                        ",barCode = '" + barCode + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",recommendationWord = '" + recommendationWord + '\'' +
                        ",shoppingUnit = '" + shoppingUnit + '\'' +
                        ",warehouseId = '" + warehouseId + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",name = '" + name + '\'' +
                        ",isWarehouseProduct = '" + isWarehouseProduct + '\'' +
                        ",skuPriceDto = '" + skuPrice + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",skuCode = '" + skuCode + '\'' +
                        ",skuStockDto = '" + skuStock + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }


    /*************************** 非Getter和Setter方法 **************************/

    public String getProductName() {
        // Gives an empty string rather than null when no product was deserialized.
        return product == null ? "" : product.getProductName();
    }

    /**
     * Returns the placeholder "- -" in three cases: skuPrice is null, the value from getPrice
     * converts to a negative integer, or the conversion throws NumberFormatException. Otherwise
     * the integer is converted a second time and handed to StringUtils2.formatPrice.
     */
    public String getDisplayPrice() {
        try {
            if (skuPrice != null && Integer.valueOf(skuPrice.getPrice()) >= 0) {
                return StringUtils2.formatPrice(Integer.valueOf(skuPrice.getPrice()));
            } else {
                return "- -";
            }
        } catch (NumberFormatException e) {
            return "- -";
        }
    }

    public String getProductDes() {
        // Same null rule as getProductName: no product gives "".
        return product == null ? "" : product.getDescription();
    }

    public String getProductImg() {
        // Picks the first product image, or "" when there is no product or its image list is
        // empty.
        return product != null && product.getProductImgs().size() > 0 ? product.getProductImgs().get(0) : "";
    }

    /**
     * Both skuPrice and skuStock are needed; if either is missing the maximum is 0, and then any
     * positive quantity counts as over the limit.
     */
    public int getMaxOrderQuantity() {
        if (null != skuPrice && null != skuStock) {
            // A limit of zero or less counts as no limit, so stock alone is the cap; with limit 0
            // and stock 12 the result is 12.
            if (skuPrice.getLimitQty() <= 0) {
                return skuStock.getStock();
            }
            // Otherwise the smaller of limit and stock wins: limit 5 and stock 12 give 5, limit 20
            // and stock 12 give 12.
            return skuPrice.getLimitQty() < skuStock.getStock() ? skuPrice.getLimitQty() : skuStock.getStock();
        }
        return 0;
    }

    public boolean isSellOut() {
        // Sold out means that even the minimum order would go over the maximum. With minQty 5,
        // limit 3 and stock 10, the check is 5 > 3, so the SKU counts as sold out.
        return isOutOrderQuantity(0);
    }

    public boolean isOutOrderQuantity(int quantity) {
        // Quantity 0 tests whether the first order, the minimum quantity, fits; any other quantity
        // tests whether one more unit fits. With a maximum of 3 and quantity 3, the check is 4 >
        // 3, so no more can be added.
        return isGreaterThanMaxLimit(quantity + (quantity == 0 ? getMinOrderQuantity() : 1));
    }

    public boolean isGreaterThanMaxLimit(int quantity) {
        // Calls getMaxOrderQuantity on every check, so the limit follows the current skuPrice and
        // skuStock objects.
        return quantity > getMaxOrderQuantity();
    }

    /**
     * 最小起购量
     *
     * @return int
     */
    public int getMinOrderQuantity() {
        // Without price data the minimum is 0, so isSellOut then compares 0 with the maximum and
        // returns false.
        if (null == skuPrice) {
            return 0;
        }
        // Side effect: a stored minimum of zero or less is written back as 1, so the check runs
        // once and later readers of skuPrice get 1.
        if (skuPrice.getMinQty() <= 0) {
            skuPrice.setMinQty(1);
        }
        return skuPrice.getMinQty();
    }

    /**
     * 库存是否紧张
     *
     * @return boolean
     */
    public boolean isInventoryTension() {
        if (null == skuStock) {
            return false;
        }
        // Stock counts as tight only when it lies between the minimum and 20 times the minimum.
        // With a minimum of 2, stock 2 to 40 is tight, stock 41 is not, and stock 1 is below one
        // order, so it is treated as sold out rather than tight. Without skuPrice the minimum is
        // 0, so only a stock of exactly 0 returns true.
        if (skuStock.getStock() > getMinOrderQuantity() * 20 || skuStock.getStock() < getMinOrderQuantity()) {
            return false;
        }
        return true;
    }

    public int getLimitations() {
        // Returns the raw limit, 0 when there is no price data; unlike getMaxOrderQuantity it does
        // not treat values of zero or less as unlimited.
        return skuPrice != null ? skuPrice.getLimitQty() : 0;
    }

    public String getSkuSpecial() {
        // Returns an empty string for every instance; it pairs with hasSkuSpecial below, which
        // returns false.
        return "";
    }

    public boolean hasSkuSpecial() {
        // Returns false for every instance, matching the empty string from getSkuSpecial.
        return false;
    }

}
