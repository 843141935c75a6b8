/*
 * Binds one supplier row. The constructor inflates the row layout and sets up a gallery list with
 * its own adapter and a divider, once for each holder. bind fills in the name, minimum price,
 * category tags, badges, gallery images and logo from a Supplier. Because holders are reused for
 * other rows, every view is reset on each bind rather than only when a value is present. A click
 * on a gallery image uses the router to open the supplier's vegetable list.
 */
package me.ele.youcai.restaurant.bu.shopping.supplier;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.Arrays;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.decoration.DividerItemDecoration;
import me.ele.pay.ui.view.LinearLayoutManager;
import me.ele.router.Navigator;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.view.GalleryView;
import me.ele.youcai.restaurant.view.TagGroup;

public class SupplierItemHolder extends BaseViewHolder<Supplier> {

    @BindView(R.id.home_supplier_name_tv)
    public TextView nameView;
    @BindView(R.id.home_supplier_delivery_price_tv)
    public TextView deliveryPriceView;
    @BindView(R.id.home_supplier_category_tv)
    public TagGroup category;
    @BindView(R.id.tv_tag_online_pay)
    public ImageView payOnlineView;
    @BindView(R.id.home_supplier_rest_tv)
    public TextView restTextViewView;

    @BindView(R.id.home_supplier_gallery_gv)
    public GalleryView galleryView;

    @BindView(R.id.iv_bought)
    public View isBoughtView;
    @BindView(R.id.tv_tag_youcai_deliver)
    public View youcaiDeliverView;
    @BindView(R.id.tv_tag_deliver_type)
    public ImageView deliverTypeImageView;
    @BindView(R.id.iv_supplier_logo)
    public ImageView supplierLogoView;

    @BindView(R.id.erv_supplier_gallery)
    public EMRecyclerView galleryErv;
    /**
     * Created once in the constructor and refilled on every bind.
     */
    public SupplierGalleryAdapter galleryAdapter;

    public SupplierItemHolder(ViewGroup parent) {
        super(parent, R.layout.home_supplier_item);
        // The layout manager and adapter are set only here, so bind only swaps the items.
        galleryErv.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.galleryAdapter = new SupplierGalleryAdapter(getContext());
        galleryErv.setAdapter(galleryAdapter);
        // Adds the transparent divider drawable between gallery items.
        galleryErv.getRecyclerView().addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider_transparent_ten_dp)));
    }

    @Override
    public void bind(final Supplier supplier) {
        boolean inService = supplier.isInService();
        // The rest label is visible only when the supplier is not in service.
        this.restTextViewView.setVisibility(inService ? View.GONE : View.VISIBLE);
        this.nameView.setText(supplier.getName());
        // Inserts the supplier's limit into the price_limit format string.
        this.deliveryPriceView.setText(getString(R.string.price_limit, supplier.getLimit()));
        List<String> tags = supplier.getVegetableCategorys();
        // Old tags are cleared first so that a reused row never shows the tags of the previous
        // supplier.
        category.removeAllViews();
        if (CollectionUtils.isNotEmpty(tags)) {
            category.setTags(tags);
            category.setVisibility(View.VISIBLE);
        } else {
            category.setVisibility(View.GONE);
        }
        int deliveryTimeDrawableRes = supplier.getDeliveryTimeDrawableRes();
        // A resource id of 0 or below clears the image instead of leaving the previous row's icon.
        this.deliverTypeImageView.setImageDrawable(deliveryTimeDrawableRes > 0 ? ResourcesCompat.getDrawable(getResources(), supplier.getDeliveryTimeDrawableRes(), null) : null);
        payOnlineView.setVisibility(supplier.isOnlinePay() ? View.VISIBLE : View.GONE);
        youcaiDeliverView.setVisibility(supplier.isYoucaiDeliver() ? View.VISIBLE : View.GONE);
        isBoughtView.setVisibility(supplier.isBought() ? View.VISIBLE : View.GONE);

        // With no image URLs the gallery is hidden, but an empty list is still set below so the
        // adapter holds no old items.
        if(supplier.getImgUrls().length==0){
            galleryErv.setVisibility(View.GONE);
        }else {
            galleryErv.setVisibility(View.VISIBLE);
        }
        galleryAdapter.setItems(Arrays.asList(supplier.getImgUrls()));
        // A new listener is set on each bind and captures the current supplier, so a reused row
        // never opens the previous supplier.
        galleryAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String categoryId) {
                // The position and the clicked string are passed along but not used, so every
                // image opens the same list.
                openVegetableList(view,position,categoryId);
            }

            public void openVegetableList(final View view, int position, String categoryId) {
                // Passes the supplier id and jump SKU id as Long extras to the vegetable-list
                // route.
                Navigator.from(getContext(), "youcai://main/vegetablelist")
                        .putExtra("supplier_id", Long.valueOf(supplier.getId()))
                        .putExtra("jump_sku_id", Long.valueOf(supplier.getJumpSkuId()))
                        .start();
            }
        });

        // Without a logo URL, the logo becomes a 40x40 dp text square showing the first character
        // of the name at 20 dp. This expects a non-empty name, because substring(0, 1) throws on
        // an empty string.
        if (StringUtils.isEmpty(supplier.getLogoImgUrl())) {
            supplierLogoView.setImageDrawable(TextDrawable.builder().beginConfig()
                    .fontSize(ViewUtils.dp2px(getContext(), 20.0F))
                    .textColor(Color.parseColor("#ff9c79"))
                    .width(ViewUtils.dp2px(getContext(), 40.0F))
                    .height(ViewUtils.dp2px(getContext(), 40.0F))
                    .endConfig()
                    .buildRect(supplier.getName().substring(0, 1), Color.parseColor("#fff6ed")));
        } else {
            // The vegetable icon stays in place until the logo URL has loaded.
            ImageDisplayHelper.init(getContext()).displayWithPlaceholder(supplierLogoView, supplier.getLogoImgUrl(), R.drawable.icon_vegetable);
        }
    }

}
