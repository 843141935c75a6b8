/*
 * Looks up by id the four MyTicketsActivity views that carry @BindView and writes them into the
 * activity's fields; unbind clears them again. findRequiredViewAsType fails if an id is missing or
 * the view has the wrong type. Binding must therefore happen after the content layout is set.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class MyTicketsActivity_ViewBinding implements Unbinder {
    public MyTicketsActivity target;

    @UiThread
    public MyTicketsActivity_ViewBinding(MyTicketsActivity target) {
        // The decor view is the root of the activity window, so lookups cover the whole layout set
        // by setContentView.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(2314, 13065);
    }

    @UiThread
    public MyTicketsActivity_ViewBinding(MyTicketsActivity target, View source) {
        InstantFixClassMap.get(2314, 13066);
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsView'", TextView.class);
        target
                .ticketCenterTv = Utils.findRequiredViewAsType(source, R.id.tv_go_ticket_center, "field 'ticketCenterTv'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (InstantFixClassMap.get(2314, 13067) != null) {
            InstantFixClassMap.get(2314, 13067)._access$dispatch(13067, this);
            return;
        }
        MyTicketsActivity target = this.target;
        // A null target means this binding was already cleared, so repeated unbinding throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, so any later call reaches the exception above.
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tipsView = null;
        target.ticketCenterTv = null;
    }
}
