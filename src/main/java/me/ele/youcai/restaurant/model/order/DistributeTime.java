/*
 * Models a delivery time slot that Gson fills from start and end dates, tips, a full-price flag
 * and a selection flag, and builds display text from it. The format getters derive date, month-day
 * and weekday text from the two Dates through DateUtils. They keep that text in the plain String
 * fields, filling each only while it is null, so later calls reuse the first result and the date
 * setters don't reset it. getDeliveryTime and getFullStartEndTime route through getStartEndTime,
 * and equals compares the full formatted slot text.
 */
package me.ele.youcai.restaurant.model.order;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.utils.DateUtils;

public class DistributeTime implements Serializable {

    @SerializedName("tips")
    public String tips;

    @SerializedName("startDistributeTimeStr")
    public Date startDistributeTimeStr;

    @SerializedName("endDistributeTimeStr")
    public Date endDistributeTimeStr;

    @SerializedName("fullPrice")
    public boolean fullPrice;

    //数据本身的选中状态
    @SerializedName("selected")
    public Boolean selected;

    /**
     * Raw text from the one-argument constructor; getDeliveryTime returns it only when both dates
     * are null.
     */
    public String startTimeStr;

    public String startTimeYMD;
    public String endTimeYMD;

    /**
     * Shared by getDeliveryTime (pattern MM月dd日) and getStartMonthAndDay (pattern MM-dd);
     * whichever fills it first fixes the format both then show.
     */
    public String startTimeMMdd;
    public String endTimeMMdd;

    public String startWeekday;
    public String endWeekday;


    public DistributeTime() {
        this(null);
    }

    public DistributeTime(String time) {
        if (time != null) {
            startTimeStr = time;
        }
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getEndDistributeTimeStr() {
        return DateUtils.formatDate(endDistributeTimeStr, "yyyy-MM-dd HH:mm:ss");
    }

    public void setEndDistributeTimeStr(Date endDistributeTimeStr) {
        this.endDistributeTimeStr = endDistributeTimeStr;
    }

    public boolean isFullPrice() {
        return fullPrice;
    }

    public String getTips() {
        return tips;
    }

    public Boolean getSelected() {
        // A missing selected flag in the payload reads as false.
        return selected != null ? selected : false;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getStartDistributeTimeStr() {
        return DateUtils.formatDate(startDistributeTimeStr, "yyyy-MM-dd HH:mm:ss");
    }

    public void setStartDistributeTimeStr(Date startDistributeTimeStr) {
        this.startDistributeTimeStr = startDistributeTimeStr;
    }

    /**
     * 获取送达时间
     *
     * @return String
     */
    public String getDeliveryTime() {
        // With no end date the slot collapses to the full start timestamp, or to the constructor
        // text when the start is missing too.
        if (endDistributeTimeStr == null) {
            if (startDistributeTimeStr != null) {
                return DateUtils.formatDate(startDistributeTimeStr, "yyyy-MM-dd HH:mm:ss");
            } else {
                return startTimeStr;
            }
        }
        // An end without a start has nothing to show, so the result is empty.
        if (startDistributeTimeStr == null) {
            return "";
        }
        if (startWeekday == null) {
            startWeekday = DateUtils.getWeekdayOfDate(startDistributeTimeStr);
        }
        if (startTimeMMdd == null) {
            startTimeMMdd = DateUtils.formatDate(startDistributeTimeStr, "MM月dd日");
        }
        // Example: start 11-11 11:00 and end 11-11 12:00 give "11月11日 (<weekday>) 11:00 - 12:00
        // 送达".
        return String.format("%s (%s) %s 送达", startTimeMMdd, startWeekday, getStartEndTime());
    }

    /**
     * 获取起始日期和星期 2016-11-11（周五）
     */
    public String getStartYMD() {
        if (startDistributeTimeStr == null) {
            return "";
        }
        if (startTimeYMD == null) {
            startTimeYMD = DateUtils.formatDate(startDistributeTimeStr, "yyyy-MM-dd");
        }
        if (startWeekday == null) {
            startWeekday = DateUtils.getWeekdayOfDate(startDistributeTimeStr);
        }
        if (startDistributeTimeStr == null) {
            return "";
        }
        return String.format("%s（%s）", startTimeYMD, startWeekday);
    }

    /**
     * Returns the same text as getStartYMD.
     */
    public String getStartYearAndMonth() {
        if (startDistributeTimeStr == null) {
            return "";
        }
        if (startTimeYMD == null) {
            startTimeYMD = DateUtils.formatDate(startDistributeTimeStr, "yyyy-MM-dd");
        }
        if (startWeekday == null) {
            startWeekday = DateUtils.getWeekdayOfDate(startDistributeTimeStr);
        }
        return String.format("%s（%s）", startTimeYMD, startWeekday);
    }

    public String getStartMonthAndDay() {
        if (startDistributeTimeStr == null) {
            return "";
        }
        if (startTimeMMdd == null) {
            startTimeMMdd = DateUtils.formatDate(startDistributeTimeStr, "MM-dd");
        }
        if (startWeekday == null) {
            startWeekday = DateUtils.getWeekdayOfDate(startDistributeTimeStr);
        }
        return String.format("%s（%s）", startTimeMMdd, startWeekday);
    }

    /**
     * 获取起止时间 11:00 - 12:00
     */
    public String getStartEndTime() {
        // Both dates are expected to be set; getDeliveryTime checks this before calling,
        // getFullStartEndTime does not.
        if (startTimeYMD == null) {
            startTimeYMD = DateUtils.formatDate(startDistributeTimeStr, "yyyy-MM-dd");
        }
        if (endTimeYMD == null) {
            endTimeYMD = DateUtils.formatDate(endDistributeTimeStr, "yyyy-MM-dd");
        }
        if (startWeekday == null) {
            startWeekday = DateUtils.getWeekdayOfDate(startDistributeTimeStr);
        }
        if (endTimeMMdd == null) {
            endTimeMMdd = DateUtils.formatDate(endDistributeTimeStr, "MM月dd日");
        }
        // 起止日期相差的天数，同一天为0
        int diff = 0;
        // The day difference is computed only when the calendar dates differ, leaving 0 for
        // same-day slots without parsing.
        if (!startTimeYMD.equals(endTimeYMD)) {
            diff = DateUtils.daysBetweenDates(
                    DateUtils.parseDate(startTimeYMD, "yyyy-MM-dd"),
                    DateUtils.parseDate(endTimeYMD, "yyyy-MM-dd"));
        }

        // diff 1 puts the morrow string before the end time and diff 0 puts nothing. Any other
        // value, negative ones included, puts the end month-day in parentheses: start 11月11日 11:00
        // and end 11月13日 01:00 give "11:00 - (11月13日)01:00".
        String tipEndMMdd = (diff == 1) ? UiConstants.instance.getApplicationContext().getString(R.string.morrow)
                : (diff <= 1 && diff >= 0) ? "" : String.format("(%s)", endTimeMMdd);
        return String.format("%s - %s%s",
                DateUtils.formatDate(startDistributeTimeStr, "HH:mm"),
                tipEndMMdd,
                DateUtils.formatDate(endDistributeTimeStr, "HH:mm"));
    }

    /**
     * Joins getStartYMD and getStartEndTime, e.g. "2016-11-11（<weekday>） 11:00 - 12:00".
     */
    public String getFullStartEndTime() {
        return String.format("%s %s", getStartYMD(), getStartEndTime());
    }


    /**
     * Shows whichever timestamp exists, or both joined by ~, each in yyyy-MM-dd HH:mm:ss.
     */
    public String getDistributeTime() {
        if (endDistributeTimeStr == null) {
            return getStartDistributeTimeStr();
        }
        if (startDistributeTimeStr == null) {
            return getEndDistributeTimeStr();
        }
        return String.format("%s~%s", getStartDistributeTimeStr(), getEndDistributeTimeStr());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof DistributeTime)) {
            return false;
        }
        // Slots are equal when their formatted start day and HH:mm times match, so tips,
        // fullPrice, selected and seconds don't affect equality.
        return ((DistributeTime) obj).getFullStartEndTime().equals(this.getFullStartEndTime());
    }

}
