/*
 * Response callback for the coupon count request. onSuccess receives the body as Object, casts it
 * and passes it to showTicketCounts. That method writes each of the three counts into one tab of
 * MyTicketsActivity through the activity's static updateTabCount. Each method first looks up a
 * registered replacement in InstantFixClassMap and, if one exists, dispatches the call to it
 * instead of running its own body.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;

import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

/**
 * Receives the coupon status counts and writes them into the tab titles of the activity.
 */
public class CouponCountCallback extends BaseResponseCallback {
    /**
     * The activity whose tabs are updated; the separate Activity argument goes to the base class
     * together with the tip.
     */
    public final MyTicketsActivity activity;

    public CouponCountCallback(MyTicketsActivity myTicketsActivity, Activity activity, String tip) {
        super(activity, tip);
        this.activity = myTicketsActivity;
        InstantFixClassMap.get(2360, 13267);
    }

    @Override // me.ele.youcai.restaurant.http.BaseResponseCallback
    public void onSuccess(Object couponCount, Response response, int errorCode, String errorMessage) {
        if (InstantFixClassMap.get(2360, 13269) != null) {
            // errorCode is boxed because the dispatch takes all its arguments as objects.
            InstantFixClassMap.get(2360, 13269)._access$dispatch(13269, this, couponCount, response, new Integer(errorCode), errorMessage);
        } else {
            // The body arrives as Object and is cast to CouponCount. A body of another type throws
            // ClassCastException here.
            showTicketCounts((CouponCount) couponCount, response, errorCode, errorMessage);
        }
    }

    public void showTicketCounts(CouponCount couponCount, Response response, int errorCode, String errorMessage) {
        if (InstantFixClassMap.get(2360, 13268) != null) {
            InstantFixClassMap.get(2360, 13268)._access$dispatch(13268, this, couponCount, response, new Integer(errorCode), errorMessage);
            return;
        }
        // Positions 0, 1 and 2 must match the fragment order built in onCreate: unused, used,
        // expired.
        MyTicketsActivity.updateTabCount(this.activity, 0, couponCount.getUnusedCount());
        MyTicketsActivity.updateTabCount(this.activity, 1, couponCount.getUsedCount());
        MyTicketsActivity.updateTabCount(this.activity, 2, couponCount.getExpireCount());
    }
}
