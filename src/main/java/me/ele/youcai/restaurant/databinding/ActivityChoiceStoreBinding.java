/*
 * Binds the activity_choice_store layout to a ChoiceStoreViewModel. It pushes the model's adapter,
 * item list, paging commands and loading flags onto an EMRecyclerView through static ViewAdapter
 * setters. setViewModel and the five observable listeners only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object's lock and reruns
 * only the setters whose mask matches. updateRegistration ties each observable to a slot from 0 to
 * 4, so a change comes back through onFieldChange as the matching bit.
 */
package me.ele.youcai.restaurant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreItemViewModel;
import me.ele.youcai.restaurant.bu.brand.viewmodel.ChoiceStoreViewModel;
import me.ele.youcai.restaurant.binding.command.BindingCommand;
import me.ele.youcai.restaurant.binding.viewadapter.recyclerview.ViewAdapter;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityChoiceStoreBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the toolbar's view id at index 2 of the bindings array that the constructor reads.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @NonNull
    public final EMRecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomToolBar toolbar;
    @Nullable
    public ChoiceStoreViewModel viewModel;
    /**
     * Bits 1, 2, 4, 8 and 16 stand for loadingMore, dataLoaded, items, totalCount and loaded
     * (slots 0 to 4). Bit 32 means a new view model and bit 64 a full rebind. Starting at -1 sets
     * every bit, and the constructor's invalidateAll then replaces that with 64.
     */
    public long mDirtyFlags = -1L;

    public ActivityChoiceStoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots and matches localFieldId 0 to 4 in onFieldChange.
        // The 3 passed to mapBindings is the number of views collected: index 0 is the root
        // layout, 1 the recycler view and 2 the toolbar.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (EMRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (CustomToolBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 64, so the next pass rereads every value and
            // also applies the layout manager and footer, which are set only on this bit.
            mDirtyFlags = 64;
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
        // Only id 17 is accepted. Any other id returns false and changes no state.
        if (17 == variableId) {
            setViewModel((ChoiceStoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ChoiceStoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in every mask except 0x40, so all model-dependent setters rerun against
            // the new model while the layout manager and footer stay as they were.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public ChoiceStoreViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call in
        // executeBindings. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelItems((ObservableList<ChoiceStoreItemViewModel>) object, fieldId);
            case 3:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a fieldId of 0 marks the bit and returns true, and other ids are ignored. The four
     * handlers below follow the same pattern with bits 2, 4, 8 and 16.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList<ChoiceStoreItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives while the
        // setters run sets fresh bits for another pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanViewModelCheckedGet = false;
        ChoiceStoreViewModel viewModel = this.viewModel;
        int javaLangIntegerViewModelPageSizeGet = 0;
        BindingCommand<Integer> viewModelLoadMoreCommand = null;
        BindingCommand viewModelRefreshCommand = null;
        boolean javaLangBooleanViewModelEnabledGet = false;
        BindingRecyclerViewAdapter viewModelAdapter = null;
        int javaLangIntegerViewModelCountGet = 0;
        ObservableList<ChoiceStoreItemViewModel> viewModelItems = null;
        ItemBinding viewModelItemBinding = null;
        boolean javaLangBooleanViewModelSelectedGet = false;

        // 0x7f covers all seven bits. Each inner mask pairs one observable bit with 32 and 64,
        // except 0x60, which depends only on the model reference.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x71L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                ObservableBoolean viewModelChecked = null;
                // With a null view model the locals keep false, null and 0. updateRegistration
                // with null then drops any listener left from an earlier model.
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.loadingMore;
                    // read viewModel.checked
                    viewModelChecked = viewModel.loaded;
                }
                // The loadingMore field sits in the local named for enabled, and loaded sits in
                // the one named for checked. Registering them in slots 0 and 4 routes their
                // changes to bits 1 and 16.
                updateRegistration(0, viewModelEnabled);
                updateRegistration(4, viewModelChecked);
                if (viewModelEnabled != null) {
                    javaLangBooleanViewModelEnabledGet = viewModelEnabled.get();
                }
                if (viewModelChecked != null) {
                    javaLangBooleanViewModelCheckedGet = viewModelChecked.get();
                }
            }
            // Example: totalCount fires, so onFieldChange(3) sets bit 8. On the next pass 0x68 is
            // the only inner mask that matches, so only pageSize, loadMoreCommand and the count
            // are read, and only setOnLoadMoreCommand runs.
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt viewModelCount = null;
                if (viewModel != null) {
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    // read viewModel.pageSize
                    javaLangIntegerViewModelPageSizeGet = viewModel.pageSize;
                    // read viewModel.count
                    viewModelCount = viewModel.totalCount;
                }
                updateRegistration(3, viewModelCount);
                if (viewModelCount != null) {
                    javaLangIntegerViewModelCountGet = viewModelCount.get();
                }
            }
            // itemBinding and adapter are plain fields without listeners, so they are reread only
            // with items, a new model or a full rebind. Only items is registered, in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                updateRegistration(2, viewModelItems);
            }
            // refreshCommand has no listener, so reassigning it on the same model does not reach
            // the view until bit 32 or 64 is set.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean viewModelSelected = null;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.dataLoaded;
                }
                updateRegistration(1, viewModelSelected);
                if (viewModelSelected != null) {
                    javaLangBooleanViewModelSelectedGet = viewModelSelected.get();
                }
            }
        }
        // Only bit 64 reaches here, so the linear layout manager and the
        // selected_list_footer_black footer are applied on the first pass and after invalidateAll,
        // not when a new view model is set.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setFooter(this.recyclerView, R.layout.selected_list_footer_black, (Integer[]) null);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewAdapter.setOnRefreshCommand(this.recyclerView, viewModelRefreshCommand);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewAdapter.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelAdapter, null, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewAdapter.setOnLoadMoreCommand(this.recyclerView, javaLangIntegerViewModelPageSizeGet, javaLangIntegerViewModelCountGet, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Example: loadingMore true and loaded false gives setLoadingState(recyclerView, true,
            // false).
            ViewAdapter.setLoadingState(this.recyclerView, javaLangBooleanViewModelEnabledGet, javaLangBooleanViewModelCheckedGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // dataLoaded is passed as the second state argument, and the first is always null.
            ViewAdapter.setViewState(this.recyclerView, null, javaLangBooleanViewModelSelectedGet);
        }
    }
    @NonNull
    public static ActivityChoiceStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChoiceStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChoiceStoreBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_choice_store, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChoiceStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChoiceStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.activity_choice_store, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityChoiceStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChoiceStoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag. A view from any other layout, or with no tag,
        // throws before any field is mapped.
        if (!"layout/activity_choice_store_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChoiceStoreBinding(bindingComponent, view);
    }

}
