/*
 * Binds the four views of one location row into a LocationAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the row's view and stores it in the holder's
 * public fields. unbind then nulls those fields and the holder reference, and it may be called
 * only once.
 */
package me.ele.youcai.restaurant.bu.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class LocationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LocationAdapter.ViewHolder target;

    @UiThread
    public LocationAdapter$ViewHolder_ViewBinding(LocationAdapter.ViewHolder target, View source) {
        InstantFixClassMap.get(2183, 12450);

        this.target = target;

        // Butter Knife throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.location_tv_name, "field 'nameTv'", TextView.class);
        target.addTv = Utils.findRequiredViewAsType(source, R.id.location_tv_add, "field 'addTv'", TextView.class);
        target.groupLl = Utils.findRequiredViewAsType(source, R.id.location_ll_group, "field 'groupLl'", LinearLayout.class);
        target.groupTv = Utils.findRequiredViewAsType(source, R.id.location_tv_group, "field 'groupTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(2183, 12451);
        if (change != null) {
            change._access$dispatch(12451, this);
            return;
        }

        LocationAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means that if a later line failed, a repeated call would
        // still report bindings as cleared.
        this.target = null;

        target.nameTv = null;
        target.addTv = null;
        target.groupLl = null;
        target.groupTv = null;
    }
}
