/*
 * Fills a CouponPickDialog's title, list and close-button fields by id lookups in a source view,
 * and routes close-button clicks to onCloseClick. The button is also kept in its own field so
 * unbind can remove the click listener. unbind nulls the dialog's fields and the target, so a
 * second call throws IllegalStateException.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class CouponPickDialog_ViewBinding implements Unbinder {
    public CouponPickDialog target;

    public View view2131821166;

    @UiThread
    public CouponPickDialog_ViewBinding(CouponPickDialog target) {
        // The decor view is the root of the dialog's window and holds the content from
        // setContentView, so binding works only after that call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponPickDialog_ViewBinding(final CouponPickDialog target, View source) {
        this.target = target;

        View view;
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
        target.mCouponListView = Utils.findRequiredViewAsType(source, R.id.lv_coupon_list, "field 'mCouponListView'", ListView.class);
        // A single lookup serves both the closeButton field and the click method; the description
        // names both for the error message if the id is missing.
        view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeButton' and method 'onCloseClick'");
        target.closeButton = Utils.castView(view, R.id.bt_close, "field 'closeButton'", Button.class);
        // Kept so unbind can reach the button again after the dialog's own field is nulled.
        view2131821166 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a fast double tap
        // normally reaches onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponPickDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mCouponListView = null;
        target.closeButton = null;

        // Removing the listener stops the button from holding the anonymous listener, which
        // references the dialog.
        view2131821166.setOnClickListener(null);
        view2131821166 = null;
    }
}
