/*
 * Cart-check dialog built on InvalidSkuListDialog, with its buttons relabelled "back to cart" and
 * "continue to checkout". Continue is enabled only when the check result allows submitting, and it
 * opens order confirmation from the host fragment with the checked order cart. Back posts a
 * CartNoop event. Both buttons close the dialog.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity;

/**
 * 提交购物车校验Dialog
 *
 */
public class SubmitCartCheckDialog extends InvalidSkuListDialog {

    public Fragment fragment;

    public SubmitCartCheckDialog(Fragment fragment, @NonNull CartCheckResponse cartResponse, String title) {
        super(fragment.getActivity(), cartResponse, title);

        this.fragment = fragment;

        negativeView.setText("返回购物车");
        positiveView.setText("继续结算");

        positiveView.setEnabled(cartResponse.canSubmitCart());
    }

    @OnClick(R.id.tv_action_negative)
    public void onNegativeClick() {
        EventBusUtils.post(new CartNoop());
        dismiss();
    }

    @OnClick(R.id.tv_action_positive)
    public void onPositiveClick() {
        // The launch needs the fragment, but the dialog is dismissed either way.
        if (this.fragment != null) {
            ConfirmOrderActivity.launch(fragment, checkResult.getOrderCart());
        }
        dismiss();
    }
}
