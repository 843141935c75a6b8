/*
 * Fills a coupon card from one CouponTicket. It writes the name, the formatted amount, a threshold
 * line built from a string resource, a type label, and a validity text passed to the RichTextView
 * shape. setCoupon stores the coupon and raises bit 0x1, and the constructor's invalidateAll sets
 * 0x2. executeBindings swaps the flags out under the lock. When either bit was set, it reads every
 * value from the coupon and writes all five views in one go. The type, validity and threshold
 * values are computed with the Context of the inflated root.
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
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.view.RichTextView;

/**
 * Binds one nullable CouponTicket to the coupon_ticket_view layout: title, amount, threshold, the
 * coupon type tag and the validity line. tvUnavailable is exposed for the holder and never set here.
 */
public class CouponTicketBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These six views are found by id and fill slots 1 to 6. Only the root has a layout tag, which
    // the constructor clears.
    sViewsWithIds.put(R.id.ticket_shape, 1);
    sViewsWithIds.put(R.id.tag_view, 2);
    sViewsWithIds.put(R.id.tv_amount, 3);
    sViewsWithIds.put(R.id.tv_condition, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_unavailable, 6);
  }

  // views
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final RichTextView ticketShape;
  @NonNull
  public final TextView tagView;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvCondition;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvUnavailable;
  // variables
  @Nullable
  public CouponTicket coupon;
  // runtime
  public long mDirtyFlags = -1;

  public CouponTicketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots: the root at 0 and the six id-listed views, cast below in slot order.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.root = (LinearLayout) bindings[0];
    // Clearing the root's layout tag means a second static bind on this view throws.
    this.root.setTag(null);
    this.ticketShape = (RichTextView) bindings[1];
    this.tagView = (TextView) bindings[2];
    this.tvAmount = (TextView) bindings[3];
    this.tvCondition = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[5];
    this.tvUnavailable = (TextView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so a pending 0x1 is replaced. The 0x3 test still triggers a
      // full refresh.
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
    // 2 must match the id passed to notifyPropertyChanged in setCoupon. Other ids return false.
    if (2 == variableId) {
      setCoupon((CouponTicket) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCoupon(@Nullable CouponTicket coupon) {
    // The coupon is stored before the bit is raised, so the pass that consumes the bit reads it.
    this.coupon = coupon;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Nullable
  public CouponTicket getCoupon() {
    return coupon;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Coupon fields are not observed. After a coupon changes, setCoupon must be called again to
    // redraw the card.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // One local copy keeps all five reads on the same coupon even if setCoupon runs during the
    // pass.
    CouponTicket couponTicket = coupon;
    String title = null;
    String amount = null;
    String condition = null;
    String type = null;
    String validity = null;
    // With a null coupon all five values stay null, so the texts are blanked and setMiddle
    // receives null.
    if ((dirtyFlags & 0x3L) != 0 && couponTicket != null) {
      title = couponTicket.getCouponName();
      amount = couponTicket.getTickMoneyFormatted();
      // The threshold is the single format argument of full_available, so the resource's
      // placeholder decides how it is printed.
      condition = getRoot().getContext().getString(R.string.full_available, couponTicket.getThreshold());
      // The type and validity getters need a Context, so they use the one of this binding's root
      // view.
      type = couponTicket.getCouponType(getRoot().getContext());
      validity = couponTicket.getEffectiveExpireTime(getRoot().getContext());
    }
    if ((dirtyFlags & 0x3L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, amount);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCondition, condition);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, type);
      // The validity goes to the shape view's setMiddle, in the same pass as the four texts.
      this.ticketShape.setMiddle(validity);
    }
  }

  @NonNull
  public static CouponTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout, attaches it when attachToRoot is true, and returns this
    // binding for it.
    return DataBindingUtil.<CouponTicketBinding>inflate(inflater, R.layout.coupon_ticket_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CouponTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the layout's root carries this tag. Any other view throws before its slots are cast.
    if (!"layout/coupon_ticket_view_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new CouponTicketBinding(bindingComponent, view);
  }
}
