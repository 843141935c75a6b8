/*
 * Binds the product-detail fragment layout to a SpuDetailInfo and a SkuItem, and pushes their
 * values into the views and into two included sub-bindings. Each setter stores its model, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the instance lock and updates only the views whose source changed. invalidateAll marks
 * everything dirty and passes the invalidation to the included bindings. The static inflate and
 * bind methods build instances, and bind checks the root tag before the constructor maps views by
 * slot index.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.SpuDetailInfo;
import me.ele.youcai.restaurant.utils.BindingAdapters;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.CirclePageIndicator;
import me.ele.youcai.restaurant.view.CountDownView;
import me.ele.youcai.restaurant.view.RichTextView;

public class FragmentSkuInfoBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The binding has 27 slots, the same count passed to mapBindings; setIncludes says the two
        // included layouts sit inside the view in slot 1 (layoutSpecialContainer) and fill slots
        // 12 and 13, in the order of the name and layout arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, new String[] {"sku_comment_summary", "sku_supplier_item"}, new int[] {12, 13},
                new int[] {R.layout.sku_comment_summary, R.layout.sku_supplier_item});
        // Views listed here are found by id and get slots 14 to 26; they are only exposed as
        // fields and receive no values in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sku_info_viewpager_container, 14);
        sViewsWithIds.put(R.id.view_pager, 15);
        sViewsWithIds.put(R.id.page_indicator, 16);
        sViewsWithIds.put(R.id.promotion_info, 17);
        sViewsWithIds.put(R.id.tv_quantity, 18);
        sViewsWithIds.put(R.id.afl_label, 19);
        sViewsWithIds.put(R.id.rl_countdown, 20);
        sViewsWithIds.put(R.id.tv_count_label, 21);
        sViewsWithIds.put(R.id.cdv_seckill, 22);
        sViewsWithIds.put(R.id.pb_seckill_count, 23);
        sViewsWithIds.put(R.id.tv_left_count, 24);
        sViewsWithIds.put(R.id.afl_format, 25);
        sViewsWithIds.put(R.id.full_cut_deliver, 26);
    }

    @NonNull
    public final AutoFlowLayout aflFormat;
    @NonNull
    public final AutoFlowLayout aflLabel;
    @NonNull
    public final CountDownView cdvSeckill;
    @NonNull
    public final View fullCutDeliver;
    @NonNull
    public final LinearLayout layoutSpecialContainer;
    @NonNull
    public final TextView tvSelfCarrier;
    @Nullable
    public final SkuCommentSummaryBinding skuCommentSummary;
    @Nullable
    public final SkuSupplierItemBinding skuSupplierItem;
    @NonNull
    public final LinearLayout layoutSkuSpecial;
    @NonNull
    public final RelativeLayout rlSeckillPrice;
    @NonNull
    public final LinearLayout layoutSpecialPrice;
    @NonNull
    public final CirclePageIndicator pageIndicator;
    @NonNull
    public final ProgressBar pbSeckillCount;
    @NonNull
    public final RichTextView rtvPriceMiddle;
    @NonNull
    public final LinearLayout promotionInfo;
    @NonNull
    public final RelativeLayout rlCountdown;
    @NonNull
    public final RichTextView rtvOriginalPrice;
    @NonNull
    public final RichTextView rtvPrice;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final FrameLayout skuInfoViewpagerContainer;
    @NonNull
    public final TextView tvCountLabel;
    @NonNull
    public final TextView tvProductDes;
    @NonNull
    public final TextView tvLeftCount;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final TextView tvSkuSpecial;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bit 0x1 means spuDetailInfo changed, 0x2 means skuItem changed and 0x4 means a full refresh;
     * higher bits are set only on the local copy inside executeBindings. Every read and write goes
     * through synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public SpuDetailInfo spuDetailInfo;
    @Nullable
    public SkuItem skuItem;

    public FragmentSkuInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the number of observable fields this binding watches, which matches
        // onFieldChange returning false; model objects are picked up only through the setters.
        super(bindingComponent, root, 0);
        // Slot 0 is the root ScrollView, slots 1 to 11 are views that receive bound values, 12 and
        // 13 are included bindings, and 14 to 26 come from sViewsWithIds; every cast below depends
        // on this index order.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.aflFormat = (AutoFlowLayout) bindings[25];
        this.aflLabel = (AutoFlowLayout) bindings[19];
        this.cdvSeckill = (CountDownView) bindings[22];
        this.fullCutDeliver = (View) bindings[26];
        this.layoutSpecialContainer = (LinearLayout) bindings[1];
        // Only views that receive values in executeBindings have their tag cleared after mapping;
        // views known only by id are left as they are.
        this.layoutSpecialContainer.setTag(null);
        this.tvSelfCarrier = (TextView) bindings[10];
        this.tvSelfCarrier.setTag(null);
        this.skuCommentSummary = (SkuCommentSummaryBinding) bindings[12];
        // Registers the included binding with this one as its container.
        setContainedBinding(this.skuCommentSummary);
        this.skuSupplierItem = (SkuSupplierItemBinding) bindings[13];
        setContainedBinding(this.skuSupplierItem);
        this.layoutSkuSpecial = (LinearLayout) bindings[4];
        this.layoutSkuSpecial.setTag(null);
        this.rlSeckillPrice = (RelativeLayout) bindings[6];
        this.rlSeckillPrice.setTag(null);
        this.layoutSpecialPrice = (LinearLayout) bindings[9];
        this.layoutSpecialPrice.setTag(null);
        this.pageIndicator = (CirclePageIndicator) bindings[16];
        this.pbSeckillCount = (ProgressBar) bindings[23];
        this.rtvPriceMiddle = (RichTextView) bindings[5];
        this.rtvPriceMiddle.setTag(null);
        this.promotionInfo = (LinearLayout) bindings[17];
        this.rlCountdown = (RelativeLayout) bindings[20];
        this.rtvOriginalPrice = (RichTextView) bindings[8];
        this.rtvOriginalPrice.setTag(null);
        this.rtvPrice = (RichTextView) bindings[7];
        this.rtvPrice.setTag(null);
        this.svContent = (ScrollView) bindings[0];
        this.svContent.setTag(null);
        this.skuInfoViewpagerContainer = (FrameLayout) bindings[14];
        this.tvCountLabel = (TextView) bindings[21];
        this.tvProductDes = (TextView) bindings[3];
        this.tvProductDes.setTag(null);
        this.tvLeftCount = (TextView) bindings[24];
        this.tvProductName = (TextView) bindings[2];
        this.tvProductName.setTag(null);
        this.tvQuantity = (TextView) bindings[18];
        this.tvSkuSpecial = (TextView) bindings[11];
        this.tvSkuSpecial.setTag(null);
        this.viewPager = (ViewPager) bindings[15];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // rebind dependencies
        invalidateAll();
    }


    /**
     * Assigns 0x4 rather than OR-ing it, which is enough because 0x4 falls inside both the 0x5 and
     * 0x6 masks, so the next pass refreshes every view; requestRebind then schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        // When InstantFixClassMap returns a replacement for this method, the call is forwarded to
        // it and the body below is skipped; every method in this class starts this way.
        IncrementalChange change = InstantFixClassMap.get(102, 698);
        if (change != null) {
            change._access$dispatch(698, this);
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        skuCommentSummary.invalidateAll();
        skuSupplierItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when its own flags are non-zero or when either included binding still has
     * pending work; its own flags are checked under the lock and the children are checked after
     * the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        IncrementalChange change = InstantFixClassMap.get(102, 699);
        if (change != null) {
            return (Boolean) change._access$dispatch(699, this);
        }
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (skuCommentSummary.hasPendingBindings()) {
            return true;
        }
        if (skuSupplierItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 13 goes to setSpuDetailInfo and id 11 goes to setSkuItem; any other id returns
     * false, so the caller learns this binding does not hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IncrementalChange change = InstantFixClassMap.get(102, 700);
        boolean variableSet = true;
        if (change != null) {
            return (Boolean) change._access$dispatch(700, this, new Integer(variableId), variable);
        }
        if (13 == variableId) {
            // A value of the wrong type throws ClassCastException here, while null passes through
            // and clears the model.
            setSpuDetailInfo((SpuDetailInfo) variable);
        } else if (11 == variableId) {
            setSkuItem((SkuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * After a null model, the next pass sets the product name and description to null and hides
     * the description.
     */
    public void setSpuDetailInfo(@Nullable SpuDetailInfo spuDetailInfo) {
        IncrementalChange change = InstantFixClassMap.get(102, 701);
        if (change != null) {
            change._access$dispatch(701, this, spuDetailInfo);
            return;
        }
        this.spuDetailInfo = spuDetailInfo;
        synchronized (this) {
            // OR keeps any pending skuItem bit: setSkuItem followed by setSpuDetailInfo before a
            // rebind leaves 0x3, which matches both masks in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public SpuDetailInfo getSpuDetailInfo() {
        IncrementalChange change = InstantFixClassMap.get(102, 702);
        if (change != null) {
            return (SpuDetailInfo) change._access$dispatch(702, this);
        }
        return spuDetailInfo;
    }

    /**
     * Same order as setSpuDetailInfo: store, mark bit 0x2, notify property 11, then request a
     * rebind.
     */
    public void setSkuItem(@Nullable SkuItem skuItem) {
        IncrementalChange change = InstantFixClassMap.get(102, 703);
        if (change != null) {
            change._access$dispatch(703, this, skuItem);
            return;
        }
        this.skuItem = skuItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public SkuItem getSkuItem() {
        IncrementalChange change = InstantFixClassMap.get(102, 704);
        if (change != null) {
            return (SkuItem) change._access$dispatch(704, this);
        }
        return skuItem;
    }

    /**
     * No observed fields are registered, so this always reports that nothing changed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IncrementalChange change = InstantFixClassMap.get(102, 706);
        if (change != null) {
            return (Boolean) change._access$dispatch(706, this, new Integer(localFieldId), object, new Integer(fieldId));
        }
        return false;
    }

    /**
     * Copies and resets the flags under the lock before reading any model, so a setter that runs
     * during this pass marks the binding dirty again for the next pass. It then computes view
     * values into locals and applies them in the blocks at the end.
     */
    @Override
    public void executeBindings() {
        IncrementalChange change = InstantFixClassMap.get(102, 707);
        if (change != null) {
            change._access$dispatch(707, this);
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spu spu = null;
        java.lang.String productDes = null;
        java.lang.String spuProductName = null;
        int spuDisplayProductDescriptionLength = 0;
        me.ele.youcai.restaurant.model.SpuDetailInfo spuDetailInfo = this.spuDetailInfo;
        int skuItemIsInSecKillActViewGONEViewVISIBLE = 0;
        double skuItemPrice = 0d;
        java.lang.String skuItemDisplayOriginalLinePrice = null;
        java.lang.String skuItemDisplayPrice = null;
        boolean skuItemIsInSecKillAct = false;
        boolean skuItemHasSkuSpecial = false;
        me.ele.youcai.restaurant.model.SkuItem skuItem = this.skuItem;
        java.lang.String rtvOriginalPriceAndroidStringRmbPriceSkuItemDisplayOriginalLinePriceR1 = null;
        java.lang.String skuItemDisplayLinePrice = null;
        boolean skuItemIsSelfCarrier = false;
        java.lang.String skuItemUnit = null;
        java.lang.String skuItemSkuSpecial = null;
        boolean skuItemIsShowLinePrice = false;
        java.lang.String rtvPriceMiddleStringRmbPriceRtvPriceMiddleAndroidStringRmbPriceRtvPriceMiddleStringBlankRtvPriceMiddleAndroidStringBlankSkuItemDisplayLinePrice = null;
        int rtvOriginalPriceVisibility = 0;
        java.lang.String rtvPriceStringUnitRtvPriceAndroidStringUnitSkuItemUnit = null;
        boolean skuItemShowSpecial = false;
        boolean spuDisplayProductDescriptionSpuDisplayProductDescriptionLengthGT0 = false;
        boolean skuItemIsInSecKillAct1 = false;
        boolean skuItemPriceGT0 = false;
        boolean skuItemUnitNotNull = false;
        int skuItemIsInSecKillActViewVISIBLEViewGONE = 0;
        boolean skuItemPriceGT0SkuItemIsShowLinePrice = false;

        // 0x5 is 0x1 or 0x4, so this runs when spuDetailInfo changed or after invalidateAll; a
        // null model or a null spu leaves the name and description null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (spuDetailInfo != null) {
                // read spuDetailInfo.spu
                spu = spuDetailInfo.getSpu();
            }
            if (spu != null) {
                // read spuDetailInfo.spu.productName
                spuProductName = spu.getProductName();
                // read spuDetailInfo.spu.displayProductDes
                productDes = spu.getDisplayProductDes();
            }
            // The length stays 0 when the description is null, so tvProductDes is hidden; for
            // example "" gives 0 and is hidden, and "abc" gives 3 and is shown.
            if (productDes != null) {
                // read spuDetailInfo.spu.displayProductDes.length()
                spuDisplayProductDescriptionLength = productDes.length();
            }


            // read spuDetailInfo.spu.displayProductDes.length() > 0
            spuDisplayProductDescriptionSpuDisplayProductDescriptionLengthGT0 = spuDisplayProductDescriptionLength > 0;
        }
        // 0x6 is 0x2 or 0x4; when skuItem is null, every value keeps its default of false, 0.0 or
        // null, so the self-carrier, special-price and sku-special views are hidden.
        if ((dirtyFlags & 0x6L) != 0) {

            if (skuItem != null) {
                // read skuItem.inSecKillAct
                skuItemIsInSecKillAct = skuItem.isInSecKillAct();
                // read skuItem.hasSkuSpecial
                skuItemHasSkuSpecial = skuItem.hasSkuSpecial();
                // read skuItem.isSelfCarrier
                skuItemIsSelfCarrier = skuItem.isSelfCarrier();
                // read skuItem.price
                skuItemPrice = skuItem.getPrice();
                // read skuItem.displayOriginalLinePrice
                skuItemDisplayOriginalLinePrice = skuItem.getDisplayOriginalLinePrice();
                // read skuItem.displayPrice
                skuItemDisplayPrice = skuItem.getDisplayPrice();
                // read skuItem.unit
                skuItemUnit = skuItem.getUnit();
                // read skuItem.skuSpecial
                skuItemSkuSpecial = skuItem.getSkuSpecial();
                // read skuItem.isShowLinePrice
                skuItemIsShowLinePrice = skuItem.isShowLinePrice();
                // read skuItem.showSpecial
                skuItemShowSpecial = skuItem.showSpecial();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (skuItemIsInSecKillAct) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Bit 0x100 is set only when isShowLinePrice is true, and it gates reading and
            // formatting displayLinePrice further down.
            if ((dirtyFlags & 0x6L) != 0) {
                if (skuItemIsShowLinePrice) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read !skuItem.isInSecKillAct
            skuItemIsInSecKillAct1 = !skuItemIsInSecKillAct;
            // read skuItem.isInSecKillAct ? View.GONE : View.VISIBLE
            skuItemIsInSecKillActViewGONEViewVISIBLE = skuItemIsInSecKillAct ? View.GONE : View.VISIBLE;
            // read skuItem.price >= 0
            skuItemPriceGT0 = skuItemPrice >= 0;
            // read @string/rmb_price
            rtvOriginalPriceAndroidStringRmbPriceSkuItemDisplayOriginalLinePriceR1 = rtvOriginalPrice.getResources().getString(R.string.rmb_price, skuItemDisplayOriginalLinePrice);
            // read skuItem.unit != null
            skuItemUnitNotNull = skuItemUnit != null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (skuItemIsInSecKillAct1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // The test is price >= 0, so a price of 0.0, including the default for a null skuItem,
            // counts as true.
            if ((dirtyFlags & 0x6L) != 0) {
                if (skuItemPriceGT0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Bit 0x400 is set only when the unit is non-null, so the R.string.unit format further
            // down runs only when a unit exists.
            if ((dirtyFlags & 0x6L) != 0) {
                if (skuItemUnitNotNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }


            // read skuItem.isInSecKillAct ? View.VISIBLE : View.GONE
            skuItemIsInSecKillActViewVISIBLEViewGONE = skuItemIsInSecKillAct1 ? View.GONE : View.VISIBLE;
        }

        // Formats the unit into the middle text of rtvPrice; for a null unit this stays null.
        if ((dirtyFlags & 0x400L) != 0) {
            // read @string/unit
            rtvPriceStringUnitRtvPriceAndroidStringUnitSkuItemUnit = rtvPrice.getResources().getString(R.string.unit, skuItemUnit);
        }
        // read skuItem != null ? skuItem.displayLinePrice : null

        if ((dirtyFlags & 0x100L) != 0) {
            // 0x100 can only be set when isShowLinePrice was true, which needs a non-null skuItem;
            // otherwise displayLinePrice stays null.
            if (skuItem != null) {
                // read skuItem.displayLinePrice
                skuItemDisplayLinePrice = skuItem.getDisplayLinePrice();
            }
            // read @string/rmb_price
            rtvPriceMiddleStringRmbPriceRtvPriceMiddleAndroidStringRmbPriceRtvPriceMiddleStringBlankRtvPriceMiddleAndroidStringBlankSkuItemDisplayLinePrice = rtvPriceMiddle.getResources().getString(R.string.rmb_price, skuItemDisplayLinePrice);
        }

        // The original price shows only when price >= 0 and isShowLinePrice are both true. For
        // example, price 5 with the line price on keeps the default 0, which is View.VISIBLE,
        // while price -1 makes it INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read skuItem.price >= 0 ? skuItem.isShowLinePrice : false
            skuItemPriceGT0SkuItemIsShowLinePrice = skuItemPriceGT0 ? skuItemIsShowLinePrice : false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (skuItemPriceGT0SkuItemIsShowLinePrice) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (!skuItemPriceGT0SkuItemIsShowLinePrice) {
                // INVISIBLE rather than GONE, so the hidden original price still takes up its
                // space in the layout.
                rtvOriginalPriceVisibility = View.INVISIBLE;
            }
        }

        // When the line price is off, the middle text becomes the blank string resource instead of
        // a formatted price; when the unit is null, the unit text is forced to null.
        if ((dirtyFlags & 0x6L) != 0) {
            // read skuItem.isShowLinePrice ? @string/rmb_price : @string/blank
            if (!skuItemIsShowLinePrice) {
                // This replaces the formatted line price, which is only built when 0x100 is set,
                // so the middle text always has a value whenever this block runs.
                rtvPriceMiddleStringRmbPriceRtvPriceMiddleAndroidStringRmbPriceRtvPriceMiddleStringBlankRtvPriceMiddleAndroidStringBlankSkuItemDisplayLinePrice = rtvPriceMiddle.getResources().getString(R.string.blank);
            }
            // read skuItem.unit != null ? @string/unit : null
            if (!skuItemUnitNotNull) {
                rtvPriceStringUnitRtvPriceAndroidStringUnitSkuItemUnit = null;
            }
        } else {
            rtvPriceMiddleStringRmbPriceRtvPriceMiddleAndroidStringRmbPriceRtvPriceMiddleStringBlankRtvPriceMiddleAndroidStringBlankSkuItemDisplayLinePrice = null;
            rtvPriceStringUnitRtvPriceAndroidStringUnitSkuItemUnit = null;
        }

        // Applied only when the sku bits are set; a change to spuDetailInfo alone leaves these
        // views as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.tvSelfCarrier, skuItemIsSelfCarrier);
            // The two price layouts are exclusive: with inSecKillAct true, layoutSkuSpecial is
            // GONE and rlSeckillPrice is VISIBLE, and with false the reverse holds.
            this.layoutSkuSpecial.setVisibility(skuItemIsInSecKillActViewGONEViewVISIBLE);
            this.rlSeckillPrice.setVisibility(skuItemIsInSecKillActViewVISIBLEViewGONE);
            BindingAdapters.setVisible(this.layoutSpecialPrice, skuItemShowSpecial);
            // rtvPriceMiddle and rtvPrice both show displayPrice on the left; their middle parts
            // differ, with the line price on one and the unit on the other.
            this.rtvPriceMiddle.setLeft(skuItemDisplayPrice);
            this.rtvPriceMiddle.setMiddle(rtvPriceMiddleStringRmbPriceRtvPriceMiddleAndroidStringRmbPriceRtvPriceMiddleStringBlankRtvPriceMiddleAndroidStringBlankSkuItemDisplayLinePrice);
            this.rtvOriginalPrice.setVisibility(rtvOriginalPriceVisibility);
            this.rtvOriginalPrice.setLeft(rtvOriginalPriceAndroidStringRmbPriceSkuItemDisplayOriginalLinePriceR1);
            this.rtvPrice.setLeft(skuItemDisplayPrice);
            this.rtvPrice.setMiddle(rtvPriceStringUnitRtvPriceAndroidStringUnitSkuItemUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSkuSpecial, skuItemSkuSpecial);
            BindingAdapters.setVisible(this.tvSkuSpecial, skuItemHasSkuSpecial);
        }
        // Product name and description change only when spuDetailInfo changed or after
        // invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductDes, productDes);
            BindingAdapters.setVisible(this.tvProductDes, spuDisplayProductDescriptionSpuDisplayProductDescriptionLengthGT0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, spuProductName);
        }

        // Included bindings are run on every pass once this binding's own views are updated;
        // whether they change anything depends on their own dirty state.
        executeBindingsOn(skuCommentSummary);
        executeBindingsOn(skuSupplierItem);
    }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static FragmentSkuInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IncrementalChange change = InstantFixClassMap.get(102, 708);
        if (change != null) {
            return (FragmentSkuInfoBinding) change._access$dispatch(708, inflater, root, new Boolean(attachToRoot));
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSkuInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        IncrementalChange change = InstantFixClassMap.get(102, 709);
        if (change != null) {
            return (FragmentSkuInfoBinding) change._access$dispatch(709, inflater, root, new Boolean(attachToRoot), bindingComponent);
        }
        // DataBindingUtil inflates R.layout.fragment_sku_info and returns its binding, attaching
        // it to root only when attachToRoot is true.
        return (FragmentSkuInfoBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_sku_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSkuInfoBinding inflate(@NonNull LayoutInflater inflater) {
        IncrementalChange change = InstantFixClassMap.get(102, 710);
        if (change != null) {
            return (FragmentSkuInfoBinding) change._access$dispatch(710, inflater);
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSkuInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        IncrementalChange change = InstantFixClassMap.get(102, 711);
        if (change != null) {
            return (FragmentSkuInfoBinding) change._access$dispatch(711, inflater, bindingComponent);
        }
        // Inflates without a parent and then goes through bind, so the root tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.fragment_sku_info, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSkuInfoBinding bind(@NonNull View view) {
        IncrementalChange change = InstantFixClassMap.get(102, 712);
        if (change != null) {
            return (FragmentSkuInfoBinding) change._access$dispatch(712, view);
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSkuInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        IncrementalChange change = InstantFixClassMap.get(102, 713);
        if (change != null) {
            return (FragmentSkuInfoBinding) change._access$dispatch(713, view, bindingComponent);
        }
        // Only the root of the fragment_sku_info layout carries this tag; any other view, such as
        // the root of image_text, throws a RuntimeException that names the tag found.
        if (!"layout/fragment_sku_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSkuInfoBinding(bindingComponent, view);
    }
}
