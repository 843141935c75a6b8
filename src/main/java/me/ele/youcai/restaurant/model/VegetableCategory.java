/*
 * Models one node of the goods category tree, with children holding the next level as Gson maps
 * it. Identity rests on the id alone: equals and hashCode both use only id. Two nodes with the
 * same id but different names or children therefore match in lists and hash sets. selected is
 * transient UI state that Java serialization and Gson both skip.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of the category tree (/shopping/category): the root holds the first-class
 * categories, each of those its second-class ones. Two categories are equal when their ids are.
 */
public class VegetableCategory implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("parentId")
    public int parentId;

    @SerializedName("abbreviation")
    public String abbreviation;

    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * The next level of the tree; null when the JSON has no children key.
     */
    @SerializedName("children")
    public List<VegetableCategory> childrenVegetableCategory;

    @SerializedName("isHotSale")
    public boolean isHotSale;

    public transient boolean selected;

    public VegetableCategory(long id) {
        this.id = id;
    }

    public VegetableCategory(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setCategoryName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<VegetableCategory> getChildrenVegetableCategory() {
        return childrenVegetableCategory;
    }

    /**
     * First-class categories hang right under the root (id 0) and carry no parent id.
     */
    public boolean isFirstClassCategory() {
        // A parentId of 0 or below, including the 0 that a missing field leaves, marks a
        // first-class category.
        return parentId <= 0;
    }

    public boolean isHotSale() {
        return isHotSale;
    }

    public void setIsHotSale(boolean isHotSale) {
        this.isHotSale = isHotSale;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only ids, so a category built with VegetableCategory(id) can find the full node
        // in a list with indexOf or contains.
        return this == o || (o instanceof VegetableCategory && ((VegetableCategory) o).id == id);
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of the long the same way Long.hashCode does, so equal ids
        // always give equal hashes.
        return (int) (id ^ (id >>> 32));
    }
}
