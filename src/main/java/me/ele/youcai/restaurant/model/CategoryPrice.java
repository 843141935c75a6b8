/*
 * Holds two Gson-mapped lists of CategoryMessage entries, one from "categoryMessage" and one from
 * "categoryMessage_promotion"; each getter returns its list as stored, null when the key is
 * absent.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryPrice implements Serializable {

    @SerializedName("categoryMessage")
    public List<CategoryMessage> categoryMessage;
    @SerializedName("categoryMessage_promotion")
    public List<CategoryMessage> categoryMessagePromotion;


    public List<CategoryMessage> getCategoryMessage() {
        return categoryMessage;
    }

    public List<CategoryMessage> getCategoryMessagePromotion() {
        return categoryMessagePromotion;
    }
}
