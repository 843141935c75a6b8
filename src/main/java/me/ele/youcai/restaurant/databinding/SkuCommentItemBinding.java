/*
 * Binds one comment item layout to a SkuComment. setSkuComment stores the comment and schedules a
 * rebind, and executeBindings writes the user, date and comment text into the views. It also shows
 * or hides the image container and the comment text by the comment's flags. Pending work is held
 * in mDirtyFlags under a lock on this object: bit 0x1 marks a new comment, 0x2 a full
 * invalidation, and executeBindings clears both before reading. The static inflate and bind
 * methods build it, and bind accepts only a view tagged as this layout.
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

import de.hdodenhof.circleimageview.CircleImageView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.model.SkuComment;
import me.ele.youcai.restaurant.utils.BindingAdapters;

public class SkuCommentItemBinding extends ViewDataBinding {
    
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // Only the avatar is found by id, in slot 5; its tag isn't cleared, and executeBindings
        // never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    @NonNull
    public final LinearLayout commentImageContainer;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView createdAtText;
    @NonNull
    public final TextView commentText;
    @Nullable
    public SkuComment skuComment;
    
    // control flags for binding
    public long mDirtyFlags = -1L;
    
    public SkuCommentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, the four bound views at 1 to 4 and the avatar at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds);
        this.commentImageContainer = (LinearLayout)bindings[4];
        this.commentImageContainer.setTag(null);
        this.avatarImage = (CircleImageView)bindings[5];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.userNameText = (TextView)bindings[1];
        this.userNameText.setTag(null);
        this.createdAtText = (TextView)bindings[2];
        this.createdAtText.setTag(null);
        this.commentText = (TextView)bindings[3];
        this.commentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 2, replacing any pending 0x1; both fall under the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 maps to setSkuComment; other ids return false and change nothing.
        if (3 == variableId) {
            setSkuComment((SkuComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setSkuComment(@Nullable SkuComment skuComment) {
        // Written before the dirty bit, so a pass that has already cleared the bits is followed by
        // another pass that reads this value.
        this.skuComment = skuComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public SkuComment getSkuComment() {
        return skuComment;
    }
    
    @Override
    public void executeBindings() {
        // Starts false, so the null path below leaves the image container hidden; the rating user
        // likewise stays null.
        boolean skuCommentHasCommentImg = false;
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SkuComment skuComment = this.skuComment;
        String skuCommentRatingUser = null;
        String skuCommentRatingText;
        boolean skuCommentHasComment;
        String skuCommentCreatedAt;
        
        // With bit 0x1 or 0x2 set but a null comment, the else branch gives null texts and false
        // flags. That blanks the name and date and hides both the image container and the comment
        // text.
        if ((dirtyFlags & 0x3L) != 0 && skuComment != null) {
            skuCommentCreatedAt = skuComment.getCreatedAt();
            skuCommentRatingUser = skuComment.getRatingUser();
            skuCommentHasCommentImg = skuComment.hasCommentImg();
            skuCommentRatingText = skuComment.getRatingText();
            skuCommentHasComment = skuComment.hasComment();
        }
        else {
            skuCommentCreatedAt = null;
            skuCommentRatingText = null;
            skuCommentHasComment = false;
        }
        
        // The comment text is set even when hasComment is false; only its visibility decides
        // whether it shows.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisibilityBinding(this.commentImageContainer, skuCommentHasCommentImg);
            TextViewBindingAdapter.setText(this.userNameText, skuCommentRatingUser);
            TextViewBindingAdapter.setText(this.createdAtText, skuCommentCreatedAt);
            TextViewBindingAdapter.setText(this.commentText, skuCommentRatingText);
            BindingAdapters.setVisibilityBinding(this.commentText, skuCommentHasComment);
        }
    }
    @NonNull
    public static SkuCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkuCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SkuCommentItemBinding)DataBindingUtil.inflate(inflater, R.layout.sku_comment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SkuCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkuCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is still checked.
        return bind(inflater.inflate(R.layout.sku_comment_item, null, false), bindingComponent);
    }
    @NonNull
    public static SkuCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SkuCommentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must read layout/sku_comment_item_0; any other view, including one with
        // no tag, raises a RuntimeException.
        if (!"layout/sku_comment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SkuCommentItemBinding(bindingComponent, view);
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
