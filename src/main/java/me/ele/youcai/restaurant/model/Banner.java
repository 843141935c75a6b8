/*
 * Carries one banner's id, link and image as plain public fields that Gson fills from JSON, and is
 * Serializable so it can be passed between screens.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A home banner: its picture and the page it opens. A negative id marks a local placeholder whose
 * imageUrl holds a drawable resource id.
 */
public class Banner implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("url")
    public String url;

    /**
     * Read from the JSON key imgUrl.
     */
    @SerializedName("imgUrl")
    public String imageUrl;

    /**
     * Sets all three fields as given, without checking any of them.
     */
    public Banner(long id, String url, String imageUrl) {
        this.id = id;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
