/*
 * Wires SearchResultFilterFragment's layout to its fields and click handlers with ButterKnife. The
 * constructor looks up each required view in source and casts it to the field type. For the five
 * menu views it also installs a DebouncingOnClickListener that calls the matching handler on
 * target. Each clicked view is kept in a field so unbind can detach its listener. unbind clears
 * every bound field and listener and may run only once per binding.
 */
package me.ele.youcai.restaurant.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class SearchResultFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  public SearchResultFilterFragment target;

  /**
   * These clicked views are retained only so unbind can remove their listeners.
   */
  public View sortClickView;
  public View priceClickView;
  public View bestClickView;
  public View categoryClickView;
  public View onlyBestClickView;

  @UiThread
  public SearchResultFilterFragment_ViewBinding(final SearchResultFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_menu_sort, "field 'menuSortView' and method 'onMenuSortClick'");
    target.menuSortView = Utils.castView(view, R.id.tv_menu_sort, "field 'menuSortView'", TextView.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuSortClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_price, "field 'menuPriceView' and method 'onMenuPriceClick'");
    target.menuPriceView = Utils.castView(view, R.id.tv_menu_price, "field 'menuPriceView'", AppCompatCheckedTextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView, the parameter type of onMenuPriceClick.
        target.onMenuPriceClick(Utils.castParam(v, "doClick", 0, "onMenuPriceClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_best, "field 'menuBestView' and method 'onMenuBestClick'");
    target.menuBestView = Utils.castView(view, R.id.tv_menu_best, "field 'menuBestView'", AppCompatCheckedTextView.class);
    bestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuBestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_category, "field 'menuCategoryView' and method 'onMenuCategoryClick'");
    target.menuCategoryView = Utils.castView(view, R.id.tv_menu_category, "field 'menuCategoryView'", AppCompatCheckedTextView.class);
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuCategoryClick();
      }
    });
    // These two views take no click handlers, so they are bound by type in one step and need no
    // retained reference.
    target.filterMenuBar = Utils.findRequiredViewAsType(source, R.id.filter_menu_bar, "field 'filterMenuBar'", ViewGroup.class);
    target.menuSortViewLine = Utils.findRequiredViewAsType(source, R.id.tv_menu_sort_line, "field 'menuSortViewLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_only_best, "field 'menuOnlyBest' and method 'onMenuOnlyBestClick'");
    target.menuOnlyBest = Utils.castView(view, R.id.tv_only_best, "field 'menuOnlyBest'", LinearLayout.class);
    onlyBestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuOnlyBestClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFilterFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuSortView = null;
    target.menuPriceView = null;
    target.menuBestView = null;
    target.menuCategoryView = null;
    target.filterMenuBar = null;
    target.menuSortViewLine = null;
    target.menuOnlyBest = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    bestClickView.setOnClickListener(null);
    bestClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;
    onlyBestClickView.setOnClickListener(null);
    onlyBestClickView = null;
  }
}
