/*
 * Shows one CartItem row of the cart through data binding and ButterKnife views, and routes the
 * row's taps. Its state is whichever item was bound last, so clicks use that item. A row is active
 * when the sku is purchasable and the basket is valid. The adapter's isAllSelected mode controls
 * the checkbox: in that mode checkbox changes go to the adapter's updateBasket, otherwise to the
 * injected CartManager2.updateSku. Quantity results from the operation view only send an analytics
 * event here.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.databinding.DataBindingUtil;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.image.ImageDisplayHelper;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.CartItemBinding;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartSkuViewHolder extends BaseViewHolder<CartItem> {
    /**
     * Filled by ComponentInjector.inject in the constructor.
     */
    @Inject
    public CartManager2 presenter;
    @BindView(R.id.cart_item_pic_iv)
    public ImageView imageView;
    @BindView(R.id.cart_item_sku_price_tv)
    public RichTextView priceView;

    public CartItemBinding binding;

    public CartItem cartItem;
    public CartSku cartSku;
    public CartManager listener;
    public CartAdapter checkListener;

    public CartSkuViewHolder(ViewGroup parent, CartManager listener, CartAdapter checkListener) {
        super(parent, R.layout.cart_item);
        ComponentInjector.inject(this, UiConstants.instance);
        // Binds to the row view that the super constructor inflated from R.layout.cart_item.
        binding = DataBindingUtil.bind(itemView);
        this.listener = listener;
        this.checkListener = checkListener;
    }

    @Override
    public void bind(CartItem element) {
        this.cartItem = element;
        this.cartSku = element.getSku();

        // A null sku returns before any view is touched, although cartItem already refers to the
        // new element.
        if (cartSku == null) return;

        binding.setCartSku(cartSku);
        binding.setCartItemStatus(cartItem);

        // Rows without an image URL hide the picture; otherwise the vegetable icon shows while the
        // image loads.
        if (StringUtils2.isEmpty(cartSku.getImgUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageDisplayHelper.init(getContext()).displayWithPlaceholder(imageView, cartSku.getImgUrl(), R.drawable.icon_vegetable);
        }

        // The checked state and enabled flag take the adapter's all-selected mode into account,
        // and in that mode the checkbox is hidden.
        binding.checkBox.setChecked(cartItem.isSkuValid(checkListener.isAllSelected()));
        binding.checkBox.setEnabled(isSelectable() || checkListener.isAllSelected());
        binding.checkBox.setVisibility(cartSku.isOrderable() && !checkListener.isAllSelected() ? View.VISIBLE : View.GONE);

        // Active rows use the primary color and inactive rows grey.
        int titleColor = isSelectable() ? R.color.color_primary : R.color.color_9;
        priceView.setColorWithoutReset(titleColor, titleColor, R.color.color_9);
        // Sec-kill rows show the activity price text, other rows the cached price text, e.g. "¥",
        // "12.5", " /kg(box)".
        priceView.setAllText("¥", cartSku.isSecKill() ? cartSku.getSecKillActivity().getActDisplayPrice() : cartSku.getPriceText(), " /" + cartSku.getUnitDisplay());

        // The operation view is hidden on inactive rows but is still bound to the sku.
        binding.skuOperationView.setVisibility(isSelectable() ? View.VISIBLE : View.GONE);
        binding.skuOperationView.bindCartSku(cartSku, true);
        binding.skuOperationView.setOnSkuOperationListener(new BaseSkuOperationView.OnSkuOperationListener() {
            @Override
            public void onMinus(CartSku cartSku, int newQuantity) {

            }

            @Override
            public void onIncrease(CartSku cartSku, int newQuantity) {

            }

            @Override
            public void onModify(CartSku cartSku, int newQuantity) {

            }

            @Override
            public void onCartModifyResult(final CartSku sku, final int result, final int quantity) {
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_CART, SpmConfig.SPM_ITEM_ADD_TO_CART_569, new HashMap<String, String>() {
                    {
                        put("sku_id", String.valueOf(sku.getSkuId()));
                        put("product_id", String.valueOf(sku.getProductId()));
                        put("supplier_id", String.valueOf(sku.getSupplierDto().getSupplierId()));
                        // Computed as result minus quantity, e.g. quantity 3 and result 5 give 2.
                        put("add_num", String.valueOf(result - quantity));
                        put("add_result", String.valueOf(result));
                        put("cart_id", sku.getCartIdOrEmpty());
                    }
                });
            }

            @Override
            public void onPopupMultiDialog() {

            }

            @Override
            public void onMultiAddCart(View view, Spu spu) {

            }
        });

        // Inactive rows show the quantity text and an image mask in place of the operation view.
        binding.orderQuantityText.setVisibility(isSelectable() ? View.GONE : View.VISIBLE);
        binding.titleText.setTextColor(ResourcesCompat.getColor(getResources(), isSelectable() ? R.color.black : R.color.color_9, null));
        binding.imageMask.setVisibility(isSelectable() ? View.GONE : View.VISIBLE);
    }

    private boolean isSelectable() {
        return cartSku.isPurchasable() && cartItem.isBasketValid();
    }

    @OnClick(R.id.cart_item_sku_cl)
    public void onSkuViewClicked() {
        // Taps are ignored before a sku is bound and while the adapter is in all-selected mode.
        if (cartSku == null || checkListener.isAllSelected()) {
            return;
        }

        // Rows that are not orderable show a toast instead of building the product-detail route.
        if (!cartSku.isOrderable()) {
            ToastUtils.showShort(R.string.this_good_is_invalid);
            return;
        }

        // Builds a product-detail route request with the sku id as its parameter.
        RouteRequest.create(getContext(), "youcai://main/productdetail")
                .withParam("sku_id", cartSku.getSkuId())
                .buildKey();
    }

    @OnClick(R.id.checkbox)
    public void onCheckedChange(CheckBox cb) {
        if (cartSku == null || cartItem == null) {
            return;
        }

        // In all-selected mode the change goes to the adapter's basket, keyed by basket stamp and
        // sku id; otherwise it goes through the presenter.
        if (checkListener.isAllSelected()) {
            checkListener.updateBasket(cartItem.getBasketStamp(), cartSku.getSkuId(), cb.isChecked());
        } else {
            presenter.updateSku(getContext(), cartSku, cb.isChecked());
        }
    }
}
