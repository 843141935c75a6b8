/*
 * Binds one cart activity item to a row of four views. The item's activity type name and tips
 * become the title and subtitle text, its add-on flag is passed to a project visibility adapter
 * for the select view, and its full-gift flag chooses an orange_light or white background.
 * setCartItem stores the item, sets the item bit under the lock, notifies with the item's id and
 * requests a rebind. executeBindings takes a snapshot of the bits, clears them, reads the item's
 * four getters once and writes all four views together. Each method other than the constructor
 * first defers to an IncrementalChange returned by InstantFixClassMap, when there is one.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivityItem2;
import me.ele.youcai.restaurant.utils.BindingAdapters;

/**
 * The item is the only variable, so any change to it rebinds the whole row.
 */
public class CartItemActivityBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextView selectView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    // variables
    @Nullable
    public CartActivityItem2 cartItem;

    // runtime: 0x1 cartItem, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public CartItemActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        InstantFixClassMap.get(86, 448);
        // Binding indices: 0 is the container, 1 the title, 2 the subtitle and 3 the select view.
        // The select view comes last even though its field is declared first.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.selectView = (TextView) bindings[3];
        this.selectView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Schedules a first pass while cartItem is still null, which gives a white background and
        // null texts.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 449);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(449, this);
            return;
        }
        synchronized (this) {
            // Assignment drops a pending item bit, which is harmless because executeBindings
            // treats 0x2 the same as 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 450);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(450, this
                    )).booleanValue();
        }
        synchronized (this) {
            // Reports pending work for any set bit, including the initial full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 451);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(451, this, new Integer(variableId), variable)).booleanValue();
        }
        boolean variableSet = true;
        // Id 6 is the same id setCartItem passes to notifyPropertyChanged. Other ids return false.
        // A value of another type throws ClassCastException at the cast.
        if (6 == variableId) {
            setCartItem((CartActivityItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCartItem(@Nullable CartActivityItem2 CartItem) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 452);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(452, this, CartItem);
            return;
        }
        // Only the reference is stored. Later changes inside the same item object are not seen
        // until setCartItem or invalidateAll is called again.
        this.cartItem = CartItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told before the rebind runs, so the views still show the old item at that
        // moment.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public CartActivityItem2 getCartItem() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 453);
        if (incrementalChange != null) {
            return ((CartActivityItem2) incrementalChange._access$dispatch(453, this));
        }
        return cartItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 454);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(454, this, new Integer(localFieldId), object, new Integer(fieldId))).booleanValue();
        }
        // Always false, so field-change notifications never schedule a rebind; the item reaches
        // the views only through setCartItem or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 455);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(455, this);
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared under one lock; a setCartItem call after this sets the bit again
            // and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // cartItem.isAddOn()
        boolean cartItemIsAddOn = false;
        // cartItem
        CartActivityItem2 cartItem = this.cartItem;
        // cartItem.getActivityTypeName()
        java.lang.String cartItemActivityTypeName = null;
        // cartItem.isFullGiftType()
        boolean cartItemIsFullGiftType = false;
        // cartItem.isFullGiftType() ? orange_light : white, resolved against containerLayout
        int containerLayoutColorWhiteContainerLayoutColorOrangeLight = 0;
        // cartItem.getTips()
        java.lang.String cartItemTips = null;


        // Either the item bit or the full-rebind bit leads into this block, so a new binding and a
        // new item are handled the same way.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item the getters are skipped and the defaults stay: both flags false and
            // both texts null. The background then resolves to white, false goes to the select
            // view, and null goes to both TextViews.
            if (cartItem != null) {
                // read cartItem.isAddOn()
                cartItemIsAddOn = cartItem.isAddOn();
                // read cartItem.getActivityTypeName()
                cartItemActivityTypeName = cartItem.getActivityTypeName();
                // read cartItem.isFullGiftType()
                cartItemIsFullGiftType = cartItem.isFullGiftType();
                // read cartItem.getTips()
                cartItemTips = cartItem.getTips();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (cartItemIsFullGiftType) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // only the selected color is read from resources
            containerLayoutColorWhiteContainerLayoutColorOrangeLight = getColorFromResource(containerLayout,
                    ((cartItemIsFullGiftType) ? (R.color.orange_light) : (R.color.white)));
        }
        // Every view is written whenever either bit is set, because one item bit covers all four
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            // The color int is wrapped in a drawable, because setBackground takes a drawable
            // rather than a color.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters
                    .convertColorToDrawable(containerLayoutColorWhiteContainerLayoutColorOrangeLight));
            // The add-on boolean is handed to the project's BindingAdapters as it is; how it sets
            // the view's visibility is decided there.
            BindingAdapters.setVisibilityBinding(this.selectView, cartItemIsAddOn);
            TextViewBindingAdapter.setText(this.titleView, cartItemActivityTypeName);
            TextViewBindingAdapter.setText(this.subtitleView, cartItemTips);
        }
    }

    @NonNull
    public static CartItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 456);
        if (incrementalChange != null) {
            return ((CartItemActivityBinding) incrementalChange._access$dispatch(456, inflater, root, new Boolean(attachToRoot)));
        }
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 457);
        if (incrementalChange != null) {
            return ((CartItemActivityBinding) incrementalChange._access$dispatch(457, inflater, root, new Boolean(attachToRoot), bindingComponent));
        }
        // DataBindingUtil inflates cart_item_activity into root, attaching only when attachToRoot
        // is true, and returns the binding it creates.
        return (CartItemActivityBinding) DataBindingUtil.<CartItemActivityBinding>inflate(inflater, R.layout.cart_item_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CartItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 458);
        if (incrementalChange != null) {
            return ((CartItemActivityBinding) incrementalChange._access$dispatch(458, inflater));
        }
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartItemActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 459);
        if (incrementalChange != null) {
            return ((CartItemActivityBinding) incrementalChange._access$dispatch(459, inflater, bindingComponent));
        }
        // Inflates with no parent and no attachment, then goes through bind, so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.cart_item_activity, null, false), bindingComponent);
    }

    @NonNull
    public static CartItemActivityBinding bind(@NonNull View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 460);
        if (incrementalChange != null) {
            return ((CartItemActivityBinding) incrementalChange._access$dispatch(460, view));
        }
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CartItemActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(86, 461);
        if (incrementalChange != null) {
            return ((CartItemActivityBinding) incrementalChange._access$dispatch(461, view, bindingComponent));
        }
        // Anything but this exact root tag, including null, throws a RuntimeException that names
        // the tag it found.
        if (!"layout/cart_item_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartItemActivityBinding(bindingComponent, view);
    }
}
