/*
 * Looks up the restaurant-info activity's views by id under one root view, casts each to its
 * expected type and stores it in the activity's fields. It attaches debounced click handlers to
 * the category chooser, the confirm button and the edit button. Each clickable view is also kept
 * in this binder, so that unbind can detach its listener after the activity's fields are nulled. A
 * binder clears everything once; a second unbind throws.
 */
package me.ele.youcai.restaurant.bu.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.ele.youcai.restaurant.R;

public class NewModifyRestaurantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared, and unbind uses
   * that to refuse a second call.
   */
  public NewModifyRestaurantInfoActivity target;

  /**
   * Kept apart from the activity's chooseCategoryContainer field so its listener can still be
   * removed after that field is set to null.
   */
  public View chooseRestaurantTypeView;

  public View sureView;

  public View editView;

  @UiThread
  public NewModifyRestaurantInfoActivity_ViewBinding(NewModifyRestaurantInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewModifyRestaurantInfoActivity_ViewBinding(final NewModifyRestaurantInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception message when the id is missing or the
    // view has another type.
    target.restaurantIdLl = Utils.findRequiredViewAsType(source, R.id.ll_restaurant_id, "field 'restaurantIdLl'", LinearLayout.class);
    target.restaurantIdTv = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_id, "field 'restaurantIdTv'", TextView.class);
    target.restaurantNameEt = Utils.findRequiredViewAsType(source, R.id.et_restaurant_name, "field 'restaurantNameEt'", TextView.class);
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'consigneeName'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mobileTextView'", TextView.class);
    target.restaurantAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_address, "field 'restaurantAddressTv'", TextView.class);
    target.restaurantDetailAddEt = Utils.findRequiredViewAsType(source, R.id.et_restaurant_detailsAddress, "field 'restaurantDetailAddEt'", TextView.class);
    // Finding and casting are separate steps because this one view both fills a field and receives
    // a click listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.choose_restaurant_type, "field 'chooseCategoryContainer' and method 'onChooseRestaurantCategoryClicked'");
    target.chooseCategoryContainer = Utils.castView(view, R.id.choose_restaurant_type, "field 'chooseCategoryContainer'", LinearLayout.class);
    chooseRestaurantTypeView = view;
    // The debouncing listener drops further taps on any bound view until the main looper
    // re-enables clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseRestaurantCategoryClicked(v);
      }
    });
    target.chooseRestaurantHint = Utils.findRequiredViewAsType(source, R.id.choose_restaurant_hint, "field 'chooseRestaurantHint'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv'", TextView.class);
    target.detailsAddressTv = Utils.findRequiredViewAsType(source, R.id.et_detailsAddress, "field 'detailsAddressTv'", TextView.class);
    // The confirm button calls submitRestaurantInfo with no view argument, unlike the other two
    // handlers.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'submitRestaurantInfo'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitRestaurantInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'edit' and method 'onEditClicked'");
    target.edit = Utils.castView(view, R.id.tv_edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewModifyRestaurantInfoActivity target = this.target;
    // Makes unbind single-use: a second call fails loudly instead of quietly touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked cleared before the fields are reset, so any later call sees the cleared state.
    this.target = null;

    target.restaurantIdLl = null;
    target.restaurantIdTv = null;
    target.restaurantNameEt = null;
    target.consigneeName = null;
    target.mobileTextView = null;
    target.restaurantAddressTv = null;
    target.restaurantDetailAddEt = null;
    target.chooseCategoryContainer = null;
    target.chooseRestaurantHint = null;
    target.addressTv = null;
    target.detailsAddressTv = null;
    target.sure = null;
    target.edit = null;

    // Detaches the anonymous listeners, each of which captures the activity, so the views stop
    // referring to it.
    chooseRestaurantTypeView.setOnClickListener(null);
    chooseRestaurantTypeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
