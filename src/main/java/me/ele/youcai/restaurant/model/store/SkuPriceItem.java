/*
 * Holds one price record for a SKU as plain mutable data: each field is public and also has a
 * getter and setter that read or write it directly. Nothing validates, derives or links values, so
 * writing a field directly and calling its setter have the same effect. toString renders the whole
 * record in field declaration order for logs or debugging.
 */
package me.ele.youcai.restaurant.model.store;

/**
 * No constructor is declared, so the implicit no-argument one leaves every int at 0, every double
 * at 0.0 and every String at null until a value is assigned.
 */
public class SkuPriceItem {
    public String description;
    public String remark;
    /**
     * This flag is stored as an int rather than a boolean, and no range is enforced, so any int
     * value such as 2 or -1 is accepted as is.
     */
    public int isActive;
    public String productName;
    public int limitQty;
    public int activityId;
    /**
     * Timestamps here and in beginTime, endTime and updatedAt are kept as raw Strings; nothing
     * parses them or checks their format, so any text is stored unchanged.
     */
    public String createdAt;
    /**
     * The three money fields are binary doubles, so sums can carry rounding error; for example,
     * 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    public double referencePrice;
    public double price;
    public int zoneId;
    public int id;
    /**
     * Nothing in this class checks that beginTime comes before endTime or that either one is set.
     */
    public String beginTime;
    public int skuId;
    public String updatedAt;
    public int updatedBy;
    public int productId;
    /**
     * Like isActive, this marker is a bare int; the class only stores it and never filters or
     * hides a record because of it.
     */
    public int isDelete;
    public double costPrice;
    public int skuType;
    public int updatedByType;
    public int createdBy;
    public int createdByType;
    public String endTime;
    public int priceId;
    /**
     * minQty and limitQty are independent; a caller may set minQty = 5 with limitQty = 2 and both
     * values are kept.
     */
    public int minQty;
    public int status;

    /**
     * Each setter overwrites its field with no checks, so null Strings and negative or zero
     * numbers are stored exactly as passed.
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

    /**
     * Any double is stored, including negative values, NaN or infinity; callers that compare
     * prices must handle those cases themselves.
     */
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

    /**
     * Any int is accepted for status; no allowed set of values is defined here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, numbers included, and the header is a fixed
        // literal rather than the runtime class name. A null String prints as 'null', and doubles
        // use Java's default text, so a price of 12 appears as price = '12.0'.
        return
                "SkuPriceDto{" +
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
