/*
 * Connects CustomToolBar's annotated view fields to views in its layout by id and clears them
 * again on unbind. The constructor looks up each view and casts it; unbind nulls the same fields
 * and may run only once per binding.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;

public class CustomToolBar_ViewBinding implements Unbinder {
    public CustomToolBar target;

    @UiThread
    public CustomToolBar_ViewBinding(CustomToolBar target) {
        // With one argument the toolbar is both the owner of the fields and the view tree that is
        // searched, because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public CustomToolBar_ViewBinding(CustomToolBar target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, and the field
        // name is put in the message.
        target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        target.mToolBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mToolBarLinearLayout'", LinearLayout.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mRightTextView'", TextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.ssv_search_view, "field 'mSearchView'", SpecialSearchView.class);
        target.mSearchViewLl = Utils.findRequiredViewAsType(source, R.id.ll_search_view, "field 'mSearchViewLl'", LinearLayout.class);
        target.mTitleTipsLayout = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'mTitleTipsLayout'", LinearLayout.class);
        target.mBottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'mBottomTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomToolBar target = this.target;
        // A second unbind throws because target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackImageView = null;
        target.mToolBarLinearLayout = null;
        target.mRightTextView = null;
        target.mSearchView = null;
        target.mSearchViewLl = null;
        target.mTitleTipsLayout = null;
        target.mBottomTipTv = null;
    }
}
