/*
 * Bundles a SinglePageBean, a supplier count and a ChoiceSupplierItem list that Gson fills, with a
 * null-safe list getter.
 */
package me.ele.youcai.restaurant.model.store;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChoiceStoreInfo {

    public SinglePageBean singlePageBean;

    public int allSupplierCount;

    /**
     * Gson fills this field from the JSON key choiceSupplierDtos, not from the field's own name.
     */
    @SerializedName("choiceSupplierDtos")
    public List<ChoiceSupplierItem> choiceSupplierItems;

    public void setSinglePageBean(SinglePageBean singlePageBean) {
        this.singlePageBean = singlePageBean;
    }

    public SinglePageBean getSinglePageBean() {
        return singlePageBean;
    }

    public void setAllSupplierCount(int allSupplierCount) {
        this.allSupplierCount = allSupplierCount;
    }

    public int getAllSupplierCount() {
        return allSupplierCount;
    }

    public void setChoiceSupplierItems(List<ChoiceSupplierItem> choiceSupplierItems) {
        this.choiceSupplierItems = choiceSupplierItems;
    }

    public List<ChoiceSupplierItem> getChoiceSupplierItems() {
        // Hands back a fresh empty ArrayList when unset, so items added to that result are not
        // stored here.
        return choiceSupplierItems == null ? new ArrayList<>() : choiceSupplierItems;
    }

    @Override
    public String toString() {
        // Prints the raw field, so an unset list shows as null although the getter yields an empty
        // one.
        return
                "ChoiceStoreInfo{" +
                        "singlePageBean = '" + singlePageBean + '\'' +
                        ",allSupplierCount = '" + allSupplierCount + '\'' +
                        ",choiceSupplierDtos = '" + choiceSupplierItems + '\'' +
                        "}";
    }
}
