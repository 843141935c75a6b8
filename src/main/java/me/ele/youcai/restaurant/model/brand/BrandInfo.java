/*
 * Holds one brand record as Gson deserializes it: audit fields, image URLs and two nested SKU
 * lists whose JSON keys differ from the field names. The fields are public and also have plain
 * getters and setters. The two list getters are the only accessors that change what they return:
 * they give back a fresh empty list when the field is null, so callers can iterate without null
 * checks.
 */
package me.ele.youcai.restaurant.model.brand;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BrandInfo {

    public String updatedName;
    public String logoImgUrl;
    public int updatedBy;
    public int isDelete;
    /**
     * Gson fills this from the JSON key skuLevelDtoList, so renaming the field does not change the
     * key but editing the annotation does. It stays null when the key is absent.
     */
    @SerializedName("skuLevelDtoList")
    public List<SkuInfo> skuInfoList;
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
     * Gson fills this from the JSON key skuDtoList. Like skuInfoList, it stays null when the key
     * is missing, so code that reads the public field directly must check for null.
     */
    @SerializedName("skuDtoList")
    public List<SkuDetailItem> skuItemList;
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

    public void setSkuInfoList(List<SkuInfo> skuInfoList) {
        this.skuInfoList = skuInfoList;
    }

    public List<SkuInfo> getSkuInfoList() {
        // A null field yields a new ArrayList on each call, and that list is never stored.
        // Anything added to it is lost, so use setSkuInfoList to attach a list. For example, with
        // no skuLevelDtoList key, size() is 0 and the field remains null.
        return skuInfoList == null ? new ArrayList<>() : skuInfoList;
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

    public void setSkuItemList(List<SkuDetailItem> skuItemList) {
        this.skuItemList = skuItemList;
    }

    public List<SkuDetailItem> getSkuItemList() {
        // This uses the same null substitution as getSkuInfoList. Each call made while the field
        // is null returns a separate empty list that is not linked to this object.
        return skuItemList == null ? new ArrayList<>() : skuItemList;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String toString() {
        // This prints the raw fields, so null lists appear as null here even though the getters
        // return empty lists. The SKU detail list is printed under the label skuDetailList.
        return "BrandInfo{" +
                "updatedName = '" + updatedName + '\'' +
                ",logoImgUrl = '" + logoImgUrl + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",isDelete = '" + isDelete + '\'' +
                ",skuInfoList = '" + skuInfoList + '\'' +
                ",nameIndexLetter = '" + nameIndexLetter + '\'' +
                ",description = '" + description + '\'' +
                ",weight = '" + weight + '\'' +
                ",imgUrl = '" + imgUrl + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",name = '" + name + '\'' +
                ",createdName = '" + createdName + '\'' +
                ",id = '" + id + '\'' +
                ",skuDetailList = '" + skuItemList + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                "}";
    }
}
