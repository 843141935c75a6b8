/*
 * Sets the visibility of one clear-invalid text view in a cart header row from the basket's store
 * type. The binding comes from inflate or bind. setBasket stores the basket and raises dirty bit
 * 0x1, and executeBindings takes and clears the flags under the lock, then applies the visibility.
 * Only tvClearInvalid is touched; the rest of the header is left to the caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartBasket;

/**
 * Binds one nullable CartBasket to the cart_item_header layout. The holder fills the name, tips,
 * checkbox and delivery row itself; the binding shows the "clear invalid" action only on the
 * basket of invalid goods.
 */
public class CartItemHeaderBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // This view is found by id rather than by a layout tag, and takes slot 1 after the root.
    sViewsWithIds.put(R.id.tv_clear_invalid, 1);
  }

  // views
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView tvClearInvalid;
  // variables
  @Nullable
  public CartBasket basket;
  // runtime
  public long mDirtyFlags = -1;

  public CartItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    // Clearing the root's layout tag means a later static bind on this same view throws.
    this.root.setTag(null);
    this.tvClearInvalid = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a pending 0x1 is replaced. The 0x3 test in
      // executeBindings still covers it.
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
    // 1 must match the id passed to notifyPropertyChanged in setBasket. Any other id returns false
    // and changes nothing.
    if (1 == variableId) {
      setBasket((CartBasket) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBasket(@Nullable CartBasket basket) {
    // The basket is stored before the bit is raised, so the pass that consumes the bit reads it.
    this.basket = basket;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Nullable
  public CartBasket getBasket() {
    return basket;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // State inside a CartBasket is not observed. After it changes, setBasket must be called again
    // to update the visibility.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CartBasket cartBasket = basket;
    // GONE is the default, so a null basket hides the view.
    int clearInvalidVisibility = View.GONE;
    if ((dirtyFlags & 0x3L) != 0 && cartBasket != null) {
      // Example: hasStoreType() true gives GONE; false gives VISIBLE.
      clearInvalidVisibility = cartBasket.hasStoreType() ? View.GONE : View.VISIBLE;
    }
    // The visibility is written only when 0x1 or 0x2 was pending, so an empty pass leaves the view
    // alone.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvClearInvalid.setVisibility(clearInvalidVisibility);
    }
  }

  @NonNull
  public static CartItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the only inflate overload here. It always uses the default component.
    return DataBindingUtil.<CartItemHeaderBinding>inflate(inflater, R.layout.cart_item_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the layout's root carries this tag. Any other view throws before its slots are cast.
    if (!"layout/cart_item_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CartItemHeaderBinding(bindingComponent, view);
  }
}
