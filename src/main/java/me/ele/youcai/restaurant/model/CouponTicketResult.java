/*
 * Splits a coupon response into owned coupons ("ownCoupons") and coupons not yet owned
 * ("notOwnCoupons"). Each getter replaces a null list with an empty ArrayList.
 */
package me.ele.youcai.restaurant.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponTicketResult implements Serializable {

    @SerializedName("ownCoupons")
    public List<CouponTicket> myTickets;
    @SerializedName("notOwnCoupons")
    public List<CouponTicket> availableTickets;

    @NonNull
    public List<CouponTicket> getMyTickets() {
        // A new list is built on every call while the field is null, so items added to it are not
        // kept.
        return myTickets == null ? new ArrayList<CouponTicket>() : myTickets;
    }

    @NonNull
    public List<CouponTicket> getAvailableTickets() {
        return availableTickets == null ? new ArrayList<CouponTicket>() : availableTickets;
    }
}
