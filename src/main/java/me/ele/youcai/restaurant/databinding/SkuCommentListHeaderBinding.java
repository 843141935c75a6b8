/*
 * Binds a SkuCommentList to a comment-filter header: a frame holding a radio group with four radio
 * buttons, each labelled with a formatted count. A caller gets an instance from inflate or bind,
 * then passes the list to setCommentList or setVariable. Those setters set a bit in mDirtyFlags
 * and request a rebind, and executeBindings later reads and clears the flags before writing the
 * four labels. Flag reads and writes happen while synchronized on the instance. Every method
 * except the constructor first asks InstantFixClassMap for a change object and, if one comes back,
 * forwards the call to it instead of running its own body.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuCommentList;

public class SkuCommentListHeaderBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 of the bindings array is filled by looking up R.id.radio_group, so the group is
        // found by its id rather than by a binding expression.
        sViewsWithIds.put(R.id.radio_group, 5);
    }

    @NonNull
    public final RadioButton allButton;
    @NonNull
    public final RadioButton badButton;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton goodButton;
    @NonNull
    public final RadioButton normalButton;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Writing this public field directly sets no dirty bit and requests no rebind, so the labels
     * only change through setCommentList.
     */
    @Nullable
    public SkuCommentList commentList;
    // bit 0: commentList changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public SkuCommentListHeaderBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Six slots come back: 0 is the root frame, 1 to 4 are the all, good, normal and bad
        // buttons, and 5 is the radio group.
        final Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        FrameLayout temp0 = (FrameLayout) bindings[0];
        rootLayout = temp0;
        // Each view captured for an expression has its tag cleared here; radioGroup is not
        // cleared, since it was found only by id.
        rootLayout.setTag(null);


        radioGroup = (RadioGroup) bindings[5];

        allButton = (RadioButton) bindings[1];
        allButton.setTag(null);


        badButton = (RadioButton) bindings[4];
        badButton.setTag(null);


        goodButton = (RadioButton) bindings[2];
        goodButton.setTag(null);


        normalButton = (RadioButton) bindings[3];
        normalButton.setTag(null);


        // invalidateAll marks everything dirty and schedules the first executeBindings, so the
        // labels get filled even if no list is ever set.
        setRootTag(root);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        // If a change object exists, the call goes to it and the body below is skipped; the
        // methods that follow open with the same guard.
        final IncrementalChange change$ = InstantFixClassMap.get(90, 509);
        if (change$ != null) {
            change$._access$dispatch(509, /* this */this);
        } else {
            synchronized (this) {
                // This is a plain assignment, not an OR, so a pending bit 0 is replaced. That is
                // harmless because executeBindings tests both bits with 0x3 and recomputes
                // everything for either one.
                mDirtyFlags = 0x2L;
            }

            requestRebind();

        }

    }

    @Override
    public boolean hasPendingBindings() {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 510);
        if (change$ != null) {
            return (boolean) change$._access$dispatch(510, /* this */this);
        } else {
            synchronized (this) {
                // Any non-zero value counts as pending; only executeBindings sets the flags back
                // to zero.
                if (mDirtyFlags != 0) {
                    return true;
                }

            }

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 511);
        if (change$ != null) {
            return (boolean) change$._access$dispatch(511, /* this */this, new Integer(variableId), variable);
        } else {
            boolean variableSet = true;

            // Only variable id 3 is accepted. Any other id leaves the state alone and returns
            // false, so the caller learns this binding has no such variable.
            if (3 == variableId) {
                setCommentList((SkuCommentList) variable);
            } else {
                variableSet = false;

            }

            return variableSet;
        }
    }

    public void setCommentList(@Nullable final SkuCommentList commentList) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 512);
        if (change$ != null) {
            change$._access$dispatch(512, /* this */this, commentList);
        } else {
            // The field is stored before the lock is taken. The OR keeps any pending bit 1, so 0x2
            // | 0x1 gives 0x3.
            this.commentList = commentList;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }

            // The same id 3 as in setVariable is announced to property listeners. The rebind is
            // only requested here; the views change later in executeBindings. A null list is
            // allowed, and the labels then show zero counts.
            notifyPropertyChanged(3);
            super.requestRebind();

        }

    }

    @Nullable
    public SkuCommentList getCommentList() {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 513);
        if (change$ != null) {
            return (SkuCommentList) change$._access$dispatch(513, /* this */this);
        } else {
            return commentList;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 514);
        if (change$ != null) {
            return (boolean) change$._access$dispatch(514, /* this */this, new Integer(localFieldId), object, new Integer(fieldId));
        } else {
            // Every field change returns false, so nothing observed by id ever triggers a rebind;
            // only setCommentList and invalidateAll do.
            return false;
        }
    }

    @Override
    public void executeBindings() {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 515);
        if (change$ != null) {
            change$._access$dispatch(515, /* this */this);
        } else {
            long dirtyFlags = 0;
            // Flags are copied and cleared together under the lock. If setCommentList runs after
            // this block, it sets bit 0 again and causes another pass, so its update is not lost.
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;

            }
            // These defaults stand when commentList is null: counts of 0 and null strings.
            int commentListGoodRateCount = 0;
            java.lang.String normalButtonNormalStr = null;
            int commentListNormalRateCount = 0;
            // The field is read once into a local, so a concurrent setter cannot mix two lists
            // within one pass.
            SkuCommentList commentList = this.commentList;
            int commentListNegativeRateCount = 0;
            int commentListTotalCount = 0;
            java.lang.String badButtonBadStr = null;
            java.lang.String goodButtonGoodStr = null;
            java.lang.String allButtonAllStr = null;
            // Either bit triggers the full recompute: 0x1 & 0x3 = 1 and 0x2 & 0x3 = 2, both
            // non-zero.
            if ((dirtyFlags & 0x3L) != 0) {
                // Each getter has its own null guard. With a null list all four counts stay 0, so
                // the comment_all resource is formatted with 0.
                if (commentList != null) {
                    commentListNormalRateCount = commentList.getModerateRateCount();
                }
                if (commentList != null) {
                    commentListNegativeRateCount = commentList.getNegativeRateCount();
                }
                if (commentList != null) {
                    commentListGoodRateCount = commentList.getPositiveRateCount();
                }
                if (commentList != null) {
                    commentListTotalCount = commentList.getTotalCount();
                }
                // getString with a format argument inserts the count into each string resource,
                // using resources taken from the button that shows it.
                normalButtonNormalStr = normalButton.getResources().getString(R.string.comment_normal, commentListNormalRateCount);
                badButtonBadStr = badButton.getResources().getString(R.string.comment_bad, commentListNegativeRateCount);
                goodButtonGoodStr = goodButton.getResources().getString(R.string.comment_good, commentListGoodRateCount);
                allButtonAllStr = allButton.getResources().getString(R.string.comment_all, commentListTotalCount);

            }
            // Views are written only when the strings were computed in the block above; a pass
            // with no dirty bits leaves the labels untouched.
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.allButton, allButtonAllStr);
                TextViewBindingAdapter.setText(this.badButton, badButtonBadStr);
                TextViewBindingAdapter.setText(this.goodButton, goodButtonGoodStr);
                TextViewBindingAdapter.setText(this.normalButton, normalButtonNormalStr);

            }
        }
    }

    @NonNull
    public static SkuCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 516);
        if (change$ != null) {
            return (SkuCommentListHeaderBinding) change$._access$dispatch(516, inflater, root, new Boolean(attachToRoot));
        } else {
            // The overloads without a component pass DataBindingUtil.getDefaultComponent() and
            // delegate to the fuller overload.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static SkuCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 517);
        if (change$ != null) {
            return (SkuCommentListHeaderBinding) change$._access$dispatch(517, inflater, root, new Boolean(attachToRoot), component);
        } else {
            // DataBindingUtil inflates R.layout.sku_comment_list_header into root, attaching it
            // only when attachToRoot is true, and returns the binding for that view.
            return (SkuCommentListHeaderBinding) DataBindingUtil.<SkuCommentListHeaderBinding>inflate(inflater, R.layout.sku_comment_list_header, root, attachToRoot, component);
        }
    }

    @NonNull
    public static SkuCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 518);
        if (change$ != null) {
            return (SkuCommentListHeaderBinding) change$._access$dispatch(518, inflater);
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static SkuCommentListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 519);
        if (change$ != null) {
            return (SkuCommentListHeaderBinding) change$._access$dispatch(519, inflater, component);
        } else {
            // This overload always inflates without a parent and unattached, then relies on bind
            // to check the tag and build the binding.
            return bind(inflater.inflate(R.layout.sku_comment_list_header, null, false), component);
        }
    }

    @NonNull
    public static SkuCommentListHeaderBinding bind(@NonNull View view) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 520);
        if (change$ != null) {
            return (SkuCommentListHeaderBinding) change$._access$dispatch(520, view);
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static SkuCommentListHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        final IncrementalChange change$ = InstantFixClassMap.get(90, 521);
        if (change$ != null) {
            return (SkuCommentListHeaderBinding) change$._access$dispatch(521, view, component);
        } else {
            // The literal is compared against the tag, so a null tag does not throw
            // NullPointerException. It fails the check instead, and the RuntimeException message
            // then shows "null".
            if (!"layout/sku_comment_list_header_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

            }

            return new SkuCommentListHeaderBinding(component, view);
        }
    }

}
