/*
 * Holds a status string and an image URL read by Gson from the JSON keys status and imageUrl; it
 * is Serializable and does no checks, so either field may be null.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterSalesStatusImageModel implements Serializable {

    @SerializedName("status")
    public String status;
    @SerializedName("imageUrl")
    public String imageUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
