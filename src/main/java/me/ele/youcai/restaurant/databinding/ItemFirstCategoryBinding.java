/*
 * Binds one first-level category row to a SelectedFirstMenu: the menu's name goes into nameText,
 * and its selected flag drives divider visibility through BindingAdapters.setVisibilityBinding.
 * setMenu and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the bits and rewrites both views when either bit is set. The
 * static factories inflate or check the item_first_category layout and build the binding.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SelectedFirstMenu;
import me.ele.youcai.restaurant.utils.BindingAdapters;

public class ItemFirstCategoryBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view here is found by its binding tag; mapBindings gets 3 slots, for the
   * container, divider and nameText.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Set it through setMenu; a direct assignment marks nothing dirty and so triggers no rebind.
   */
  @Nullable
  public SelectedFirstMenu menu;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView nameText;
  /**
   * 0x1 is set by setMenu and 0x2 by invalidateAll; the initial all-ones value lasts only until
   * the constructor's invalidateAll sets it to 0x2.
   */
  public long mDirtyFlags = -1;

  public ItemFirstCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.divider = (View) bindings[1];
    this.divider.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    setRootTag(root);
    // Forces the first bind, which with a null menu passes false and null to the two views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 6 is accepted; any other id returns false, and a value of another type fails the
    // cast with ClassCastException.
    if (6 == variableId) {
      setMenu((SelectedFirstMenu) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMenu(@Nullable SelectedFirstMenu menu) {
    this.menu = menu;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public SelectedFirstMenu getMenu() {
    return menu;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing together means a setMenu call arriving during the bind sets fresh
      // bits and schedules another pass.
      mDirtyFlags = 0;
    }
    final SelectedFirstMenu menu = this.menu;
    // Defaults kept when menu is null: not selected and no name.
    boolean menuSelected = false;
    java.lang.String menuName = null;

    if ((dirtyFlags & 0x3L) != 0) {



          if (menu != null) {
            // read menu.selected
            menuSelected = menu.isSelected();
            // read menu.name
            menuName = menu.getName();
          }
    }
    // There is no per-property bit, so any change rewrites name and divider together.
    if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setVisibilityBinding(this.divider, menuSelected);
        TextViewBindingAdapter.setText(this.nameText, menuName);
    }
  }
  @NonNull
  public static ItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemFirstCategoryBinding)DataBindingUtil.<ItemFirstCategoryBinding>inflate(inflater, R.layout.item_first_category, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_first_category, null, false), bindingComponent);
  }
  @NonNull
  public static ItemFirstCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemFirstCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not layout/item_first_category_0 with a RuntimeException.
    if (!"layout/item_first_category_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemFirstCategoryBinding(bindingComponent, view);
  }

  /**
   * Returns false because no observable fields are tracked.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
