/*
 * Holds one attribute record as Gson parses it. Each JSON key fills the field of the same name,
 * except the two list fields, whose keys are set by @SerializedName. Every field is public and
 * also has a plain getter and setter, so reading either way gives the same value. No accessor
 * checks, converts or copies anything, and toString writes out every field for logging.
 */
package me.ele.youcai.restaurant.model.brand;

import me.ele.youcai.restaurant.model.store.AttributeEntryItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no explicit constructor, so Gson fills the fields by reflection. A key missing from the
 * JSON leaves an int field at 0 and a String or List field at null.
 */
public class AttributeItem {
    public String code;
    /**
     * These numeric codes are kept as plain ints, not enums or booleans. The model never reads
     * them, so whatever numbers the payload carries pass through unchanged.
     */
    public int searchMode;
    public String description;
    public String remark;
    public int attrType;
    /**
     * Gson expects a JSON number for this field; a JSON true or false here would fail to parse
     * into the int.
     */
    public int required;
    /**
     * Both timestamps stay as the raw payload strings, and nothing in this class parses them or
     * checks their format.
     */
    public String createdAt;
    public int scope;
    public int isExhaustive;
    public int inputType;
    /**
     * Filled from the JSON key attributeEntryDtos, so renaming the Java field is harmless, but
     * changing the annotation value breaks parsing of this list.
     */
    @SerializedName("attributeEntryDtos")
    public List<AttributeEntryItem> attributeEntryItems;
    /**
     * Plain int id; when the key is absent it reads 0, which cannot be told apart from a real id
     * of 0.
     */
    public int id;
    public int seq;
    public String updatedAt;
    public int isImgAttr;
    public String aliasName;
    public int updatedBy;
    public int isDelete;
    public int inputLength;
    public int updatedByType;
    public int attrClass;
    public int createdBy;
    public int createdByType;
    public String name;
    public int isWarehouseUnit;
    public int categoryId;
    public int status;
    /**
     * Filled from the JSON key skuAttributeOptionDtos; the same renaming rule applies as for the
     * entry list above.
     */
    @SerializedName("skuAttributeOptionDtos")
    public List<SkuAttributeOptionItem> skuAttributeOptionItems;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show through this object.
     */
    public void setSkuAttributeOptionItems(List<SkuAttributeOptionItem> skuAttributeOptionItems) {
        this.skuAttributeOptionItems = skuAttributeOptionItems;
    }

    /**
     * Returns the stored list itself, or null if the payload lacked the key; callers must check
     * for null before iterating.
     */
    public List<SkuAttributeOptionItem> getSkuAttributeOptionItems() {
        return skuAttributeOptionItems;
    }

    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    public int getSearchMode() {
        return searchMode;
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

    public void setAttrType(int attrType) {
        this.attrType = attrType;
    }

    public int getAttrType() {
        return attrType;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getRequired() {
        return required;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public int getScope() {
        return scope;
    }

    public void setIsExhaustive(int isExhaustive) {
        this.isExhaustive = isExhaustive;
    }

    public int getIsExhaustive() {
        return isExhaustive;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Replaces the entry list by reference, with no copy and no null check.
     */
    public void setAttributeEntryItems(List<AttributeEntryItem> attributeEntryItems) {
        this.attributeEntryItems = attributeEntryItems;
    }

    /**
     * May return null when attributeEntryDtos was missing from the JSON.
     */
    public List<AttributeEntryItem> getAttributeEntryItems() {
        return attributeEntryItems;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setIsImgAttr(int isImgAttr) {
        this.isImgAttr = isImgAttr;
    }

    public int getIsImgAttr() {
        return isImgAttr;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAliasName() {
        return aliasName;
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

    public void setInputLength(int inputLength) {
        this.inputLength = inputLength;
    }

    public int getInputLength() {
        return inputLength;
    }

    public void setUpdatedByType(int updatedByType) {
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType() {
        return updatedByType;
    }

    public void setAttrClass(int attrClass) {
        this.attrClass = attrClass;
    }

    public int getAttrClass() {
        return attrClass;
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

    public void setIsWarehouseUnit(int isWarehouseUnit) {
        this.isWarehouseUnit = isWarehouseUnit;
    }

    public int getIsWarehouseUnit() {
        return isWarehouseUnit;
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
        // The label reads AttributeDtosItem, not the class name, and the two lists are named by
        // their JSON keys rather than their field names. Every value is wrapped in single quotes,
        // and a null list prints as 'null'.
        return
                "AttributeDtosItem{" +
                        "code = '" + code + '\'' +
                        ",skuAttributeOptionDtos = '" + skuAttributeOptionItems + '\'' +
                        ",searchMode = '" + searchMode + '\'' +
                        ",description = '" + description + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",attrType = '" + attrType + '\'' +
                        ",required = '" + required + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",scope = '" + scope + '\'' +
                        ",isExhaustive = '" + isExhaustive + '\'' +
                        ",inputType = '" + inputType + '\'' +
                        ",attributeEntryDtos = '" + attributeEntryItems + '\'' +
                        ",id = '" + id + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",isImgAttr = '" + isImgAttr + '\'' +
                        ",aliasName = '" + aliasName + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",inputLength = '" + inputLength + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",attrClass = '" + attrClass + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",name = '" + name + '\'' +
                        ",isWarehouseUnit = '" + isWarehouseUnit + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
