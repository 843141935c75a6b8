/*
 * Holds one search suggestion read by Gson, with attrValue as a raw int. ATTR_VALUE gives the
 * known attribute values as distinct single bits: 1, 2 and 4.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

public class SuggestWord {

    @SerializedName("guessingWord")
    public String word;

    @SerializedName("attrValue")
    public int attrValue;

    public String getWord() {
        return word;
    }

    public int getAttrValue() {
        return attrValue;
    }

    public enum ATTR_VALUE {

        LEXICON(1),
        // 热搜词
        HOT_WOR(1<<1),
        // 手动录入
        MANUAL(1<<2);

        public int value;

        ATTR_VALUE(int value) {
            this.value = value;
        }

    }

}
