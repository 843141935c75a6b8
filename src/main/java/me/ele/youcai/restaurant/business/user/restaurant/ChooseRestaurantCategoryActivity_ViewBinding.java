/*
 * Connects the activity's annotated fields and its save handler to views in the inflated layout,
 * and undoes that in unbind. The constructor fills each field from source. Unbind clears the
 * fields and the click listener, and a second call to unbind throws.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.SelectedCategoryView;

public class ChooseRestaurantCategoryActivity_ViewBinding implements Unbinder {
  public ChooseRestaurantCategoryActivity target;

  public View saveCategoryView;

  @UiThread
  public ChooseRestaurantCategoryActivity_ViewBinding(ChooseRestaurantCategoryActivity target) {
    // Uses the window's decor view as the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRestaurantCategoryActivity_ViewBinding(final ChooseRestaurantCategoryActivity target,
          View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mainCategoryListView = Utils.findRequiredViewAsType(source, R.id.recycle_category_0, "field 'mainCategoryListView'", ListView.class);
    target.subCategoryListView = Utils.findRequiredViewAsType(source, R.id.recycle_category_1, "field 'subCategoryListView'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recycle_category_2, "field 'gridView'", GridView.class);
    target.selectedCategoryView = Utils.findRequiredViewAsType(source, R.id.selected_type_view, "field 'selectedCategoryView'", SelectedCategoryView.class);
    view = Utils.findRequiredView(source, R.id.save_category, "field 'saveCategory' and method 'saveCategory'");
    target.saveCategory = view;
    // Kept here so unbind can remove the listener after the target field is cleared.
    saveCategoryView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession before
    // calling saveCategory.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRestaurantCategoryActivity target = this.target;
    // target is nulled on the first call, which marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainCategoryListView = null;
    target.subCategoryListView = null;
    target.gridView = null;
    target.selectedCategoryView = null;
    target.saveCategory = null;

    saveCategoryView.setOnClickListener(null);
    saveCategoryView = null;
  }
}
