/*
 * Fills the activity's tabLayout and viewPager fields by looking up their views by id, and unbind
 * clears them again. A binding can be cleared only once.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class AvailableTicketActivity_ViewBinding implements Unbinder {
    public AvailableTicketActivity target;

    @UiThread
    public AvailableTicketActivity_ViewBinding(AvailableTicketActivity target) {
        // Uses the window's decor view as the root to search, so the content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(2300, 12985);
    }

    @UiThread
    public AvailableTicketActivity_ViewBinding(AvailableTicketActivity target, View source) {
        InstantFixClassMap.get(2300, 12986);
        this.target = target;
        // findRequiredViewAsType throws if no view with the id exists or if it has another type. A
        // layout without these ids therefore fails here rather than later.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(2300, 12987);
        if (change != null) {
            change._access$dispatch(12987, this);
            return;
        }
        AvailableTicketActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.viewPager = null;
        }
    }
}
