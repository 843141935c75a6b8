/*
 * Shows one discounted product card on the home page: image, name, price, a sold-out mask, a cart
 * button and the quantity already in the cart. bindSpu takes the first SKU and the supplier of a
 * Spu and fills the views. Tapping the card opens product detail, and tapping the cart icon plays
 * a fly-to-cart animation and a scale pulse. The quantity badge is read from the injected
 * CartManager on bind and on each cart change event, which the view receives only while attached,
 * since it registers on the event bus then.
 */
package me.ele.youcai.restaurant.business.home;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.shopping.vegetable.AddToCartAnimator;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.UiUtils;

public class CouponSkuView extends FrameLayout {

    public static final String GROUP_BUY_ID_KEY = "group_buy_id";

    @BindView(R.id.iv_coupon_goods)
    public ImageView imageView;
    @BindView(R.id.tv_coupon_goods_name)
    public TextView nameView;
    @BindView(R.id.tv_coupon_goods_price)
    public TextView priceView;
    @BindView(R.id.view_mask)
    public View maskView;
    @BindView(R.id.iv_cart)
    public ImageView cartImageView;
    @BindView(R.id.tv_count)
    public TextView quantityTextView;

    @Inject
    public CartManager cartManager;

    public SkuItem sku;
    public Spu.SupplierDto supplier;

    public AddToCartAnimator cartHelper;

    public CouponSkuView(Context context) {
        super(context);
        initView();
    }

    public CouponSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CouponSkuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public CouponSkuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_coupon_goods, this);
        ButterKnife.bind(this);
        // Injection runs during construction, so cartManager is set before any bind or click uses
        // it.
        ComponentInjector.inject(this, UiConstants.INJECTION_KEY);
        TouchAreaExpander.expandTouchArea(cartImageView, 20, 30, 30, 30);
        // Casts the context to FragmentActivity, so this view must be created with such a context.
        cartHelper = new AddToCartAnimator((FragmentActivity) getContext());
    }

    @OnClick(R.id.iv_cart)
    public void onCartClick(View target) {
        // Does nothing until bindSpu has set both sku and supplier.
        if (supplier == null || sku == null) return;
        // skuId holds the SKU's current cart quantity from CartManager. It goes to the fly
        // animation together with the minimum order quantity and the view id of the bottom-tab
        // cart count.
        int skuId = cartManager.getSkuItemQuantity(sku);
        cartHelper.startFlyAnimation(target, sku.getMinOrderQuantity(), R.id.main_bottom_tab_cart_num, skuId);
        startCartAnimation();
    }

    private void startCartAnimation() {
        // Both axes scale up to 1.5 and back at the same time, which makes the cart icon pulse.
        ObjectAnimator.ofFloat(cartImageView, View.SCALE_X, 1.f, 1.5f, 1.f).start();
        ObjectAnimator.ofFloat(cartImageView, View.SCALE_Y, 1.f, 1.5f, 1.f).start();
    }

    public void bindSpu(@NonNull Spu spu) {
        sku = spu.getFirstSku();
        supplier = spu.getSupplierDto();
        refreshQuantity();
        // The price string is filled with the display price and the unit, then rendered as HTML.
        priceView.setText(UiUtils.fromHtmlCompat(getResources().
                getString(R.string.home_coupon_price, sku.getDisplayPrice(), sku.getUnit())));
        nameView.setText(spu.getProductName());
        // Sold-out SKUs show the mask and hide the cart button, so the cart click cannot be
        // reached for them.
        if (sku.isSellOut()) {
            maskView.setVisibility(VISIBLE);
            cartImageView.setVisibility(GONE);
        } else {
            maskView.setVisibility(GONE);
            cartImageView.setVisibility(VISIBLE);
        }
        maskView.setVisibility(sku.isSellOut() ? VISIBLE : GONE);

        // Loads the first product image at 70 dp with a vegetable icon as placeholder; the Spu
        // must have at least one image.
        ImageDisplayHelper.init(getContext()).displayWithDp(imageView, spu.getProductImgs().get(0), 70, R.drawable.icon_vegetable);

        setOnClickListener(createClickListener(sku));
    }

    private OnClickListener createClickListener(final SkuItem sku) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes to product detail using the id of the SKU captured when bindSpu ran.
                RouteRequest.create(getContext(), "youcai://main/productdetail").withParam("sku_id", sku.getSkuId()).open();
            }
        };
    }

    public void onEvent(CartManager.CartChangedEvent event) {
        refreshQuantity();
    }

    private void refreshQuantity() {
        // Skips the refresh when the views are not bound yet or no SKU is set, for example when an
        // event arrives before bindSpu.
        if (quantityTextView == null || sku == null) {
            return;
        }

        int quantity = cartManager.getSkuItemQuantity(sku);

        // The badge is hidden for zero and shows the number otherwise.
        if (quantity > 0) {
            quantityTextView.setVisibility(VISIBLE);
            quantityTextView.setText(String.valueOf(quantity));
        } else {
            quantityTextView.setVisibility(GONE);
        }
    }

    /**
     * Registration for CartChangedEvent follows window attachment, so a detached card gets no cart
     * updates.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unregister(this);
    }
}
