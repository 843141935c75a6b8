/*
 * Response describing one full-reduction promotion: its titles, header image, active period,
 * participating Spu items, weekdays, daily time windows, toast text and acting flag. It extends
 * ApiResponse, so it also carries what that base class defines. Getters return fields as stored,
 * except getSpulist.
 */
package me.ele.youcai.restaurant.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import me.ele.youcai.rest.client.ApiResponse;

public class FullCartData extends ApiResponse implements Serializable {

    // 满减Id
    @SerializedName("id")
    public int id;
    // 满减主标题
    @SerializedName("name")
    public String name;
    // 满减副标题
    @SerializedName("discountDesc")
    public String discountDesc;
    @SerializedName("innerHeaderImgUrl")
    public String innerHeaderImgUrl;
    // 满减活动开始日期
    @SerializedName("startDatetime")
    public long startDatetime;
    // 满减活动结束日期
    @SerializedName("endDatetime")
    public long endDatetime;
    // 参加满减活动的商品
    @SerializedName("spuDtos")
    public List<Spu> skulist;
    // 满减活动的星期
    @SerializedName("weeks")
    public List<String> weeks;
    // 满减活动的每天时间段
    @SerializedName("times")
    public List<Time> times;
    // 满减活动的提示语
    @SerializedName("toast")
    public String toast;
    @SerializedName("acting")
    public boolean acting;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getInnerHeaderImgUrl() {
        return innerHeaderImgUrl;
    }

    public long getStartDatetime() {
        return startDatetime;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    /**
     * Reads skulist despite its name, and returns Collections.emptyList() when the key was
     * missing; that list is immutable, so callers must not add to it.
     */
    public List<Spu> getSpulist() {
        return skulist == null ? Collections.<Spu>emptyList() : skulist;
    }

    /**
     * Unlike getSpulist, this getter and getTimes return null when their key is absent.
     */
    public List<String> getWeeks() {
        return weeks;
    }

    public List<Time> getTimes() {
        return times;
    }

    public String getToast() {
        return toast;
    }

    public boolean getActing() {
        return acting;
    }

    /**
     * Each daily window keeps startTime and endTime as unparsed strings from the JSON.
     */
    public class Time implements Serializable {
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
