/*
 * Binds the sort-list container of a FilterSortViewWrapper from a given source view and clears it
 * again on unbind. The constructor looks the view up by id. unbind may run only once, since a
 * second call finds target already null and throws.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class FilterSortViewWrapper_ViewBinding implements Unbinder {
    public FilterSortViewWrapper target;

    @UiThread
    public FilterSortViewWrapper_ViewBinding(FilterSortViewWrapper target, View source) {
        InstantFixClassMap.get(2122, 12124);
        this.target = target;

        // Fails at bind time if container_sort_list is missing or is not a LinearLayout; the
        // quoted string names the field in that error.
        target.sortListLayout = Utils.findRequiredViewAsType(source, R.id.container_sort_list, "field 'sortListLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(2122, 12125);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(12125, this);
            return;
        }

        FilterSortViewWrapper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortListLayout = null;
    }
}
