/*
 * Handles the response to a restaurant mobile update for ModifyMobileActivity. onSuccessButNull
 * checks the error code; on acceptance it stores the new number, posts a
 * ModifyRestaurantInfoEvent, finishes the activity with the number and tracks the result.
 * onFailureHttpError lets the base class handle the error, then tracks failure. Both paths report
 * through accessTrackModifyResult, and its second argument is true only on the accepted path.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.api.LoginApi;

import retrofit2.Response;

/**
 * Holds the submitted request so the number stored and returned matches what was sent.
 */
public class UpdateMobileCallback extends BaseResponseCallback<Void> {
    public final ModifyMobileActivity activity;
    /**
     * Read only on success, after the server accepts the update.
     */
    public final LoginApi.RestaurantMobileUpdate update;

    public UpdateMobileCallback(ModifyMobileActivity activity, Activity progressActivity, String tip, LoginApi.RestaurantMobileUpdate restaurantMobileUpdate) {
        // progressActivity and tip go to BaseResponseCallback; activity is kept separately for the
        // result handling.
        super(progressActivity, tip);
        this.activity = activity;
        this.update = restaurantMobileUpdate;
    }

    @Override
    public void onSuccessButNull(Response response, int errorCode, String message) {
        // These two codes end as a failure with otpSuccess false, and the screen stays open. Every
        // other code counts as success.
        if (errorCode == 4354 || errorCode == 482) {
            // Example: errorCode 482 tracks (false, false) and returns before userStore or
            // EventBus is touched.
            ModifyMobileActivity.accessTrackModifyResult(this.activity, false, false);
            return;
        }
        // The order is: store the number in the session, notify listeners through EventBus, return
        // it to the caller and close, then report.
        this.activity.userStore.setRestaurantMobile(this.update.getMobile());
        EventBus.getDefault().post(new ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent());
        ModifyMobileActivity.accessFinishWithMobile(this.activity, this.update.getMobile());
        ModifyMobileActivity.accessTrackModifyResult(this.activity, true, true);
    }

    @Override
    public void onFailureHttpError(Response response, int statusCode, String failureMessage) {
        // Base handling runs first. Only the tracking flag differs: the same two codes give
        // otpSuccess false, and any other HTTP error gives true.
        super.onFailureHttpError(response, statusCode, failureMessage);
        if (statusCode == 4354 || statusCode == 482) {
            ModifyMobileActivity.accessTrackModifyResult(this.activity, false, false);
        } else {
            // Example: a status of 500 tracks (false, true).
            ModifyMobileActivity.accessTrackModifyResult(this.activity, false, true);
        }
    }
}
