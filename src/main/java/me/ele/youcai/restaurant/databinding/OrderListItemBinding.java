/*
 * Binds an Order to one row of an order list. The constructor gathers twenty views through
 * mapBindings: the root, three text views in slots 1 to 3 and sixteen found by id. It then queues
 * a first rebind. setOrder or setVariable stores the order, marks it dirty and requests a rebind.
 * executeBindings then reads and clears the dirty bits under a lock and pulls the state
 * description, formatted total price and total quantity from the order. It formats the price and
 * quantity through string resources and writes all three values into TextViews. The other views
 * are only exposed as fields for callers to fill. Static inflate and bind methods create instances
 * through DataBindingUtil or after checking the root view's tag.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.RepurchaseView;
import me.ele.youcai.restaurant.model.Order;

public class OrderListItemBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_supplier_name, 4);
    // These ids map to array slots 4 through 19; slots 0 to 3 hold the root and the three bound
    // text views.
    sViewsWithIds.put(R.id.order_iv_sku1, 5);
    sViewsWithIds.put(R.id.order_iv_sku2, 6);
    sViewsWithIds.put(R.id.order_iv_sku3, 7);
    sViewsWithIds.put(R.id.order_iv_sku4, 8);
    sViewsWithIds.put(R.id.order_tv_skuName, 9);
    sViewsWithIds.put(R.id.order_rightArrow, 10);
    sViewsWithIds.put(R.id.order_action_bar, 11);
    // The view with id tv_order_buyAgain lands in slot 12, which the constructor casts to
    // RepurchaseView, so that layout element must be of that type or the cast throws.
    sViewsWithIds.put(R.id.tv_order_buyAgain, 12);
    sViewsWithIds.put(R.id.tv_order_cancel, 13);
    sViewsWithIds.put(R.id.tv_action_comment, 14);
    sViewsWithIds.put(R.id.tv_action_after_sales, 15);
    sViewsWithIds.put(R.id.tv_action_after_sales_detail, 16);
    sViewsWithIds.put(R.id.after_sales_badge, 17);
    sViewsWithIds.put(R.id.tv_order_action, 18);
    sViewsWithIds.put(R.id.tv_order_complete_tint, 19);
  }

  // views
  @NonNull
  public final View afterSalesBadge;
  @NonNull
  public final RelativeLayout orderActionBar;
  @NonNull
  public final ImageView orderIvSku1;
  @NonNull
  public final ImageView orderIvSku2;
  @NonNull
  public final ImageView orderIvSku3;
  @NonNull
  public final ImageView orderIvSku4;
  @NonNull
  public final ImageView orderRightArrow;
  @NonNull
  public final TextView orderTvSkuName;
  @NonNull
  public final TextView tvActionAfterSales;
  @NonNull
  public final FrameLayout tvActionAfterSalesDetail;
  @NonNull
  public final TextView tvActionComment;
  @NonNull
  public final TextView sumText;
  @NonNull
  public final TextView tvOrderAction;
  @NonNull
  public final RepurchaseView repurchaseView;
  @NonNull
  public final TextView tvOrderCancel;
  @NonNull
  public final TextView tvOrderCompleteTint;
  @NonNull
  public final TextView totalPriceText;
  @NonNull
  public final TextView stateDescText;
  @NonNull
  public final TextView tvSupplierName;
  // variables
  @Nullable
  public Order order;
  // runtime
  public long mDirtyFlags = -1;
  @NonNull
  public final LinearLayout rootLayout;

  public OrderListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Twenty slots cover indices 0 to 19; only the root and slots 1 to 3 have their tags cleared,
    // while the views found by id keep theirs.
    final Object[] bindings =
        mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
    // afterSalesBadge is cast only to View, so any widget type works for that id.
    this.afterSalesBadge = (View) bindings[17];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.orderActionBar = (RelativeLayout) bindings[11];
    this.orderIvSku1 = (ImageView) bindings[5];
    this.orderIvSku2 = (ImageView) bindings[6];
    this.orderIvSku3 = (ImageView) bindings[7];
    this.orderIvSku4 = (ImageView) bindings[8];
    this.orderRightArrow = (ImageView) bindings[10];
    this.orderTvSkuName = (TextView) bindings[9];
    this.tvActionAfterSales = (TextView) bindings[15];
    this.tvActionAfterSalesDetail = (FrameLayout) bindings[16];
    this.tvActionComment = (TextView) bindings[14];
    this.sumText = (TextView) bindings[2];
    this.sumText.setTag(null);
    this.tvOrderAction = (TextView) bindings[18];
    this.repurchaseView = (RepurchaseView) bindings[12];
    this.tvOrderCancel = (TextView) bindings[13];
    this.tvOrderCompleteTint = (TextView) bindings[19];
    this.totalPriceText = (TextView) bindings[3];
    this.totalPriceText.setTag(null);
    this.stateDescText = (TextView) bindings[1];
    this.stateDescText.setTag(null);
    this.tvSupplierName = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 forces every binding to run; 0x1, set in setOrder, marks the order as changed.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 10 is the only accepted variable id; any other id returns false without touching the order.
    if (10 == variableId) {
      setOrder((Order) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOrder(@Nullable Order order) {
    this.order = order;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners with id 10, the same id setVariable dispatches on.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Nullable
  public Order getOrder() {
    return order;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset happen under one lock, so a setOrder call that arrives while the views
      // are being written sets its bit again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String formattedText = null;
    // These defaults stand when order is null: a quantity of 0 and null strings.
    int totalQuantity = 0;
    me.ele.youcai.restaurant.model.Order order = this.order;
    java.lang.String stateDesc = null;
    java.lang.String totalPrice = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null order the resource strings are still built, from a null price and a quantity
      // of 0, so the row shows formatted text rather than blanks.
      if (order != null) {
        // read order.totalPriceFormatted
        formattedText =
            order.getTotalPriceFormatted();
        // read order.totalQuantity
        totalQuantity = order.getTotalQuantity();
        // read order.stateDesc
        stateDesc = order.getStateDesc();
      }

      // The price string must be built before formattedText is overwritten with the sum text
      // below; reversing the two would pass the sum text into order_total_price. Example: with
      // totalQuantity 3, sumText gets the order_sum string formatted with 3, and the order's
      // formatted price is the argument to order_total_price.
      if ((dirtyFlags & 0x3L) != 0) {

        // read android.content.res.Resources.getString(me.ele.youcai.restaurant.R.string.order_total_price, order.totalPriceFormatted)
        totalPrice =
            totalPriceText.getResources()
                .getString(R.string.order_total_price, formattedText);
        // read android.content.res.Resources.getString(me.ele.youcai.restaurant.R.string.order_sum, order.totalQuantity)
        formattedText =
            sumText.getResources().getString(R.string.order_sum, totalQuantity);
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // By now formattedText holds the order_sum string, not the raw formatted price.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.sumText,
          formattedText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText,
          totalPrice);
      // stateDescText gets the order's value as is, with no resource formatting.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.stateDescText, stateDesc);
    }
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding DataBindingUtil creates for order_list_item, typed as this class.
    return DataBindingUtil.<OrderListItemBinding>inflate(inflater, R.layout.order_list_item, root,
        attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach; the tag check in bind still applies.
    return bind(inflater.inflate(R.layout.order_list_item, null, false), bindingComponent);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws before the constructor runs for any view whose tag is not exactly this string,
    // including a view with no tag.
    if (!"layout/order_list_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new OrderListItemBinding(bindingComponent, view);
  }
}
