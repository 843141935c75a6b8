/*
 * Binds two nullable strings to the text of the two TextViews in an after-sales detail row.
 * setTitle and setDetail store the value, set a dirty bit under the object lock, notify listeners
 * with the variable's id and request a rebind. executeBindings later takes a snapshot of those
 * bits, clears them and writes only the affected views. Instances come from the static inflate
 * overloads or from bind, and bind rejects a root whose tag is not the layout's expected tag. Each
 * method other than the constructor first asks InstantFixClassMap for an IncrementalChange and, if
 * one is returned, dispatches to it and returns its result instead of running its own body.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;

public class AfterSalesDetailItemBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    // variables
    @Nullable
    public String title;
    @Nullable
    public String detail;

    // runtime: 0x1 title, 0x2 detail, 0x4 full rebind
    public long mDirtyFlags = -1L;

    public AfterSalesDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        InstantFixClassMap.get(85, 431);
        // Collects the three bound views by their binding index: 0 is the container, 1 the detail
        // view and 2 the title view. The two TextViews are not in declaration order, so swapping
        // the indices would put each string into the other view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.detailView = (TextView) bindings[1];
        this.detailView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from the view.
        setRootTag(root);
        // Schedules the first binding pass, which writes the current title and detail, both null
        // at this point.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 432);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(432, this);
            return;
        }
        synchronized (this) {
            // Plain assignment rather than OR: any pending title or detail bit is dropped, because
            // 0x4 already makes executeBindings write both views.
            mDirtyFlags = 0x4L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 433);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(433, this
                    )).booleanValue();
        }
        synchronized (this) {
            // Any nonzero bit counts, so a fresh binding reports pending work until its first
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 434);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(434, this, new Integer(variableId), variable)).booleanValue();
        }
        boolean variableSet = true;
        // Ids 4 and 5 are the same ids setTitle and setDetail pass to notifyPropertyChanged. Any
        // other id returns false and changes nothing. A non-String value for either id throws
        // ClassCastException at the cast.
        if (4 == variableId) {
            setTitle((String) variable);
        } else if (5 == variableId) {
            setDetail((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 435);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(435, this, Title);
            return;
        }
        // The field is written outside the lock; only the dirty bit is set under it.
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners get id 4 before the rebind is requested, so the views have not changed yet
        // when they run.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 436);
        if (incrementalChange != null) {
            return ((String) incrementalChange._access$dispatch(436, this
                    ));
        }
        return title;
    }

    public void setDetail(@Nullable String Detail) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 437);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(437, this, Detail);
            return;
        }
        this.detail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public String getDetail() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 438);
        if (incrementalChange != null) {
            return ((String) incrementalChange._access$dispatch(438, this
                    ));
        }
        return detail;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 439);
        if (incrementalChange != null) {
            return ((Boolean) incrementalChange._access$dispatch(439, this, new Integer(localFieldId), object, new Integer(fieldId))).booleanValue();
        }
        // Returns false for every field change, so no field notification ever triggers a rebind
        // here; changes reach the views only through the setters or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 440);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(440, this);
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared in one locked step. A setter that runs after this sets
            // its bit again and requests another pass, so its value is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        String title = this.title;
        // detail
        String detail = this.detail;

        // 0x5 is the title bit plus the full-rebind bit. Example: after setTitle alone the
        // snapshot is 0x1, 0x1 & 0x5 is nonzero so the title is written, and 0x1 & 0x6 is zero so
        // the detail view is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x6 covers the detail bit and the full-rebind bit; after invalidateAll (0x4), both this
        // test and the title test pass.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, detail);
        }
    }

    @NonNull
    public static AfterSalesDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 441);
        if (incrementalChange != null) {
            return ((AfterSalesDetailItemBinding) incrementalChange._access$dispatch(441, inflater, root, new Boolean(attachToRoot)));
        }
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSalesDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 442);
        if (incrementalChange != null) {
            return ((AfterSalesDetailItemBinding) incrementalChange._access$dispatch(442, inflater, root, new Boolean(attachToRoot), bindingComponent));
        }
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding it creates for that layout.
        return (AfterSalesDetailItemBinding) DataBindingUtil
                .<AfterSalesDetailItemBinding>inflate(inflater, R.layout.after_sales_detail_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AfterSalesDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 443);
        if (incrementalChange != null) {
            return ((AfterSalesDetailItemBinding) incrementalChange._access$dispatch(443, inflater));
        }
        // Uses the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSalesDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 444);
        if (incrementalChange != null) {
            return ((AfterSalesDetailItemBinding) incrementalChange._access$dispatch(444, inflater, bindingComponent));
        }
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below also applies here.
        return bind(inflater.inflate(R.layout.after_sales_detail_item, null, false), bindingComponent);
    }

    @NonNull
    public static AfterSalesDetailItemBinding bind(@NonNull View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 445);
        if (incrementalChange != null) {
            return ((AfterSalesDetailItemBinding) incrementalChange._access$dispatch(445, view));
        }
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AfterSalesDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(85, 446);
        if (incrementalChange != null) {
            return ((AfterSalesDetailItemBinding) incrementalChange._access$dispatch(446, view, bindingComponent));
        }
        // The root must carry exactly this layout tag; any other tag, including null, throws a
        // RuntimeException that reports the tag it found.
        if (!"layout/after_sales_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AfterSalesDetailItemBinding(bindingComponent, view);
    }
}
