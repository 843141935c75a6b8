/*
 * View holder for one SKU comment row. The constructor inflates sku_comment_item through
 * BaseViewHolder and binds its data binding. bind pushes the comment into that binding and loads
 * the reviewer's avatar with a default placeholder. When the comment has images, bind also fills
 * imgContainer with one square image per URL.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.SkuCommentItemBinding;
import me.ele.youcai.restaurant.model.SkuComment;
import me.ele.youcai.restaurant.view.SquareImageView;

public class SkuCommentVH extends BaseViewHolder<SkuComment> {

    public SkuCommentItemBinding binding;

    @BindView(R.id.img_container)
    public LinearLayout imgContainer;

    public SkuCommentVH(ViewGroup parent) {
        super(parent, R.layout.sku_comment_item);
        InstantFixClassMap.get(1822, 10682);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(SkuComment skuComment) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1822, 10683);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(10683, this, skuComment);
            return;
        }
        // A null comment leaves the row's previous content in place.
        if (skuComment == null) {
            return;
        }

        binding.setSkuComment(skuComment);
        // Applies the bindings at once instead of at the next frame, so a recycled row does not
        // briefly show the old comment.
        binding.executePendingBindings();
        ImageDisplayHelper.init(getContext()).displayWithPlaceholder(binding.avatarImage, skuComment.getRatingUserLogoUrl(), R.drawable.ic_comment_avatar_default);

        if (skuComment.hasCommentImg()) {
            // Old images are removed before the new ones are added, so a recycled row does not
            // stack them.
            imgContainer.removeAllViews();
            for (String img : skuComment.getImgList()) {
                SquareImageView imageView = new SquareImageView(getContext());
                imgContainer.addView(imageView);
                ImageDisplayHelper.init(getContext()).displayWithPlaceholder(imageView, img, R.drawable.icon_vegetable);
            }
        }
    }
}
