/*
 * Holds one price record for a SKU as a plain mutable object. Every field is public and also has a
 * matching getter and setter, so code may read or write either way and both reach the same
 * storage. No method checks or converts a value: the setters just assign and the getters just
 * return. Prices are kept as strings, flags and ids as ints, and times as longs, exactly as given.
 * toString renders every field on a single line.
 */
package me.ele.youcai.restaurant.model.brand;

public class SkuPrice {
    /**
     * The class has no constructor, so every String field starts null and every int or long field
     * starts at zero until something sets it.
     */
    public String description;
    public String remark;
    /**
     * Stored as an int, not a boolean, and no code here limits its values, so any int passes
     * through setIsActive unchanged.
     */
    public int isActive;
    public String productName;
    /**
     * Kept apart from minQty with no check between them, so a limitQty smaller than minQty is
     * accepted as is.
     */
    public int limitQty;


    public int activityId;
    public long createdAt;
    /**
     * The price fields are strings, so this class does no arithmetic on them. A caller that
     * compares or sums prices must parse them and handle null or malformed text itself.
     */
    public String referencePrice;
    public String price;
    public int zoneId;
    public int id;
    /**
     * beginTime and endTime are independent longs. Nothing ensures that beginTime comes before
     * endTime, and both start at zero.
     */
    public long beginTime;
    public int skuId;
    public long updatedAt;
    public int updatedBy;
    public int productId;
    /**
     * Like isActive, this is an int flag with no range check. Setting it does not clear or alter
     * any other field.
     */
    public int isDelete;
    public String costPrice;



    /**
     * An int code whose values are not constrained here.
     */
    public int skuType;


    public int updatedByType;
    public int createdBy;
    public int createdByType;
    public long endTime;
    public int priceId;
    public int minQty;


    public int status;

    /**
     * Each setter simply overwrites the public field, so a later direct field write replaces what
     * the setter stored, and the reverse.
     */
    public void setDescription(String description){
        this.description = description;
    }

    public String getDescription(){
        return description;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return remark;
    }

    public void setIsActive(int isActive){
        this.isActive = isActive;
    }

    public int getIsActive(){
        return isActive;
    }

    public void setProductName(String productName){
        this.productName = productName;
    }

    public String getProductName(){
        return productName;
    }

    public void setLimitQty(int limitQty){
        this.limitQty = limitQty;
    }

    public int getLimitQty(){
        return limitQty;
    }

    public void setActivityId(int activityId){
        this.activityId = activityId;
    }

    public int getActivityId(){
        return activityId;
    }

    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }

    public long getCreatedAt(){
        return createdAt;
    }

    public void setReferencePrice(String referencePrice){
        this.referencePrice = referencePrice;
    }

    public String getReferencePrice(){
        return referencePrice;
    }

    public void setPrice(String price){
        this.price = price;
    }

    public String getPrice(){
        return price;
    }

    public void setZoneId(int zoneId){
        this.zoneId = zoneId;
    }

    public int getZoneId(){
        return zoneId;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setBeginTime(long beginTime){
        this.beginTime = beginTime;
    }

    public long getBeginTime(){
        return beginTime;
    }

    public void setSkuId(int skuId){
        this.skuId = skuId;
    }

    public int getSkuId(){
        return skuId;
    }

    public void setUpdatedAt(long updatedAt){
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAt(){
        return updatedAt;
    }

    public void setUpdatedBy(int updatedBy){
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy(){
        return updatedBy;
    }

    public void setProductId(int productId){
        this.productId = productId;
    }

    public int getProductId(){
        return productId;
    }

    public void setIsDelete(int isDelete){
        this.isDelete = isDelete;
    }

    public int getIsDelete(){
        return isDelete;
    }

    public void setCostPrice(String costPrice){
        this.costPrice = costPrice;
    }

    public String getCostPrice(){
        return costPrice;
    }

    public void setSkuType(int skuType){
        this.skuType = skuType;
    }

    public int getSkuType(){
        return skuType;
    }

    public void setUpdatedByType(int updatedByType){
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType(){
        return updatedByType;
    }

    public void setCreatedBy(int createdBy){
        this.createdBy = createdBy;
    }

    public int getCreatedBy(){
        return createdBy;
    }

    public void setCreatedByType(int createdByType){
        this.createdByType = createdByType;
    }

    public int getCreatedByType(){
        return createdByType;
    }

    public void setEndTime(long endTime){
        this.endTime = endTime;
    }

    public long getEndTime(){
        return endTime;
    }

    public void setPriceId(int priceId){
        this.priceId = priceId;
    }

    public int getPriceId(){
        return priceId;
    }

    public void setMinQty(int minQty){
        this.minQty = minQty;
    }

    public int getMinQty(){
        return minQty;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    /**
     * Every value, numeric ones included, is wrapped in single quotes. String fields that are
     * still null print as 'null' through Java string concatenation, so "null" in the output may be
     * either a missing value or literal text. Fields appear in declaration order; a fresh object
     * starts "SkuPrice{description = 'null',remark = 'null',isActive = '0'".
     */
    @Override
    public String toString(){
        return
                "SkuPrice{" +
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
