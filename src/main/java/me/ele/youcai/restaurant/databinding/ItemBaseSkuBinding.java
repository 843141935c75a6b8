/*
 * Binds one product row layout to a Spu and a SkuItem: it works out the texts, colors, enabled
 * state and visibility of the row's views and writes them. The constructor fills the typed view
 * fields from the inflated tree and calls invalidateAll, which marks everything dirty and
 * schedules a rebind. setSpu and setSkuItem store their value, set a dirty bit and request a
 * rebind. executeBindings then copies and clears dirtyFlags under the object lock, recomputes only
 * from the inputs whose bits are set, and writes the results to views. Each method except the
 * constructor first asks InstantFixClassMap for an IncrementalChange and, if one comes back, hands
 * the call to it and returns its result.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.base.SkuFormatListView;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.BindingAdapters;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.RoundSkuOperationView;
import me.ele.youcai.restaurant.view.SquareImageView;
import me.ele.youcai.restaurant.view.expandable.ExpandableLayout;

/**
 * Holds final references to the 21 views that mapBindings finds, in array slots 0 to 20, plus the
 * three bindable variables. Only spu and skuItem affect what executeBindings writes.
 */
public class ItemBaseSkuBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to bindings-array slots for the views that are found by id, slots 12 to 20.
     * Views in slots 0 to 11 have their binding tag cleared in the constructor after mapping
     * instead.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.image_container, 12);
        viewsWithIds.put(R.id.iv_pic, 13);
        viewsWithIds.put(R.id.ll_detail, 14);
        viewsWithIds.put(R.id.afl_label, 15);
        viewsWithIds.put(R.id.fl_button, 16);
        viewsWithIds.put(R.id.sku_operation, 17);
        viewsWithIds.put(R.id.bt_to_see, 18);
        viewsWithIds.put(R.id.exl_format_list, 19);
        viewsWithIds.put(R.id.slv_sku_format, 20);
    }

    @NonNull
    public final AutoFlowLayout labelLayout;
    @NonNull
    public final Button toSeeButton;
    @NonNull
    public final ExpandableLayout formatListLayout;
    @NonNull
    public final FrameLayout buttonLayout;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final SquareImageView pictureView;
    @NonNull
    public final RelativeLayout detailLayout;
    /**
     * Slot 0 of the bindings array, which is the root view passed to the constructor.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView recommendView;
    @NonNull
    public final TextView stockStatusText;
    @NonNull
    public final TextView outOfStockText;
    @NonNull
    public final RoundSkuOperationView skuOperation;
    @NonNull
    public final SkuFormatListView skuSpecList;
    @NonNull
    public final TextView productDesText;
    @NonNull
    public final TextView addToCartText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RichTextView unitPriceView;
    @NonNull
    public final RichTextView skuPriceView;
    @NonNull
    public final TextView skuSpecialText;
    /**
     * Read once per pass into a local at the start of executeBindings. When it is null, every
     * spu-derived string is null and every flag is false.
     */
    @Nullable
    public Spu spu;
    @Nullable
    public SkuItem skuItem;
    /**
     * Only stored and returned. No dirty bit and no code in executeBindings refers to it.
     */
    @Nullable
    public CartManager cartItem;

    // Bits: 0x1 spu changed, 0x2 skuItem changed, 0x8 rebind all; higher bits are set while binding.
    public long dirtyFlags = -1L;

    public ItemBaseSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class this binding observes no fields, which matches onFieldChange
        // returning false for every id.
        super(bindingComponent, root, 0);
        InstantFixClassMap.get(94, 568);
        // Walks the root's view tree into an array of 21 slots. The casts below depend on each
        // slot holding the view type that the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds);
        this.labelLayout = (AutoFlowLayout) bindings[15];
        this.toSeeButton = (Button) bindings[18];
        this.formatListLayout = (ExpandableLayout) bindings[19];
        this.buttonLayout = (FrameLayout) bindings[16];
        this.imageContainer = (FrameLayout) bindings[12];
        this.divider = (View) bindings[2];
        // Clears the tag mapBindings used to find this view, so the tag is free again once mapping
        // is done.
        this.divider.setTag(null);
        this.pictureView = (SquareImageView) bindings[13];
        this.detailLayout = (RelativeLayout) bindings[14];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recommendView = (TextView) bindings[1];
        this.recommendView.setTag(null);
        this.stockStatusText = (TextView) bindings[3];
        this.stockStatusText.setTag(null);
        this.outOfStockText = (TextView) bindings[9];
        this.outOfStockText.setTag(null);
        this.skuOperation = (RoundSkuOperationView) bindings[17];
        this.skuSpecList = (SkuFormatListView) bindings[20];
        this.productDesText = (TextView) bindings[5];
        this.productDesText.setTag(null);
        this.addToCartText = (TextView) bindings[8];
        this.addToCartText.setTag(null);
        this.productNameText = (TextView) bindings[4];
        this.productNameText.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.unitPriceView = (RichTextView) bindings[10];
        this.unitPriceView.setTag(null);
        this.skuPriceView = (RichTextView) bindings[11];
        this.skuPriceView.setTag(null);
        this.skuSpecialText = (TextView) bindings[6];
        this.skuSpecialText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts the first full bind. Without it the views would keep their layout defaults until
        // a setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 569);
        if (localInvokeIncrementalChange != null) {
            localInvokeIncrementalChange._access$dispatch(569, this);
            return;
        }
        synchronized (this) {
            // Replaces the whole mask rather than or-ing into it. 0x8 is inside every mask that
            // executeBindings tests for inputs (0x9, 0xa and 0xb), so every section recomputes and
            // every view group is written.
            dirtyFlags = 0x8L;
        }
        // Only schedules executeBindings. The views are not updated before this method returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 570);
        if (localInvokeIncrementalChange != null) {
            return (Boolean) localInvokeIncrementalChange._access$dispatch(570, this);
        }
        synchronized (this) {
            // The bits executeBindings derives go into its local copy and never into this field,
            // so here only setter bits or the 0x8 rebind bit can be seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 571);
        if (localInvokeIncrementalChange != null) {
            return (Boolean) localInvokeIncrementalChange._access$dispatch(571, this, new Integer(variableId), variable);
        }
        boolean variableSet = true;
        // Sends ids 12, 11 and 2 to the typed setters below. Any other id returns false, which
        // tells the caller that this layout has no variable with that id.
        if (12 == variableId) {
            setSpu((Spu) variable);
        } else if (11 == variableId) {
            setSkuItem((SkuItem) variable);
        } else if (2 == variableId) {
            setCartItem((CartManager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The parameter is named like the Spu type, so inside this method the name refers to the
     * argument.
     */
    public void setSpu(@Nullable Spu Spu) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 572);
        if (localInvokeIncrementalChange != null) {
            localInvokeIncrementalChange._access$dispatch(572, this, Spu);
            return;
        }
        this.spu = Spu;
        synchronized (this) {
            // Or-ing lets several calls before the next pass merge into one rebind, which uses
            // only the last value stored.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners for property id 12, the same id that setVariable routes here.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public Spu getSpu() {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 573);
        if (localInvokeIncrementalChange != null) {
            return (Spu) localInvokeIncrementalChange._access$dispatch(573, this);
        }
        return spu;
    }

    public void setSkuItem(@Nullable SkuItem SkuItem) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 574);
        if (localInvokeIncrementalChange != null) {
            localInvokeIncrementalChange._access$dispatch(574, this, SkuItem);
            return;
        }
        this.skuItem = SkuItem;
        synchronized (this) {
            // Sets the sku bit 0x2. Because only the 0xa and 0xb masks include it, a sku-only
            // change skips the view writes that depend on spu alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public SkuItem getSkuItem() {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 575);
        if (localInvokeIncrementalChange != null) {
            return (SkuItem) localInvokeIncrementalChange._access$dispatch(575, this);
        }
        return skuItem;
    }

    public void setCartItem(@Nullable CartManager CartItem) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 576);
        if (localInvokeIncrementalChange != null) {
            localInvokeIncrementalChange._access$dispatch(576, this, CartItem);
            return;
        }
        // Unlike the other setters, this neither sets a dirty bit nor requests a rebind.
        this.cartItem = CartItem;
    }

    @Nullable
    public CartManager getCartItem() {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 577);
        if (localInvokeIncrementalChange != null) {
            return (CartManager) localInvokeIncrementalChange._access$dispatch(577, this);
        }
        return cartItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 578);
        if (localInvokeIncrementalChange != null) {
            return (Boolean) localInvokeIncrementalChange._access$dispatch(578, this, new Integer(localFieldId), object, new Integer(fieldId));
        }
        // No ids are handled, so every change report is rejected with false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 579);
        if (localInvokeIncrementalChange != null) {
            localInvokeIncrementalChange._access$dispatch(579, this);
            return;
        }
        // This local hides the field. Every derived bit set during the pass lands on this copy
        // only.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The copy and the reset happen inside the same lock, so a setter that runs during the
            // pass leaves its bit in the field for a later pass instead of losing it.
            this.dirtyFlags = 0L;
        }
        // The whole pass works on these locals, so a setter that swaps a field mid-pass does not
        // mix the old and new objects.
        Spu spu = this.spu;
        SkuItem skuItem = this.skuItem;
        String spuDisplayProductDes;
        String spuProductName;
        String skuPriceMiddle;
        boolean spuIsOutOfStock;
        boolean spuIsMultiFormat;
        boolean maxUnitPriceEmpty;
        boolean spuIsInValid;
        int unitPriceColor;
        boolean notMultiFormat;
        boolean spuIsStockTight;
        boolean spuIsSetGray;
        boolean notSetConverasionRate;
        boolean spuIsSetConverasionRate;
        boolean spuIsShowRecommend;
        int productNameColor;
        boolean notSetGray;
        String spuMaxUnitPrice;
        String spuDisplaySpuUnit;
        // 0xb is 0x1, 0x2 or 0x8, meaning any input changed. Multi-format and unit-price choices
        // need spu even on a sku-only change.
        if ((dirtyFlags & 0xbL) != 0L) {
            // 0x9 means spu changed or a full rebind. Only then are the spu getters called.
            long spuChangedFlags = dirtyFlags & 0x9L;
            if (spuChangedFlags != 0L) {
                if (spu != null) {
                    spuMaxUnitPrice = spu.getMaxUnitPrice();
                    spuDisplayProductDes = spu.getDisplayProductDes();
                    spuIsShowRecommend = spu.isShowRecommend();
                    spuDisplaySpuUnit = spu.getDisplaySpuUnit();
                    spuIsInValid = spu.isInValid();
                    spuIsStockTight = spu.isStockTight();
                    spuIsSetGray = spu.isSetGray();
                    spuIsSetConverasionRate = spu.isSetConverasionRate();
                    spuProductName = spu.getProductName();
                    spuIsOutOfStock = spu.isOutOfStock();
                } else {
                    spuMaxUnitPrice = null;
                    spuDisplayProductDes = null;
                    spuDisplaySpuUnit = null;
                    spuProductName = null;
                    spuIsShowRecommend = false;
                    spuIsInValid = false;
                    spuIsStockTight = false;
                    spuIsSetGray = false;
                    spuIsSetConverasionRate = false;
                    spuIsOutOfStock = false;
                }
                if (spuChangedFlags != 0L) {
                    // Records the stock-tight branch in local bits: 0x80 if tight, 0x40 if not.
                    // The 0x40 bit later turns on the out-of-stock and supplier-rest checks.
                    if (spuIsStockTight) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (spuIsSetGray) {
                        // These gray-branch bits are recorded, but gray itself reaches the views
                        // through spuIsSetGray, notSetGray and the two colors.
                        dirtyFlags = dirtyFlags | 0x800L | 0x200000L | 0x200000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x100000L | 0x100000000L;
                    }
                }
                // True for both null and empty, so a null spu counts as having no max unit price.
                // In that case the blank resource string is used as the middle part.
                maxUnitPriceEmpty = TextUtils.isEmpty(spuMaxUnitPrice);
                // Gray rows get color_9 for both the unit price and the product name. Other rows
                // get color_primary for the price and black for the name, each resolved through
                // its own view.
                unitPriceColor = spuIsSetGray ? getColorFromResource(unitPriceView, R.color.color_9)
                        : getColorFromResource(unitPriceView, R.color.color_primary);
                productNameColor = getColorFromResource(productNameText, spuIsSetGray ? R.color.color_9 : R.color.black);
                notSetGray = !spuIsSetGray;
                notSetConverasionRate = !spuIsSetConverasionRate;
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (maxUnitPriceEmpty) {
                        // Both branches set bits that trigger reading the min unit price at 475.
                        // Only the non-empty branch sets 0x4000000000, which formats price_line at
                        // 481.
                        dirtyFlags = dirtyFlags | 0x80000L | 0x2000000000L | 0x8000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x1000000000L | 0x4000000000L;
                    }
                }
                skuPriceMiddle = maxUnitPriceEmpty ? skuPriceView.getResources().getString(R.string.blank)
                        : skuPriceView.getResources().getString(R.string.rmb);
            } else {
                // Reached on a sku-only change. The spu-derived values stay at defaults, and the
                // spu-only view writes at 721 are skipped.
                spuMaxUnitPrice = null;
                skuPriceMiddle = null;
                spuDisplayProductDes = null;
                spuDisplaySpuUnit = null;
                spuProductName = null;
                maxUnitPriceEmpty = false;
                unitPriceColor = 0;
                productNameColor = 0;
                notSetGray = false;
                notSetConverasionRate = false;
                spuIsShowRecommend = false;
                spuIsInValid = false;
                spuIsStockTight = false;
                spuIsSetGray = false;
                spuIsSetConverasionRate = false;
                spuIsOutOfStock = false;
            }
            boolean spuIsMultiFormatForUnit;
            // Read whenever any input changed, because the unit price texts combine spu format
            // with sku values.
            if (spu != null) {
                spuIsMultiFormat = spu.isMultiFormat();
                spuIsMultiFormatForUnit = spu.isMultiFormat();
            } else {
                spuIsMultiFormat = false;
                spuIsMultiFormatForUnit = false;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                if (spuIsMultiFormat) {
                    // Multi-format sets 0x200 (the ref-price left text at 490). Single-format sets
                    // 0x100, 0x1000 and 0x10000, which at 513 to 541 bring in the sku display unit
                    // price, the line price and the display unit.
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L | 0x20000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (spuIsMultiFormat) {
                    // 0x80000000000 marks multi-format for the add-to-cart decision at 502.
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            notMultiFormat = !spuIsMultiFormatForUnit;
            if ((dirtyFlags & 0xbL) != 0L) {
                if (notMultiFormat) {
                    // Single-format sets 0x20 (the unit check at 516) and 0x800000 (the sku
                    // special check at 515).
                    dirtyFlags = dirtyFlags | 0x20L | 0x800000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400000L;
                }
            }
        } else {
            // Nothing changed, so everything defaults. No view group is written later.
            spuMaxUnitPrice = null;
            spuDisplaySpuUnit = null;
            spuDisplayProductDes = null;
            spuProductName = null;
            skuPriceMiddle = null;
            spuIsOutOfStock = false;
            spuIsMultiFormat = false;
            maxUnitPriceEmpty = false;
            spuIsInValid = false;
            unitPriceColor = 0;
            notMultiFormat = false;
            spuIsStockTight = false;
            spuIsSetGray = false;
            notSetConverasionRate = false;
            spuIsSetConverasionRate = false;
            spuIsShowRecommend = false;
            productNameColor = 0;
            notSetGray = false;
        }
        String skuItemSkuSpecial;
        boolean skuItemIsSetConversionRate;
        // 0xa means the sku changed or a full rebind.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (skuItem != null) {
                skuItemIsSetConversionRate = skuItem.isSetConversionRate();
                skuItemSkuSpecial = skuItem.getSkuSpecial();
            } else {
                skuItemSkuSpecial = null;
                skuItemIsSetConversionRate = false;
            }
            if ((dirtyFlags & 0x8000000L) != 0L) {
                if (skuItemIsSetConversionRate) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                // With a conversion rate, 0x80000000 and 0x20000000000 bring in the display net
                // weight and the formatted display price. Without one, 0x40000000 brings in the
                // raw net weight.
                if (skuItemIsSetConversionRate) {
                    dirtyFlags = dirtyFlags | 0x80000000L | 0x20000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000000L | 0x10000000000L;
                }
            }
        } else {
            skuItemSkuSpecial = null;
            skuItemIsSetConversionRate = false;
        }
        String spuMinUnitPrice;
        boolean outOfStockWhenNotTight;
        String priceLineText;
        String unitPriceLeft;
        // Covers not-tight stock (0x40), multi-format (0x200) and either max-price branch. Of
        // these, 0x40 and the max-price bits are set only on the spu path.
        if ((dirtyFlags & 0xc000000240L) != 0L) {
            long notTightFlags = dirtyFlags & 0x40L;
            // Only a non-tight spu checks out-of-stock here. In-stock sets 0x400000000, which
            // leads to the supplier-rest text at 597.
            if (notTightFlags != 0L) {
                if (spu != null) {
                    outOfStockWhenNotTight = spu.isOutOfStock();
                } else {
                    outOfStockWhenNotTight = false;
                }
                if (notTightFlags != 0L) {
                    if (outOfStockWhenNotTight) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
            } else {
                outOfStockWhenNotTight = false;
            }
            if ((dirtyFlags & 0xc000000000L) != 0L) {
                if (spu != null) {
                    spuMinUnitPrice = spu.getMinUnitPrice();
                } else {
                    spuMinUnitPrice = null;
                }
                // Runs only when the max unit price is non-empty. The min price is formatted into
                // price_line, and 591 uses that text as the left part of the sku price.
                if ((dirtyFlags & 0x4000000000L) != 0L) {
                    priceLineText = skuPriceView.getResources().getString(R.string.price_line, spuMinUnitPrice);
                } else {
                    priceLineText = null;
                }
            } else {
                priceLineText = null;
                spuMinUnitPrice = null;
            }
            // A multi-format spu shows its reference price as the left part of the unit price.
            if ((0x200L & dirtyFlags) != 0L && spu != null) {
                unitPriceLeft = spu.disPlayRefPrice();
            } else {
                unitPriceLeft = null;
            }
        } else {
            priceLineText = null;
            unitPriceLeft = null;
            spuMinUnitPrice = null;
            outOfStockWhenNotTight = false;
        }
        boolean multiFormatInStock;
        // True only for a multi-format spu that is not out of stock. 592 uses it to show the
        // add-to-cart text.
        if ((0x80000000000L & dirtyFlags) != 0L && !spuIsOutOfStock) {
            multiFormatInStock = true;
        } else {
            multiFormatInStock = false;
        }
        String skuItemDisplayUnitPrice;
        boolean skuItemIsShowLinePrice;
        boolean hasUnit;
        boolean showSkuSpecial;
        String unitPriceMiddle;
        // 0x811120 joins the single-format bits 0x20, 0x100, 0x1000, 0x10000 and 0x800000. This
        // block is skipped entirely for a multi-format spu.
        if ((dirtyFlags & 0x811120L) != 0L) {
            skuItemDisplayUnitPrice = (dirtyFlags & 0x100L) != 0L && skuItem != null ? skuItem.getDisplayUnitPrice() : null;
            unitPriceMiddle = (dirtyFlags & 0x10000L) != 0L && skuItem != null ? skuItem.getDisplayUnit() : null;
            showSkuSpecial = (dirtyFlags & 0x800000L) != 0L && skuItem != null && skuItem.hasSkuSpecial();
            if ((dirtyFlags & 0x20L) != 0L) {
                String skuItemUnit;
                if (skuItem != null) {
                    skuItemUnit = skuItem.getUnit();
                } else {
                    skuItemUnit = null;
                }
                // A null sku or an empty unit counts as no unit.
                hasUnit = !TextUtils.isEmpty(skuItemUnit);
            } else {
                hasUnit = false;
            }
            long showLinePriceFlags = dirtyFlags & 0x1000L;
            if (showLinePriceFlags != 0L) {
                if (skuItem != null) {
                    skuItemIsShowLinePrice = skuItem.isShowLinePrice();
                } else {
                    skuItemIsShowLinePrice = false;
                }
                if (showLinePriceFlags != 0L) {
                    // Picks 0x8000000 (show the line price) or 0x4000000 (hide it). The first
                    // leads to the conversion check at 623 and to the rmb_price line text at 697.
                    if (skuItemIsShowLinePrice) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                skuItemIsShowLinePrice = false;
            }
        } else {
            skuItemDisplayUnitPrice = null;
            unitPriceMiddle = null;
            hasUnit = false;
            showSkuSpecial = false;
            skuItemIsShowLinePrice = false;
        }
        boolean showStockStatus;
        if ((dirtyFlags & 0x9L) != 0L) {
            // Gray forces the stock status visible. Otherwise it is visible only when stock is
            // tight.
            showStockStatus = spuIsSetGray ? true : spuIsStockTight;
            if (maxUnitPriceEmpty) {
                // An empty max price is replaced with the blank resource string, so the right part
                // of skuPriceView gets that string instead of null.
                spuMaxUnitPrice = skuPriceView.getResources().getString(R.string.blank);
            }
        } else {
            spuMaxUnitPrice = null;
            showStockStatus = false;
        }
        long unitPriceFlags = dirtyFlags & 0xbL;
        if (unitPriceFlags != 0L) {
            // A multi-format spu overrides the sku results: no unit (so priceText stays hidden),
            // at_limit as the middle text, and no sku special. A single-format spu takes the sku's
            // display unit price as the left text.
            if (!notMultiFormat) {
                hasUnit = false;
            }
            if (!spuIsMultiFormat) {
                unitPriceLeft = skuItemDisplayUnitPrice;
            }
            if (spuIsMultiFormat) {
                unitPriceMiddle = unitPriceView.getResources().getString(R.string.at_limit);
            }
            if (!notMultiFormat) {
                showSkuSpecial = false;
            }
            if (unitPriceFlags != 0L) {
                // Only a sku with a unit sets 0x2000000, which leads to the shopping-unit check at
                // 643.
                if (hasUnit) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            unitPriceLeft = null;
            unitPriceMiddle = null;
            hasUnit = false;
            showSkuSpecial = false;
        }
        boolean showAddToCart;
        String skuPriceLeft;
        if ((dirtyFlags & 0x9L) != 0L) {
            // Worked case: with an empty max price the left text is the bare min price, and the
            // right text is the blank string from 555. With a max price, the left text is
            // price_line built from the min price, and the right text is the max price.
            skuPriceLeft = maxUnitPriceEmpty ? spuMinUnitPrice : priceLineText;
            // A single-format spu never shows the add-to-cart text.
            showAddToCart = !spuIsMultiFormat ? false : multiFormatInStock;
        } else {
            skuPriceLeft = null;
            showAddToCart = false;
        }
        long restFlags = dirtyFlags & 0x400000000L;
        String stockStatus;
        // Reached only for a spu that is in stock and not tight. A resting supplier gets
        // restaurant_rest, otherwise add_stocking.
        if (restFlags != 0L) {
            boolean spuIsSupplierRest;
            if (spu != null) {
                spuIsSupplierRest = spu.isSupplierRest();
            } else {
                spuIsSupplierRest = false;
            }
            if (restFlags != 0L) {
                if (spuIsSupplierRest) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (spuIsSupplierRest) {
                stockStatus = stockStatusText.getResources().getString(R.string.restaurant_rest);
            } else {
                stockStatus = stockStatusText.getResources().getString(R.string.add_stocking);
            }
        } else {
            stockStatus = null;
        }
        boolean showPrice;
        // 0xa000000 means the line price is shown or the sku has a unit.
        if ((dirtyFlags & 0xa000000L) != 0L) {
            long linePriceFlags = dirtyFlags & 0x8000000L;
            if (linePriceFlags != 0L) {
                // Reads the conversion rate again and sets the same bits as 443, so the line price
                // and package values below follow the current sku.
                if (skuItem != null) {
                    skuItemIsSetConversionRate = skuItem.isSetConversionRate();
                }
                if (linePriceFlags != 0L) {
                    if (skuItemIsSetConversionRate) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (skuItemIsSetConversionRate) {
                        dirtyFlags = dirtyFlags | 0x80000000L | 0x20000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000000L | 0x10000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0L) {
                String skuItemShoppingUnit;
                if (skuItem != null) {
                    skuItemShoppingUnit = skuItem.getShoppingUnit();
                } else {
                    skuItemShoppingUnit = null;
                }
                // The price text needs a non-empty shopping unit in addition to the unit checked
                // at 523.
                showPrice = !TextUtils.isEmpty(skuItemShoppingUnit);
            } else {
                showPrice = false;
            }
        } else {
            showPrice = false;
        }
        long spuOrSkuFlags = dirtyFlags & 0xbL;
        // Forces priceText hidden when nothing changed or when no unit was found, including every
        // multi-format case.
        if (spuOrSkuFlags == 0L || !hasUnit) {
            showPrice = false;
        }
        // The stock text is set in order of precedence. Traced: tight gives inventory_tension; not
        // tight and out of stock gives add_stocking; in stock with a resting supplier gives
        // restaurant_rest; otherwise add_stocking. Without 0x40 the earlier text is dropped.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (outOfStockWhenNotTight) {
                stockStatus = stockStatusText.getResources().getString(R.string.add_stocking);
            }
        } else {
            stockStatus = null;
        }
        long spuFlags = dirtyFlags & 0x9L;
        if (spuFlags != 0L) {
            if (spuIsStockTight) {
                stockStatus = stockStatusText.getResources().getString(R.string.inventory_tension);
            }
        } else {
            stockStatus = null;
        }
        // 0x30000000 is set only once a conversion branch was chosen for a shown line price, so
        // the line price is read only in that case.
        String skuItemDisplayLinePrice = (dirtyFlags & 0x30000000L) != 0L && skuItem != null ? skuItem.getDisplayLinePrice() : null;
        String displayPriceText;
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            String skuItemDisplayPrice;
            if (skuItem != null) {
                skuItemDisplayPrice = skuItem.getDisplayPrice();
            } else {
                skuItemDisplayPrice = null;
            }
            // Wraps the sku display price in the rmb_price format. The result is used only when a
            // conversion rate is set.
            displayPriceText = priceText.getResources().getString(R.string.rmb_price, skuItemDisplayPrice);
        } else {
            displayPriceText = null;
        }
        String skuItemNetWeight = (dirtyFlags & 0x40000000L) != 0L && skuItem != null ? skuItem.getNetWeight() : null;
        String skuItemDisplayNetWeight;
        if ((dirtyFlags & 0x80000000L) != 0L && skuItem != null) {
            skuItemDisplayNetWeight = skuItem.getDisplayNetWeight();
        } else {
            skuItemDisplayNetWeight = null;
        }
        String linePriceText;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            linePriceText = unitPriceView.getResources().getString(R.string.rmb_price, skuItemDisplayLinePrice);
        } else {
            linePriceText = null;
        }
        long skuFlags = dirtyFlags & 0xaL;
        String packagePriceText;
        if (skuFlags != 0L) {
            // Without a conversion rate, package_price gets the per string and the raw net weight.
            // With one, it gets the rmb_price display price and the display net weight.
            String packageWeight = !skuItemIsSetConversionRate ? skuItemNetWeight : skuItemDisplayNetWeight;
            String packagePrice = !skuItemIsSetConversionRate ? priceText.getResources().getString(R.string.per) : displayPriceText;
            packagePriceText = priceText.getResources().getString(R.string.package_price, packagePrice, packageWeight);
        } else {
            packagePriceText = null;
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            // A hidden line price becomes the blank string. When 0x1000 is unset, which is the
            // multi-format case, the line text is null.
            if (!skuItemIsShowLinePrice) {
                linePriceText = unitPriceView.getResources().getString(R.string.blank);
            }
        } else {
            linePriceText = null;
        }
        // The right part of the unit price is blank for a multi-format spu and the line price text
        // for a single-format one. It is null when nothing changed.
        String unitPriceRight = spuOrSkuFlags != 0L
                ? spuIsMultiFormat ? unitPriceView.getResources().getString(R.string.blank) : linePriceText
                : null;
        // View writes are grouped by mask. This group runs only when spu changed or on a full
        // rebind, so a sku-only change leaves the spu-derived views as they were.
        if (spuFlags != 0L) {
            BindingAdapters.setVisibilityBinding(this.divider, spuIsInValid);
            BindingAdapters.setVisibilityBinding(this.recommendView, spuIsShowRecommend);
            TextViewBindingAdapter.setText(this.stockStatusText, stockStatus);
            BindingAdapters.setVisibilityBinding(this.stockStatusText, showStockStatus);
            BindingAdapters.setVisibilityBinding(this.outOfStockText, spuIsOutOfStock);
            TextViewBindingAdapter.setText(this.productDesText, spuDisplayProductDes);
            // Gray rows keep the add-to-cart text but disable it.
            this.addToCartText.setEnabled(notSetGray);
            BindingAdapters.setVisibilityBinding(this.addToCartText, showAddToCart);
            TextViewBindingAdapter.setText(this.productNameText, spuProductName);
            this.productNameText.setTextColor(productNameColor);
            // The conversion-rate flag chooses between the two price views. unitPriceView is
            // visible only without a conversion rate, and skuPriceView only with one.
            BindingAdapters.setVisibilityBinding(this.unitPriceView, notSetConverasionRate);
            RichTextView.setLeftColorRes(this.unitPriceView, unitPriceColor);
            RichTextView.setPrefixColorRes(this.unitPriceView, unitPriceColor);
            BindingAdapters.setVisibilityBinding(this.skuPriceView, spuIsSetConverasionRate);
            this.skuPriceView.setLeft(skuPriceLeft);
            this.skuPriceView.setMiddle(skuPriceMiddle);
            RichTextView.setRight(this.skuPriceView, spuMaxUnitPrice);
            this.skuPriceView.setSuffix(spuDisplaySpuUnit);
        }
        // Sku-only values. These are written on a sku change even when spu did not change.
        if (skuFlags != 0L) {
            TextViewBindingAdapter.setText(this.priceText, packagePriceText);
            TextViewBindingAdapter.setText(this.skuSpecialText, skuItemSkuSpecial);
        }
        // Values that combine spu format with sku data, written when either input changed.
        if (spuOrSkuFlags != 0L) {
            BindingAdapters.setVisibilityBinding(this.priceText, showPrice);
            this.unitPriceView.setLeft(unitPriceLeft);
            this.unitPriceView.setMiddle(unitPriceMiddle);
            RichTextView.setRight(this.unitPriceView, unitPriceRight);
            BindingAdapters.setVisibilityBinding(this.skuSpecialText, showSkuSpecial);
        }
    }

    @NonNull
    public static ItemBaseSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 580);
        if (localInvokeIncrementalChange != null) {
            return (ItemBaseSkuBinding) localInvokeIncrementalChange._access$dispatch(580, inflater, root, new Boolean(attachToRoot));
        }
        // Uses the default DataBindingComponent and builds through DataBindingUtil with this
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable DataBindingComponent bindingComponent) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 581);
        if (localInvokeIncrementalChange != null) {
            return (ItemBaseSkuBinding) localInvokeIncrementalChange._access$dispatch(581, inflater, root, new Boolean(attachToRoot), bindingComponent);
        }
        // DataBindingUtil inflates the item_base_sku layout under the given parent and returns the
        // matching binding.
        return (ItemBaseSkuBinding) DataBindingUtil.<ItemBaseSkuBinding>inflate(inflater, R.layout.item_base_sku, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemBaseSkuBinding inflate(@NonNull LayoutInflater inflater) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 582);
        if (localInvokeIncrementalChange != null) {
            return (ItemBaseSkuBinding) localInvokeIncrementalChange._access$dispatch(582, inflater);
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 583);
        if (localInvokeIncrementalChange != null) {
            return (ItemBaseSkuBinding) localInvokeIncrementalChange._access$dispatch(583, inflater, bindingComponent);
        }
        // Inflates with no parent, so layout params from a parent are not applied, and then checks
        // and binds the new view through bind.
        return bind(inflater.inflate(R.layout.item_base_sku, null, false), bindingComponent);
    }

    @NonNull
    public static ItemBaseSkuBinding bind(@NonNull View view) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 584);
        if (localInvokeIncrementalChange != null) {
            return (ItemBaseSkuBinding) localInvokeIncrementalChange._access$dispatch(584, view);
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBaseSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        final IncrementalChange localInvokeIncrementalChange = InstantFixClassMap.get(94, 585);
        if (localInvokeIncrementalChange != null) {
            return (ItemBaseSkuBinding) localInvokeIncrementalChange._access$dispatch(585, view, bindingComponent);
        }
        // check if view is correct
        Object tag = view.getTag();
        // The root of a view from this layout carries this exact tag until the constructor's
        // setRootTag runs. Any other tag, including null, ends in a RuntimeException that names
        // the tag found.
        if (!"layout/item_base_sku_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemBaseSkuBinding(bindingComponent, view);
    }
}
