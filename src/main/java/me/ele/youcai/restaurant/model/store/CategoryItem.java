/*
 * Plain data holder for one category record: each property is a public field paired with a getter
 * and setter that store or return it unchanged, with no validation. It nests a list of
 * ChildrenItem and a single ParentCategory, both field-less types in this package. toString
 * flattens every field, nested ones included, into one line of text.
 */
package me.ele.youcai.restaurant.model.store;

import java.util.List;

public class CategoryItem {

    /**
     * Every int field, this one included, starts at 0 when never set, so a missing value cannot be
     * told apart from an explicit 0. Because the fields are public, callers can also bypass the
     * setters entirely.
     */
    public int updatedBy;

    public int hasProduct;

    public int level;

    public int isDelete;

    public int isAssocAttr;

    /**
     * String fields start as null, and toString then prints the word null inside quotes, for
     * example description = 'null', rather than an empty value.
     */
    public String description;

    public String remark;

    public String categoryCode;

    public String abbreviation;

    public String categoryName;

    public int isNewRetail;

    /**
     * Nothing here keeps parentId consistent with parentCategory, so setting one leaves the other
     * unchanged.
     */
    public int parentId;

    /**
     * Held as a raw string with no parsing, so whatever format is supplied is stored and printed
     * as-is; the same goes for updatedAt.
     */
    public String createdAt;

    public int updatedByType;

    public int createdBy;

    /**
     * Null until set, and getChildren performs no null check, so callers iterating it must guard
     * against null themselves.
     */
    public List<ChildrenItem> children;

    public int createdByType;

    public ParentCategory parentCategory;

    public int id;

    public String iconUrl;

    public int seq;

    public int status;

    public String updatedAt;

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setHasProduct(int hasProduct) {
        this.hasProduct = hasProduct;
    }

    public int getHasProduct() {
        return hasProduct;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsAssocAttr(int isAssocAttr) {
        this.isAssocAttr = isAssocAttr;
    }

    public int getIsAssocAttr() {
        return isAssocAttr;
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

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setIsNewRetail(int isNewRetail) {
        this.isNewRetail = isNewRetail;
    }

    public int getIsNewRetail() {
        return isNewRetail;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return parentId;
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

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * through getChildren.
     */
    public void setChildren(List<ChildrenItem> children) {
        this.children = children;
    }

    /**
     * Returns the stored reference, so adding or removing items through it changes this object's
     * children.
     */
    public List<ChildrenItem> getChildren() {
        return children;
    }

    public void setCreatedByType(int createdByType) {
        this.createdByType = createdByType;
    }

    public int getCreatedByType() {
        return createdByType;
    }

    public void setParentCategory(ParentCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    public ParentCategory getParentCategory() {
        return parentCategory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers too, so an id of 7 prints as id = '7',
        // and the output opens with the label CategoryDto rather than the class name. children is
        // rendered by the list's own toString. Because ChildrenItem has no fields, a standard
        // two-element list prints as '[ChildrenItem{}, ChildrenItem{}]', and parentCategory prints
        // 'ParentCategory{}' or 'null'.
        return
                "CategoryDto{" +
                        "updatedBy = '" + updatedBy + '\'' +
                        ",hasProduct = '" + hasProduct + '\'' +
                        ",level = '" + level + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",isAssocAttr = '" + isAssocAttr + '\'' +
                        ",description = '" + description + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",categoryCode = '" + categoryCode + '\'' +
                        ",abbreviation = '" + abbreviation + '\'' +
                        ",categoryName = '" + categoryName + '\'' +
                        ",isNewRetail = '" + isNewRetail + '\'' +
                        ",parentId = '" + parentId + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",children = '" + children + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",parentCategory = '" + parentCategory + '\'' +
                        ",id = '" + id + '\'' +
                        ",iconUrl = '" + iconUrl + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",status = '" + status + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
