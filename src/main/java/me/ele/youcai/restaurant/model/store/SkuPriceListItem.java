/*
 * Holds one price record for a SKU as a flat set of public fields. Each field has a plain getter
 * and setter that read or write that same field with no checks or conversion, so callers may use
 * either path interchangeably. toString renders every field for logging. Nothing here validates,
 * derives or links one value to another.
 */
package me.ele.youcai.restaurant.model.store;

public class SkuPriceListItem {

    /**
     * Text fields stay null until set, and nothing replaces null with an empty string, so readers
     * must handle null.
     */
    public String description;
    public String remark;
    /**
     * Kept as a raw int and never treated as a boolean here, so any integer a caller sets is kept
     * as is; it is 0 before it is set.
     */
    public int isActive;
    public String productName;
	
    /**
     * Neither limitQty nor minQty is checked against the other or against zero, so both are kept
     * exactly as given.
     */
    public int limitQty;
    public int activityId;
    /**
     * Timestamps stay as the received text; the class never parses, orders or compares createdAt,
     * updatedAt, beginTime or endTime.
     */
    public String createdAt;
    /**
     * Prices are doubles, so they print through Double.toString; for example, a price of 3 shows
     * as 3.0 in toString, and no rounding or currency scale is applied.
     */
    public double referencePrice;
    public double price;
    public int zoneId;
    /**
     * Numeric ids default to 0 when never set, so reading the field cannot tell an id of 0 apart
     * from an unset value.
     */
    public int id;
    public String beginTime;
    public int skuId;
	public String updatedAt;
    public int updatedBy;
    public int productId;
    /**
     * Kept as a raw int, like isActive and status; the class itself never filters or hides items
     * by this value.
     */
    public int isDelete;
    public double costPrice;
	
    public int skuType;
    public int updatedByType;
    public int createdBy;
    public int createdByType;
    public String endTime;
    public int priceId;
    public int minQty;
    public int status;

    /**
     * Setters assign directly with no null or range checks, overwriting whatever an earlier call
     * or a direct field write stored.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    public int getLimitQty() {
        return limitQty;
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

    public void setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
    }

    public double getReferencePrice() {
        return referencePrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getSkuType() {
        return skuType;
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

    public void setCreatedByType(int createdByType) {
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        return createdByType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public int getPriceId() {
        return priceId;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Lists all fields in declaration order, each wrapped in single quotes even when it is a
        // number; for example, id 7 prints as id = '7', and a null remark prints as remark =
        // 'null'.
        return "SkuPriceListItem{" +
                "description = '" + description + '\'' +
                ",remark = '" + remark + '\'' +
                ",isActive = '" + isActive + '\'' +
                ",productName = '" + productName + '\'' +
                ",limitQty = '" + limitQty + '\'' +
                ",activityId = '" + activityId + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",referencePrice = '" + referencePrice + '\'' +
                ",price = '" + price + '\'' +
                ",zoneId = '" + zoneId + '\'' +
                ",id = '" + id + '\'' +
                ",beginTime = '" + beginTime + '\'' +
                ",skuId = '" + skuId + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",productId = '" + productId + '\'' +
                ",isDelete = '" + isDelete + '\'' +
                ",costPrice = '" + costPrice + '\'' +
                ",skuType = '" + skuType + '\'' +
                ",updatedByType = '" + updatedByType + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",createdByType = '" + createdByType + '\'' +
                ",endTime = '" + endTime + '\'' +
                ",priceId = '" + priceId + '\'' +
                ",minQty = '" + minQty + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
