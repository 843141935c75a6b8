/*
 * Connects a ResultFilterFragment to its inflated layout. The constructor fills the fragment's
 * three view fields and attaches debounced click handlers for the category and sort menus, and
 * unbind reverses this. The two clickable views are kept in fields so unbind can still detach
 * their listeners after the fragment's references are cleared.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class ResultFilterFragment_ViewBinding implements Unbinder {
    public ResultFilterFragment target;

    public View menuCategoryButton;
    public View menuSortButton;

    @UiThread
    public ResultFilterFragment_ViewBinding(final ResultFilterFragment target, View source) {
        InstantFixClassMap.get(1989, 11461);
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view has the wrong type, so
        // layout mismatches surface here rather than later.
        target.menuCategoryView = Utils.findRequiredViewAsType(source, R.id.tv_menu_category, "field 'menuCategoryView'", TextView.class);
        target.menuSortView = Utils.findRequiredViewAsType(source, R.id.tv_menu_sort, "field 'menuSortView'", TextView.class);
        target.filterMenuContainer = Utils.findRequiredViewAsType(source, R.id.filter_menu_bar, "field 'filterMenuContainer'", ViewGroup.class);

        // The click areas menu_category and menu_sort are separate views from the tv_ labels bound
        // above.
        menuCategoryButton = Utils.findRequiredView(source, R.id.menu_category, "method 'onMenuCategoryClick'");
        menuCategoryButton.setOnClickListener(new ResultFilterFragment_ViewBinding$1(this, target));

        menuSortButton = Utils.findRequiredView(source, R.id.menu_sort, "method 'onMenuSortClick'");
        menuSortButton.setOnClickListener(new ResultFilterFragment_ViewBinding$2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1989, 11462);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(11462, this);
            return;
        }

        ResultFilterFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuCategoryView = null;
        target.menuSortView = null;
        target.filterMenuContainer = null;

        // Removing the listeners stops the views from keeping the fragment reachable.
        menuCategoryButton.setOnClickListener(null);
        menuCategoryButton = null;
        menuSortButton.setOnClickListener(null);
        menuSortButton = null;
    }
}
