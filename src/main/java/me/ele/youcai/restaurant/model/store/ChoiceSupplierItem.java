/*
 * Pairs a SinglePageSupplierBean with a list of SkuLevelItem that Gson reads from the JSON key
 * skuLevelDtos.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoiceSupplierItem {

    public SinglePageSupplierBean singlePageSupplierBean;

    @SerializedName("skuLevelDtos")
    public List<SkuLevelItem> skuLevelItems;

    public void setSinglePageSupplierBean(SinglePageSupplierBean singlePageSupplierBean) {
        this.singlePageSupplierBean = singlePageSupplierBean;
    }

    public SinglePageSupplierBean getSinglePageSupplierBean() {
        // Returns a new default SinglePageSupplierBean when unset but never stores it, so changes
        // made to that result are lost.
        return singlePageSupplierBean == null ? new SinglePageSupplierBean() : singlePageSupplierBean;
    }

    public void setSkuLevelItems(List<SkuLevelItem> skuLevelItems) {
        this.skuLevelItems = skuLevelItems;
    }

    public List<SkuLevelItem> getSkuLevelItems() {
        // Unlike the bean getter, this returns null when the list was never set.
        return skuLevelItems;
    }


    @Override
    public String toString() {
        return
                "ChoiceSupplierDtosItem{" +
                        "singlePageSupplierBean = '" + singlePageSupplierBean + '\'' +
                        ",skuLevelDtos = '" + skuLevelItems + '\'' +
                        "}";
    }
}
