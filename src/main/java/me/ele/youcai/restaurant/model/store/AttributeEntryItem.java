/*
 * Holds one attribute record as a flat set of public int and String fields. Each field has a
 * getter and setter that store or return the value unchanged, with no validation, conversion or
 * copying. Because the fields are public, callers can also read and write them directly, bypassing
 * the accessors; both paths reach the same storage. toString renders every field in one line.
 */
package me.ele.youcai.restaurant.model.store;

public class AttributeEntryItem {
    /**
     * Every field is public and mutable, so any code holding a reference can change it, and all
     * holders of a shared instance see each other's writes.
     */
    public String aliasName;
    public int attrOptId;
    public int updatedBy;
    /**
     * isDelete is a plain int, so any value is kept exactly as given; nothing here turns it into a
     * boolean or checks its range.
     */
    public int isDelete;
    public String remark;
    public int attrType;
    /**
     * createdAt and updatedAt are kept as raw strings with no date parsing or format check, so any
     * text, including a malformed one, is stored and printed as-is.
     */
    public String createdAt;
    public int updatedByType;
    public int attrId;
    public int attrClass;
    public int createdBy;
    public int createdByType;
    public String name;
    public int isWarehouseUnit;
    public int inputType;
    public int id;
    public int refId;
    public String attrValue;
    public String updatedAt;

    /**
     * The empty constructor leaves every int field at 0 and every String field at null until a
     * setter or direct assignment fills it, so a caller cannot tell an unset int from an explicit
     * 0.
     */
    public AttributeEntryItem(){

    }
    public void setAliasName(String aliasName){
        this.aliasName = aliasName;
    }

    public String getAliasName(){
        return aliasName;
    }

    public void setAttrOptId(int attrOptId){
        this.attrOptId = attrOptId;
    }

    public int getAttrOptId(){
        return attrOptId;
    }

    public void setUpdatedBy(int updatedBy){
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy(){
        return updatedBy;
    }

    public void setIsDelete(int isDelete){
        this.isDelete = isDelete;
    }

    public int getIsDelete(){
        return isDelete;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return remark;
    }

    public void setAttrType(int attrType){
        this.attrType = attrType;
    }

    public int getAttrType(){
        return attrType;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setUpdatedByType(int updatedByType){
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType(){
        return updatedByType;
    }

    public void setAttrId(int attrId){
        this.attrId = attrId;
    }

    public int getAttrId(){
        return attrId;
    }

    public void setAttrClass(int attrClass){
        this.attrClass = attrClass;
    }

    public int getAttrClass(){
        return attrClass;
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

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }

    public void setIsWarehouseUnit(int isWarehouseUnit){
        this.isWarehouseUnit = isWarehouseUnit;
    }

    public int getIsWarehouseUnit(){
        return isWarehouseUnit;
    }

    public void setInputType(int inputType){
        this.inputType = inputType;
    }

    public int getInputType(){
        return inputType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
    public void setRefId(int refId){
        this.refId = refId;
    }

    public int getRefId(){
        return refId;
    }
    public void setAttrValue(String attrValue){
        this.attrValue = attrValue;
    }

    public String getAttrValue(){
        return attrValue;
    }
    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }
    /**
     * Output starts with the label AttributeEntryDtosItem, not the class name. Every value, ints
     * included, is wrapped in single quotes, so a null String prints as the text null, for example
     * remark = 'null', and an unset id prints as id = '0'.
     */
    @Override
    public String toString(){
        return
                "AttributeEntryDtosItem{" +
                        "aliasName = '" + aliasName + '\'' +
                        ",attrOptId = '" + attrOptId + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",attrType = '" + attrType + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",attrId = '" + attrId + '\'' +
                        ",attrClass = '" + attrClass + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",name = '" + name + '\'' +
                        ",isWarehouseUnit = '" + isWarehouseUnit + '\'' +
                        ",inputType = '" + inputType + '\'' +
                        ",id = '" + id + '\'' +
                        ",refId = '" + refId + '\'' +
                        ",attrValue = '" + attrValue + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
