/*
 * Home icon entry that Gson reads from name, url, img_url and id. Every field except id has a
 * setter, so id keeps its deserialized value, or 0 when the key is absent.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class HomeIcon {
    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("id")
    public int id;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String value) {
        this.imgUrl = value;
    }

    public int getId() {
        return id;
    }
}
