/*
 * Holds one cashier marketing banner as parsed from JSON by Gson, with each field bound to its
 * JSON key by @SerializedName and exposed through read-only getters; it is Serializable so it can
 * travel inside a BannerInfo.
 */
package me.ele.pay.model.advertising;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("basicId")
    private String basicId;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private int status;
    @SerializedName("effectTime")
    private long effectTime;
    @SerializedName("expiryTime")
    private long expiryTime;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Kept as an int because the JSON carries a number; isDirect() turns it into a boolean.
     */
    @SerializedName("isDirect")
    private int isDirect;
    @SerializedName("directUrl")
    private String directUrl;
    @SerializedName("orderIndex")
    private int orderIndex;
    @SerializedName("marketingColor")
    private String marketingColor;
    @SerializedName("marketingDesc")
    private String marketingDesc;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Any nonzero value counts as true, not just 1; a missing key leaves 0 and so false.
     */
    public boolean isDirect() {
        return isDirect != 0;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public int getOrderIndex() {
        return orderIndex;
    }
}
