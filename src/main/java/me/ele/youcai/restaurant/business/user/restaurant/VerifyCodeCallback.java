/*
 * Handles the verify-code response for ModifyMobileActivity: code 200 hides voiceCodeTipView and
 * shows a hint toast, and any other code toasts the server message.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;
import android.view.View;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;

import retrofit2.Response;

/**
 * Callback for the verify-code request; it updates the activity's tip view.
 */
public class VerifyCodeCallback extends BaseResponseCallback<Void> {

    public final ModifyMobileActivity activity;

    public VerifyCodeCallback(ModifyMobileActivity activity, Activity progressActivity) {
        // Only the progress activity reaches BaseResponseCallback; no tip is passed, unlike
        // UpdateMobileCallback.
        super(progressActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccessButNull(Response response, int errorCode, String message) {
        // Any code other than 200 shows the server message and leaves the tip visible.
        if (errorCode != 200) {
            ToastUtils.showShort(message);
            return;
        }
        // The tip disappears once the request succeeds.
        this.activity.voiceCodeTipView.setVisibility(View.GONE);
        // The hint comes from a string resource, not from the server message.
        ToastUtils.showShort(R.string.tel_verify_code_hint);
    }
}
