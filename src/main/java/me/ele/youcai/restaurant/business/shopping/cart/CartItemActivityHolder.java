/*
 * View holder for a promotion row in the cart list. The constructor binds views and a data-binding
 * object to the inflated cart_item_activity layout and makes the tips text scroll sideways. bind
 * stores the row's CartItem, its basket and its promotion, and passes the promotion to the layout
 * binding. toCollect later uses the stored promotion to open a web page for it, but only when the
 * adapter reports not all items selected.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.databinding.DataBindingUtil;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.RouteRequest;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.databinding.CartItemActivityBinding;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

public class CartItemActivityHolder extends BaseViewHolder<CartItem> {
    @BindView(R.id.tv_tips)
    public TextView activityTips;
    @BindView(R.id.tv_collect_item)
    public TextView collectItem;
    public CartItemActivityBinding binding;
    public CartAdapter controller;
    /**
     * Set by bind; toCollect does nothing while it is null.
     */
    public CartBasket basket;
    public CartActivityItem2 cartItem;
    public CartManager callback;
    public CartItem item;

    public CartItemActivityHolder(ViewGroup parent, CartManager callback, CartAdapter controller) {
        super(parent, R.layout.cart_item_activity);
        InstantFixClassMap.get(1683, 10163);
        // initTips at the end of this constructor dereferences activityTips, so that field must be
        // bound by then.
        ComponentInjector.inject(this, UiConstants.instance);
        this.binding = (CartItemActivityBinding) DataBindingUtil.bind(this.itemView);
        this.callback = callback;
        this.controller = controller;
        initTips();
    }

    private void initTips() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1683, 10164);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(10164, this);
            return;
        }
        // Scrolling movement, horizontal scrolling and focus let a long tip be scrolled sideways
        // instead of wrapped.
        this.activityTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.activityTips.setHorizontallyScrolling(true);
        this.activityTips.setFocusable(true);
    }

    @Override
    public void bind(CartItem cartItem) {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1683, 10165);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(10165, this, cartItem);
            return;
        }
        this.item = cartItem;
        this.basket = cartItem.getBasket();
        // The promotion is stored as well as handed to the binding, because toCollect reads its id
        // and description.
        this.cartItem = cartItem.getPromotion();
        this.binding.setCartItem(this.cartItem);
    }

    @OnClick({2131821076})
    public void toCollect() {
        IncrementalChange instantFixChange = InstantFixClassMap.get(1683, 10166);
        if (instantFixChange != null) {
            instantFixChange._access$dispatch(10166, this);
        } else if (this.basket != null && !this.controller.isAllSelected()) {
            AnalyticsUtils.sendControlEvent(SpmConfig.SPM_PAGE_CART, SpmConfig.SPM_ITEM_SCRAPE_UP);
            try {
                RouteRequest.of(getContext(), "youcai://main/web").param("url", String.format(H5Path.ACTIVITY_SKUS.getUrlByNewNomainName(0), new Object[]{String.valueOf(this.cartItem.getId()), this.cartItem.getActivityDesc() == null ? "" : URLEncoder.encode(this.cartItem.getActivityDesc(), "UTF-8")})).start();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
