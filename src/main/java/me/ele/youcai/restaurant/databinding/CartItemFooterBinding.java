/*
 * Binds a cart row footer so that the content of an ItemDetail appears in the middle part of a
 * RichTextView. setItemDetail stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the flags under a lock and writes the content when bit
 * 0x1 or the invalidate-all bit 0x4 is set. A CartBasket can also be stored and read, but storing
 * it marks nothing dirty. Each method asks InstantFixClassMap for a redirect first and hands the
 * call to it when one is returned.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartBasket;
import me.ele.youcai.restaurant.business.shopping.cart.ItemDetail;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartItemFooterBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_intro, 2);
    }

    @NonNull
    public final RichTextView contentText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView introText;
    @Nullable
    public ItemDetail mItemDetail;
    @Nullable
    public CartBasket mCartBasket;
    // bit 0x1: itemDetail, bit 0x4: invalidate all
    public long mDirtyFlags = -1L;

    public CartItemFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        InstantFixClassMap.get(78, 322);
        // Three slots: the tagged container root at 0, the tagged content text at 1, and the
        // id-mapped intro text at 2, which keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentText = (RichTextView) bindings[1];
        this.contentText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.introText = (TextView) bindings[2];
        setRootTag(root);
        // Forces a first pass so contentText is written even if no ItemDetail is set; with none,
        // its middle part gets null.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 330);
        if (redirect != null) {
            return ((Boolean) redirect._access$dispatch(330, this, new Integer(localFieldId), object, new Integer(fieldId))).booleanValue();
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        IncrementalChange redirect = InstantFixClassMap.get(78, 323);
        if (redirect != null) {
            redirect._access$dispatch(323, this);
        } else {
            synchronized (this) {
                // Replaces the flags with 0x4, which matches the 0x5 mask in executeBindings, so
                // the content is rewritten on the next pass.
                mDirtyFlags = 0x4L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        IncrementalChange redirect = InstantFixClassMap.get(78, 324);
        if (redirect != null) {
            return ((Boolean) redirect._access$dispatch(324, this)).booleanValue();
        } else {
            synchronized (this) {
                // Any remaining bit, including the initial all-ones value, counts as pending until
                // executeBindings zeroes the flags.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 325);
        if (redirect != null) {
            return ((Boolean) redirect._access$dispatch(325, this, new Integer(variableId), variable)).booleanValue();
        } else {
            boolean variableSet = true;
            if (6 == variableId) {
                setItemDetail((ItemDetail) variable);
            } else if (1 == variableId) {
                setCartBasket((CartBasket) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }
    }

    public void setItemDetail(@Nullable ItemDetail itemDetail) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 326);
        if (redirect != null) {
            redirect._access$dispatch(326, this, itemDetail);
        } else {
            this.mItemDetail = itemDetail;
            synchronized (this) {
                // OR keeps an invalidate-all that is already pending, so 0x4 becomes 0x5 and one
                // pass covers both.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
    }

    @Nullable
    public ItemDetail getItemDetail() {
        IncrementalChange redirect = InstantFixClassMap.get(78, 327);
        if (redirect != null) {
            return (ItemDetail) redirect._access$dispatch(327, this);
        } else {
            return mItemDetail;
        }
    }

    /**
     * Only stores the basket. With no dirty bit and no rebind request, setting it by itself
     * changes no view.
     */
    public void setCartBasket(@Nullable CartBasket cartBasket) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 328);
        if (redirect != null) {
            redirect._access$dispatch(328, this, cartBasket);
        } else {
            this.mCartBasket = cartBasket;
        }
    }

    @Nullable
    public CartBasket getCartBasket() {
        IncrementalChange redirect = InstantFixClassMap.get(78, 329);
        if (redirect != null) {
            return (CartBasket) redirect._access$dispatch(329, this);
        } else {
            return mCartBasket;
        }
    }

    @Override
    public void executeBindings() {
        IncrementalChange redirect = InstantFixClassMap.get(78, 331);
        if (redirect != null) {
            redirect._access$dispatch(331, this);
        } else {
            long dirtyFlags;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            ItemDetail itemDetail = mItemDetail;
            String content = null;
            // Content stays null when the item is null or when neither bit 0x1 nor bit 0x4 is set.
            // Only the null-item case is written to the view, as a null middle part.
            if ((dirtyFlags & 0x5L) != 0 && itemDetail != null) {
                content = itemDetail.getContent();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // Only the middle part of the rich text is set; executeBindings writes nothing to
                // introText or the container.
                this.contentText.setMiddle(content);
            }
        }
    }

    @NonNull
    public static CartItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 332);
        if (redirect != null) {
            return (CartItemFooterBinding) redirect._access$dispatch(332, inflater, root, new Boolean(attachToRoot));
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static CartItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 333);
        if (redirect != null) {
            return (CartItemFooterBinding) redirect._access$dispatch(333, inflater, root, new Boolean(attachToRoot), bindingComponent);
        } else {
            // DataBindingUtil inflates R.layout.cart_item_footer into root, attaching it when
            // attachToRoot is true, and returns its binding.
            return (CartItemFooterBinding) DataBindingUtil.<CartItemFooterBinding>inflate(inflater, R.layout.cart_item_footer, root, attachToRoot, bindingComponent);
        }
    }

    @NonNull
    public static CartItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 334);
        if (redirect != null) {
            return (CartItemFooterBinding) redirect._access$dispatch(334, inflater);
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static CartItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 335);
        if (redirect != null) {
            return (CartItemFooterBinding) redirect._access$dispatch(335, inflater, bindingComponent);
        } else {
            // Inflates with no parent and then goes through bind, so the root tag is checked the
            // same way.
            return bind(inflater.inflate(R.layout.cart_item_footer, null, false), bindingComponent);
        }
    }

    @NonNull
    public static CartItemFooterBinding bind(@NonNull View view) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 336);
        if (redirect != null) {
            return (CartItemFooterBinding) redirect._access$dispatch(336, view);
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static CartItemFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange redirect = InstantFixClassMap.get(78, 337);
        if (redirect != null) {
            return (CartItemFooterBinding) redirect._access$dispatch(337, view, bindingComponent);
        } else {
            // Rejects any view whose tag is not layout/cart_item_footer_0 with a RuntimeException,
            // for example a root inflated from a different layout.
            if (!"layout/cart_item_footer_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new CartItemFooterBinding(bindingComponent, view);
        }
    }
}
