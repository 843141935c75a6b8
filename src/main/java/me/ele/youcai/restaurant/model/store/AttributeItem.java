/*
 * Holds one attribute record for the store model, read from and written to JSON by Gson through
 * its public fields. Gson fills every field by reflection using the default constructor. Two list
 * fields are bound to JSON keys that differ from their Java names, and the other fields use their
 * own names as keys. The getters and setters only read and assign the same fields, so code may use
 * either them or direct field access with the same result. No method checks or changes a value.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A JSON object with no key for an int field leaves it at 0, and one with no key for a String or
 * List field leaves it null. Callers therefore cannot tell "sent as 0" from "not sent", and should
 * null-check the text and list fields before use.
 */
public class AttributeItem {
    public String code;
    /**
     * Gson reads and writes this list under the key "skuAttributeOptionDtos", not
     * "skuAttributeOptionItems". It takes the element type from the field's generic type, so each
     * JSON element becomes a SkuAttributeOptionItem. Renaming the field is safe, but changing the
     * annotation string breaks the mapping.
     */
    @SerializedName("skuAttributeOptionDtos")
    public List<SkuAttributeOptionItem> skuAttributeOptionItems;
    public String description;
    public String remark;
    public int attrType;
    public int required;
    /**
     * The timestamp is kept as the raw JSON string. No parsing or format check happens here, so
     * any text the server sends is stored as is.
     */
    public String createdAt;
    public int scope;
    public int isExhaustive;
    public int inputType;
    /**
     * This annotation binds the key "attributeEntryDtos" to this field. Its elements are
     * deserialized as AttributeEntryItem in the same way as the option list above.
     */
    @SerializedName("attributeEntryDtos")
    public List<AttributeEntryItem> attributeEntryItems;
    /**
     * The id is a Java int, so a JSON number outside the int range cannot be held in this field.
     */
    public int id;
    public int searchMode;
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

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The list reference is stored as given, with no copy. Later changes to the caller's list show
     * through this object, and passing null clears the field.
     */
    public void setSkuAttributeOptionItems(List<SkuAttributeOptionItem> skuAttributeOptionItems) {
        this.skuAttributeOptionItems = skuAttributeOptionItems;
    }

    /**
     * This returns the stored list itself, which may be null if the JSON lacked the key. Changes
     * made through the returned list alter this object.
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
     * As with the option list, the reference is kept directly, so the caller and this object share
     * one list.
     */
    public void setAttributeEntryItems(List<AttributeEntryItem> attributeEntryItems) {
        this.attributeEntryItems = attributeEntryItems;
    }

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

    /**
     * Like every other int here, status is stored without any range check. Any int, including
     * negatives, is accepted.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Builds a debug string of every field as name = 'value', joined by commas. The header reads
     * "AttributeDtosItem", and the two list fields are labelled with their JSON keys, not their
     * field names. String concatenation prints a null String or list as null. A list prints
     * through its own toString, which calls each element's toString. For example, code "c1" with
     * an empty option list starts as AttributeDtosItem{code = 'c1',skuAttributeOptionDtos = '[]'.
     */
    @Override
    public String toString() {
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
