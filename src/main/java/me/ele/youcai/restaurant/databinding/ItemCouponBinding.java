/*
 * Binds one coupon-choice row: the PromotionOption held in promotion drives the text, color and
 * visibility of amountText, reasonText and divider. The setters and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, adds local bits for each branch the promotion takes, and writes the views. The
 * static inflate and bind methods build an instance from the item_coupon layout, and the
 * constructor finds the views and marks everything dirty so the first rebind fills every view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.order.PromotionOption;
import me.ele.youcai.restaurant.view.RichTextView;

public class ItemCouponBinding extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the three layout ids that carry no binding expression to slots 4, 5 and 6 of the array
   * built in the constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_content, 4);
    sViewsWithIds.put(R.id.rl_coupon_show, 5);
    sViewsWithIds.put(R.id.iv_checkbox, 6);
  }

  /**
   * Read only inside executeBindings; write it through setPromotion, because assigning the field
   * directly sets no dirty bit and requests no rebind.
   */
  @Nullable
  public PromotionOption promotion;
  @NonNull
  public final ImageView checkbox;
  @NonNull
  public final RichTextView amountText;
  @NonNull
  public final View divider;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final RelativeLayout couponShowLayout;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final RichTextView reasonText;
  /**
   * Pending work, guarded by synchronized(this): 0x1 means promotion changed and 0x2 means
   * invalidateAll. Higher bits (0x4 to 0x2000) exist only in the local copy inside
   * executeBindings. The field starts as all ones until the constructor's invalidateAll sets it to
   * 0x2.
   */
  public long mDirtyFlags = -1;

  public ItemCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Collects 7 views from root: slots 0 to 3 by their binding tags, slots 4 to 6 through
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.checkbox = (ImageView) bindings[6];
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.amountText = (RichTextView) bindings[1];
    this.amountText.setTag(null);
    this.divider = (View) bindings[3];
    this.divider.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[4];
    this.couponShowLayout = (RelativeLayout) bindings[5];
    this.reasonText = (RichTextView) bindings[2];
    this.reasonText.setTag(null);
    // Stores this binding on the root view, then forces a full first bind while promotion is still
    // null.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; 0x2 alone is enough because executeBindings treats any bit in 0x3
      // as a full recompute.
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
    // Only id 6 is accepted; any other id returns false and leaves the views untouched. A value of
    // another type for id 6 fails the cast with ClassCastException.
    if (6 == variableId) {
      setPromotion((PromotionOption) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPromotion(@Nullable PromotionOption promotion) {
    this.promotion = promotion;
    synchronized(this) {
      // The field is written before the lock is taken; only the flag update is synchronized.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Nullable
  public PromotionOption getPromotion() {
    return promotion;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step means a setter call during this bind sets
      // fresh bits and triggers another rebind instead of being lost.
      mDirtyFlags = 0;
    }
    final PromotionOption promotion = this.promotion;
    long promotionDirty = dirtyFlags & 0x3L;
    String unusableReason;
    String middleText;
    int dividerVisibility;
    int textColor;
    boolean promotionIsUseCoupon;
    boolean promotionIsUsable;

    if (promotionDirty != 0) {
          boolean dividerShown;
          if (promotion != null) {
            // read promotion.unusableReason
            unusableReason = promotion.getUnusableReason();
            // read promotion.isUseCoupon
            promotionIsUseCoupon = promotion.isUseCoupon();
            // read promotion.isUsable
            promotionIsUsable = promotion.isUsable();
            // read promotion.isUseCoupon
            dividerShown = promotion.isUseCoupon();
          }
          else {
            // A null promotion binds as not using a coupon and not usable, with no reason text and
            // the divider hidden.
            unusableReason = null;
            promotionIsUseCoupon = false;
            promotionIsUsable = false;
            dividerShown = false;
          }

          // Records each conditional's branch in local bits: 0x8, 0x20 and 0x200 for a coupon in
          // use, 0x4, 0x10 and 0x100 otherwise, 0x800 or 0x400 for usable or not, and 0x80 or 0x40
          // for the divider. For example, a coupon in use but unusable sets 0x1, 0x8, 0x20, 0x200,
          // 0x400, 0x1000 and 0x80.
          if (promotionDirty != 0) {
            if(promotionIsUseCoupon) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
            }
          }
          if ((dirtyFlags & 0x3L) != 0) {
            if(promotionIsUsable) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
          }
          // Which relief amount to read (0x2000 actual, 0x1000 maximum) is decided only when a
          // coupon is in use. Otherwise neither bit is set and no amount is read.
          if ((dirtyFlags & 0x20L) != 0) {
            if(promotionIsUsable) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
          }
          if ((dirtyFlags & 0x3L) != 0) {
            if(dividerShown) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
          }

          // All three parts of amountText share textColor, so usability recolors the whole line,
          // not just the number.
          middleText = (promotionIsUseCoupon) ? amountText.getResources().getString(R.string.colon_minus) : amountText.getResources().getString(R.string.blank);
          textColor = (promotionIsUsable) ? getColorFromResource(amountText, R.color.text_dark_black) : getColorFromResource(amountText, R.color.full_cut_unit_color);
          dividerVisibility = (dividerShown) ? View.VISIBLE : View.GONE;
    }
    else {
          // Reached only when nothing is dirty; these placeholders are never written, because the
          // view updates below use the same 0x3 check.
          unusableReason = null;
          middleText = null;
          dividerVisibility = 0;
          textColor = 0;
          promotionIsUseCoupon = false;
          promotionIsUsable = false;
    }

    double maxReliefAmount = 0;
    String leftText;
    double reliefAmount;
    // 0x3008 is 0x2000, 0x1000 and 0x8 combined. In the unusable example, 0x1000 and 0x8 are set,
    // so reliefAmount stays 0, maxReliefAmount is read and leftText becomes the promotion name.
    if ((dirtyFlags & 0x3008L) != 0) {
          // read promotion.reliefAmount
          reliefAmount = ((dirtyFlags & 0x2000L) != 0 && promotion != null) ? promotion.getReliefAmount() : 0;
          if ((dirtyFlags & 0x1000L) != 0 && promotion != null) {
            // read promotion.maxReliefAmount
            maxReliefAmount = promotion.getMaxReliefAmount();
          }
          // read promotion.name
          leftText = ((dirtyFlags & 0x8L) != 0 && promotion != null) ? promotion.getName() : null;
    }
    else {
          leftText = null;
          reliefAmount = 0;
    }

    long textDirty = dirtyFlags & 0x3L;
    if (textDirty != 0) {
          // When no coupon is used, the not_use_coupon string replaces the name; when one is used,
          // leftText keeps the name read above.
          if (!promotionIsUseCoupon) {
            leftText = amountText.getResources().getString(R.string.not_use_coupon);
          }
    }
    else {
          leftText = null;
    }
    // an unusable coupon shows its maximum relief amount instead of the actual one
    String amount = ((dirtyFlags & 0x20L) != 0) ? StringUtils2.formatNumber(!promotionIsUsable ? maxReliefAmount : reliefAmount) : null;
    // The right part is blank when no coupon is used; otherwise it is the formatted amount, the
    // maximum relief in the unusable example.
    String rightText = (textDirty != 0) ? (!promotionIsUseCoupon ? amountText.getResources().getString(R.string.blank) : amount) : null;

    // Every view write happens here and only when 0x1 or 0x2 was set.
    if (textDirty != 0) {
          amountText.setLeft(leftText);
          RichTextView.setLeftColorRes(amountText, textColor);
          amountText.setMiddle(middleText);
          RichTextView.setMiddleColorRes(amountText, textColor);
          RichTextView.setRight(amountText, rightText);
          RichTextView.setRightColorRes(amountText, textColor);
          divider.setVisibility(dividerVisibility);
          reasonText.setMiddle(unusableReason);
    }
  }
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemCouponBinding)DataBindingUtil.<ItemCouponBinding>inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.item_coupon, null, false), bindingComponent);
  }
  @NonNull
  public static ItemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged layout/item_coupon_0 is accepted; any other view, including an untagged
    // one, throws RuntimeException before a binding is built.
    if (!"layout/item_coupon_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemCouponBinding(bindingComponent, view);
  }

  /**
   * No observable fields are registered (the constructor passes 0 to super), so no field change is
   * ever handled.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
