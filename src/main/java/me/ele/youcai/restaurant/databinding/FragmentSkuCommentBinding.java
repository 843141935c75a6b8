/*
 * Labels the four rating filter buttons of a sku comment screen with counts from a SkuCommentList.
 * It also maps the radio group, recycler view and empty text for the caller. setSkuCommentList
 * stores the list and raises bit 0x1, and invalidateAll sets 0x2. executeBindings takes the flags
 * under the lock and rewrites all four labels when either bit is set. Each label is a string
 * resource with the count as its format argument, so a missing list still yields readable labels.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuCommentList;

/**
 * Binds the comment list of one sku to the filter buttons of fragment_sku_comment (all / good /
 * normal / bad, each with its count); the list and the empty text are found by id.
 */
public class FragmentSkuCommentBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The group, list and empty text are found by id at slots 5 to 7. The four buttons before
        // them carry layout tags and take slots 1 to 4.
        sViewsWithIds.put(R.id.radio_group, 5);
        sViewsWithIds.put(R.id.recycle_view, 6);
        sViewsWithIds.put(R.id.tv_empty, 7);
    }

    @NonNull
    public final RadioButton allButton;
    @NonNull
    public final RadioButton goodButton;
    @NonNull
    public final RadioButton normalButton;
    @NonNull
    public final RadioButton badButton;
    @NonNull
    public final RadioGroup filterGroup;
    @NonNull
    public final EMRecyclerView recycleView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public SkuCommentList skuCommentList;
    // bit 0: skuCommentList changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public FragmentSkuCommentBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Eight slots: the root at 0, the buttons at 1 to 4, and the id-listed views at 5 to 7.
        final Object[] bindings = mapBindings(component, root, 8, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        allButton = (RadioButton) bindings[1];
        // Each tagged view has its layout tag cleared after mapping. The cleared root tag means a
        // second static bind on this view throws.
        allButton.setTag(null);
        goodButton = (RadioButton) bindings[2];
        goodButton.setTag(null);
        normalButton = (RadioButton) bindings[3];
        normalButton.setTag(null);
        badButton = (RadioButton) bindings[4];
        badButton.setTag(null);
        // The group, list and empty view are found by id, so they have no layout tag to clear.
        filterGroup = (RadioGroup) bindings[5];
        recycleView = (EMRecyclerView) bindings[6];
        emptyView = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced. The 0x3 test still
            // relabels every button.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same monitor the setters and executeBindings use.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 must match the id passed to notifyPropertyChanged in setSkuCommentList. Other ids
        // return false and change nothing.
        if (3 == variableId) {
            setSkuCommentList((SkuCommentList) variable);
            return true;
        }
        return false;
    }

    public void setSkuCommentList(@Nullable SkuCommentList skuCommentList) {
        // The list is stored before the bit is raised, so the pass that consumes the bit reads it.
        this.skuCommentList = skuCommentList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public SkuCommentList getSkuCommentList() {
        return skuCommentList;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Counts inside the list are not observed. After they change, setSkuCommentList must be
        // called again to relabel the buttons.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy keeps all four counts on the same list even if the setter runs during the
        // pass.
        SkuCommentList commentList = this.skuCommentList;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null list gives zero for every count rather than null text, so each button still
            // shows its label formatted with 0.
            int total = commentList == null ? 0 : commentList.getTotalCount();
            int good = commentList == null ? 0 : commentList.getPositiveRateCount();
            int normal = commentList == null ? 0 : commentList.getModerateRateCount();
            int bad = commentList == null ? 0 : commentList.getNegativeRateCount();
            // Example: a list reporting total 12, good 9, normal 2 and bad 1 formats comment_all
            // with 12, comment_good with 9, comment_normal with 2 and comment_bad with 1. Each
            // button's own Resources supplies its string.
            TextViewBindingAdapter.setText(this.allButton, allButton.getResources().getString(R.string.comment_all, total));
            TextViewBindingAdapter.setText(this.goodButton, goodButton.getResources().getString(R.string.comment_good, good));
            TextViewBindingAdapter.setText(this.normalButton, normalButton.getResources().getString(R.string.comment_normal, normal));
            TextViewBindingAdapter.setText(this.badButton, badButton.getResources().getString(R.string.comment_bad, bad));
        }
    }

    @NonNull
    public static FragmentSkuCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the only inflate overload here. It always uses the default component.
        return DataBindingUtil.<FragmentSkuCommentBinding>inflate(inflater, R.layout.fragment_sku_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSkuCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSkuCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only the fragment layout's root carries this tag. Any other view throws before its slots
        // are cast.
        if (!"layout/fragment_sku_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSkuCommentBinding(component, view);
    }
}
