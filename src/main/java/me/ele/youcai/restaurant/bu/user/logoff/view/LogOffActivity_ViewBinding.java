/*
 * Fills and clears the three @BindView fields of LogOffActivity. The constructors look up the
 * toolbar, the warning text and the apply button by id inside a source view and assign them to the
 * target. unbind nulls them again and may succeed only once per binding.
 */
package me.ele.youcai.restaurant.bu.user.logoff.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CustomToolBar;

public class LogOffActivity_ViewBinding implements Unbinder {

    public LogOffActivity target;

    @UiThread
    public LogOffActivity_ViewBinding(LogOffActivity target) {
        // Uses the window's decor view as the source so that the lookup covers the whole content,
        // which therefore must already be set.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(1136, 7714);
    }

    @UiThread
    public LogOffActivity_ViewBinding(LogOffActivity target, View source) {
        InstantFixClassMap.get(1136, 7715);
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or has another type; the description
        // string names the field in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomToolBar.class);
        target.warmTV = Utils.findRequiredViewAsType(source, R.id.tv_warm_with_number, "field 'warmTV'",
                TextView.class);
        target.applyTV = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'applyTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(1136, 7716);
        if (change != null) {
            change._access$dispatch(7716, this);
            return;
        }
        LogOffActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared first, so a second unbind finds null and throws instead
        // of silently repeating.
        this.target = null;
        target.toolBar = null;
        target.warmTV = null;
        target.applyTV = null;
    }
}
