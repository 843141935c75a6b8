/*
 * Gson-mapped advert record with id, title, picture URL and link URL, exposed through plain
 * getters and a toString.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class AdInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("picUrl")
    public String picUrl;
    /**
     * The JSON key linkUrl fills jumpUrl, so the Java and wire names differ.
     */
    @SerializedName("linkUrl")
    public String jumpUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Prints only picUrl and jumpUrl; id and title are left out.
     */
    @Override
    public String toString() {
        return "AdInfo{" +
                "picUrl='" + picUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                '}';
    }
}
