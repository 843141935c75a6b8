/*
 * Binds one product item layout to a Sku. The constructor maps the inflated views into final
 * fields. setSku or setVariable stores the Sku and schedules a rebind, and executeBindings later
 * reads the Sku's getters and writes text, visibility and color into the views. Pending work is
 * tracked in mDirtyFlags under a lock on this object: bit 0x1 marks a new Sku and bit 0x2 a full
 * invalidation, and executeBindings copies and clears them before it touches any view. The static
 * inflate and bind methods build instances, and bind rejects a view whose tag doesn't name this
 * layout.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lid.lib.LabelTextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.utils.BindingAdapters;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.YcCheckBox;

public class ProductItemBinding extends ViewDataBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // Maps view ids to binding slots 17 to 20. These four views are found by id rather than by
        // a binding tag, so the constructor doesn't clear their tags and executeBindings never
        // writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_my_favourite_check, 17);
        sViewsWithIds.put(R.id.image_container, 18);
        sViewsWithIds.put(R.id.iv_pic, 19);
        sViewsWithIds.put(R.id.label_tag, 20);
    }
    @NonNull
    public final YcCheckBox favouriteCheck;
    @NonNull
    public final RelativeLayout availableContainer;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final ImageView hotSaleIcon;
    @NonNull
    public final LabelTextView labelTag;
    @NonNull
    public final View restOverlay;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout couponContainer;
    @NonNull
    public final RelativeLayout priceContainer;
    @NonNull
    public final TextView productDesText;
    @NonNull
    public final TextView unavailableLabel;
    @NonNull
    public final TextView maxQuantityText;
    @NonNull
    public final TextView minQuantityText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final RichTextView priceText;
    @NonNull
    public final TextView priceReduceText;
    @NonNull
    public final RichTextView limitPriceText;
    @NonNull
    public final TextView supplierNameText;
    @NonNull
    public final TextView restTag;
    @NonNull
    public final ImageView selfCarrierIcon;
    /**
     * Null is allowed; executeBindings then falls back to null text, zero quantities and false
     * flags.
     */
    @Nullable
    public Sku sku;
    
    // control flags for binding
    public long mDirtyFlags = -1L;
    
    /**
     * Expects root to be the product_item layout, as checked by bind. Each cast below must match
     * the view type at that slot, or a ClassCastException is thrown.
     */
    public ProductItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields this binding tracks; with zero,
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // 21 is the slot count, with the root frame at slot 0 and the id-mapped views at 17 to 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, INCLUDES, sViewsWithIds);
        this.favouriteCheck = (YcCheckBox)bindings[17];
        this.availableContainer = (RelativeLayout)bindings[9];
        // Each view found through a binding tag has that tag cleared after mapping; views found
        // through sViewsWithIds keep their tags.
        this.availableContainer.setTag(null);
        this.imageContainer = (FrameLayout)bindings[18];
        this.picImage = (ImageView)bindings[19];
        this.hotSaleIcon = (ImageView)bindings[1];
        this.hotSaleIcon.setTag(null);
        this.labelTag = (LabelTextView)bindings[20];
        this.restOverlay = (View)bindings[16];
        this.restOverlay.setTag(null);
        this.rootFrame = (FrameLayout)bindings[0];
        this.rootFrame.setTag(null);
        this.couponContainer = (LinearLayout)bindings[6];
        this.couponContainer.setTag(null);
        this.priceContainer = (RelativeLayout)bindings[13];
        this.priceContainer.setTag(null);
        this.productDesText = (TextView)bindings[3];
        this.productDesText.setTag(null);
        this.unavailableLabel = (TextView)bindings[4];
        this.unavailableLabel.setTag(null);
        this.maxQuantityText = (TextView)bindings[8];
        this.maxQuantityText.setTag(null);
        this.minQuantityText = (TextView)bindings[7];
        this.minQuantityText.setTag(null);
        this.productNameText = (TextView)bindings[2];
        this.productNameText.setTag(null);
        this.priceText = (RichTextView)bindings[10];
        this.priceText.setTag(null);
        this.priceReduceText = (TextView)bindings[11];
        this.priceReduceText.setTag(null);
        this.limitPriceText = (RichTextView)bindings[14];
        this.limitPriceText.setTag(null);
        this.supplierNameText = (TextView)bindings[15];
        this.supplierNameText.setTag(null);
        this.restTag = (TextView)bindings[12];
        this.restTag.setTag(null);
        this.selfCarrierIcon = (ImageView)bindings[5];
        this.selfCarrierIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views show the null-Sku
        // state until a Sku is set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setSku((Sku) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * The field is written before the dirty bit is set. A pass that has already cleared the bits
     * may read the old Sku, but the 0x1 set afterwards leads to another pass that reads the new
     * one.
     */
    public void setSku(@Nullable Sku sku) {
        this.sku = sku;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public Sku getSku() {
        return sku;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Sku sku = this.sku;
        String minQuantityString = null;
        String maxQuantityString;
        String skuProductName;
        String skuProductDes;
        String limitPriceString;
        String skuPriceReduceDesc;
        String priceUnitString;
        String skuSupplierName;
        String skuDisplayPrice;
        int couponContainerVisibility;
        int priceContainerVisibility;
        int availableContainerVisibility;
        boolean maxQuantityVisible;
        boolean minQuantityVisible;
        int unavailableLabelVisibility;
        int hotSaleIconVisibility;
        boolean skuAvailable;
        boolean skuSupplierRest;
        int selfCarrierIconVisibility;
        int restTagVisibility;
        int priceTextColor;
        
        if ((dirtyFlags & 0x3L) != 0) {
            String skuLimitPrice;
            String skuUnit;
            int skuRawMaxOrderQuantity;
            int skuMinOrderQuantity;
            boolean skuHotSale;
            boolean skuPriceAvailable;
            boolean skuCouponProduct;
            boolean skuSelfCarrier;
        
            if (sku != null) {
                skuHotSale = sku.isHotSale();
                skuRawMaxOrderQuantity = sku.getRawMaxOrderQuantity();
                skuAvailable = sku.isAvailable();
                skuProductName = sku.getProductName();
                skuPriceAvailable = sku.isPriceAvailable();
                skuCouponProduct = sku.isCouponProduct();
                skuProductDes = sku.getProductDes();
                skuPriceReduceDesc = sku.getPriceReduceDesc();
                skuSelfCarrier = sku.isSelfCarrier();
                skuDisplayPrice = sku.getDisplayPrice();
                skuSupplierName = sku.getSupplierName();
                skuUnit = sku.getUnit();
                skuSupplierRest = sku.isSupplierRest();
                skuMinOrderQuantity = sku.getMinOrderQuantity();
                skuLimitPrice = sku.getLimitPrice();
            }
            else {
                // A null Sku shows the unavailable label and the rest overlay and the price
                // container. It hides the available container and the hot-sale, rest-tag,
                // self-carrier, coupon and quantity views.
                skuLimitPrice = null;
                skuProductName = null;
                skuProductDes = null;
                skuPriceReduceDesc = null;
                skuDisplayPrice = null;
                skuSupplierName = null;
                skuUnit = null;
                skuRawMaxOrderQuantity = 0;
                skuMinOrderQuantity = 0;
                skuHotSale = false;
                skuAvailable = false;
                skuPriceAvailable = false;
                skuCouponProduct = false;
                skuSelfCarrier = false;
                skuSupplierRest = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (skuHotSale) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (skuAvailable) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (skuPriceAvailable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (skuCouponProduct) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (skuSelfCarrier) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bit 0x400 is set only when the supplier isn't resting; the overlay step below
                // reads it.
                if (skuSupplierRest) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
            }
            hotSaleIconVisibility = ((skuHotSale) ? (View.VISIBLE) : (View.GONE));
            // Hidden when the raw maximum is 0 or negative: 0 hides the line, while 5 shows
            // max_quantity formatted with 5. The string is built even when it is hidden.
            maxQuantityVisible = skuRawMaxOrderQuantity > 0;
            maxQuantityString = maxQuantityText.getResources().getString(R.string.max_quantity, Integer.valueOf(skuRawMaxOrderQuantity));
            availableContainerVisibility = ((skuAvailable) ? (View.VISIBLE) : (View.GONE));
            unavailableLabelVisibility = ((skuAvailable) ? (View.GONE) : (View.VISIBLE));
            // Grey marks a price that isn't available; the color resource is resolved against
            // priceText.
            priceTextColor = getColorFromResource(this.priceText, skuPriceAvailable ? R.color.prices : R.color.grey);
            // Coupon products swap the price row for the coupon container, so exactly one of the
            // two is visible.
            priceContainerVisibility = ((skuCouponProduct) ? (View.GONE) : (View.VISIBLE));
            couponContainerVisibility = ((skuCouponProduct) ? (View.VISIBLE) : (View.GONE));
            selfCarrierIconVisibility = ((skuSelfCarrier) ? (View.VISIBLE) : (View.GONE));
            // The unit is formatted into search_price and shown on the right of priceText, beside
            // the display price on the left.
            priceUnitString = this.priceText.getResources().getString(R.string.search_price, skuUnit);
            restTagVisibility = ((skuSupplierRest) ? (View.VISIBLE) : (View.GONE));
            minQuantityString = minQuantityText.getResources().getString(R.string.min_quantity, Integer.valueOf(skuMinOrderQuantity));
            // Unlike the maximum, the minimum shows only above 1: a minimum of 1 hides the line,
            // and 2 shows min_quantity formatted with 2.
            minQuantityVisible = skuMinOrderQuantity > 1;
            limitPriceString = limitPriceText.getResources().getString(R.string.rmb_price, skuLimitPrice);
        }
        else {
            // Placeholders only: without bit 0x1 or 0x2, none of these values reach the views,
            // because the write block tests the same mask.
            maxQuantityString = null;
            skuProductName = null;
            skuProductDes = null;
            limitPriceString = null;
            skuPriceReduceDesc = null;
            priceUnitString = null;
            skuSupplierName = null;
            skuDisplayPrice = null;
            couponContainerVisibility = 0;
            priceContainerVisibility = 0;
            availableContainerVisibility = 0;
            priceTextColor = 0;
            maxQuantityVisible = false;
            minQuantityVisible = false;
            unavailableLabelVisibility = 0;
            hotSaleIconVisibility = 0;
            skuAvailable = false;
            skuSupplierRest = false;
            selfCarrierIconVisibility = 0;
            restTagVisibility = 0;
        }
        
        // the overlay shows when the supplier is resting or the sku is unavailable
        boolean showRestOverlay;
        // 0x400 exists only when bit 0x1 or 0x2 was set and the supplier isn't resting. So here
        // the overlay starts out shown only for an unavailable Sku of an open supplier.
        if ((dirtyFlags & 0x400L) != 0 && !skuAvailable) {
            showRestOverlay = true;
        }
        else {
            showRestOverlay = false;
        }
        int restOverlayVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // A resting supplier shows the overlay whatever the availability. For example,
            // available and resting gives VISIBLE, while available and not resting gives GONE.
            if (skuSupplierRest) {
                showRestOverlay = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showRestOverlay) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            restOverlayVisibility = ((showRestOverlay) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            restOverlayVisibility = 0;
        }
        
        // Every view write sits in this one block under the 0x3 mask, so a pass with no dirty bits
        // leaves the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            this.availableContainer.setVisibility(availableContainerVisibility);
            this.hotSaleIcon.setVisibility(hotSaleIconVisibility);
            this.restOverlay.setVisibility(restOverlayVisibility);
            this.couponContainer.setVisibility(couponContainerVisibility);
            this.priceContainer.setVisibility(priceContainerVisibility);
            TextViewBindingAdapter.setText(this.productDesText, skuProductDes);
            this.unavailableLabel.setVisibility(unavailableLabelVisibility);
            TextViewBindingAdapter.setText(this.maxQuantityText, maxQuantityString);
            BindingAdapters.setVisibilityBinding(this.maxQuantityText, maxQuantityVisible);
            TextViewBindingAdapter.setText(this.minQuantityText, minQuantityString);
            BindingAdapters.setVisibilityBinding(this.minQuantityText, minQuantityVisible);
            TextViewBindingAdapter.setText(this.productNameText, skuProductName);
            this.priceText.setTextColor(priceTextColor);
            // priceText is filled in parts: the display price on its left and the unit string on
            // its right, through the static RichTextView.setRight.
            this.priceText.setLeft(skuDisplayPrice);
            RichTextView.setRight(this.priceText, priceUnitString);
            TextViewBindingAdapter.setText(this.priceReduceText, skuPriceReduceDesc);
            this.limitPriceText.setMiddle(limitPriceString);
            TextViewBindingAdapter.setText(this.supplierNameText, skuSupplierName);
            this.restTag.setVisibility(restTagVisibility);
            this.selfCarrierIcon.setVisibility(selfCarrierIconVisibility);
        }
    }
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil returns this class for product_item.
        return (ProductItemBinding)DataBindingUtil.inflate(inflater, R.layout.product_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.product_item, null, false), bindingComponent);
    }
    @NonNull
    public static ProductItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must read layout/product_item_0. Any other view, including one with no
        // tag, raises a RuntimeException that shows the tag it found.
        if (!"layout/product_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductItemBinding(bindingComponent, view);
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
