/*
 * Writes a product's name and the unit price of its selected format into the title and price views
 * of the multi-format dialog. setSpu stores the spu and raises dirty bit 0x1. executeBindings
 * takes and clears the flags under the lock. If 0x1 or 0x2 was set, it reads the name and the
 * selected sku's price and applies both. The format and label flow layouts, the confirm button,
 * the close and sku icons and the scroll view are only mapped here. Their content is left to the
 * caller.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.RichTextView;

/**
 * Binds one Spu to the multi-format pick dialog: its name as the title and the selected format's
 * unit price. Bit 0x1 marks a new spu, 0x2 a full refresh.
 */
public class DialogMultiFormatBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // All eight views are found by id and fill slots 1 to 8 after the root at 0, in the order of
    // the casts in the constructor.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.rtv_sku_price, 2);
    sViewsWithIds.put(R.id.afl_format, 3);
    sViewsWithIds.put(R.id.afl_label, 4);
    sViewsWithIds.put(R.id.bt_sure, 5);
    sViewsWithIds.put(R.id.iv_close, 6);
    sViewsWithIds.put(R.id.iv_sku_icon, 7);
    sViewsWithIds.put(R.id.sv_format, 8);
  }

  @Nullable
  public Spu spu;
  public final LinearLayout rootLayout;
  public final TextView titleText;
  public final RichTextView skuPriceText;
  /**
   * Mapped for the caller; executeBindings never writes to the two flow layouts.
   */
  public final AutoFlowLayout formatLayout;
  public final AutoFlowLayout labelLayout;
  public final Button sureButton;
  public final ImageView closeImage;
  public final ImageView skuIconImage;
  public final ScrollView formatScroll;

  /**
   * Starts with every bit set and is replaced by 0x2 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1;

  public DialogMultiFormatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Nine slots: the root at 0 plus the eight id-listed views.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the root's layout tag means a second static bind on this view throws.
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.skuPriceText = (RichTextView) bindings[2];
    this.formatLayout = (AutoFlowLayout) bindings[3];
    this.labelLayout = (AutoFlowLayout) bindings[4];
    this.sureButton = (Button) bindings[5];
    this.closeImage = (ImageView) bindings[6];
    this.skuIconImage = (ImageView) bindings[7];
    this.formatScroll = (ScrollView) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a pending 0x1 is replaced. The 0x3 test still refreshes
      // both views.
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
    // 12 must match the id passed to notifyPropertyChanged in setSpu. Other ids return false and
    // change nothing.
    if (12 == variableId) {
      setSpu((Spu) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSpu(@Nullable Spu spu) {
    // The spu is stored before the bit is raised, so the pass that consumes the bit reads it.
    this.spu = spu;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Nullable
  public Spu getSpu() {
    return spu;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Neither the spu nor its sku selection is observed. After the selected format changes, setSpu
    // must be called again to refresh the price.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A final local keeps the name and the selected sku on one spu even if setSpu runs during the
    // pass.
    final Spu spu = this.spu;
    String productName = null;
    String unitPrice = null;
    if ((dirtyFlags & 0x3L) != 0 && spu != null) {
      productName = spu.getProductName();
      // A spu without a selected sku still gets its title written, while the price view receives
      // null.
      SkuItem selected = spu.getSelectSku();
      if (selected != null) {
        unitPrice = selected.getDisplayUnitPrice();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, productName);
      // The price is handed to RichTextView.setLeft. unitPrice is null when there is no spu or no
      // selected sku.
      this.skuPriceText.setLeft(unitPrice);
    }
  }

  @NonNull
  public static DialogMultiFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMultiFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the dialog layout, attaching it when attachToRoot is true, and
    // returns this binding for it.
    return (DialogMultiFormatBinding) DataBindingUtil.<DialogMultiFormatBinding>inflate(inflater, R.layout.dialog_multi_format, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogMultiFormatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMultiFormatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the dialog layout's root carries this tag. Any other view throws before the casts.
    if (!"layout/dialog_multi_format_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogMultiFormatBinding(bindingComponent, view);
  }
}
