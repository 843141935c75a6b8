/*
 * Variant of the invalid-SKU dialog used when a previous order is bought again. show branches on
 * the check result's type: go straight to the cart, show the list, show an expired-order notice,
 * or do nothing. In the list view only a single acknowledgement button is visible, and it opens
 * the cart route and closes the dialog.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.Router;
import me.ele.yc.views.MaterialDialogWrapper;

public class ReBuyCheckDialog extends InvalidSkuListDialog {
    /**
     * Set only after the parent constructor has run, so it is null during the parent's setup.
     */
    public Activity activity;
    public CartCheckResponse checkResult2;

    public ReBuyCheckDialog(Activity activity, @NonNull CartCheckResponse checkResult, String title) {
        super(activity, checkResult, title);
        InstantFixClassMap.get(1604, 9708);
        this.activity = activity;
        this.checkResult2 = checkResult;
        // positiveView is already bound here because the parent constructor bound the views before
        // this body runs.
        this.positiveView.setText("我知道了");
        this.negativeView.setVisibility(View.GONE);
    }

    @OnClick(2131820982)
    public void onPositiveClick() {
        IncrementalChange change = InstantFixClassMap.get(1604, 9710);
        if (change != null) {
            change._access$dispatch(9710, this);
            return;
        }
        // A null activity skips the route, but the dialog is still dismissed.
        if (this.activity != null) {
            Router.open(this.activity, "youcai://main/cart");
        }
        dismiss();
    }

    @Override
    public void show() {
        IncrementalChange change = InstantFixClassMap.get(1604, 9709);
        if (change != null) {
            change._access$dispatch(9709, this);
        } else if (this.checkResult2.getResultType() == 1) {
            Router.open(getContext(), "youcai://main/cart");
        } else if (this.checkResult2.getResultType() == 2) {
            super.show();
        } else if (this.checkResult2.getResultType() == 3) {
            new MaterialDialogWrapper(this.activity).setTitle("订单商品已失效，暂无法购买").setPositiveText("知道了").setCallback(new ExpiredOrderNoticeCallback(this)).build().show();
        }
    }
}
