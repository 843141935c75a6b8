/*
 * A user's rating of one SKU as read from JSON: score, optional text and images, reviewer name and
 * logo, reply flag and two epoch timestamps. The date getters turn the stored longs into formatted
 * strings through DateUtils, and the two has-checks test for text and for images. getImgList is
 * the null-safe view of the images, and hasCommentImg relies on it.
 */
package me.ele.youcai.restaurant.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.ele.wp.common.commonutils.DateUtils;
import me.ele.wp.common.commonutils.StringUtils2;

public class SkuComment implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("skuId")
    public int skuId;

    @SerializedName("rating")
    public int rating;

    @SerializedName("ratingText")
    public String ratingText;

    @SerializedName("isReplied")
    public int isReplied;

    @SerializedName("rateImages")
    public List<String> imgList;

    @SerializedName("ratingUserLogoUrl")
    public String ratingUserLogoUrl;

    @SerializedName("ratingUser")
    public String ratingUser;

    /**
     * Passed to new Date, so it is treated as milliseconds since the epoch; a missing key leaves
     * 0.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("updatedAt")
    public long updatedAt;


    public int getId() {
        return id;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getRating() {
        return rating;
    }

    public String getRatingText() {
        return ratingText;
    }

    /**
     * Raw integer flag from isReplied; this class does not interpret its values.
     */
    public int getIsReplied() {
        return isReplied;
    }

    public String getRatingUserLogoUrl() {
        return ratingUserLogoUrl;
    }

    public String getRatingUser() {
        return ratingUser;
    }

    /**
     * Formats again on every call rather than caching the result; the output pattern is whatever
     * DateUtils.formatDate uses.
     */
    public String getCreatedAt() {
        return DateUtils.formatDate(new Date(createdAt));
    }

    public String getUpdatedAt() {
        return DateUtils.formatDate(new Date(updatedAt));
    }

    /**
     * Checks only the text, so a comment with images but no text gives false.
     */
    public boolean hasComment() {
        return StringUtils2.isNotEmpty(ratingText);
    }

    public boolean hasCommentImg() {
        return !getImgList().isEmpty();
    }

    @NonNull
    public List<String> getImgList() {
        // A null list becomes a new ArrayList on each call, which keeps the NonNull promise, but
        // additions to that list are not kept.
        return imgList == null ? new ArrayList<String>() : imgList;
    }
}
