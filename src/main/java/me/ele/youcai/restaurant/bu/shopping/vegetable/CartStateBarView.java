/*
 * A bottom cart bar that shows a quantity and a price taken from CartManager, either for one
 * supplier's basket or summed over a set of SKU ids, plus a button that opens the cart screen.
 * Construction injects CartManager, inflates the layout, binds the views and starts in the
 * empty-tip state. While attached to a window the view is registered on the event bus, and each
 * CartChangedEvent repeats the last kind of update. Once a supplier has been stored, events always
 * refresh that supplier rather than the SKU set.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Set;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.Router;
import me.ele.wp.common.commonutils.EventBusHolder;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.view.RichTextView;

public class CartStateBarView extends LinearLayout{

    @BindView(R.id.tv_tip)
    public TextView tipTextView;
    @BindView(R.id.food_list_order_fee)
    public RichTextView orderFeeTextView;
    @Inject
    public CartManager cartManager;
    @BindView(R.id.tv_empty_tip)
    public TextView emptyTipTv;

    /**
     * Set only by a non-null updateSupplier call and never reset here, so it selects supplier mode
     * in onEvent from then on.
     */
    public Spu.SupplierDto supplier;
    /**
     * SKU ids last passed to updateSkus; onEvent iterates it when no supplier is stored.
     */
    public Set<Long> selectedSkuIds;
    public CartStateBarCallback callback;

    public CartStateBarView(Context context) {
        this(context, null, 0);
    }

    public CartStateBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartStateBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views must be bound before updateSupplier runs, because even the null branch changes the
     * visibility of orderFeeTextView and emptyTipTv.
     */
    private void init() {
        ComponentInjector.inject(this, UiConstants.instance);
        LayoutInflater.from(getContext()).inflate(R.layout.shopping_cart_state_bar_fragment, this);
        ButterKnife.bind(this);
        updateSupplier((Spu.SupplierDto) null);
    }

    public void setCartStateBarCallback(CartStateBarCallback callback) {
        this.callback = callback;
    }

    /**
     * The cart route opens first; the callback is optional and is only told afterwards.
     */
    @OnClick(R.id.food_list_go_cart_button)
    public void onGoCartClick() {
        Router.open(getContext(), "youcai://main/cart");
        if (callback != null) {
            callback.onGoCart();
        }
    }
    /**
     * Null shows the empty tip but keeps any earlier supplier. Otherwise the fee row shows when
     * price or quantity is positive, e.g. 3 items at 12.5 gives a right part of "3" followed by
     * the piece string and a left part of formatPrice(12.5).
     */
    public void updateSupplier(Spu.SupplierDto supplier) {
        if (supplier == null) {
            orderFeeTextView.setVisibility(View.GONE);
            emptyTipTv.setVisibility(View.VISIBLE);
        } else {
            this.supplier = supplier;
            double price = cartManager.getBasketPrice(supplier.getSupplierId());
            int quantity = cartManager.getBasketQuantity(supplier.getSupplierId());
            if (price > 0 || quantity > 0) {
                orderFeeTextView.setVisibility(View.VISIBLE);
                emptyTipTv.setVisibility(View.GONE);
            } else {
                orderFeeTextView.setVisibility(View.GONE);
                emptyTipTv.setVisibility(View.VISIBLE);
                // Returning early leaves the old fee text in place, hidden.
                return;
            }
            orderFeeTextView.setRight(String.format("%s%s", String.valueOf(quantity), getContext().getString(R.string.piece)));
            orderFeeTextView.setLeft(StringUtils2.formatPrice(price));
        }

    }
    /**
     * Each id is used as a basket key and the totals are summed, e.g. quantities 2 and 1 with
     * prices 5.0 and 3.0 give 3 pieces and 8.0. The set must be non-null; an empty set gives zero
     * totals and the empty tip.
     */
    public void updateSkus(Set<Long> skus) {
        this.selectedSkuIds = skus;
        int cartQuantity = 0;
        double cartPrice = 0.0D;
        for (Long id: skus) {
            cartQuantity += cartManager.getBasketQuantity(id);
            cartPrice += cartManager.getBasketPrice(id);
        }
        if (cartPrice > 0 || cartQuantity > 0) {
            orderFeeTextView.setVisibility(View.VISIBLE);
            emptyTipTv.setVisibility(View.GONE);
        } else {
            orderFeeTextView.setVisibility(View.GONE);
            emptyTipTv.setVisibility(View.VISIBLE);
            return;
        }
        orderFeeTextView.setRight(String.format("%s%s", cartQuantity, getContext().getString(R.string
            .piece)));
        orderFeeTextView.setLeft(StringUtils2.formatPrice(cartPrice));
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only while attached stops a detached bar from receiving cart events and
        // being kept by the bus.
        EventBusHolder.EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.EventBusUtils.unregister(this);
    }
    /**
     * Repeats whichever update matches the stored state, so the shown totals follow every cart
     * change.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        if (supplier != null) {
            updateSupplier(supplier);
        } else {
            updateSkus(selectedSkuIds);
        }
    }
    /**
     * Optional listener that is told after the go-cart button has opened the cart route.
     */
    public interface CartStateBarCallback {
        void onGoCart();
    }
}
