/*
 * Binds the fragment's list and empty-text views from the inflated layout when constructed, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. Before unbind does its own work, it asks InstantFixClassMap for a replacement; if one
 * comes back, it dispatches to it and returns.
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

public class MyTicketsFragment_ViewBinding implements Unbinder {
    public MyTicketsFragment target;

    @UiThread
    public MyTicketsFragment_ViewBinding(MyTicketsFragment target, View source) {
        InstantFixClassMap.get(2275, 12887);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", EMRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2275, 12888);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12888, this);
            return;
        }
        MyTicketsFragment target = this.target;
        // The first unbind nulls target, so a second call fails here rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views once the binding is
        // released.
        target.recyclerView = null;
        target.emptyView = null;
    }
}
