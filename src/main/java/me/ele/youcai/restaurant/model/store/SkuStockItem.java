/*
 * Holds one stock record that ties a SKU to a warehouse count, as public fields. Each field has a
 * getter and setter that read or write that same field unchecked, so callers may use either path.
 * toString prints every field for logging.
 */
package me.ele.youcai.restaurant.model.store;

public class SkuStockItem {

    public int updatedBy;
    public int productId;
    public int skuType;
    public int isActive;
    public int activityId;
    public String createdAt;
    public int updatedByType;
    public int createdBy;
    /**
     * warehouseId and skuId are independent ints, and nothing here enforces one record per SKU per
     * warehouse.
     */
    public int warehouseId;
    public int createdByType;
    public int id;
    /**
     * The count is a plain int with no lower bound, so a negative value set by a caller stays
     * negative; it is 0 when unset.
     */
    public int stock;
    public int skuId;
    /**
     * Timestamps stay as received text and are never parsed here; strings that are never set
     * remain null.
     */
    public String updatedAt;

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getSkuType() {
        return skuType;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedByType(int updatedByType) {
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        return updatedByType;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setCreatedByType(int createdByType) {
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        return createdByType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Assigns directly with no clamp, so callers that add to or subtract from stock own any bounds
     * checks.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStock() {
        return stock;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // The output is labelled SkuStockDto rather than the class name, and every value is
        // quoted; for example, stock 5 prints as stock = '5'. Log searches must match that label.
        return "SkuStockDto{" +
                "updatedBy = '" + updatedBy + '\'' +
                ",productId = '" + productId + '\'' +
                ",skuType = '" + skuType + '\'' +
                ",isActive = '" + isActive + '\'' +
                ",activityId = '" + activityId + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",updatedByType = '" + updatedByType + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",warehouseId = '" + warehouseId + '\'' +
                ",createdByType = '" + createdByType + '\'' +
                ",id = '" + id + '\'' +
                ",stock = '" + stock + '\'' +
                ",skuId = '" + skuId + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                "}";
    }
}
