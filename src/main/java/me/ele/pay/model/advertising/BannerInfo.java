/*
 * Wraps the cashier marketing block of an order reply: a show flag, a jump period and the banner
 * list, all read-only after Gson fills them.
 */
package me.ele.pay.model.advertising;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BannerInfo implements Serializable {

    @SerializedName("isShow")
    private int isShow;
    @SerializedName("jumpPeriod")
    private int jumpPeriod;
    @SerializedName("marketingInfoList")
    private List<Banner> marketingInfoList;


    /**
     * Nonzero means show; an absent key leaves 0, so false.
     */
    public boolean isShow() {
        return isShow != 0;
    }

    public int getJumpPeriod() {
        return jumpPeriod;
    }

    /**
     * Null when the JSON has no marketingInfoList, since nothing initialises the field.
     */
    public List<Banner> getMarketingInfoList() {
        return marketingInfoList;
    }
}
