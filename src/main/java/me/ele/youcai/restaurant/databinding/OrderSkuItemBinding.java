/*
 * Binds one order SKU row: an OrderSkuItem supplies the product name, formatted price, description
 * and quantity shown in four text views. setItem stores the item, marks the binding dirty and
 * schedules a rebind. executeBindings then reads the item and writes the four texts, formatting
 * the quantity through a string resource. The image, after-sales badge and after-sales text views
 * are only located and exposed as fields; this binding does not fill them.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.OrderSkuItem;
import me.ele.youcai.restaurant.view.SquareImageView;

public class OrderSkuItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slots 5 to 8 are located by id. Slots 0 to 4 are the root and the four text views that
     * mapBindings finds by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_iv_img, 5);
        sViewsWithIds.put(R.id.tv_after_sales_detail, 6);
        sViewsWithIds.put(R.id.after_sales_badge, 7);
        sViewsWithIds.put(R.id.tv_action_after_sales, 8);
    }

    // views
    @NonNull
    public final View vAfterSalesBadge;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final SquareImageView ivProductImage;
    @NonNull
    public final TextView tvDescription;
    // variables
    @Nullable
    public OrderSkuItem mItem;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvActionAfterSales;
    /**
     * 0x1 marks a new item and 0x2 a full invalidation. The constructor replaces the initial -1
     * with 0x2, and executeBindings acts on either bit through the mask 0x3.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final TextView tvAfterSalesDetail;

    public OrderSkuItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8. Each cast below has to match the view type in item_order_sku.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.vAfterSalesBadge = (View) bindings[7];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.ivProductImage = (SquareImageView) bindings[5];
        this.tvDescription = (TextView) bindings[3];
        this.tvDescription.setTag(null);
        this.tvProductName = (TextView) bindings[1];
        this.tvProductName.setTag(null);
        this.tvQuantity = (TextView) bindings[4];
        this.tvQuantity.setTag(null);
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvActionAfterSales = (TextView) bindings[8];
        this.tvAfterSalesDetail = (TextView) bindings[6];
        setRootTag(root);
        // Runs a first pass so the texts are set even without an item; with no item the quantity
        // text is formatted from 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted. The cast throws for anything that is not an OrderSkuItem, while
        // null clears the item.
        if (6 == variableId) {
            setItem((OrderSkuItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderSkuItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR keeps a 0x2 that invalidateAll has already left pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public OrderSkuItem getItem() {
        return mItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String mProductActivityItemPrice = null;
        String mProductActivityItemDesc = null;
        int mProductActivityItemQuantity = 0;
        String mProductActivityItemProductName = null;
        String productActivityItemQuantityString = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as setItem means an item set after this copy raises new
            // bits and gets its own pass.
            mDirtyFlags = 0;
        }
        OrderSkuItem item = mItem;


        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the three string values stay null and the quantity stays 0, so the
            // text views are set to null.
            if (item != null) {
                // read item.priceFormatted
                mProductActivityItemPrice = item.getPriceFormatted();

                // read item.quantity
                mProductActivityItemQuantity = item.getQuantity();

                // read item.productName
                mProductActivityItemProductName = item.getProductName();

                // read item.description
                mProductActivityItemDesc = item.getDescription();

            }


            // read @string/order_item_quantity(item.quantity)
            productActivityItemQuantityString = this.tvQuantity.getResources().getString(R.string.order_item_quantity, mProductActivityItemQuantity);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
            // repeated passes with the same item don't reset these views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, mProductActivityItemDesc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, mProductActivityItemProductName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuantity, productActivityItemQuantityString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, mProductActivityItemPrice);
        }
    }
    @NonNull
    public static OrderSkuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderSkuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates item_order_sku and returns its binding; the
        // cast relies on that layout being bound to this class.
        return (OrderSkuItemBinding)DataBindingUtil.<OrderSkuItemBinding>inflate(inflater, R.layout.item_order_sku, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderSkuItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderSkuItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_order_sku, null, false), bindingComponent);
    }
    @NonNull
    public static OrderSkuItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderSkuItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_order_sku root tag, null included, before any
        // cast is attempted.
        if (!"layout/item_order_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderSkuItemBinding(bindingComponent, view);
    }
}
