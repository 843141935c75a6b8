/*
 * Holds a start and end time as unparsed strings with getters. toString prints both quoted;
 * nothing checks their format or that start precedes end.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

public class DayTime {
    public String startTime;
    public String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return "DayTime{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
