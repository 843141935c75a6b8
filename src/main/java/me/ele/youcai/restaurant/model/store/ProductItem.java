/*
 * Models one product as public fields with getters and setters, nesting a list of ProductImgItem
 * images, a CategoryItem and a list of AttributeItem. Three fields carry Gson @SerializedName
 * annotations so that the JSON keys productImgDtos, categoryDto and attributeDtos fill them. Only
 * the image getter adds logic: it never hands back null or an empty list and substitutes a
 * one-element list holding null instead. toString reads the fields directly, so it shows the
 * stored image list rather than that substitute.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;

public class ProductItem {
    public int supplierId;
    public int classOneCategoryId;
    public String description;
    public String remark;
    public int isNewRetail;
    public String productName;
    /**
     * The getter returns this reference as stored, so it may be null, unlike the image list, which
     * has a fallback.
     */
    public List<String> categoryNames;
    public String createdAt;
    public int isShowWindow;
    public int id;
    public int productType;
    public String updatedAt;
    public int updatedBy;
    public int isDelete;
    /**
     * Gson binds the JSON key productImgDtos to this field. Renaming the Java field keeps that
     * binding, while changing the annotation string changes which key is read.
     */
    @SerializedName("productImgDtos")
    public List<ProductImgItem> productImgItems;
    /**
     * Filled from the JSON key categoryDto, and may stay null when that key is absent.
     */
    @SerializedName("categoryDto")
    public CategoryItem categoryItem;
    /**
     * Filled from attributeDtos; its getter has no fallback, so callers get null when the key is
     * absent.
     */
    @SerializedName("attributeDtos")
    public List<AttributeItem> attributeItems;
    public int updatedByType;
    public int warehouseId;
    public int createdBy;
    public int createdByType;
    public String detail;
    public String detailUrl;
    public int categoryId;
    public int status;

    /**
     * Every int starts at 0 and every reference at null, including the three nested fields.
     */
    public ProductItem() {

    }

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

    public void setIsNewRetail(int isNewRetail) {
        this.isNewRetail = isNewRetail;
    }

    public int getIsNewRetail() {
        return isNewRetail;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setIsShowWindow(int isShowWindow) {
        this.isShowWindow = isShowWindow;
    }

    public int getIsShowWindow() {
        return isShowWindow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getProductType() {
        return productType;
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

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Accepts null or an empty list without complaint; the getter, not the setter, covers those
     * cases.
     */
    public void setProductImgItems(List<ProductImgItem> productImgItems) {
        this.productImgItems = productImgItems;
    }

    /**
     * Uses CollectionUtils.isEmpty to decide between the stored list and a freshly built
     * placeholder list. The placeholder is allocated on every call, even when it is not returned.
     */
    public List<ProductImgItem> getProductImgItems() {
        // With no images, a single null entry stands in as a placeholder
        List<ProductImgItem> list = new ArrayList<>();
        // Callers iterating the result always see at least one element, so every element has to be
        // null-checked before its fields are read.
        list.add(null);
        // A non-empty field is returned as the same list object, so changes through the result
        // alter this product. Otherwise a new list of size 1 comes back with get(0) == null, and
        // changes to it are lost. For example, an empty field gives size() 1, not 0.
        return !CollectionUtils.isEmpty(productImgItems) ? productImgItems : list;
    }

    public void setCategoryItem(CategoryItem categoryItem) {
        this.categoryItem = categoryItem;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public void setAttributeItems(List<AttributeItem> attributeItems) {
        this.attributeItems = attributeItems;
    }

    /**
     * Returns null when no attributes were set, so callers must check before iterating.
     */
    public List<AttributeItem> getAttributeItems() {
        return attributeItems;
    }

    public void setUpdatedByType(int updatedByType) {
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        return updatedByType;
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

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The label is ProductDto, and the three annotated fields are printed under their JSON key
        // names. The images come straight from the field, so a missing list prints as 'null'
        // rather than as the one-null placeholder from the getter.
        return "ProductDto{" +
                "supplierId = '" + supplierId + '\'' +
                ",classOneCategoryId = '" + classOneCategoryId + '\'' +
                ",description = '" + description + '\'' +
                ",remark = '" + remark + '\'' +
                ",isNewRetail = '" + isNewRetail + '\'' +
                ",productName = '" + productName + '\'' +
                ",categoryNames = '" + categoryNames + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",isShowWindow = '" + isShowWindow + '\'' +
                ",id = '" + id + '\'' +
                ",productType = '" + productType + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",isDelete = '" + isDelete + '\'' +
                ",productImgDtos = '" + productImgItems + '\'' +
                ",categoryDto = '" + categoryItem + '\'' +
                ",attributeDtos = '" + attributeItems + '\'' +
                ",updatedByType = '" + updatedByType + '\'' +
                ",warehouseId = '" + warehouseId + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",createdByType = '" + createdByType + '\'' +
                ",detail = '" + detail + '\'' +
                ",detailUrl = '" + detailUrl + '\'' +
                ",categoryId = '" + categoryId + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
