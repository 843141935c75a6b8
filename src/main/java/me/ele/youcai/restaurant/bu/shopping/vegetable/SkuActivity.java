/*
 * Shows the detail screen for one SKU as three tabbed fragments (info, detail page, comments) in a
 * ViewPager, with the tabs placed in the action bar. loadSkuDetail fetches the SPU detail by sku
 * id and off-shelf flag. bindSpuDetail then feeds the first two fragments and binds the bottom
 * bar: add button, quantity control, cart badge, status message and purchase-list toggle. Failed
 * or unusual responses are counted in analytics. The fields sku, skuId and detailInfo are shared
 * by every handler; the cart, favor and tracking handlers check them for null, because they stay
 * empty until a detail has been bound. Cart changes, SKU switches and reload or refresh events
 * either rebind the bottom bar or fetch the detail again, and a trace id is carried from this
 * page's properties to the next page.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.router.Route;
import me.ele.router.RouteRequest;
import me.ele.router.Router;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.FragmentTabAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager2;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.SpuDetailInfo;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.youcai.restaurant.view.RoundSkuOperationView;

import retrofit2.Response;

/**
 * The route pattern keys match EXTRA_SKU_ID and EXTRA_FILTER_OFF_SHELVES, which are the extras
 * onCreate reads.
 */
@Route(patterns = {":l{sku_id}", ":B{isFilterOffShelves}"})
@RouterAlias("youcai://main/productdetail")
public class SkuActivity extends TrackedActivity implements BaseSkuOperationView.OnSkuOperationListener {

    public static final String EXTRA_SKU_ID = "sku_id";

    public static final String EXTRA_FILTER_OFF_SHELVES = "isFilterOffShelves";

    // Number of milliseconds showProductNotExist waits after its toast before it finishes the
    // activity.
    public static final int FINISH_DELAY_MS = 1000;

    // The order is fixed: index 0 is SkuInfoFragment, 1 is SkuDetailFragment and 2 is
    // SkuCommentFragment. bindSpuDetail casts by index and showCommentPage selects index 2, so
    // reordering createFragments breaks both.
    private Fragment[] fragments;

    private PagerAdapter pagerAdapter;

    // Read from the intent (0 when absent) and replaced when a SkuChangedEvent arrives.
    private long skuId;

    private boolean filterOffShelves;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_add_sku)
    View addSkuView;

    @BindView(R.id.sku_operation)
    RoundSkuOperationView skuOperationView;

    @BindView(R.id.tv_favor)
    TextView favorView;

    @BindView(R.id.tv_count)
    TextView countTv;

    @BindView(R.id.tv_detail_msg)
    TextView detailMsgView;

    @Inject
    public CartManager2 cartStore;

    @Inject
    public CartManager cartManager;

    // The SKU inside the loaded SPU that matches skuId. It stays null until a detail with an SPU
    // has been bound, and most handlers skip their work while it is null.
    private SkuItem sku;

    private SpuDetailInfo detailInfo;

    // Read from the page properties on each resume and handed to the next page on pause.
    private String traceId;

    // Index of the selected tab, kept current by the page change listener in onCreate.
    private int currentPage = 0;

    private boolean addingSku;

    public static void launch(Context context, long skuId) {
        // Nothing starts unless the context is an Activity. Only the sku id is passed, so
        // filterOffShelves falls back to true in onCreate.
        if (context != null && context instanceof Activity) {
            Intent intent = new Intent(context, SkuActivity.class);
            intent.putExtra(EXTRA_SKU_ID, skuId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_detail);
        // A missing extra yields 0, and addSkuToCart then refuses to add because it requires skuId
        // > 0.
        skuId = getIntent().getLongExtra(EXTRA_SKU_ID, 0L);
        filterOffShelves = getIntent().getBooleanExtra(EXTRA_FILTER_OFF_SHELVES, true);
        fragments = createFragments();
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.sku_titles));
        viewPager.setAdapter(pagerAdapter);
        // With three pages and an offscreen limit of three, every fragment stays attached.
        // bindSpuDetail can therefore call into the info and detail fragments whichever tab is
        // showing.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }
        });
        skuOperationView.setOnSkuOperationListener(this);
        setupActionBar();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On destroy, a SkuIdMessage is posted only when a SKU was loaded and is not marked as
        // collected.
        if (sku != null && !sku.isCollected()) {
            EventBusUtils.post(new SkuIdMessage(sku.getSkuId()));
        }
    }

    private void setupActionBar() {
        View actionBar = LayoutInflater.from(this).inflate(R.layout.sku_detail_action_bar, null);
        TabLayout tabLayout = ButterKnife.findById(actionBar, R.id.tab_layout);
        // The tab labels come from the adapter, whose titles are taken from R.array.sku_titles.
        tabLayout.setupWithViewPager(viewPager);
        setActionBarCustomView(actionBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Fragment[] createFragments() {
        Fragment[] fragments = {new SkuInfoFragment(), new SkuDetailFragment(), new SkuCommentFragment()};
        for (Fragment fragment : fragments) {
            // Every fragment receives the activity's intent extras as its arguments, so each one
            // can read sku_id and the filter flag.
            fragment.setArguments(getIntent().getExtras());
        }
        return fragments;
    }

    public void showCommentPage() {
        // Index 2 is SkuCommentFragment in createFragments.
        viewPager.setCurrentItem(2);
    }

    private void loadSkuDetail() {
        // The request body carries skuId and the filter flag as 1 or 0. The callback is built with
        // a loading message, and its super calls handle the default UI.
        YcApiService.createService(ShoppingApi.class)
                .getSpuDetail(new ShoppingApi.SingleSkuIdBody(skuId, filterOffShelves ? 1 : 0), new BaseResponseCallback<SpuDetailInfo>(this, getString(R.string.loading)) {
                    @Override
                    public void onSuccess(SpuDetailInfo result, Response response, int code, String msg) {
                        AnalyticsUtil.recordPageSuccess("Page_skuDetail", SkuActivity.this.getSpmCnt());
                        bindSpuDetail(result);
                        // The screen is bound first. A missing SPU or an empty sku list is then
                        // only reported as unusual; it does not close the page.
                        if (result.getSpu() == null || result.getSpu().getSkuList().size() == 0) {
                            // The analytics call is wrapped so that an exception from it cannot
                            // break the response callback.
                            try {
                                AnalyticsUtil.recordCount("YCSkuDetailUnusual", null, new HashMap<String, Object>() {
                                    {
                                        put("type", "sku list is blank");
                                        put("params", new ShoppingApi.SingleSkuIdBody(skuId, filterOffShelves ? 1 : 0));
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onSuccessButNull(Response response, int code, String msg) {
                        // A successful response with no body counts as a page failure: a
                        // product-not-exist toast is shown and the activity finishes after
                        // FINISH_DELAY_MS.
                        AnalyticsUtil.recordPageFailure("Page_skuDetail", SkuActivity.this.getSpmCnt(), msg);
                        super.onSuccessButNull(response, code, msg);
                        showProductNotExist();
                        try {
                            AnalyticsUtil.recordCount("YCSkuDetailUnusual", null, new HashMap<String, Object>() {
                                {
                                    put("type", "sku list is blank");
                                    put("params", new ShoppingApi.SingleSkuIdBody(skuId, filterOffShelves ? 1 : 0));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponseFailed(SpuDetailInfo result, Response response, final int code, final String msg) {
                        // For error responses the base callback handles the UI, and this override
                        // only adds an error counter with the code and message.
                        super.onResponseFailed(result, response, code, msg);
                        try {
                            AnalyticsUtil.recordCount("YCSkuDetailError", null, new HashMap<String, Object>() {
                                {
                                    put("code", code);
                                    put("msg", msg);
                                    put("type", "get product detail error");
                                    put("params", new ShoppingApi.SingleSkuIdBody(skuId, filterOffShelves ? 1 : 0));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailureHttpError(Response response, final int code, final String msg) {
                        // HTTP failures are handled the same way as response errors: the base
                        // callback runs, then an error counter is recorded.
                        super.onFailureHttpError(response, code, msg);
                        try {
                            AnalyticsUtil.recordCount("YCSkuDetailError", null, new HashMap<String, Object>() {
                                {
                                    put("code", code);
                                    put("msg", msg);
                                    put("type", "get product detail error");
                                    put("params", new ShoppingApi.SingleSkuIdBody(skuId, filterOffShelves ? 1 : 0));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showProductNotExist() {
        ToastUtils.showShort(R.string.product_not_exist);
        // The Handler is bound to the looper of the calling thread, which is the callback's thread
        // here, and the delayed finish runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, FINISH_DELAY_MS);
    }

    // The steps run in this order: pick sku, store detailInfo, build the per-SKU status list, set
    // page properties, fill the fragments, then bind the bottom bar, which reads both sku and
    // detailInfo.
    private void bindSpuDetail(@NonNull final SpuDetailInfo detailInfo) {
        if (detailInfo.getSpu() != null) {
            // When the SPU is null, sku keeps whatever value it had before.
            sku = detailInfo.getSpu().getSpecifiedSku(skuId);
        }
        this.detailInfo = detailInfo;
        final List<TrackSpuStatus> spuStatusArray = new ArrayList<>();
        if (detailInfo.getSpu() != null) {
            for (SkuItem item : detailInfo.getSpu().getSkuList()) {
                // For example, an available SKU with id 42 and an empty status message becomes msg
                // "", isAvailable 1, skuID "42".
                spuStatusArray.add(new TrackSpuStatus(item.getStatusMsg(), item.isAvailable() ? 1 : 0, String.valueOf(item.getSkuId())));
            }
        }

        setPageProperties((new HashMap<String, String>() {
            {
                put("sku_id", String.valueOf(skuId));
                put("is_ipv", "1");
                put("supplier_id", String.valueOf(detailInfo.getSupplierId()));
                // product_id becomes an empty string when the SPU is missing.
                put("product_id", String.valueOf(detailInfo.getSpu() == null ? "" : detailInfo.getSpu().getId()));
                put("spu_status", JSON.toJSONString(spuStatusArray));
            }
        }));
        ((SkuInfoFragment) fragments[0]).showSku(detailInfo, sku);
        ((SkuDetailFragment) fragments[1]).setUrl(detailInfo.getProductDetailUrl());
        bindSkuViews(detailInfo);
    }

    private void bindSkuViews(@NonNull final SpuDetailInfo detailInfo) {
        // The bottom bar is updated only when both the SKU and its supplier resolve; otherwise its
        // views keep their previous state.
        if (sku != null && detailInfo.getSupplier(SkuActivity.this) != null) {
            int quantity = cartManager.getSkuItemQuantity(sku);
            // The add button shows only while the SKU is not in the cart. For example, quantity 0
            // makes it visible and quantity 2 hides it.
            addSkuView.setVisibility(quantity > 0 ? View.GONE : View.VISIBLE);
            // The add button is disabled when the SKU is invalid or out of stock.
            addSkuView.setEnabled(!sku.isInvalid() && !sku.isOutOfStock());
            skuOperationView.bindSku(sku);
            countTv.setVisibility(cartManager.getTotalQuantity() > 0 ? View.VISIBLE : View.GONE);
            countTv.setText(cartManager.getBadgeText());
            detailMsgView.setVisibility(!StringUtils2.isEmpty(sku.getStatusMsg()) ? View.VISIBLE : View.GONE);
            detailMsgView.setText(sku.getStatusMsg());
            // Only a value of 1 means the SKU is on the purchase list; any other value is treated
            // as not added.
            boolean isFavored = sku.getIsJoinedPurchaseBill() == 1;
            updateFavorView(isFavored);
        }
    }

    @Override
    public void onIncrease(CartSku sku, int newQuantity) {
        // Clears the flag that addSkuToCart sets before it calls addOne.
        addingSku = false;
    }

    @Override
    public void onModify(CartSku sku, int quantity) {

    }

    @Override
    public void onPopupMultiDialog() {

    }

    @Override
    public void onMultiAddCart(View v, Spu spu) {

    }

    @Override
    public void onCartModifyResult(final CartSku sku, final int quantity, int resultCode) {
        // Nothing is tracked before a detail has loaded, because the properties need the supplier
        // and product ids.
        if (detailInfo == null) {
            return;
        }
        // Sends the bottom add-to-cart control event with the cart result as its properties.
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SKU_DETAIL, SpmConfig.SPM_BOTTOM_ADD_TO_CART, new HashMap<String, String>() {
            {
                put("supplier_id", String.valueOf(detailInfo.getSupplierId()));
                put("sku_id", String.valueOf(skuId));
                put("trace_id", traceId);
                put("cart_id", sku.getCartIdOrEmpty());
                put("add_num", String.valueOf(quantity - currentPage));
                put("add_result", String.valueOf(quantity));
                put("product_id", String.valueOf(detailInfo.getSpu() == null ? "" : detailInfo.getSpu().getId()));
            }
        });
    }

    @Override
    public void onMinus(CartSku sku, int quantity) {

    }

    @OnClick(R.id.tv_add_sku)
    public void addSkuToCart() {
        addingSku = true;
        // addOne runs only when a detail is loaded, skuId is positive and the SKU is not grayed
        // out; addingSku is set even when it does not run.
        if (detailInfo != null && skuId > 0 && sku != null && !sku.isSetGray()) {
            skuOperationView.addOne();
        }
    }

    @OnClick(R.id.cart_layout)
    public void onCartClick() {
        Router.open(asFragmentActivity(), "youcai://main/cart");
    }

    @OnClick(R.id.supplier_layout)
    public void onSupplierClick() {
        if (sku != null) {
            // A warehouse SKU opens the must-buy list at that SKU. Any other SKU opens its
            // supplier's vegetable list, which needs detailInfo.
            if (sku.isTypeWarehouse()) {
                RouteRequest.open(this, "youcai://main/restaurantmustbuy")
                        .put("jumpSkuId", sku.getSkuId())
                        .open();
            } else {
                RouteRequest.open(this, "youcai://main/vegetablelist")
                        .put("supplier_id", detailInfo.getSupplierId())
                        .put("jump_sku_id", sku.getSkuId())
                        .open();
            }
        }
    }

    @OnClick(R.id.action_fav_layout)
    public void onFavor() {
        if (sku == null) {
            return;
        }
        final ShoppingApi api = YcApiService.createService(ShoppingApi.class);
        // A SKU not on the list is added straight away. A SKU already on the list asks for
        // confirmation before it is deleted.
        if (sku.getIsJoinedPurchaseBill() != 1) {
            api.addBillSku(new ShoppingApi.SkuIdsBody(sku.getSkuId()), createFavorCallback(true));
        } else {
            DialogManager.getInstance().showConfirm(this, R.string.confirm_purchase_list, new ConfirmDialog.OnConfirmButtonClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSure() {
                    api.deleteBillSku(sku.getSkuId(), createFavorCallback(false));
                }
            });
        }
    }

    // One callback serves both directions; add chooses the toast, the icon state and the analytics
    // control key.
    private BaseResponseCallback<Void> createFavorCallback(final boolean add) {
        return new BaseResponseCallback<Void>(this, getString(R.string.loading)) {
            @Override
            public void onSuccessButNull(Response response, int code, String msg) {
                super.onSuccessButNull(response, code, msg);
                // Only code 200 counts as success; any other code shows the server message as a
                // toast.
                if (code == 200) {
                    ToastUtils.showShort(add ? R.string.add_purchase_success : R.string.cancel_purchase_success);
                    updateFavorView(add);
                    HashMap<String, String> map = new HashMap<>();
                    // supplier_id is left out of the event when it is 0.
                    if (detailInfo.getSupplierId() != 0) {
                        map.put("supplier_id", String.valueOf(detailInfo.getSupplierId()));
                    }
                    map.put("sku_id", String.valueOf(sku.getSkuId()));
                    map.put("product_id", String.valueOf(detailInfo.getSpu() == null ? "" : detailInfo.getSpu().getId()));
                    AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SKU_DETAIL, add ? SpmConfig.SPM_ADD_TO_SHOPPING_LIST : SpmConfig.SPM_REMOVE_FROM_SHOPPING_LIST, map);
                } else {
                    ToastUtils.showShort(msg);
                }
            }

        };
    }

    private void updateFavorView(boolean added) {
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), added ? R.drawable.icon_purchaselist_added : R.drawable.icon_purchase_list_add, null);
        favorView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        favorView.setText(added ? R.string.purchase_added : R.string.purchase_add);

        if (sku != null) {
            // Keeps the cached flag in step with the icon, so the next onFavor makes the opposite
            // request.
            sku.setJoinedPurchaseBill(added ? 1 : 0);
        }
    }

    public void onEvent(CartManager.CartChangedEvent event) {
        // Quantities are read again from cartManager. Quantity 0 shows and enables the add button;
        // otherwise the add button is hidden and the quantity control is shown.
        int quantity = cartManager.getSkuItemQuantity(sku);
        if (quantity == 0) {
            addSkuView.setVisibility(View.VISIBLE);
            addSkuView.setEnabled(true);
        } else {
            addSkuView.setVisibility(View.GONE);
            skuOperationView.setVisibility(View.VISIBLE);
        }

        // The badge shows only when the cart total is above zero, and its text comes from the cart
        // manager.
        int totalQuantity = cartManager.getTotalQuantity();
        countTv.setVisibility(totalQuantity > 0 ? View.VISIBLE : View.GONE);
        countTv.setText(cartManager.getBadgeText());
    }

    public void onEvent(ReloadEvent event) {
        // Fetches the detail again, which rebinds the fragments and the bottom bar on success.
        loadSkuDetail();
    }

    public void onEvent(SkuChangedEvent event) {
        // Switches to the SKU carried by the event, updates skuId to match, and rebinds the bottom
        // bar against the last loaded detailInfo.
        sku = event.getSku();
        skuId = event.getSku().getSkuId();
        bindSkuViews(detailInfo);
    }

    public void onEvent(RefreshEvent event) {
        loadSkuDetail();
    }

    @Override
    public String getPageName() {
        return SpmConfig.SPM_PAGE_SKU_DETAIL;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The trace id is read again on every resume, so it follows the current page properties.
        traceId = getPageProperties().get("trace_id");
    }

    @Override
    public void onPause() {
        // The trace id is passed to the next page only when it is not blank, and this is done
        // before super.onPause runs.
        if (StringUtils.isNotBlank(traceId)) {
            getNextPageProperties().put("trace_id", traceId);
        }
        super.onPause();
    }

    // Marker event with no payload; receiving it triggers loadSkuDetail.
    public static class ReloadEvent {

    }

    public static class RefreshEvent {

    }

    // Carries the SKU that onEvent makes current, replacing both sku and skuId.
    public static class SkuChangedEvent {
        private SkuItem sku;

        public SkuChangedEvent(SkuItem sku) {
            this.sku = sku;
        }

        public SkuItem getSku() {
            return sku;
        }
    }

    // Posted from onDestroy with the id of a loaded SKU that is not collected.
    public static class SkuIdMessage {
        private long skuId;

        public SkuIdMessage(long skuId) {
            this.skuId = skuId;
        }

        public long getSkuId() {
            return skuId;
        }
    }

    // One entry per SKU of the SPU, serialized into the spu_status page property by bindSpuDetail.
    public static class TrackSpuStatus implements Serializable {
        @SerializedName("msg")
        public String message;

        @SerializedName("isAvailable")
        public int available;

        @SerializedName("skuID")
        public String skuIdText;


        public TrackSpuStatus(String message, int available, String skuIdText) {
            this.message = message;
            this.available = available;
            this.skuIdText = skuIdText;
        }

        @Override
        public String toString() {
            return "TrackSpuStatus{" +
                    "msg='" + message + '\'' +
                    ", isAvailable=" + available +
                    ", skuID='" + skuIdText + '\'' +
                    '}';
        }

    }
}
