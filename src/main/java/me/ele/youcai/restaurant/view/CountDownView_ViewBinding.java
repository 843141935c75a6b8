/*
 * Fills the three countdown TextView fields of a CountDownView by looking each one up by id in a
 * source view, and clears them again on unbind. The one-argument constructor uses the view itself
 * as the source, since its layout was inflated into it. After unbind, the target reference is
 * null, so a second unbind throws IllegalStateException.
 */
package me.ele.youcai.restaurant.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class CountDownView_ViewBinding implements Unbinder {
    public CountDownView target;

    @UiThread
    public CountDownView_ViewBinding(CountDownView target) {
        this(target, target);
    }

    @UiThread
    public CountDownView_ViewBinding(CountDownView target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this lookup fail; the quoted field name is
        // used in that error message.
        target.hourTv = Utils.findRequiredViewAsType(source, R.id.tv_count_hour, "field 'hourTv'", TextView.class);
        target.minTv = Utils.findRequiredViewAsType(source, R.id.tv_count_min, "field 'minTv'", TextView.class);
        target.secTv = Utils.findRequiredViewAsType(source, R.id.tv_count_sec, "field 'secTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountDownView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a repeat call hits the check above.
        this.target = null;

        target.hourTv = null;
        target.minTv = null;
        target.secTv = null;
    }
}
