/*
 * Connects FullCutStateBarView's fields to the views in its inflated layout and clears them again.
 * The constructor looks up each required view by id in the source view and stores it on the
 * target; a lookup fails if the id is missing or the view has the wrong type. The cart button also
 * gets a debounced click listener that calls onGoCartClick. unbind may run only once: it drops the
 * target, nulls every bound field and removes the click listener.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class FullCutStateBarView_ViewBinding implements Unbinder {
    public FullCutStateBarView target;
    public View goCartButton;

    @UiThread
    public FullCutStateBarView_ViewBinding(FullCutStateBarView target) {
        // The one-argument form searches the target view itself for its children.
        this(target, target);
    }

    @UiThread
    public FullCutStateBarView_ViewBinding(final FullCutStateBarView target, View source) {
        this.target = target;
        target.mTrueMoney = Utils.findRequiredViewAsType(source, R.id.true_money, "field 'mTrueMoney'", TextView.class);
        target.mFullCutMoney = Utils.findRequiredViewAsType(source, R.id.full_cut_money, "field 'mFullCutMoney'", TextView.class);
        // A single lookup serves both the field and the click handler, so the view is found once
        // and then cast to TextView.
        View view = Utils.findRequiredView(source, R.id.food_list_go_cart_button, "field 'mGoCart' and method 'onGoCartClick'");
        target.mGoCart = Utils.castView(view, R.id.food_list_go_cart_button, "field 'mGoCart'", TextView.class);
        // Kept so unbind can still detach the listener after the target reference has been
        // cleared.
        goCartButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoCartClick();
            }
        });
        target.mBottomTitle = Utils.findRequiredViewAsType(source, R.id.bottom_title, "field 'mBottomTitle'", TextView.class);
        target.mEmptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'mEmptyTips'", TextView.class);
        target.mGoCartLl = Utils.findRequiredViewAsType(source, R.id.go_cart, "field 'mGoCartLl'", LinearLayout.class);
        target.fullCutTipsLl = Utils.findRequiredViewAsType(source, R.id.full_cut_tips, "field 'fullCutTipsLl'", LinearLayout.class);
        target.fullCutTipTv = Utils.findRequiredViewAsType(source, R.id.full_cut_tip, "field 'fullCutTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullCutStateBarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTrueMoney = null;
        target.mFullCutMoney = null;
        target.mGoCart = null;
        target.mBottomTitle = null;
        target.mEmptyTips = null;
        target.mGoCartLl = null;
        target.fullCutTipsLl = null;
        target.fullCutTipTv = null;

        goCartButton.setOnClickListener(null);
        goCartButton = null;
    }
}
