/*
 * Shows a gift's display name and count text in two text views of a gift-tips row. A static
 * inflate or bind builds the binding, and the constructor maps the row's views into four slots and
 * marks everything dirty. setGift records the model and raises bit 0x1. executeBindings later
 * reads both strings off the model and writes them. mDirtyFlags is the only state the setters and
 * the pass share, and it is read and written only under the binding's lock. The view fields are
 * fixed once the constructor returns; only gift changes afterwards.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.GiftModel;

/**
 * Binds one nullable GiftModel to the cart_item_full_gift_tips layout. Only giftName and giftValue
 * are written here; tvGiftTitle is exposed but never set.
 */
public class CartFullGiftTipsBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views with an id but no expression take the slots after the bound ones. Root is 0, giftName
    // 1, giftValue 2, so the title gets 3.
    sViewsWithIds.put(R.id.tv_gift_title, 3);
  }

  // views
  @NonNull
  public final TextView giftName;
  @NonNull
  public final TextView giftValue;
  @NonNull
  public final RelativeLayout root;
  @NonNull
  public final TextView tvGiftTitle;
  // variables
  @Nullable
  public GiftModel gift;
  // runtime
  public long mDirtyFlags = -1;

  public CartFullGiftTipsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings walks the tree under root and fills a four-slot array: the root at 0, the two
    // tagged text views at 1 and 2, and the id-listed title at 3. Each cast below relies on the
    // layout keeping those view types.
    final Object[] bindings =
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.root = (RelativeLayout) bindings[0];
    // The root and the two bound text views carry layout tags that mapBindings used to find them.
    // Clearing them frees each tag for app code. It also means a second static bind on the same
    // root fails the tag check.
    this.root.setTag(null);
    this.giftName = (TextView) bindings[1];
    this.giftName.setTag(null);
    this.giftValue = (TextView) bindings[2];
    this.giftValue.setTag(null);
    // The title is found by id, so it has no layout tag to clear.
    this.tvGiftTitle = (TextView) bindings[3];
    // Stores this binding on the root view, where DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // Makes the first pass write both texts even if gift is never set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 means everything and 0x1 means gift changed, so executeBindings tests 0x3. Calling
      // setGift after this leaves 0x3 and still one pass.
      mDirtyFlags = 0x2L;
    }
    // requestRebind schedules a pass instead of running executeBindings now, so several changes in
    // a row are served by one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts. This stays true after a setGift or invalidateAll until executeBindings
      // clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 6 is the id of gift, the same one passed to notifyPropertyChanged. Any other id returns
    // false and changes nothing.
    if (6 == variableId) {
      setGift((GiftModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The model is stored before the dirty bit is raised, so the pass that consumes the bit reads
   * this model. null is accepted.
   */
  public void setGift(@Nullable GiftModel gift) {
    this.gift = gift;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered on this binding that variable 6 changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public GiftModel getGift() {
    return gift;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so changes inside a GiftModel never trigger a rebind. A
    // changed gift must be passed to setGift again.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock. A setGift during this pass then sets fresh
    // bits and gets another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String giftDisplayName = null;
    // gift is read into a local once, so both getters use the same model even if setGift runs
    // during the pass.
    me.ele.youcai.restaurant.business.shopping.cart.GiftModel giftModel = gift;
    java.lang.String giftCountText = null;

    // Example: after setGift alone the flags are 0x1, and 0x1 & 0x3 is 1, so the texts are
    // refreshed. When nothing is pending the flags are 0 and no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {

      // With a null gift both strings stay null and both views are given null text.
      if (giftModel != null) {
        // read gift.giftCountText
        giftCountText = giftModel.getGiftCountText();
        // read gift.displayName
        giftDisplayName = giftModel.getDisplayName();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.giftName,
          giftDisplayName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.giftValue,
          giftCountText);
    }
  }

  @NonNull
  public static CartFullGiftTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartFullGiftTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding it creates for this layout.
    return DataBindingUtil.<CartFullGiftTipsBinding>inflate(inflater,
        R.layout.cart_item_full_gift_tips, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CartFullGiftTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartFullGiftTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflating with a null parent means the root's layout_ attributes from the XML are not
    // applied. The caller must add the view to a parent itself.
    return bind(inflater.inflate(R.layout.cart_item_full_gift_tips, null, false), bindingComponent);
  }

  @NonNull
  public static CartFullGiftTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CartFullGiftTipsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only the root of this layout carries this tag. Any other view throws here before its slots
    // are cast.
    if (!"layout/cart_item_full_gift_tips_0".equals(view.getTag())) {
      // The message carries the tag that was actually found, to show which view was passed.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CartFullGiftTipsBinding(bindingComponent, view);
  }
}
