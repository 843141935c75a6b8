/*
 * Bundles a DistributeTime with the date, time and tip strings and a highlight flag that describe
 * one delivery time choice in the cart. All values arrive through the constructor, and the public
 * fields can be changed later through setters.
 */
package me.ele.youcai.restaurant.model.cart;

import me.ele.youcai.restaurant.model.order.DistributeTime;

public class CartDeliveryTimeViewModel {

    public DistributeTime distributeTime;

    public String date;

    public String time;

    public String tip;

    public boolean isHighLight;

    public CartDeliveryTimeViewModel(DistributeTime distributeTime, String date, String time, String tip, boolean isHighLight) {
        this.distributeTime = distributeTime;
        this.date = date;
        this.time = time;
        this.tip = tip;
        this.isHighLight = isHighLight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns an empty string in place of null, so callers can show the tip without a null check,
     * while setTip can still store null.
     */
    public String getTip() {
        return tip == null ? "" : tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getDate() {
        return date;
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public DistributeTime getDistributeTime() {
        return distributeTime;
    }

    public void setDistributeTime(DistributeTime distributeTime) {
        this.distributeTime = distributeTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    /**
     * Leaves out date and distributeTime and prints the raw tip field, so a null tip appears as
     * null here rather than as the empty string getTip gives.
     */
    @Override
    public String toString() {
        return "CartDeliveryTimeViewModel{" +
                "time='" + time + '\'' +
                ", tip='" + tip + '\'' +
                ", isHighLight=" + isHighLight +
                '}';
    }
}
