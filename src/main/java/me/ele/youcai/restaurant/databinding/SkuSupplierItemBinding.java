/*
 * Binds the sku_supplier_item layout to a Supplier and writes only the supplier's name into
 * tvSupplierName. The logo, tag views, description and go-supplier text are exposed as fields for
 * other code to fill. setSupplier sets bit 1 and invalidateAll sets bit 2 of mDirtyFlags, and
 * executeBindings takes and clears both under the lock, then sets the text when either bit is
 * present. No observables are registered, so later changes inside a Supplier object reach the view
 * only after another setSupplier or invalidateAll.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.view.AutoFlowLayout;
import me.ele.youcai.restaurant.view.SquareImageView;
import me.ele.youcai.restaurant.view.TagGroup;

public class SkuSupplierItemBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill indexes 2 to 6 of the bindings array. Index 0 is the root layout and 1
        // the supplier name view.
        sViewsWithIds.put(R.id.iv_supplier_logo, 2);
        sViewsWithIds.put(R.id.tv_go_supplier, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.tag_group, 5);
        sViewsWithIds.put(R.id.afl_tag, 6);
    }

    @NonNull
    public final AutoFlowLayout aflTag;
    @NonNull
    public final SquareImageView ivSupplierLogo;
    /**
     * -1 sets both bits, and the constructor's invalidateAll replaces that with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TagGroup tagGroup;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvGoSupplier;
    @NonNull
    public final TextView tvSupplierName;
    @Nullable
    public Supplier supplier;

    public SkuSupplierItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable slots, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aflTag = (AutoFlowLayout) bindings[6];
        this.ivSupplierLogo = (SquareImageView) bindings[2];
        // this.root is the RelativeLayout at index 0. It is distinct from the constructor
        // parameter of the same name, which is the View passed in.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tagGroup = (TagGroup) bindings[5];
        this.tvDescription = (TextView) bindings[4];
        this.tvGoSupplier = (TextView) bindings[3];
        this.tvSupplierName = (TextView) bindings[1];
        this.tvSupplierName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Only id 15 is accepted. Any other id returns false and leaves the supplier unchanged.
        if (15 == variableId) {
            setSupplier((Supplier) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSupplier(@Nullable Supplier supplier) {
        this.supplier = supplier;
        synchronized (this) {
            // Bit 1 is inside the 0x3 mask, so the next pass rereads the name from the new
            // supplier.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public Supplier getSupplier() {
        return supplier;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in the lock lets a setSupplier call made during the pass
        // set a new bit for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Supplier supplier = this.supplier;
        String javaLangStringSupplierName = null;

        // Example: after setSupplier(null) the flags are 1, and 1 & 3 is nonzero. The name stays
        // null, so setText is called with null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (supplier != null) {
                // read supplier.getName()
                javaLangStringSupplierName = supplier.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSupplierName, javaLangStringSupplierName);
        }
    }
    @NonNull
    public static SkuSupplierItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkuSupplierItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SkuSupplierItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sku_supplier_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SkuSupplierItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkuSupplierItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.sku_supplier_item, null, false), bindingComponent);
    }
    @NonNull
    public static SkuSupplierItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkuSupplierItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag. Any other view throws before the constructor
        // maps any views.
        if (!"layout/sku_supplier_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkuSupplierItemBinding(bindingComponent, view);
    }

}
