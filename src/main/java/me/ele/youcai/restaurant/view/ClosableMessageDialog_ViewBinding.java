/*
 * ButterKnife binding for ClosableMessageDialog. It looks up the title text and close icon in the
 * given root view, assigns them to the dialog's fields, and routes clicks on the icon to
 * onClose(). unbind() reverses all of this exactly once.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class ClosableMessageDialog_ViewBinding implements Unbinder {
    private ClosableMessageDialog target;

    @UiThread
    public ClosableMessageDialog_ViewBinding(ClosableMessageDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClosableMessageDialog_ViewBinding(final ClosableMessageDialog target, View source) {
        this.target = target;

        target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'msgTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClose'");
        target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
        closeView = view;
        // The debouncing listener drops rapid repeat clicks before calling onClose().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClosableMessageDialog target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgTv = null;
        target.closeIv = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }

    /**
     * The close icon is kept so its click listener can be removed in unbind().
     */
    private View closeView;
}
