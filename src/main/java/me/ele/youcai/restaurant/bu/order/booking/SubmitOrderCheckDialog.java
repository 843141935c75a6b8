package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.omniknight.ProviderScope;
import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.business.shopping.cart.CartCheckResponse;
import me.ele.youcai.restaurant.business.shopping.cart.InvalidSkuListDialog;
import me.ele.youcai.restaurant.bu.user.UserSession;

public class SubmitOrderCheckDialog extends InvalidSkuListDialog {
    /**
     * The host activity, used both to finish it and as the context for routing.
     */
    public Activity activity2;
    public UserSession user;

    public SubmitOrderCheckDialog(Activity activity, @NonNull CartCheckResponse response, String title) {
        super(activity, response, title);
        InstantFixClassMap.get(2346, 13216);
        this.activity2 = activity;
        this.user = ProviderScope.getGlobalScope().getInstance(UserSession.class);
        // Over-range is tested first, so a response that is also not valid gets the over-range
        // labels and keeps both buttons.
        if (response.isOverRange()) {
            this.negativeView.setText("重选商品");
            this.positiveView.setText("修改地址");
        } else if (response.isNotValid()) {
            this.positiveView.setText("返回购物车");
            // Only the positive action remains, so this dialog has a single way out.
            this.negativeView.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes the host activity when one was given. A null activity leaves the screen open.
     */
    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(2346, 13217);
        if (change != null) {
            change._access$dispatch(13217, this);
            return;
        }
        if (this.activity2 != null) {
            this.activity2.finish();
        }
    }

    @OnClick({2131821433})
    public void onNegativeClick() {
        IncrementalChange change = InstantFixClassMap.get(2346, 13218);
        if (change != null) {
            change._access$dispatch(13218, this);
            return;
        }
        // Dismissal comes before finishing, so the dialog closes before its activity goes away.
        dismiss();
        initView();
    }

    @OnClick({2131820982})
    public void onPositiveClick() {
        IncrementalChange change = InstantFixClassMap.get(2346, 13219);
        if (change != null) {
            change._access$dispatch(13219, this);
            return;
        }
        // Over-range routes to the restaurant-info screen and leaves the activity running. Any
        // other result finishes it. The dialog is dismissed in both cases.
        if (this.checkResult.isOverRange()) {
            RouteRequest.of(this.activity2, "youcai://main/newmodifyresturantinfo").open();
        } else {
            initView();
        }
        dismiss();
    }
}
