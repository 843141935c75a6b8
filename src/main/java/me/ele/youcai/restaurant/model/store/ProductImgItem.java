/*
 * Holds one image record as public fields with matching getters and setters, and is the element
 * type of the image list that ProductItem carries. No accessor checks or converts anything, so
 * each value is stored and returned exactly as set or deserialized. The timestamp fields stay
 * plain Strings and are never parsed here.
 */
package me.ele.youcai.restaurant.model.store;

public class ProductImgItem {
    public int updatedBy;
    public int isDelete;
    public String remark;
    public int skuType;
    public String imgUrl;
    public int activityId;
    public String createdAt;
    public int updatedByType;
    public int createdBy;
    public int createdByType;
    public int id;
    public int refId;
    public int seq;
    public int imgType;
    public String updatedAt;

    /**
     * A new instance has every int field at 0 and every String field at null until something sets
     * them, so a zero here cannot be told apart from a value that was never supplied.
     */
    public ProductImgItem() {

    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setSkuType(int skuType) {
        this.skuType = skuType;
    }

    public int getSkuType() {
        return skuType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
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

    public void setRefId(int refId) {
        this.refId = refId;
    }

    public int getRefId() {
        return refId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getImgType() {
        return imgType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // Every one of the fields is printed in declaration order under the label
        // ProductImgDtosItem, and each value is wrapped in single quotes, ints included. For
        // example, id 7 with no remark prints as id = '7',remark = 'null'.
        return "ProductImgDtosItem{" +
                "updatedBy = '" + updatedBy + '\'' +
                ",isDelete = '" + isDelete + '\'' +
                ",remark = '" + remark + '\'' +
                ",skuType = '" + skuType + '\'' +
                ",imgUrl = '" + imgUrl + '\'' +
                ",activityId = '" + activityId + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",updatedByType = '" + updatedByType + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",createdByType = '" + createdByType + '\'' +
                ",id = '" + id + '\'' +
                ",refId = '" + refId + '\'' +
                ",seq = '" + seq + '\'' +
                ",imgType = '" + imgType + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                "}";
    }
}
