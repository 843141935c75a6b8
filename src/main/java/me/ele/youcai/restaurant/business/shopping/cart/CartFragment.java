/*
 * Shows the shopping cart page. It loads the cart from the server on pull-to-refresh and lists
 * stores and invalid items through CartAdapter. The bottom bar's price, counts and button label
 * follow the adapter's selection. The toolbar's right-hand text toggles an edit mode, kept as the
 * adapter's all-selected flag, in which the bottom button deletes the selected SKUs instead of
 * settling them. Settling sends each basket's delivery window and each SKU to the settle API, then
 * refreshes, shows a check dialog or opens order confirmation. Cart data arrives through onEvent
 * handlers, and loaded marks the end of the first fetch for one-time analytics and tracking.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.omniknight.ProviderScope;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.TouchAreaExpander;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.yc.views.MaterialDialogWrapper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.business.home.HomeCategoryActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.CartApi;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.FragmentUtils;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.view.AccountWarningView;
import me.ele.youcai.restaurant.view.CustomToolBar;
import me.ele.youcai.restaurant.view.RichTextView;
import me.ele.youcai.restaurant.view.TipDialog;
import me.ele.youcai.restaurant.view.YcCheckBox;

import retrofit2.Response;

/**
 * Acts as the recycler's refresh listener, the adapter's selection listener and the toolbar's
 * click listener, so refreshes, selection changes and the edit toggle all come back to this
 * fragment.
 */
public class CartFragment extends BasePageFragment implements PullRefreshLayout.OnRefreshListener, CartAdapter.CartSelectionListener,
        CustomToolBar.OnToolBarClickListener {

    @BindView(R.id.toolbar)
    public CustomToolBar customToolBar;

    @BindView(R.id.cart_list)
    EMRecyclerView cartRecycleView;

    @BindView(R.id.cart_bar_price_tv)
    RichTextView priceTextView;

    @BindView(R.id.custom_warning)
    AccountWarningView warningView;

    @BindView(R.id.tv_submit_cart)
    TextView confirmView;

    @BindView(R.id.cart_bar_cb)
    YcCheckBox selectAllCheckBox;

    @BindView(R.id.cart_bar_container_ll)
    View barContainer;

    @BindView(R.id.tv_selected_items)
    TextView selectedItems;

    @BindView(R.id.tv_cart_tips)
    TextView cartTipView;

    @Inject
    UserSession userManager;

    /**
     * Used only to sync the selected SKUs when deleting in edit mode.
     */
    @Inject
    CartManager2 cartService;

    /**
     * Shared with the adapter, and also asked whether the selection can be submitted and for the
     * checked price used in tracking.
     */
    @Inject
    CartManager orderManager;

    CartAdapter cartAdapter;

    /**
     * Last cart delivered by a CartChangedEvent; it stays null until the first event, so
     * updateBottomBar skips the price, tips and counts until then.
     */
    CartResponse cartData;

    /**
     * False until the first fetch ends, by success or HTTP error; it gates the one-time page
     * analytics and trackCart.
     */
    private boolean loaded;

    @OnClick(R.id.tv_cart_tips)
    public void dismissCartTipView() {
        cartTipView.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_submit_cart)
    public void onGoOrderClick() {
        // Stops here when the user is sent to log in.
        if (this.userManager.redirectToLoginIfInvalid(getActivity())) {
            return;
        }
        final List<CartSku> selectedSkus = cartAdapter.getSelectedSkus();
        if (selectedSkus.isEmpty()) {
            // With nothing selected the toast asks for items to delete in edit mode, otherwise for
            // items to settle.
            ToastUtils.showShort(cartAdapter.isAllSelected() ? "请选择删除商品" : "请选择结算商品");
            return;
        }
        // The all-selected flag doubles as edit mode, so here the button deletes: a confirm dialog
        // shows the count, and its positive button passes the selected SKUs to
        // cartService.syncCart.
        if (cartAdapter.isAllSelected()) {
            new MaterialDialogWrapper(getActivity())
                    .setTitle(getString(R.string.confirm_delete_cart, selectedSkus.size()))
                    .setNegativeText(R.string.cancel)
                    .setPositiveText(R.string.delete)
                    .setCallback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            cartService.syncCart(selectedSkus, new AddCartResponseHandler(getActivity()));
                        }
                    })
                    .build().show();
        } else {
            // Outside edit mode the selection is settled only if orderManager allows it; otherwise
            // a tip asks for a delivery time, and its callback does nothing.
            if (this.orderManager.canSubmit(selectedSkus)) {
                this.submitCart(selectedSkus);
            } else {
                DialogManager.getInstance().showTipText(getContext(), "请选择送货时间", () -> {
                });
            }
        }
    }

    /**
     * Builds one CartItem per SKU and one delivery-time entry per basket that offers times.
     * Entries are deduplicated with contains, so equals on WarehouseDistributeTime decides
     * duplicates. Example: SKUs a and b in basket A with times, and c in basket B without, give
     * one time entry and three items.
     */
    public void submitCart(@NonNull List<CartSku> cartSkus) {
        final CartApi api = YcApiService.createService(CartApi.class);
        final List<CartApi.WarehouseDistributeTime> warehouseDistributeSelect = new ArrayList<>();
        final List<CartApi.CartItem> cartItemList = new ArrayList<>();
        for (CartSku cartSku : cartSkus) {
            final CartBasket basket = cartSku.getBasket();
            if (basket != null && basket.hasDistributeTimes()) {
                // A basket with times but no selected time still sends its active id, with an
                // empty range list.
                final CartApi.WarehouseDistributeTime warehouseDistributeTime = new CartApi.WarehouseDistributeTime(basket.getActiveId(),
                        basket.getSelectedDistributeTime() == null ? Collections.<CartApi.DistributeTimeRange>emptyList() :
                                Collections.singletonList(new CartApi.DistributeTimeRange
                                        (basket.getSelectedDistributeTime().getStartDistributeTimeStr(), basket.getSelectedDistributeTime().getEndDistributeTimeStr())));
                if (!warehouseDistributeSelect.contains(warehouseDistributeTime)) {
                    warehouseDistributeSelect.add(warehouseDistributeTime);
                }
            }
            final CartApi.CartItem cartItem = CartApi.CartItem.create(cartSku.getSkuId(), cartSku.getQuantity(), cartSku.getSecKillActQuantity(),
                    cartSku.getSecKillActivity().getId());
            cartItemList.add(cartItem);
        }
        // Disabling the button blocks a second settle request while this one is pending; onFinish
        // re-enables it.
        confirmView.setEnabled(false);
        api.toSettle(new CartApi.SettleRequest(warehouseDistributeSelect, cartItemList), new BaseResponseCallback<CartCheckResponse>(getActivity(), getString(R.string.loading)) {
            @Override
            public void onSuccess(CartCheckResponse cartResponse, Response response, int httpCode, String businessMessage) {
                // Attaches the items that were sent, so handleSubmitCheck and the screens it opens
                // see them on the response.
                cartResponse.setCartItemList(cartItemList);
                handleSubmitCheck(cartResponse, businessMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                confirmView.setEnabled(true);
            }
        });
    }

    /**
     * Checks run in order. Activity-stock, finished-activity and added-before-activity cases show
     * the server message and refresh the cart when confirmed. Otherwise an invalid or
     * unsubmittable cart opens SubmitCartCheckDialog, and only a fully valid one launches
     * ConfirmOrderActivity and records modify-cart tracking.
     */
    public void handleSubmitCheck(CartCheckResponse cartResponse, String errMsg) {
        if (cartResponse.isLackActivityStock() || cartResponse.isActFinish()
                || cartResponse.isSettleInActAndAddCartBeforeAct()) {
            DialogManager.getInstance().showTipText(getContext(), errMsg, new TipDialog.OnTipButtonClickListener() {
                @Override
                public void onSure() {
                    onRefresh();
                }
            });
            return;
        }
        if (!cartResponse.isAllValid() || !cartResponse.canSubmitCart()) {
            new SubmitCartCheckDialog(this, cartResponse, errMsg).show();
        } else {
            ConfirmOrderActivity.launch(this, cartResponse.getOrderCart());
            trackCart(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showWarningIfClosed();
        // The adapter must exist before any CartChangedEvent or toolbar action, since those
        // handlers use it without a null check.
        cartAdapter = new CartAdapter(hostActivity, orderManager);
        cartAdapter.setSelectionListener(this);
        cartRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartRecycleView.setAdapter(cartAdapter);
        cartRecycleView.getRecyclerView().setItemViewCacheSize(6);
        TouchAreaExpander.expandTouchArea(selectAllCheckBox, 30, 30, 100, 30);
        // The listener is set before startRefresh, which begins the first load of the cart.
        cartRecycleView.setRefreshListener(this);
        cartRecycleView.startRefresh();
        customToolBar.setBackImageVisibility(true);
        customToolBar.setOnToolBarClickListener(this);
        customToolBar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.goBack(getActivity());
            }
        });
    }

    private void showWarningIfClosed() {
        Restaurant restaurant = userManager.getRestaurant();
        if (restaurant != null) {
            // Only this status value shows the warning; for others the view keeps its layout
            // visibility.
            if (restaurant.getStatus() == 3) {
                warningView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // The handler passes false as its second argument, unlike the delete path, and is extended
        // to stop the refresh spinner and record first-load analytics.
        YcApiService.createService(CartApi.class).fetchCart(new AddCartResponseHandler(getActivity(), false) {

            @Override
            public void onFinish() {
                super.onFinish();
                cartRecycleView.finishRefresh();
            }

            @Override
            public void handleCartUpdated(@NonNull CartManager cartData) {
                super.handleCartUpdated(cartData);
                if (!loaded) {
                    AnalyticsUtil.recordPageSuccess("Page_Cart", getStayDuration());
                }
                // loaded is set before trackCart because trackCart returns early while loaded is
                // false; add-cart tracking fires only on the first load, and only inside
                // CartActivity.
                if (!loaded && getActivity() instanceof CartActivity) {
                    loaded = true;
                    trackCart(false);
                }
                // Set on every success, so later refreshes record no page analytics.
                loaded = true;
            }

            @Override
            public void onFailureHttpError(Response response, int errorCode, String message) {
                super.onFailureHttpError(response, errorCode, message);
                // A failed first load records a page failure and also sets loaded, so a later
                // success records no page success.
                if (!loaded) {
                    AnalyticsUtil.recordPageFailure("Page_Cart", getStayDuration(), message);
                }
                loaded = true;
            }
        });
    }

    /**
     * Reports only when a restaurant exists and the first load has ended. Id lists are turned into
     * text with List.toString, so SKU ids 12 and 34 become "[12, 34]". isModify picks the modify
     * or add event name: true after a settle check passes, false on first load.
     */
    public void trackCart(boolean isModify) {
        Restaurant restaurant = ProviderScope.getGlobalScope().getInstance(UserSession.class).getRestaurant();
        if (restaurant != null && loaded) {
            LinkedHashMap<String, String> jsonMap = new LinkedHashMap<>();
            jsonMap.put("restaurant_id", String.valueOf(restaurant.getId()));
            // The checked price is added only when orderManager holds cart data.
            if (orderManager.getCartData() != null)
                jsonMap.put("order_price", String.valueOf(orderManager.getCartData().getCheckedPrice()));
            final List<CartSku> selectedSkus = cartAdapter.getSelectedSkus();
            if (selectedSkus != null && selectedSkus.size() > 0) {
                List<Long> merchantIds = new ArrayList<>();
                List<Integer> goodsIds = new ArrayList<>();
                List<Integer> goodsCount = new ArrayList<>();
                for (CartSku cartSku : selectedSkus) {
                    merchantIds.add(cartSku.getAddTime());
                    goodsIds.add(cartSku.getSkuId());
                    goodsCount.add(cartSku.getQuantity());
                }
                jsonMap.put("merchantId", String.valueOf(merchantIds));
                jsonMap.put("goods_id", String.valueOf(goodsIds));
                jsonMap.put("goods_cnt", String.valueOf(goodsCount));
            }
            jsonMap.put("logistics_phone", restaurant.getMobile());
            if (restaurant.getDeliveryAddressInfo() != null)
                jsonMap.put("logistics_address", restaurant.getDeliveryAddressInfo().getAddress());
            jsonMap.put("name", restaurant.getName());
            jsonMap.put("logistics_time", String.valueOf(restaurant.getReceiveTimeType()));
            TrackingUtils.reportTracking(jsonMap, isModify ? "YC_MODIFYCART_ANDROID" : "YC_ADDCART_ANDROID", true);
        }
    }

    private boolean containsId(List<Long> list, long value) {
        if (CollectionUtils.isEmpty(list)) return false;
        for (Long l : list) {
            if (l == value) return true;
        }
        return false;
    }

    @OnClick(R.id.cart_bar_cb)
    public void onSelectAllClicked(YcCheckBox checkBox) {
        cartAdapter.selectAll(checkBox.isChecked());
    }

    /**
     * Stores the cart and hands its stores and invalid items to the adapter.
     */
    public void onEvent(CartManager.CartChangedEvent event) {
        cartData = event.getCartData();
        this.cartAdapter.setData(cartData.getStores(), cartData.getInvalidItems());
    }

    public void onEvent(CartNoop event) {
        // Restarts loading only while the fragment is attached and not being removed, and only
        // once the list view is bound.
        if (!isRemoving() && !isDetached()) {
            if (null != cartRecycleView) {
                cartRecycleView.startRefresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cart_content, container, false);
    }

    @OnClick(R.id.tv_empty_action)
    public void goShopping() {
        // Outside MainActivity the category page opens with both category ids 0 and the must-buy
        // flag on. Inside it, a CategoryEvent is posted after 10 ms.
        if (!(ActivityStack.getInstance().currentActivity() instanceof MainActivity)) {
            RouteRequest.create(getContext(), "youcai://main/category")
                    .putExtra(HomeCategoryActivity.classOneCategoryIdExtra, 0)
                    .putExtra(HomeCategoryActivity.classTwoCategoryIdExtra, 0)
                    .putExtra(HomeCategoryActivity.mustBuyExtra, true)
                    .go();
        } else {
            //延迟发送分类事件
            final Runnable refreshRunnable = () -> EventBusUtils.post(new MainActivity.CategoryEvent());
            try {
                new Handler().postDelayed(refreshRunnable, 10);
            } catch (Exception e) {
                e.printStackTrace();
                new Handler().postDelayed(refreshRunnable, 10);
            }
        }
    }

    /**
     * Selection changes always show the bar, since isEmpty is passed as false.
     */
    @Override
    public void onSelectionChanged(boolean isAllSelected, boolean changed) {
        selectAllCheckBox.setChecked(isAllSelected);
        updateBottomBar(false, changed);
    }

    /**
     * The button label adds a count suffix: 120 checked units give "(99+)", 5 give "(5)", and 0
     * gives none. In edit mode the label becomes "删除" (delete) and the price is hidden, whatever
     * cartData holds.
     */
    public void updateBottomBar(boolean isEmpty, boolean changed) {
        barContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        String submitText = getString(R.string.submit_cart);
        if (cartData != null) {
            priceTextView.setRight(StringUtils2.formatPrice(cartData.getSettlePrice()));
            //购物车Tips
            cartTipView.setVisibility(cartData.hasTips() ? View.VISIBLE : View.GONE);
            cartTipView.setText(cartData.getTips());

            // The same changed flag goes to both counting calls, so the units here and the SKU
            // count below come from the same mode.
            int checkedQuantity = cartData.getCheckedQuantity(changed);
            if (checkedQuantity > 99) {
                submitText += "(99+)";
            } else if (checkedQuantity > 0) {
                submitText += "(" + checkedQuantity + ")";
            }
            selectedItems.setText(String.format(Locale.getDefault(), getString(R.string.already_chose_items), cartData.countSelectedSkus(changed), checkedQuantity));
        }
        confirmView.setText(cartAdapter.isAllSelected() ? "删除" : submitText);
        priceTextView.setVisibility(cartAdapter.isAllSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Toggles the adapter's all-selected edit mode and returns its new state. Pull-to-refresh is
     * off while edit mode is on.
     */
    public boolean isCurrentPage() {
        final boolean selectAll = cartAdapter.toggleSelectAll();
        if (selectAll) {
            cartRecycleView.disablePullRefresh();
        } else {
            cartRecycleView.enablePullRefresh();
        }

        return selectAll;
    }

    /**
     * Does nothing outside edit mode; otherwise it clears the selection and turns pull-to-refresh
     * back on.
     */
    public void cancelEdit() {
        if (cartAdapter.isAllSelected()) {
            cartAdapter.setAllSelected(false);
            cartRecycleView.enablePullRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result reloads the cart, and only when the view is bound.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (cartRecycleView != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void onToolBarClick(View view) {
        if (view.getId() == R.id.tv_right_text) {
            // The right-hand label itself holds the mode: "edit" text enters edit mode and shows
            // "complete", and any other text leaves it and shows "edit" again.
            if (customToolBar.getRightTextView().getText().equals(getString(R.string.edit))) {
                isCurrentPage();
                customToolBar.setRightTextView(R.string.complete);
            } else {
                cancelEdit();
                customToolBar.setRightTextView(R.string.edit);
            }
        }
    }
}
