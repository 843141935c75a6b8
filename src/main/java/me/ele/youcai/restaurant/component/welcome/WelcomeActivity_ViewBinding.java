/*
 * Binds WelcomeActivity's view_pager and page_indicator views to its fields and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root to search.
 */
package me.ele.youcai.restaurant.component.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.CirclePageIndicator;

public class WelcomeActivity_ViewBinding
        implements Unbinder {
    public WelcomeActivity target;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(39, 120);
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        InstantFixClassMap.get(39, 121);
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has a different type, so
        // the layout must contain both views.
        target.viewPager = ((ViewPager) Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class));
        target.pageIndicator = ((CirclePageIndicator) Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(39, 122);
        if (change != null) {
            change._access$dispatch(122, new Object[]{this});
            return;
        }
        WelcomeActivity activity = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are nulled so the activity no longer holds the views after unbinding.
        this.target = null;
        activity.viewPager = null;
        activity.pageIndicator = null;
    }
}
