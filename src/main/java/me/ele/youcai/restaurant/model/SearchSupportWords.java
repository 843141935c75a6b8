/*
 * Holds a list of words and an integer bottomType read from JSON; the nested enum gives the codes
 * 1 for history and 2 for hot words.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSupportWords {


    public enum BottomType {
        HISTORY(1),
        HOTWORD(2);

        public int type;

        BottomType(int type) {
            this.type = type;
        }
    }

    /**
     * Kept as a raw int rather than the enum, so compare it against BottomType.type values.
     */
    @SerializedName("bottomType")
    public int bottomType;

    @SerializedName("words")
    public List<String> words;

    public int getBottomType() {
        return bottomType;
    }

    public List<String> getWords() {
        return words;
    }

    /**
     * True when the list is null or has no entries; bottomType plays no part in the result.
     */
    public boolean isAllEmpty() {
        return getWords() == null || getWords().isEmpty();
    }
}
