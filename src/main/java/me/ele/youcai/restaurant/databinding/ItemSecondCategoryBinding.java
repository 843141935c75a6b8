/*
 * Connects the item_second_category layout to a SelectedSecondMenu value and shows that menu's
 * second-menu name in nameText. The constructor maps the inflated view tree into three view
 * fields, then marks everything dirty so the first pass runs. Setting the variable, directly or
 * through setVariable, raises bit 0x1 of mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those flags under the object lock and writes the name to the view. The
 * static inflate and bind methods create instances, and bind rejects views whose tag does not
 * belong to this layout.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSecondCategoryBinding extends ViewDataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The point view has no binding tag, so it is found by this id and placed at index 2 of
        // the mapped array; the tagged root and name text take indexes 0 and 1.
        sViewsWithIds.put(me.ele.youcai.restaurant.R.id.point, 2);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.view.View pointView;
    @NonNull
    public final android.widget.TextView nameText;
    // variables
    @Nullable
    public me.ele.youcai.restaurant.model.SelectedSecondMenu selectedSecondMenu;

    public ItemSecondCategoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: two views located by their binding tags and one located by id through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker used to find the view during mapping. pointView
        // keeps its tag because it was found by id.
        this.rootLayout.setTag(null);
        this.pointView = (android.view.View) bindings[2];
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces a first pass even if selectedSecondMenu is never set, so nameText is written at
        // least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs. Bit 0x2 alone already passes every 0x3 mask test
                // in executeBindings, so any pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from the setter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of selectedSecondMenu
        if (6 == variableId) {
            // If the object passed under id 6 is not a SelectedSecondMenu, this cast throws
            // ClassCastException.
            setSelectedSecondMenu((me.ele.youcai.restaurant.model.SelectedSecondMenu) variable);
        }
        else {
            // Any other id is reported as not handled, so the caller can tell this binding ignored
            // it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedSecondMenu(@Nullable me.ele.youcai.restaurant.model.SelectedSecondMenu selectedSecondMenu) {
        // The field is written before the flag is raised, so a rebind that sees bit 0x1 also sees
        // the new value.
        this.selectedSecondMenu = selectedSecondMenu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable matches.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public me.ele.youcai.restaurant.model.SelectedSecondMenu getSelectedSecondMenu() {
        return selectedSecondMenu;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Changes inside the SelectedSecondMenu object do not
        // trigger a rebind; only calling the setter or invalidateAll does.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the rest of this method raises fresh bits and gets another pass, instead of having
            // its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // get variable from data binding
        me.ele.youcai.restaurant.model.SelectedSecondMenu selectedSecondMenu = this.selectedSecondMenu;
        java.lang.String selectedSecondMenuName = null;
        java.lang.String selectedSecondMenuSecondMenuName = null;
        java.lang.String selectedSecondMenuSecondMenuName2 = null;
        // The 0x3 mask covers both the variable bit and the invalidate-all bit. With a null
        // selectedSecondMenu the name stays null, and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (selectedSecondMenu != null) {
                        // read selectedSecondMenu.secondMenuName
                        selectedSecondMenuSecondMenuName2 = selectedSecondMenu.getSecondMenuName();
                    }
                    selectedSecondMenuSecondMenuName = selectedSecondMenuSecondMenuName2;
                    selectedSecondMenuName = selectedSecondMenuSecondMenuName;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, selectedSecondMenuName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedSecondMenu
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the inflater applies no parent layout
        // params to the root.
        return bind(inflater.inflate(me.ele.youcai.restaurant.R.layout.item_second_category, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSecondCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemSecondCategoryBinding>inflate(inflater, me.ele.youcai.restaurant.R.layout.item_second_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSecondCategoryBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSecondCategoryBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag, including one whose tag is null, fails here with a
        // RuntimeException instead of being mapped to the wrong indexes.
        if (!"layout/item_second_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSecondCategoryBinding(bindingComponent, view);
    }
}
