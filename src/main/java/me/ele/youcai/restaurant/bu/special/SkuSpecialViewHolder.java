/*
 * Renders one SKU as a card in the special-offer grid. bind, bindSku and setSku store the Sku,
 * then refreshViews fills the image, name, price, sales text and tags, and passes the SKU to the
 * SkuOperationView. The price is drawn at half opacity whenever the cart holds any of this SKU.
 * That is checked against the injected ShoppingCart at bind time and again on each add, remove or
 * count callback from the operation view. While its item view is attached to a window the holder
 * is registered on the event bus, so cart change events push the SKU into the operation view
 * again.
 */
package me.ele.youcai.restaurant.bu.special;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.joooonho.SelectableRoundedImageView;

import javax.inject.Inject;

import me.ele.omniknight.Injector;
import me.ele.youcai.common.InjectScopes;
import me.ele.youcai.common.core.event.EventBusHelper;
import me.ele.youcai.common.core.image.ImageLoader;
import me.ele.youcai.common.utils.DisplayUtils;
import me.ele.youcai.common.utils.DrawableUtils;
import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.bu.shopping.cart.ShoppingCart;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuOperationView;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.view.RichTextView;

public class SkuSpecialViewHolder extends BaseViewHolder {

    @Inject
    ShoppingCart cartManager;

    @BindView(R.id.details_iv_image)
    SelectableRoundedImageView imageView;

    @BindView(R.id.details_tv_name)
    TextView nameTv;

    @BindView(R.id.details_ll_content)
    View contentLl;

    @BindView(R.id.details_ll_operation)
    SkuOperationView operationView;

    @BindView(R.id.details_tv_minPurchase)
    TextView minPurchaseTv;

    @BindView(R.id.details_tv_maxPurchase)
    TextView maxPurchaseTv;

    @BindView(R.id.details_tv_skuSpecial)
    TextView skuSpecialTv;

    @BindView(R.id.details_tv_price)
    RichTextView priceTv;

    @BindView(R.id.tv_sku_sales)
    TextView salesView;

    @BindView(R.id.details_view_mask)
    View maskView;

    @BindView(R.id.details_fl_inventoryTension)
    View inventoryTensionTv;

    private Sku sku;

    /**
     * Half the screen width less 30dp, passed through px2dp and used as the image load width. This
     * runs after the superclass constructor, so getContext is already usable here. On a display
     * where 30dp is 90px, a 1080px screen gives (1080 - 90) / 2 = 495 before conversion.
     */
    private int imageWidth = DisplayUtils.px2dp(getContext(), (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30.0F)) / 2);

    public SkuSpecialViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_sku_special);

        initListeners();
    }

    public void setSku(Sku sku) {
        this.sku = sku;
        refreshViews();
    }

    private void initListeners() {
        // Injection runs in the constructor, so cartManager is set before any bind reaches
        // refreshViews.
        Injector.inject(this, InjectScopes.APP);

        // Registration is tied to attach and detach, so only holders currently in the window
        // receive cart change events through onEvent.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                EventBusHelper.register(SkuSpecialViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBusHelper.unregister(SkuSpecialViewHolder.this);
            }
        });

        contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the sku field when the click happens, so the detail page opens for
                // whichever SKU is bound at that moment.
                SkuActivity.start(getContext(), sku.getId());
            }
        });

        // Each callback sets dimming from the count after the change. For example, removing the
        // last unit gives quantityAfter 0, which restores full opacity.
        operationView.setOnSkuOperationListener(new SkuOperationView.OnSkuOperationListener() {
            @Override
            public void onRemoved(Sku sku, int quantityAfter) {
                setPriceDimmed(quantityAfter > 0);
            }

            @Override
            public void onAdded(Sku sku, int quantityAfter) {
                setPriceDimmed(quantityAfter > 0);
            }

            @Override
            public void onCountChanged(Sku sku, int cartCount) {
                setPriceDimmed(cartCount > 0);
            }
        });

        // The card gets a white background with 3dp corners, and the three tags get 2dp corners in
        // their own colors.
        contentLl.setBackgroundDrawable(DrawableUtils.createRoundRectDrawable(DisplayUtils.dp2px(getContext(), 3.0F), Color.WHITE));

        minPurchaseTv.setBackgroundDrawable(DrawableUtils.createRoundRectDrawable(DisplayUtils.dp2px(getContext(), 2.0F), Color.parseColor("#FF8153")));
        maxPurchaseTv.setBackgroundDrawable(DrawableUtils.createRoundRectDrawable(DisplayUtils.dp2px(getContext(), 2.0F), Color.parseColor("#FF9C26")));
        skuSpecialTv.setBackgroundDrawable(DrawableUtils.createRoundRectDrawable(DisplayUtils.dp2px(getContext(), 2.0F), getResources().getColor(R.color.color_primary)));
    }

    private void setPriceDimmed(boolean dimmed) {
        priceTv.setAlpha(dimmed ? 0.5f : 1);
    }

    private void refreshViews() {
        // With a null SKU the views keep whatever the previous bind showed.
        if (sku == null) {
            return;
        }

        salesView.setVisibility(StringUtils.isEmpty(sku.getSalesText()) ? View.GONE : View.VISIBLE);
        salesView.setText(sku.getSalesText());

        ImageLoader.with(getContext()).load(imageView, sku.getImageUrl(), imageWidth, 145, R.drawable.icon_vegetable);

        // Each tag is hidden first and shown only when its condition holds. Reused holders would
        // otherwise keep a tag from an earlier SKU. A minimum of 1 shows no tag, and a maximum of
        // 0 shows none either.
        minPurchaseTv.setVisibility(View.GONE);
        if (sku.getMinPurchase() > 1) {
            minPurchaseTv.setText(String.format(getResources().getString(R.string.minimum_purchase), sku.getMinPurchase()));
            minPurchaseTv.setVisibility(View.VISIBLE);
        }

        maxPurchaseTv.setVisibility(View.GONE);
        if (sku.getMaxPurchase() > 0) {
            maxPurchaseTv.setText(String.format(getResources().getString(R.string.maximum_purchase), sku.getMaxPurchase()));
            maxPurchaseTv.setVisibility(View.VISIBLE);
        }

        skuSpecialTv.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(sku.getSpecialText())) {
            skuSpecialTv.setText(sku.getSpecialText());
            skuSpecialTv.setVisibility(View.VISIBLE);
        }

        nameTv.setText(sku.getName());

        priceTv.setPriceText(sku.getPrice(), "", getString(R.string.search_price, sku.getPriceUnit()));

        // A sold-out SKU shows the mask and hides the cart controls. Otherwise the reverse holds,
        // so both branches reset state left by a reused holder.
        if (sku.isSoldOut()) {
            maskView.setVisibility(View.VISIBLE);
            operationView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.GONE);
            operationView.setVisibility(View.VISIBLE);
        }

        inventoryTensionTv.setVisibility(sku.isInventoryTension() ? View.VISIBLE : View.GONE);

        // Dimming at bind time comes straight from the cart's quantity for this SKU. The operation
        // view is then refreshed with the same SKU.
        setPriceDimmed(cartManager.getSkuQuantity(sku) > 0);
        refreshOperation();
    }

    /**
     * Public because cart events also call it, re-sending the current SKU to the operation view.
     */
    public void refreshOperation() {
        operationView.setSku(sku);
    }

    // Event bus handler, invoked when the shopping cart changes.
    public void onEvent(ShoppingCart.CartChangeEvent e) {
        refreshOperation();
    }

    @Override
    public void bind(Object obj) {
        // Any object other than a Sku fails here with a ClassCastException.
        bindSku((Sku) obj);
    }

    public void bindSku(Sku sku) {
        setSku(sku);
    }
}
