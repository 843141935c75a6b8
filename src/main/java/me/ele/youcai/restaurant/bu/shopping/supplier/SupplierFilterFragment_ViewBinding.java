/*
 * Binds SupplierFilterFragment's three view fields and wires the two menu buttons to their click
 * handlers through debounced listeners. The button views are kept so that unbind can detach their
 * listeners, after which the fragment's fields are nulled. Calling unbind a second time throws.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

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

public class SupplierFilterFragment_ViewBinding implements Unbinder {
  public SupplierFilterFragment target;

  public View menuCategoryButton;
  public View menuFilterButton;

  @UiThread
  public SupplierFilterFragment_ViewBinding(final SupplierFilterFragment target, View source) {
    this.target = target;

    target.menuCategoryView = Utils.findRequiredViewAsType(source, R.id.tv_menu_category, "field 'menuCategoryView'", TextView.class);
    target.menuFilterView = Utils.findRequiredViewAsType(source, R.id.tv_menu_filter, "field 'menuFilterView'", TextView.class);
    target.filterMenuContainer = Utils.findRequiredViewAsType(source, R.id.filter_menu_bar, "field 'filterMenuContainer'", ViewGroup.class);
    View view;
    // The quoted method name appears in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.menu_category, "method 'onMenuCategoryClick'");
    menuCategoryButton = view;
    // The listener holds the fragment and calls onMenuCategoryClick; the second button is wired
    // the same way to onMenuFilterClick.
    view.setOnClickListener(new SupplierFilterFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.menu_filter, "method 'onMenuFilterClick'");
    menuFilterButton = view;
    view.setOnClickListener(new SupplierFilterFragment_ViewBinding$2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // When this lookup returns a change object, the call is handed to it and the clearing below is
    // skipped.
    IncrementalChange localIncrementalChange = InstantFixClassMap.get(1510, 9250);

    if (localIncrementalChange != null) {
      localIncrementalChange._access$dispatch(9250, this);
      return;
    }
    SupplierFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuCategoryView = null;
    target.menuFilterView = null;
    target.filterMenuContainer = null;

    // Removing the listeners drops their references to the fragment, so the buttons no longer call
    // into it after unbinding.
    menuCategoryButton.setOnClickListener(null);
    menuCategoryButton = null;
    menuFilterButton.setOnClickListener(null);
    menuFilterButton = null;
  }
}
