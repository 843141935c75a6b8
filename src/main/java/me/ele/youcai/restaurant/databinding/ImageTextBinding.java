/*
 * Binds the image_text layout, exposing its root LinearLayout, a SquareImageView and a TextView,
 * and holds one string variable, imageUrl, which setVariable reaches with id 9. invalidateAll and
 * executeBindings keep the dirty-flag cycle that hasPendingBindings reads, but executeBindings
 * only takes and clears the flags and writes nothing to the views. setImageUrl just stores the
 * value. The static inflate and bind methods build instances after a root-tag check, and each
 * method first forwards to an InstantFixClassMap replacement when one exists.
 */
package me.ele.youcai.restaurant.databinding;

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

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.view.SquareImageView;

public class ImageTextBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so no child bindings are registered.
        sIncludes = null;
        // Slot 0 is the root LinearLayout, and the image and text views are found by id in slots 1
        // and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.text_view, 2);
    }

    @NonNull
    public final SquareImageView imageView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView textView;
    /**
     * Apart from 0, the only value written is 0x2 from invalidateAll; setImageUrl sets no bit.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public String imageUrl;

    public ImageTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots match the root plus the two id-mapped views; the casts below depend on that
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (SquareImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, while the image and text views are just referenced.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[2];
        setRootTag(root);
        // rebind dependencies
        invalidateAll();
    }


    /**
     * With no included bindings there is nothing to pass on, so it only sets 0x2 and schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        IncrementalChange change = InstantFixClassMap.get(87, 464);
        if (change != null) {
            change._access$dispatch(464, this);
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads only its own flags, which are non-zero from construction until the first
     * executeBindings pass.
     */
    @Override
    public boolean hasPendingBindings() {
        IncrementalChange change = InstantFixClassMap.get(87, 465);
        if (change != null) {
            return (Boolean) change._access$dispatch(465, this);
        }
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 9 goes to setImageUrl, and a non-String value there throws ClassCastException; any other
     * id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IncrementalChange change = InstantFixClassMap.get(87, 466);
        boolean variableSet = true;
        if (change != null) {
            return (Boolean) change._access$dispatch(466, this, new Integer(variableId), variable);
        }
        if (9 == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value without touching mDirtyFlags, notifying or requesting a rebind, so calling
     * it does not make hasPendingBindings return true.
     */
    public void setImageUrl(@Nullable String imageUrl) {
        IncrementalChange change = InstantFixClassMap.get(87, 467);
        if (change != null) {
            change._access$dispatch(467, this, imageUrl);
            return;
        }
        this.imageUrl = imageUrl;
    }

    @Nullable
    public String getImageUrl() {
        IncrementalChange change = InstantFixClassMap.get(87, 468);
        if (change != null) {
            return (String) change._access$dispatch(468, this);
        }
        return imageUrl;
    }

    /**
     * No observed fields are registered, so this always reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IncrementalChange change = InstantFixClassMap.get(87, 469);
        if (change != null) {
            return (Boolean) change._access$dispatch(469, this, new Integer(localFieldId), object, new Integer(fieldId));
        }
        return false;
    }

    /**
     * Resetting the flags under the lock is the pass's only effect, after which hasPendingBindings
     * returns false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        IncrementalChange change = InstantFixClassMap.get(87, 470);
        if (change != null) {
            change._access$dispatch(470, this);
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IncrementalChange change = InstantFixClassMap.get(87, 471);
        if (change != null) {
            return (ImageTextBinding) change._access$dispatch(471, inflater, root, new Boolean(attachToRoot));
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates R.layout.image_text and returns its binding, attaching it to root
     * only when attachToRoot is true.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        IncrementalChange change = InstantFixClassMap.get(87, 472);
        if (change != null) {
            return (ImageTextBinding) change._access$dispatch(472, inflater, root, new Boolean(attachToRoot), bindingComponent);
        }
        return (ImageTextBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.image_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        IncrementalChange change = InstantFixClassMap.get(87, 473);
        if (change != null) {
            return (ImageTextBinding) change._access$dispatch(473, inflater);
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        IncrementalChange change = InstantFixClassMap.get(87, 474);
        if (change != null) {
            return (ImageTextBinding) change._access$dispatch(474, inflater, bindingComponent);
        }
        // Inflates with no parent and then passes through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.image_text, null, false), bindingComponent);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View view) {
        IncrementalChange change = InstantFixClassMap.get(87, 475);
        if (change != null) {
            return (ImageTextBinding) change._access$dispatch(475, view);
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        IncrementalChange change = InstantFixClassMap.get(87, 476);
        if (change != null) {
            return (ImageTextBinding) change._access$dispatch(476, view, bindingComponent);
        }
        // The view must be the root of the image_text layout; any other tag throws a
        // RuntimeException that names the tag found.
        if (!"layout/image_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageTextBinding(bindingComponent, view);
    }
}
