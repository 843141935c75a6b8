/*
 * Holds one stock-keeping unit as Gson decodes it from a JSON object, with one public field per
 * key and a plain getter and setter for each. Four fields take their JSON key from @SerializedName
 * rather than their own name. Renaming those Java fields leaves parsing intact, but changing the
 * annotation values breaks it. The getters for the two attribute lists and for the price object
 * return a new empty instance when the field is null. The other getters, including those for the
 * price list and the stock object, pass null through. toString prints every field and uses the
 * JSON key names for the four renamed ones.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills instances through the implicit no-argument constructor. Any key missing from the JSON
 * therefore leaves its int field at 0 and its String, list or object field at null.
 */
public class SkuItem {

    /**
     * Like every int field here, this is parsed as a 32-bit value. A JSON number outside the int
     * range, or one with a fraction such as 1.5, makes Gson throw a JsonSyntaxException rather
     * than truncate it.
     */
    public int supplierId;

    public int classOneCategoryId;

    /**
     * getSkuPriceList returns this as it is, so callers get null when the payload had no
     * skuPriceList key.
     */
    public List<SkuPriceListItem> skuPriceList;

    public String barCode69;

    public String remark;

    /**
     * The is-prefixed flags and the other int markers are kept as raw numbers. No getter turns
     * them into booleans or checks their range.
     */
    public int is3c;

    public int isNewRetail;

    /**
     * Timestamps stay as the raw strings from the JSON, and the same holds for updatedAt. Nothing
     * in this class parses or validates their format.
     */
    public String createdAt;

    public int warehouseValid;

    /**
     * Filled from the JSON key attributeEntryDtos, so looking for attributeEntryItems in a payload
     * finds nothing.
     */
    @SerializedName("attributeEntryDtos")
    public List<AttributeEntryItem> attributeEntryItems;

    public int id;

    public int locked;

    public String brand;

    public int seq;

    public String wareHouseUnit;

    public String updatedAt;

    public String supplierName;

    public int isImport;

    public int updatedBy;

    public String placeOfProduction;

    public int productId;

    public int isDelete;

    /**
     * Filled from the JSON key attributeDtos rather than attributeItems.
     */
    @SerializedName("attributeDtos")
    public List<AttributeItem> attributeItems;

    public int skuType;

    public String barCode;

    public int updatedByType;

    public String recommendationWord;

    public String shoppingUnit;

    public int warehouseId;

    public int createdBy;

    public int createdByType;

    public int isWarehouseProduct;

    /**
     * Filled from the JSON key skuPriceDto. Reading the field directly can still give null, unlike
     * getSkuPriceItem.
     */
    @SerializedName("skuPriceDto")
    public SkuPriceItem skuPriceItem;

    public int categoryId;

    public String skuCode;

    /**
     * Filled from the JSON key skuStockDto, and there is no null fallback for it anywhere in this
     * class.
     */
    @SerializedName("skuStockDto")
    public SkuStockItem skuStockItem;

    public int status;

    public void setSupplierId(int supplierId){
        this.supplierId = supplierId;
    }

    public int getSupplierId(){
        return supplierId;
    }

    public void setClassOneCategoryId(int classOneCategoryId){
        this.classOneCategoryId = classOneCategoryId;
    }

    public int getClassOneCategoryId(){
        return classOneCategoryId;
    }

    public void setSkuPriceList(List<SkuPriceListItem> skuPriceList){
        this.skuPriceList = skuPriceList;
    }

    public List<SkuPriceListItem> getSkuPriceList(){
        return skuPriceList;
    }

    public void setBarCode69(String barCode69){
        this.barCode69 = barCode69;
    }

    public String getBarCode69(){
        return barCode69;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getRemark(){
        return remark;
    }

    public void setIs3c(int is3c){
        this.is3c = is3c;
    }

    public int getIs3c(){
        return is3c;
    }

    public void setIsNewRetail(int isNewRetail){
        this.isNewRetail = isNewRetail;
    }

    public int getIsNewRetail(){
        return isNewRetail;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setWarehouseValid(int warehouseValid){
        this.warehouseValid = warehouseValid;
    }

    public int getWarehouseValid(){
        return warehouseValid;
    }

    /**
     * Storing null here makes getAttributeEntryItems fall back to an empty list again.
     */
    public void setAttributeEntryItems(List<AttributeEntryItem> attributeEntryItems) {
        this.attributeEntryItems = attributeEntryItems;
    }

    /**
     * A null field yields a fresh empty ArrayList that is not stored. Items added to it are lost,
     * the field stays null, and each such call returns a different list.
     */
    public List<AttributeEntryItem> getAttributeEntryItems(){
        return attributeEntryItems == null ? new ArrayList<AttributeEntryItem>() : attributeEntryItems;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setLocked(int locked){
        this.locked = locked;
    }

    public int getLocked(){
        return locked;
    }

    public void setBrand(String brand){
        this.brand = brand;
    }

    public String getBrand(){
        return brand;
    }

    public void setSeq(int seq){
        this.seq = seq;
    }

    public int getSeq(){
        return seq;
    }

    public void setWareHouseUnit(String wareHouseUnit){
        this.wareHouseUnit = wareHouseUnit;
    }

    public String getWareHouseUnit(){
        return wareHouseUnit;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    public void setSupplierName(String supplierName){
        this.supplierName = supplierName;
    }

    public String getSupplierName(){
        return supplierName;
    }

    public void setIsImport(int isImport){
        this.isImport = isImport;
    }

    public int getIsImport(){
        return isImport;
    }

    public void setUpdatedBy(int updatedBy){
        this.updatedBy = updatedBy;
    }

    public int getUpdatedBy(){
        return updatedBy;
    }

    public void setPlaceOfProduction(String placeOfProduction){
        this.placeOfProduction = placeOfProduction;
    }

    public String getPlaceOfProduction(){
        return placeOfProduction;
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

    public void setAttributeItems(List<AttributeItem> attributeItems) {
        this.attributeItems = attributeItems;
    }

    /**
     * This uses the same unstored empty-list fallback as getAttributeEntryItems, so additions to
     * the returned list only persist when the field was already set.
     */
    public List<AttributeItem> getAttributeItems(){
        return attributeItems == null ? new ArrayList<AttributeItem>() : attributeItems;
    }

    public void setSkuType(int skuType){
        this.skuType = skuType;
    }

    public int getSkuType(){
        return skuType;
    }

    public void setBarCode(String barCode){
        this.barCode = barCode;
    }

    public String getBarCode(){
        return barCode;
    }

    public void setUpdatedByType(int updatedByType){
        this.updatedByType = updatedByType;
    }

    public int getUpdatedByType(){
        return updatedByType;
    }

    public void setRecommendationWord(String recommendationWord){
        this.recommendationWord = recommendationWord;
    }

    public String getRecommendationWord(){
        return recommendationWord;
    }

    public void setShoppingUnit(String shoppingUnit){
        this.shoppingUnit = shoppingUnit;
    }

    public String getShoppingUnit(){
        return shoppingUnit;
    }

    public void setWarehouseId(int warehouseId){
        this.warehouseId = warehouseId;
    }

    public int getWarehouseId(){
        return warehouseId;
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

    public void setIsWarehouseProduct(int isWarehouseProduct){
        this.isWarehouseProduct = isWarehouseProduct;
    }

    public int getIsWarehouseProduct(){
        return isWarehouseProduct;
    }

    /**
     * Passing null makes getSkuPriceItem hand out new default objects again.
     */
    public void setSkuPriceItem(SkuPriceItem skuPriceItem){
        this.skuPriceItem = skuPriceItem;
    }

    /**
     * A null field yields a new default SkuPriceItem on every call without assigning it. Values
     * set on that object never reach this SkuItem, so keep one with setSkuPriceItem first.
     */
    public SkuPriceItem getSkuPriceItem() {
        return skuPriceItem == null ? new SkuPriceItem() : skuPriceItem;
    }

    public void setCategoryId(int categoryId){
        this.categoryId = categoryId;
    }

    public int getCategoryId(){
        return categoryId;
    }

    public void setSkuCode(String skuCode){
        this.skuCode = skuCode;
    }

    public String getSkuCode(){
        return skuCode;
    }

    public void setSkuStockItem(SkuStockItem skuStockItem){
        this.skuStockItem = skuStockItem;
    }

    /**
     * Unlike getSkuPriceItem, this passes a null field straight through, so a payload without
     * skuStockDto gives callers null here.
     */
    public SkuStockItem getSkuStockItem(){
        return skuStockItem;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }

    @Override
    public String toString(){
        // The output is labelled SkuDto, and the four renamed fields print under their JSON keys
        // so log lines match the payload. Every value is wrapped in single quotes, nested objects
        // and lists print through their own toString, and null fields appear as the text null.
        return
                "SkuDto{" +
                        "supplierId = '" + supplierId + '\'' +
                        ",classOneCategoryId = '" + classOneCategoryId + '\'' +
                        ",skuPriceList = '" + skuPriceList + '\'' +
                        ",barCode69 = '" + barCode69 + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",is3c = '" + is3c + '\'' +
                        ",isNewRetail = '" + isNewRetail + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",warehouseValid = '" + warehouseValid + '\'' +
                        ",attributeEntryDtos = '" + attributeEntryItems + '\'' +
                        ",id = '" + id + '\'' +
                        ",locked = '" + locked + '\'' +
                        ",brand = '" + brand + '\'' +
                        ",seq = '" + seq + '\'' +
                        ",wareHouseUnit = '" + wareHouseUnit + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",supplierName = '" + supplierName + '\'' +
                        ",isImport = '" + isImport + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",placeOfProduction = '" + placeOfProduction + '\'' +
                        ",productId = '" + productId + '\'' +
                        ",isDelete = '" + isDelete + '\'' +
                        ",attributeDtos = '" + attributeItems + '\'' +
                        ",skuType = '" + skuType + '\'' +
                        ",barCode = '" + barCode + '\'' +
                        ",updatedByType = '" + updatedByType + '\'' +
                        ",recommendationWord = '" + recommendationWord + '\'' +
                        ",shoppingUnit = '" + shoppingUnit + '\'' +
                        ",warehouseId = '" + warehouseId + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",createdByType = '" + createdByType + '\'' +
                        ",isWarehouseProduct = '" + isWarehouseProduct + '\'' +
                        ",skuPriceDto = '" + skuPriceItem + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",skuCode = '" + skuCode + '\'' +
                        ",skuStockDto = '" + skuStockItem + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
