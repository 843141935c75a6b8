/*
 * Fills one list row with a store card: the store name, background image, round icon and a row of
 * sku items, all taken from the item's CardDisplayModel. The item's type chooses the layout.
 * Normal rows move the details block and the icon down below the background, while other rows hide
 * the background and its mask. Tapping the store info area or any sku opens the vegetable list for
 * the card's supplier id, using the card model saved by the latest bind.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import de.hdodenhof.circleimageview.CircleImageView;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.brand.BrandSkuModel;
import me.ele.youcai.restaurant.model.brand.CardDisplayModel;
import me.ele.youcai.restaurant.utils.DensityUtils;
import me.ele.youcai.restaurant.utils.GlideImageLoader;
import me.ele.youcai.restaurant.view.GallerySkuView;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;

public class ChoiceStoreViewHolder extends BaseViewHolder<CardItem> {

    /**
     * Row type whose details sit below a visible background image.
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * Any type other than TYPE_NORMAL, this one included, hides the background and mask.
     */
    public static final int TYPE_FIRST = 1;

    /**
     * Top margin of the details block on normal rows. The icon is placed at 195dp, 15dp above it,
     * so the icon overlaps the top edge of the block.
     */
    private static final int TOP_MARGIN_DP = 210;

    @BindView(R.id.iv_store_bg)
    ImageView mBgImageView;

    @BindView(R.id.iv_bg_mask)
    ImageView mBgMaskImageView;

    @BindView(R.id.rl_store_detail)
    RelativeLayout mStoreDetailLayout;

    @BindView(R.id.tv_store_name)
    TextView mStoreName;

    @BindView(R.id.gsv_sku_row)
    GallerySkuView mSkuView;

    @BindView(R.id.fl_icon)
    FrameLayout mIconLayout;

    @BindView(R.id.civ_store_icon)
    CircleImageView mStoreIconImageView;

    /**
     * Saved by bind and read by both click handlers at click time. When bind returns early, the
     * previous card stays.
     */
    private CardDisplayModel cardModel;

    /**
     * The activity the vegetable list route is opened from.
     */
    private Activity activity;

    public ChoiceStoreViewHolder(ViewGroup parent, int layoutRes, Activity activity) {
        super(parent, layoutRes);
        this.activity = activity;
    }

    @Override
    public void bind(CardItem data) {
        IncrementalChange change = InstantFixClassMap.get(1534, 9347);
        if (change != null) {
            change._access$dispatch(9347, this, data);
            return;
        }
        // A null item or card model leaves the row showing whatever the previous bind set.
        if (data == null || data.getCardModel() == null) {
            return;
        }
        cardModel = data.getCardModel();
        if (data.getType() == TYPE_NORMAL) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mStoreDetailLayout.getLayoutParams();
            params.topMargin = DensityUtils.dpToPx(getContext(), TOP_MARGIN_DP);
            mStoreDetailLayout.setLayoutParams(params);

            ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) mIconLayout.getLayoutParams();
            // Left 21dp and top 195dp, with the other margins zeroed.
            iconLayoutParams.setMargins(DensityUtils.dpToPx(getContext(), 21), DensityUtils
                    .dpToPx(getContext(), 195), 0, 0);
            mIconLayout.setLayoutParams(iconLayoutParams);
        } else {
            mBgImageView.setVisibility(View.GONE);
            mBgMaskImageView.setVisibility(View.GONE);
        }

        mStoreName.setText(data.getCardModel().getCardName());
        // The background image is loaded even on rows where it was just hidden; the gray color is
        // its placeholder.
        GlideImageLoader.loadImage(getContext(), data.getCardModel().getBgUrl(), mBgImageView, R.color.cmbkb_gray);
        ImageDisplayHelper.init(getContext()).displayWithPlaceholder(mStoreIconImageView, data.getCardModel()
                .getIconUrl(), R.drawable.ic_default_store);
        // The sku row gets the whole card model, not only its list of skus.
        mSkuView.update(data.getCardModel());

        // The listener is replaced on every bind. The tapped sku is ignored, so any item opens the
        // same supplier page as the store click, with jump_sku_id -1.
        mSkuView.setOnItemClickListener(new GallerySkuView.OnItemClickListener() {
            @Override
            public void onItemClick(View item, BrandSkuModel model) {
                IncrementalChange change = InstantFixClassMap.get(1518, 9274);
                if (change != null) {
                    change._access$dispatch(9274, this, item, model);
                    return;
                }
                // cardModel is read when the tap happens, so the supplier is always the one from
                // the most recent bind.
                RouteRequest.from(activity, "youcai://main/vegetablelist")
                        .put("supplier_id", cardModel.getId())
                        .put("jump_sku_id", -1)
                        .open();
            }
        });
    }

    /**
     * Wired to the rl_store_info view by ChoiceStoreViewHolder_ViewBinding.
     */
    @OnClick(R.id.rl_store_info)
    void onEnterStoreClick() {
        IncrementalChange change = InstantFixClassMap.get(1534, 9348);
        if (change != null) {
            change._access$dispatch(9348, this);
            return;
        }
        RouteRequest.from(activity, "youcai://main/vegetablelist")
                .put("supplier_id", cardModel.getId())
                .put("jump_sku_id", -1)
                .open();
    }


}
