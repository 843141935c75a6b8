/*
 * Gson wrapper pairing a Spu read from the spuDto key with two integer tags, tag and innerTag,
 * which the getters and setters pass through unchanged.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class RecommendSpu {
    @SerializedName("innerTag")
    public int innerTag;

    @SerializedName("spuDto")
    public Spu spu;

    @SerializedName("tag")
    public int tag;

    public Spu getSpu() {
        return spu;
    }

    public void setSpu(Spu spu) {
        this.spu = spu;
    }

    public int getInnerTag() {
        return innerTag;
    }

    public void setInnerTag(int innerTag) {
        this.innerTag = innerTag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
