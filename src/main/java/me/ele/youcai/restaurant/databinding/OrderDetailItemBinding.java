/*
 * Binds the order-detail item layout to its views and resizes eight of its rows from a single
 * BooleanHolder variable. The constructor maps the layout's views into fields and calls
 * invalidateAll, which marks the binding dirty and asks for a rebind. setOrderManager, or
 * setVariable with id 6, does the same after storing the holder. executeBindings then takes and
 * clears the dirty bits under the object's lock, reads the holder's value and gives each row
 * either the small or the normal cell height. The static inflate and bind methods create
 * instances, and bind checks the root view's layout tag first.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.booking.OrderDetailViewHolder;
import me.ele.youcai.restaurant.bu.order.manager.BooleanHolder;
import me.ele.youcai.restaurant.view.RestrictHeightListView;
import me.ele.youcai.restaurant.view.RichTextView;

public class OrderDetailItemBinding extends ViewDataBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the array that the constructor reads. Slots 9 to 33 come from this
     * table. Slots 0 to 8 hold the root and the views that mapBindings finds by their binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_tv_supplierName, 9);
        sViewsWithIds.put(R.id.order_btn_contact, 10);
        sViewsWithIds.put(R.id.order_tv_over_range, 11);
        sViewsWithIds.put(R.id.order_ll_skuList, 12);
        sViewsWithIds.put(R.id.tv_pay_method, 13);
        sViewsWithIds.put(R.id.tv_deliveryType, 14);
        sViewsWithIds.put(R.id.tv_deliveryTime, 15);
        sViewsWithIds.put(R.id.lv_warehouse, 16);
        sViewsWithIds.put(R.id.tv_seckill_label, 17);
        sViewsWithIds.put(R.id.tv_seckill_discount, 18);
        sViewsWithIds.put(R.id.tv_sales_label, 19);
        sViewsWithIds.put(R.id.tv_off_money, 20);
        sViewsWithIds.put(R.id.tv_label, 21);
        sViewsWithIds.put(R.id.order_tv_coupon, 22);
        sViewsWithIds.put(R.id.tv_coupon, 23);
        sViewsWithIds.put(R.id.tv_optimize_tip, 24);
        sViewsWithIds.put(R.id.tv_platform_coupon_label, 25);
        sViewsWithIds.put(R.id.tv_platform_coupon, 26);
        sViewsWithIds.put(R.id.v_select_buyerMessage, 27);
        sViewsWithIds.put(R.id.order_tv_remark, 28);
        sViewsWithIds.put(R.id.et_buyerMessage, 29);
        sViewsWithIds.put(R.id.tv_buyMessage, 30);
        sViewsWithIds.put(R.id.order_tv_orderPrice, 31);
        sViewsWithIds.put(R.id.tv_orderPrice, 32);
        sViewsWithIds.put(R.id.order_tv_total, 33);
    }

    // views
    @NonNull
    public final android.widget.EditText etBuyerMessage;
    // variables
    @Nullable
    public BooleanHolder orderManager;
    @NonNull
    public final RestrictHeightListView lvWarehouse;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final Button btnContact;
    @NonNull
    public final LinearLayout llSkuList;
    @NonNull
    public final TextView tvOrderCoupon;
    @NonNull
    public final TextView tvOrderPrice;
    @NonNull
    public final TextView tvOverRange;
    @NonNull
    public final TextView tvOrderRemark;
    @NonNull
    public final TextView tvSupplierName;
    @NonNull
    public final RichTextView tvOrderTotal;
    @NonNull
    public final RelativeLayout rlRowTop;
    /**
     * Dirty bits: 0x1 means orderManager was set and 0x2 means the whole binding was invalidated.
     * executeBindings acts when any bit of the mask 0x3 is set. The constructor's invalidateAll
     * call replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout rlRowSecond;
    @NonNull
    public final TextView tvBuyMessage;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvDeliveryTime;
    @NonNull
    public final TextView tvDeliveryType;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvOffMoney;
    @NonNull
    public final TextView tvOptimizeTip;
    @NonNull
    public final TextView tvOrderPriceValue;
    @NonNull
    public final TextView tvPayMethod;
    @NonNull
    public final TextView tvPlatformCoupon;
    @NonNull
    public final TextView tvPlatformCouponLabel;
    @NonNull
    public final TextView tvSalesLabel;
    @NonNull
    public final TextView tvSeckillDiscount;
    @NonNull
    public final TextView tvSeckillLabel;
    @NonNull
    public final RelativeLayout rlBuyerMessage;
    @NonNull
    public final RelativeLayout rlRowSixth;
    @NonNull
    public final RelativeLayout rlRowFifth;
    @NonNull
    public final RelativeLayout rlRowFourth;
    @NonNull
    public final RelativeLayout rlRowThird;
    @NonNull
    public final LinearLayout llRowBottom;
    @NonNull
    public final RelativeLayout rlRowSeventh;

    /**
     * Expects root to be the inflated item_order_detail view; bind checks that view's tag before
     * calling this.
     */
    public OrderDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View
            root) {
        // The final 0 is the count of observed local fields; there are none, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Collects 34 views, slots 0 to 33, in one pass over the hierarchy. Each cast below must
        // match the view type at that slot in the layout, or construction fails with a
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes,
                sViewsWithIds);
        this.etBuyerMessage = (android.widget.EditText) bindings[29];
        this.lvWarehouse = (RestrictHeightListView) bindings[16];
        this.llRoot = (LinearLayout) bindings[0];
        // Views found by their binding tag have the tag cleared once they are mapped. Only slots 0
        // to 8 get this; the views mapped by id keep their tags.
        this.llRoot.setTag(null);
        this.btnContact = (Button) bindings[10];
        this.llSkuList = (LinearLayout) bindings[12];
        this.tvOrderCoupon = (TextView) bindings[22];
        this.tvOrderPrice = (TextView) bindings[31];
        this.tvOverRange = (TextView) bindings[11];
        this.tvOrderRemark = (TextView) bindings[28];
        this.tvSupplierName = (TextView) bindings[9];
        this.tvOrderTotal = (RichTextView) bindings[33];
        this.rlRowTop = (RelativeLayout) bindings[7];
        this.rlRowTop.setTag(null);
        this.rlRowSecond = (RelativeLayout) bindings[4];
        this.rlRowSecond.setTag(null);
        this.tvBuyMessage = (TextView) bindings[30];
        this.tvCoupon = (TextView) bindings[23];
        this.tvDeliveryTime = (TextView) bindings[15];
        this.tvDeliveryType = (TextView) bindings[14];
        this.tvLabel = (TextView) bindings[21];
        this.tvOffMoney = (TextView) bindings[20];
        this.tvOptimizeTip = (TextView) bindings[24];
        this.tvOrderPriceValue = (TextView) bindings[32];
        this.tvPayMethod = (TextView) bindings[13];
        this.tvPlatformCoupon = (TextView) bindings[26];
        this.tvPlatformCouponLabel = (TextView) bindings[25];
        this.tvSalesLabel = (TextView) bindings[19];
        this.tvSeckillDiscount = (TextView) bindings[18];
        this.tvSeckillLabel = (TextView) bindings[17];
        this.rlBuyerMessage = (RelativeLayout) bindings[27];
        this.rlRowSixth = (RelativeLayout) bindings[6];
        this.rlRowSixth.setTag(null);
        this.rlRowFifth = (RelativeLayout) bindings[3];
        this.rlRowFifth.setTag(null);
        this.rlRowFourth = (RelativeLayout) bindings[2];
        this.rlRowFourth.setTag(null);
        this.rlRowThird = (RelativeLayout) bindings[8];
        this.rlRowThird.setTag(null);
        this.llRowBottom = (LinearLayout) bindings[1];
        this.llRowBottom.setTag(null);
        this.rlRowSeventh = (RelativeLayout) bindings[5];
        this.rlRowSeventh.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        // Forces a first pass so the rows get heights even if setOrderManager is never called.
        // With a null holder, every row takes the normal cell height.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so 0x2 replaces a pending 0x1. This loses nothing, because
            // executeBindings treats both bits alike through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as every other access to mDirtyFlags, so it sees bits set by
        // the setter.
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
        // Only variable id 6 is handled. Any other id leaves the binding unchanged and returns
        // false, which tells the caller the variable was not accepted.
        if (6 == variableId) {
            // The cast throws if variable is not a BooleanHolder, while null passes through and
            // clears the holder.
            setOrderManager((BooleanHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the same holder again still marks the binding dirty and schedules a rebind.
     */
    public void setOrderManager(@Nullable BooleanHolder OrderManager) {
        this.orderManager = OrderManager;
        synchronized (this) {
            // OR keeps any 0x2 that invalidateAll has already left pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that variable 6 changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(6);
        // Schedules executeBindings rather than running it, so several sets made before the rebind
        // runs share one pass.
        super.requestRebind();
    }

    @Nullable
    public BooleanHolder getOrderManager() {
        return orderManager;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so every call returns false and never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        float orderDetailViewHolderFifthScale = 0;
        synchronized (this) {
            // Copies and clears in one locked step. A setOrderManager call made after this point
            // sets fresh bits and schedules another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float orderDetailViewHolder0 = 0;
        float orderDetailViewHolderSeventhScale = 0;
        float orderDetailViewHolderSixthScale = 0;
        float orderDetailViewHolderSecondScale = 0;
        boolean orderManagerValue = false;
        float orderDetailViewHolderFourthScale = 0;
        float orderDetailViewHolderTopScale = 0;
        // Reads the field once into a local, so the whole pass works with one holder even if the
        // field is replaced meanwhile.
        BooleanHolder orderManager = this.orderManager;
        float orderDetailViewHolderBottomScale = 0;
        float orderDetailViewHolderThirdScale = 0;

        // For example, the constructor leaves 0x2, and 0x2 & 0x3 is 2, so the heights are
        // computed. A later setOrderManager leaves 0x1, and 0x1 & 0x3 is 1, so they are computed
        // again. A pass with no bits set does nothing.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null holder leaves orderManagerValue false, so every row gets the normal height.
            if (orderManager != null) {
                // read orderManager.value
                orderManagerValue = orderManager.getValue();
            }
            // Marks which branch was taken in higher bits of the local copy only; these bits are
            // never written back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderManagerValue) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }


            // rows use the small cell height when the flag is set, the normal one otherwise
            orderDetailViewHolderThirdScale = orderManagerValue ? this.rlRowThird.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowThird.getResources().getDimension(R.dimen.cell_height);
            // getDimension converts the resource to pixels for the current display and returns a
            // float, so every value here is already in pixels.
            orderDetailViewHolderSecondScale = orderManagerValue ? this.rlRowSecond.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowSecond.getResources().getDimension(R.dimen.cell_height);
            orderDetailViewHolderSeventhScale = orderManagerValue ? this.rlRowSeventh.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowSeventh.getResources().getDimension(R.dimen.cell_height);
            orderDetailViewHolderFourthScale = orderManagerValue ? this.rlRowFourth.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowFourth.getResources().getDimension(R.dimen.cell_height);
            orderDetailViewHolderFifthScale = orderManagerValue ? this.rlRowFifth.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowFifth.getResources().getDimension(R.dimen.cell_height);
            orderDetailViewHolderSixthScale = orderManagerValue ? this.rlRowSixth.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowSixth.getResources().getDimension(R.dimen.cell_height);
            orderDetailViewHolderTopScale = orderManagerValue ? this.rlRowTop.getResources().getDimension(R.dimen.cell_height_small) : this.rlRowTop.getResources().getDimension(R.dimen.cell_height);
            orderDetailViewHolderBottomScale = orderManagerValue ? this.llRowBottom.getResources().getDimension(R.dimen.cell_height_small) : this.llRowBottom.getResources().getDimension(R.dimen.cell_height);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Applies the computed heights through OrderDetailViewHolder.setLayoutHeight, one call
            // for each of the eight rows.
            OrderDetailViewHolder.setLayoutHeight(this.rlRowTop, orderDetailViewHolderTopScale);
            OrderDetailViewHolder.setLayoutHeight(this.rlRowSecond, orderDetailViewHolderSecondScale);
            OrderDetailViewHolder.setLayoutHeight(this.rlRowSixth, orderDetailViewHolderSixthScale);
            OrderDetailViewHolder.setLayoutHeight(this.rlRowFifth, orderDetailViewHolderFifthScale);
            OrderDetailViewHolder.setLayoutHeight(this.rlRowFourth, orderDetailViewHolderFourthScale);
            OrderDetailViewHolder.setLayoutHeight(this.rlRowThird, orderDetailViewHolderThirdScale);
            OrderDetailViewHolder.setLayoutHeight(this.llRowBottom, orderDetailViewHolderBottomScale);
            OrderDetailViewHolder.setLayoutHeight(this.rlRowSeventh, orderDetailViewHolderSeventhScale);
        }
    }
    /**
     * Inflates with the default binding component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static OrderDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates item_order_detail and returns its binding.
        // The cast relies on that layout being bound to this class.
        return (OrderDetailItemBinding)DataBindingUtil.<OrderDetailItemBinding>inflate(inflater, R.layout.item_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not taken from a container,
        // then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static OrderDetailItemBinding bind(@NonNull android.view.View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderDetailItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this exact tag, including one whose tag is null. A wrong layout
        // therefore fails here with its tag in the message, not later in a cast.
        if (!"layout/item_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailItemBinding(bindingComponent, view);
    }
}
