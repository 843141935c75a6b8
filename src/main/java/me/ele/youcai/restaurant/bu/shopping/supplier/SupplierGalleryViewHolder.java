/*
 * A grid cell that shows one image URL inside a square view with a placeholder. The constructor
 * sizes the cell's container so that four cells and five 10dp gaps fill the screen width.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.utils.DensityUtils;
import me.ele.youcai.restaurant.view.SquareImageView;

public class SupplierGalleryViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.image_view)
    public SquareImageView imageView;

    @BindView(R.id.ll_image)
    public LinearLayout imageLl;

    public SupplierGalleryViewHolder(ViewGroup parent) {
        super(parent, R.layout.image_text);
        // Example: a 1080px-wide screen where 10dp is 30px gives (1080 − 150) / 4 = 232px, and
        // integer division drops any remainder.
        int imageSize = (ViewUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 10F) * 5) / 4;
        imageLl.getLayoutParams().width = imageSize;
        imageLl.getLayoutParams().height = imageSize;
    }

    @Override
    public void bind(String url) {
        // R.drawable.icon_vegetable is the placeholder shown for the cell while the image is not
        // displayed.
        ImageDisplayHelper.init(getContext()).displaySmallWithPlaceholder(imageView, url, R.drawable.icon_vegetable);
    }

}
