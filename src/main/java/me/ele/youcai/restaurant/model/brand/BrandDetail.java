/*
 * Holds one brand record as decoded from JSON, with a public field and a plain getter/setter pair
 * for each value, and a toString that prints every field. Gson fills the fields by name, except
 * the two SKU lists, whose JSON keys are given by SerializedName. Nothing here checks or converts
 * values, so a key absent from the payload leaves an int at 0 and a reference at null.
 */
package me.ele.youcai.restaurant.model.brand;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandDetail {
    public String updatedName;
    public String logoImgUrl;
    public int updatedBy;
    public int isDelete;
    /**
     * The JSON key skuLevelDtoList fills a list of SkuInfo here, while BrandHall maps the same key
     * to BrandSkuItem elements and puts SkuInfo under skuDtoList instead.
     */
    @SerializedName("skuLevelDtoList")
    public List<SkuInfo> skuLevelListItems;
    public String nameIndexLetter;
    public String description;
    public int weight;
    public String imgUrl;
    public String createdAt;
    public int createdBy;
    public String name;
    public String createdName;
    public int id;
    /**
     * The JSON key skuDtoList becomes SkuDetailItem elements here, not the SkuInfo elements that
     * BrandHall reads from that key.
     */
    @SerializedName("skuDtoList")
    public List<SkuDetailItem> skuList;
    public String updatedAt;

    public void setUpdatedName(String updatedName) {
        this.updatedName = updatedName;
    }

    public String getUpdatedName() {
        return updatedName;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public String getLogoImgUrl() {
        return logoImgUrl;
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
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getSkuLevelListItems.
     */
    public void setSkuLevelListItems(List<SkuInfo> skuLevelListItems) {
        this.skuLevelListItems = skuLevelListItems;
    }

    public List<SkuInfo> getSkuLevelListItems() {
        return skuLevelListItems;
    }

    public void setNameIndexLetter(String nameIndexLetter) {
        this.nameIndexLetter = nameIndexLetter;
    }

    public String getNameIndexLetter() {
        return nameIndexLetter;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSkuList(List<SkuDetailItem> skuList) {
        this.skuList = skuList;
    }

    public List<SkuDetailItem> getSkuList() {
        return skuList;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // Labels the two renamed lists by their JSON keys rather than their field names, and unset
        // references are concatenated as the text null, so an unpopulated instance still prints.
        return "BrandDetail{" +
                "updatedName = '" + updatedName + '\'' +
                ",logoImgUrl = '" + logoImgUrl + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",isDelete = '" + isDelete + '\'' +
                ",skuLevelDtoList = '" + skuLevelListItems + '\'' +
                ",nameIndexLetter = '" + nameIndexLetter + '\'' +
                ",description = '" + description + '\'' +
                ",weight = '" + weight + '\'' +
                ",imgUrl = '" + imgUrl + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",name = '" + name + '\'' +
                ",createdName = '" + createdName + '\'' +
                ",id = '" + id + '\'' +
                ",skuDtoList = '" + skuList + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                "}";
    }
}
