/*
 * Binds a SkuCommentList to a summary panel: a rate shown in a RichTextView, four TextViews with
 * formatted all/good/normal/bad counts, and a LinearLayout whose visibility follows whether a
 * latest comment exists. inflate or bind builds the instance, setCommentList or setVariable stores
 * the list and marks bit 0 dirty, and executeBindings clears the flags and pushes all six values
 * to the views in one pass. mDirtyFlags is only touched while synchronized on the instance. Every
 * method except the constructor first checks InstantFixClassMap for a change object and forwards
 * the whole call to it when one is returned.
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
import me.ele.youcai.restaurant.model.SkuCommentList;
import me.ele.youcai.restaurant.utils.BindingAdapters;
import me.ele.youcai.restaurant.view.RichTextView;

public class SkuCommentSummaryBinding extends ViewDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6 is located through R.id.tv_sku_all_comment. No expression writes to
        // allCommentText, so it is only exposed as a field.
        sViewsWithIds.put(R.id.tv_sku_all_comment, 6);
    }

    @NonNull
    public final TextView allCountText;
    @NonNull
    public final TextView goodCountText;
    @NonNull
    public final TextView normalCountText;
    @NonNull
    public final TextView badCountText;
    @NonNull
    public final LinearLayout summaryLayout;
    @NonNull
    public final RichTextView rateText;
    @NonNull
    public final TextView allCommentText;
    /**
     * Assigning this field directly skips the dirty flag, so the views keep their old values until
     * setCommentList or invalidateAll runs.
     */
    @Nullable
    public me.ele.youcai.restaurant.model.SkuCommentList commentList;
    // bit 0: commentList changed, bit 1: rebind everything
    public long mDirtyFlags = -1L;

    public SkuCommentSummaryBinding(@NonNull DataBindingComponent component, @NonNull View root) {

        super(component, root, 0);
        // Seven slots come back: 0 is the root LinearLayout, 1 is rateText, 2 to 5 are the all,
        // good, normal and bad count texts, and 6 is allCommentText.
        final Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);

        allCountText = (TextView) bindings[2];
        allCountText.setTag(null);


        goodCountText = (TextView) bindings[3];
        goodCountText.setTag(null);


        normalCountText = (TextView) bindings[4];
        normalCountText.setTag(null);


        badCountText = (TextView) bindings[5];
        badCountText.setTag(null);


        LinearLayout temp0 = (LinearLayout) bindings[0];
        summaryLayout = temp0;
        // The root is both the binding's root and the view whose visibility executeBindings
        // toggles, so hiding it hides the whole summary.
        summaryLayout.setTag(null);


        rateText = (RichTextView) bindings[1];
        rateText.setTag(null);


        // allCommentText keeps its tag; only the views driven by expressions had theirs cleared
        // above.
        allCommentText = (TextView) bindings[6];

        setRootTag(root);
        // This schedules a first executeBindings, so the counts, visibility and rate are set even
        // if setCommentList is never called.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        // When a change object is present the call goes to it and nothing below runs; the other
        // methods open with the same guard.
        final IncrementalChange change$ = InstantFixClassMap.get(99, 648);
        if (change$ != null) {
            change$._access$dispatch(648, /* this */this);
        } else {
            synchronized (this) {
                // Plain assignment drops a pending bit 0, but nothing is lost, since
                // executeBindings treats either bit as a reason to recompute everything.
                mDirtyFlags = 0x2L;
            }

            requestRebind();

        }

    }

    @Override
    public boolean hasPendingBindings() {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 649);
        if (change$ != null) {
            return (boolean) change$._access$dispatch(649, /* this */this);
        } else {
            synchronized (this) {
                // Any non-zero value reports pending work; the flag returns to zero only inside
                // executeBindings.
                if (mDirtyFlags != 0) {
                    return true;
                }

            }

            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 650);
        if (change$ != null) {
            return (boolean) change$._access$dispatch(650, /* this */this, new Integer(variableId), variable);
        } else {
            boolean variableSet = true;

            // Only variable id 14 is handled. For any other id, state is untouched and false is
            // returned.
            if (14 == variableId) {
                setCommentList((SkuCommentList) variable);
            } else {
                variableSet = false;

            }

            return variableSet;
        }
    }

    public void setCommentList(@Nullable final SkuCommentList commentList) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 651);
        if (change$ != null) {
            change$._access$dispatch(651, /* this */this, commentList);
        } else {
            this.commentList = commentList;
            synchronized (this) {
                // OR keeps a pending full-rebind bit: 0x2 | 0x1 = 0x3.
                mDirtyFlags |= 0x1L;
            }

            // The same id 14 as in setVariable is announced to property listeners. The views are
            // updated later, when the requested rebind runs executeBindings.
            notifyPropertyChanged(14);
            super.requestRebind();

        }

    }

    @Nullable
    public SkuCommentList getCommentList() {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 652);
        if (change$ != null) {
            return (SkuCommentList) change$._access$dispatch(652, /* this */this);
        } else {
            return commentList;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 653);
        if (change$ != null) {
            return (boolean) change$._access$dispatch(653, /* this */this, new Integer(localFieldId), object, new Integer(fieldId));
        } else {
            // Always false, so no observed field can trigger a rebind by itself.
            return false;
        }
    }

    @Override
    public void executeBindings() {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 654);
        if (change$ != null) {
            change$._access$dispatch(654, /* this */this);
        } else {
            long dirtyFlags = 0;
            // Copying and zeroing under the lock means a setCommentList arriving after this point
            // sets bit 0 again and gets its own pass.
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;

            }
            java.lang.String badCountTextBadStr = null;
            int commentListNormalRateCount = 0;
            java.lang.String normalCountTextNormalStr = null;
            java.lang.String goodCountTextGoodStr = null;
            java.lang.String commentListRate = null;
            // A single read of the field keeps every value in this pass from the same list, even
            // if the setter runs concurrently.
            SkuCommentList commentList = this.commentList;
            java.lang.String allCountTextAllStr = null;
            // The latest comment is kept only to test it for null; its content is not shown here.
            Object commentListLatestComment = null;
            int commentListNegativeRateCount = 0;
            int commentListTotalCount = 0;
            int commentListPositiveRateCount = 0;
            boolean commentListLatestCommentNotNull = false;
            // Both bits lead to the same recompute: 0x1 & 0x3 and 0x2 & 0x3 are both non-zero.
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null list every getter is skipped, so the rate stays null, the counts
                // stay 0 and the latest comment stays null.
                if (commentList != null) {
                    commentListLatestComment = commentList.getLatestComment();
                }
                if (commentList != null) {
                    commentListPositiveRateCount = commentList.getPositiveRateCount();
                }
                if (commentList != null) {
                    commentListRate = commentList.getRate();
                }
                if (commentList != null) {
                    commentListTotalCount = commentList.getTotalCount();
                }
                if (commentList != null) {
                    commentListNormalRateCount = commentList.getModerateRateCount();
                }
                if (commentList != null) {
                    commentListNegativeRateCount = commentList.getNegativeRateCount();
                }
                // A null list or a list without a latest comment both give false here, and that
                // false is what drives summaryLayout's visibility.
                commentListLatestCommentNotNull = commentListLatestComment != null;
                // Each count is formatted into its string resource through the resources of the
                // TextView that will show it; for example, a null list formats comment_good with
                // 0.
                goodCountTextGoodStr = goodCountText.getResources().getString(R.string.comment_good, commentListPositiveRateCount);
                allCountTextAllStr = allCountText.getResources().getString(R.string.comment_all, commentListTotalCount);
                normalCountTextNormalStr = normalCountText.getResources().getString(R.string.comment_normal, commentListNormalRateCount);
                badCountTextBadStr = badCountText.getResources().getString(R.string.comment_bad, commentListNegativeRateCount);

            }
            // Views are written only when the values were just computed, so a pass with no dirty
            // bits changes nothing.
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.allCountText, allCountTextAllStr);
                TextViewBindingAdapter.setText(this.goodCountText, goodCountTextGoodStr);
                TextViewBindingAdapter.setText(this.normalCountText, normalCountTextNormalStr);
                TextViewBindingAdapter.setText(this.badCountText, badCountTextBadStr);
                // BindingAdapters.setVisibilityBinding receives the root layout and the not-null
                // test, so the panel's visibility depends only on whether a latest comment exists.
                BindingAdapters.setVisibilityBinding(this.summaryLayout, commentListLatestCommentNotNull);
                // The rate string goes to RichTextView.setLeft, and it is null when there is no
                // list or the list has no rate.
                this.rateText.setLeft(commentListRate);

            }
        }
    }

    @NonNull
    public static SkuCommentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 655);
        if (change$ != null) {
            return (SkuCommentSummaryBinding) change$._access$dispatch(655, inflater, root, new Boolean(attachToRoot));
        } else {
            // Without a component, the default from DataBindingUtil.getDefaultComponent() is used
            // and the four-argument overload does the work.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static SkuCommentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 656);
        if (change$ != null) {
            return (SkuCommentSummaryBinding) change$._access$dispatch(656, inflater, root, new Boolean(attachToRoot), component);
        } else {
            // DataBindingUtil inflates R.layout.sku_comment_summary, attaches it to root only when
            // attachToRoot is true, and returns the binding for the inflated view.
            return (SkuCommentSummaryBinding) DataBindingUtil.<SkuCommentSummaryBinding>inflate(inflater, R.layout.sku_comment_summary, root, attachToRoot, component);
        }
    }

    @NonNull
    public static SkuCommentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 657);
        if (change$ != null) {
            return (SkuCommentSummaryBinding) change$._access$dispatch(657, inflater);
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static SkuCommentSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 658);
        if (change$ != null) {
            return (SkuCommentSummaryBinding) change$._access$dispatch(658, inflater, component);
        } else {
            // This always inflates with no parent and unattached, then hands the view to bind,
            // which checks the tag before building the binding.
            return bind(inflater.inflate(R.layout.sku_comment_summary, null, false), component);
        }
    }

    @NonNull
    public static SkuCommentSummaryBinding bind(@NonNull View view) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 659);
        if (change$ != null) {
            return (SkuCommentSummaryBinding) change$._access$dispatch(659, view);
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static SkuCommentSummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        final IncrementalChange change$ = InstantFixClassMap.get(99, 660);
        if (change$ != null) {
            return (SkuCommentSummaryBinding) change$._access$dispatch(660, view, component);
        } else {
            // The literal is compared against the tag, so a missing tag fails the check rather
            // than throwing NullPointerException. Any view not inflated from this layout is
            // rejected with a RuntimeException that shows the tag it had.
            if (!"layout/sku_comment_summary_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

            }

            return new SkuCommentSummaryBinding(component, view);
        }
    }

}
