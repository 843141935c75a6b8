/*
 * Connects SpecialSearchView's query field and clear icon to the views in its inflated layout. It
 * fails if either id is missing, and unbind nulls both fields, throwing if called a second time.
 */
package me.ele.youcai.restaurant.bu.special.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SpecialSearchView_ViewBinding implements Unbinder {
    public SpecialSearchView target;

    @UiThread
    public SpecialSearchView_ViewBinding(SpecialSearchView target) {
        // The one-argument form searches the target view itself for both children.
        this(target, target);
    }

    @UiThread
    public SpecialSearchView_ViewBinding(SpecialSearchView target, View source) {
        this.target = target;
        target.mQueryTv = Utils.findRequiredViewAsType(source, R.id.query_text, "field 'mQueryTv'", EditText.class);
        target.mClearTv = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mClearTv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecialSearchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mQueryTv = null;
        target.mClearTv = null;
    }
}
