/*
 * Holds one home special-area entry as Gson maps it from the bannerTitle, bannerDes,
 * entranceBanner and vipLink keys. The entry is read back only through plain getters, and any
 * missing key leaves its field null.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An entry of the home "special area": title, description, entrance picture and the page it opens.
 */
public class SpecialEntry implements Serializable {

    @SerializedName("bannerTitle")
    public String bannerTitle;

    @SerializedName("bannerDes")
    public String bannerDes;

    @SerializedName("entranceBanner")
    public String entranceBanner;

    @SerializedName("vipLink")
    public String vipLink;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerDes() {
        return bannerDes;
    }

    public String getEntranceBanner() {
        return entranceBanner;
    }

    public String getVipLink() {
        return vipLink;
    }
}
