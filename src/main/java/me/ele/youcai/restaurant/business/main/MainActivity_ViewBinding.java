/*
 * Binds MainActivity's view pager and bottom tab view by id when constructed, and clears both
 * fields once on unbind.
 */
package me.ele.youcai.restaurant.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.ScrollableViewPager;

/**
 * @see {@link MainActivity}
 */
public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window's decor view as the search root, so both ids are looked up across the
        // whole activity window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;

        // Each lookup throws if the id is absent or the view has a different type, and the quoted
        // field name appears in that error.
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.main_pager_vp, "field 'viewPager'", ScrollableViewPager.class);
        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tabLayout, "field 'tabLayout'", MainTabView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Unbinding works once: the first call clears the activity reference, so a second call
        // reaches the guard and throws.
        MainActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.viewPager = null;
        activity.tabLayout = null;
    }
}
