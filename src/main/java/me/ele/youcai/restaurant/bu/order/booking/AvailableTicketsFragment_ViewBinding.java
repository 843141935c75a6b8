/*
 * Looks up the fragment's recyclerView and emptyView by id under a given root view and stores them
 * in the fragment. unbind clears both fields, once.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;

public class AvailableTicketsFragment_ViewBinding implements Unbinder {
    public AvailableTicketsFragment target;

    @UiThread
    public AvailableTicketsFragment_ViewBinding(AvailableTicketsFragment target, View source) {
        // source must be the fragment's inflated root. A missing view, or one of the wrong type,
        // makes findRequiredViewAsType throw.
        InstantFixClassMap.get(2298, 12978);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(2298, 12979);
        if (change != null) {
            change._access$dispatch(12979, this);
            return;
        }
        // Only the first unbind clears the fields. Any later call throws, because target is
        // already null.
        AvailableTicketsFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so this binding no longer refers to the fragment.
            this.target = null;
            target.recyclerView = null;
            target.emptyView = null;
        }
    }
}
