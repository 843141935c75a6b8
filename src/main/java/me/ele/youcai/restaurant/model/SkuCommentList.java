/*
 * Holds a product's comment summary as read from JSON through Gson field names: rating counts per
 * level, a rate string, and the comment list stored from the "rateList" key. Each method first
 * asks InstantFixClassMap for a replacement implementation, and when one is returned it hands back
 * that object's dispatched result instead of the field. Otherwise it reads the public fields
 * directly, with the two list accessors guarding against a missing list.
 */
package me.ele.youcai.restaurant.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;

public class SkuCommentList {

    @SerializedName("skuId")
    public int skuId;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("positiveRateCount")
    public int positiveRateCount;
    @SerializedName("moderateRateCount")
    public int moderateRateCount;
    @SerializedName("negativeRateCount")
    public int negativeRateCount;
    @SerializedName("rate")
    public String rate;
    /**
     * The JSON key differs from the field name, and a response without "rateList" leaves this
     * null, which the two accessors below handle.
     */
    @SerializedName("rateList")
    public List<SkuComment> commentList;

    public SkuCommentList() {
        InstantFixClassMap.get(699, 5722);
    }

    public int getSkuId() {
        IncrementalChange change = InstantFixClassMap.get(699, 5723);
        if (change != null) {
            return ((Number) change._access$dispatch(5723, this)).intValue();
        }

        return skuId;
    }

    public int getTotalCount() {
        IncrementalChange change = InstantFixClassMap.get(699, 5724);
        if (change != null) {
            return ((Number) change._access$dispatch(5724, this)).intValue();
        }

        return totalCount;
    }

    public int getPositiveRateCount() {
        IncrementalChange change = InstantFixClassMap.get(699, 5725);
        if (change != null) {
            return ((Number) change._access$dispatch(5725, this)).intValue();
        }

        return positiveRateCount;
    }

    public int getModerateRateCount() {
        IncrementalChange change = InstantFixClassMap.get(699, 5726);
        if (change != null) {
            return ((Number) change._access$dispatch(5726, this)).intValue();
        }

        return moderateRateCount;
    }

    public int getNegativeRateCount() {
        IncrementalChange change = InstantFixClassMap.get(699, 5727);
        if (change != null) {
            return ((Number) change._access$dispatch(5727, this)).intValue();
        }

        return negativeRateCount;
    }

    public String getRate() {
        IncrementalChange change = InstantFixClassMap.get(699, 5728);
        if (change != null) {
            return (String) change._access$dispatch(5728, this);
        }

        return rate;
    }

    /**
     * Takes the list's first element as the latest comment, and returns null both when the list is
     * null and when it is empty, so callers must check.
     */
    @Nullable
    public SkuComment getLatestComment() {
        IncrementalChange change = InstantFixClassMap.get(699, 5729);
        if (change != null) {
            return (SkuComment) change._access$dispatch(5729, this);
        }

        if (CollectionUtils.isNotEmpty(commentList)) {
            return commentList.get(0);
        }
        return null;
    }

    /**
     * Never returns null: a missing list yields a fresh empty ArrayList that is not stored, so
     * items added to it are lost and each call with a null field gives a new list.
     */
    @NonNull
    public List<SkuComment> getCommentList() {
        IncrementalChange change = InstantFixClassMap.get(699, 5730);
        if (change != null) {
            return (List) change._access$dispatch(5730, this);
        }

        return commentList == null ? new ArrayList<SkuComment>() : commentList;
    }
}
