/*
 * Gson-mapped settlement options for a store, read from the JSON keys pay_method and
 * promotion_options. Holds the chosen payment method and the promotion options offered.
 */
package me.ele.youcai.restaurant.model.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.youcai.restaurant.model.PayMethod;

public class StoreOption implements Serializable {

    @SerializedName("pay_method")
    public PayMethod payMethod;

    @SerializedName("promotion_options")
    public List<PromotionOption> promotionOptionList;


    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public List<PromotionOption> getPromotionOptionList() {
        // A null list comes back as a new empty list so callers can loop without a null check.
        // That list is not stored, so use setPromotionOptionList to change the options.
        return promotionOptionList == null ? new ArrayList<PromotionOption>() : promotionOptionList;
    }

    public void setPromotionOptionList(List<PromotionOption> promotionOptionList) {
        this.promotionOptionList = promotionOptionList;
    }

    @Override
    public String toString() {
        // Prints the raw list, so a missing list shows as null.
        return "StoreOption{" +
                "payMethod=" + payMethod +
                ", promotionOptionList=" + promotionOptionList +
                '}';
    }
}
