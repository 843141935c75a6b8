/*
 * One search history entry, built directly or by Gson from the id and searchHistoryWord keys; it
 * implements Serializable, so Java serialization can write it whole.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchHistoryItem implements Serializable {

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "searchHistoryWord")
    public String word;

    public SearchHistoryItem(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
