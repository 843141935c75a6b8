/*
 * Shows one supplier's shopping page: the toolbar title, avatar and minimum order, a tip about the
 * service range, a horizontal strip of coupons that fade near the screen edges, and category tabs
 * whose paged SKU lists come from the injected SupplierDetailLoader. Views are bound in
 * onCreateView and set up in onViewCreated, and then bindSupplier must be called. It stores the
 * supplier and starts the deliverability check, the category load and the coupon load. The
 * supplier field is the shared state. Favourite changes from the controller callbacks, from the
 * menu and from FavouriteEvent all update its flag and invalidate the options menu so that
 * onPrepareOptionsMenu redraws the icon.
 */
package me.ele.youcai.restaurant.bu.shopping.vegetable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.business.search.SearchSkuListActivity;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryFilterMeta;
import me.ele.youcai.restaurant.bu.shopping.category.CategorySectionListView;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryTabData;
import me.ele.youcai.restaurant.bu.shopping.category.SpuPage;
import me.ele.youcai.restaurant.bu.shopping.category.SpuPageResponse;
import me.ele.youcai.restaurant.bu.shopping.supplier.CouponAdapter;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierDetailActivity;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierFavouriteController;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.StargateService;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.CouponTicket;
import me.ele.youcai.restaurant.model.CategoryGroup;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.model.SupplierCouponRequest;
import me.ele.youcai.restaurant.model.SupplierCouponResult;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.HostUtil;
import me.ele.youcai.restaurant.view.SupplierAvatar;
import me.ele.youcai.restaurant.view.SupplierInfoItem;

import retrofit2.Response;

/**
 * Implements three callback interfaces so that coupon taps, favourite add/remove results and
 * deliverability results all report back into this fragment.
 */
public class SkuListFragment extends TrackedFragment implements CouponAdapter.CouponClickListener,
        SupplierFavouriteController.FavouriteCallback, SupplierDetailLoader.ResultCallback {
    /**
     * Intent extra key under which onClick passes the bound supplier to SupplierDetailActivity.
     */
    public static final String EXTRA_SUPPLIER = "me.ele.youcai.restaurant.bu.shopping.vegetable.supplier";
    /**
     * Sent with every loadSkus request and stored in every SpuPage built here, including the empty
     * page built on error.
     */
    public static final int PAGE_SIZE = 10;
    @Inject
    public SupplierDetailLoader presenter;
    @Inject
    public SupplierFavouriteController favouritePresenter;
    @Inject
    public VegetableCategoryManager skuHelper;
    @Inject
    public UserSession userManager;
    @BindView(R.id.supplier_info)
    public SupplierInfoItem mSupplierInfo;
    @BindView(R.id.tv_sku_rest)
    public TextView supplierStatusTv;
    @BindView(R.id.sku_ll_tip)
    public View tipLl;
    @BindView(R.id.sku_supplier_header)
    public LinearLayout header;
    @BindView(R.id.tb)
    public Toolbar mTb;
    @BindView(R.id.iv_indicator)
    public ImageView mIndicatorIv;
    public AppCompatActivity activity;
    @BindView(R.id.sku_name)
    public TextView supplierName;
    @BindView(R.id.ctl)
    public CollapsingToolbarLayout mCtl;
    public CouponAdapter couponAdapter;
    public Unbinder unbinder;
    @BindView(R.id.coupon_list)
    public RecyclerView couponList;
    @BindView(R.id.avatar)
    public SupplierAvatar mAvatar;
    @BindView(R.id.abl_supplier)
    public AppBarLayout mAblSupplier;
    @BindView(R.id.csl_category_section)
    public CategorySectionListView categorySectionListView;
    public MenuItem favouriteMenuItem;
    public Supplier supplier;
    /**
     * The same list instance is handed to couponAdapter, so an adapter position indexes directly
     * into it in onCouponClick.
     */
    public List<SupplierCouponResult> couponResults = new ArrayList<>();
    /**
     * Alpha bounds for coupon cards: fully visible cards get maxAlpha, and cards cut off at an
     * edge fade toward minAlpha and never below it.
     */
    public float maxAlpha = 1.0f;
    public float minAlpha = 0.6f;
    /**
     * Starts at 1, is overwritten with the tapped category's position and is then passed as the
     * third argument of loadSkus.
     */
    public int selectedIndex = 1;

    public Supplier getSupplier() {
        return supplier;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sku_list_fragment, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings; after that the bound
        // view fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records when the view was created, in a field inherited from TrackedFragment.
        createdTime = System.currentTimeMillis();

        // The host must be an AppCompatActivity, because mTb is installed as its action bar and
        // the options menu shows there.
        activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mTb);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The action bar title is cleared; the supplier name is shown through supplierName and
            // the mTb title in bindSupplier.
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The category view is used without filter or toggle and without touch intercept; enabling
        // nested scrolling lets its scrolls reach the parent scrolling layout.
        categorySectionListView.setTouchInterceptEnabled(false);
        categorySectionListView.setFilterVisible(false);
        categorySectionListView.setToggleVisible(false);
        categorySectionListView.setUseType(1);
        ViewCompat.setNestedScrollingEnabled(categorySectionListView, true);

        // Only the adapter is set here; the horizontal layout manager is attached later in
        // setupCouponList, which runs from bindSupplier.
        couponAdapter = new CouponAdapter();
        couponList.setAdapter(couponAdapter);

        couponList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // For each visible card, the hidden width is -left when the card sticks out on the
                // left, or right minus the screen width when it sticks out on the right. For
                // example, a card 200 wide at left -50 hides 50, which computeDiscount turns into
                // alpha 0.7.
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Assumes every coupon item's root view is a LinearLayout, or the cast throws.
                    LinearLayout child = (LinearLayout) recyclerView.getChildAt(i);
                    // Child positions are relative to the list but are compared with the display
                    // width, so the fade lines up with the screen edges only when the list spans
                    // the full screen width.
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;

                    int left = child.getLeft();
                    int right = child.getRight();

                    if (left < 0) {
                        child.setAlpha(computeDiscount(left * -1, child.getWidth(), maxAlpha, minAlpha));
                    } else {
                        if (right > screenWidth) {
                            child.setAlpha(computeDiscount(right - screenWidth, child.getWidth(), maxAlpha, minAlpha));
                        } else {
                            child.setAlpha(maxAlpha);
                        }
                    }

                }
            }
        });
    }

    /**
     * 为界面呈现对应的供应商数据
     *
     * @param supplier 供应商
     */
    public void bindSupplier(Supplier supplier) {
        // The field is set first because loadCategories, buildCouponRequest and the menu all read
        // it.
        this.supplier = supplier;
        mTb.setTitle(getShortName(supplier));

        mIndicatorIv.setVisibility(View.VISIBLE);
        supplierName.setText(getShortName(supplier));
        // The supplier's limit is shown as the minimum value in the info row.
        mSupplierInfo.setMinValue(supplier.getLimit());

        bindAvatar(supplier);

        // The result arrives in onResult or onFailure, which decide whether the service-range tip
        // is shown.
        presenter.checkDeliverable(getActivity(), supplier.getId(), this);
        loadCategories();
        setupCouponList();
    }

    public void loadCategories() {
        // Returns quietly once ButterKnife has unbound the views and the field is null.
        if (categorySectionListView == null) return;
        // The selection is cleared before the supplier check, so the view is reset even when no
        // supplier is bound.
        categorySectionListView.clearSelection();

        if (supplier == null) {
            return;
        }

        presenter.loadCategories(this, supplier, new SupplierDetailLoader.CategoryCallback() {
            @Override
            public void onCategories(List<CategoryTabData> categories) {
                // On each category selection, the category's act ids are joined with a trailing
                // comma, for example ["3","7"] gives "3,7,". A null or empty list gives "", and
                // that string is sent with the parent and category ids.
                categorySectionListView.setData(categories, (long parentId, CategoryGroup category, int position, CategoryFilterMeta filterMeta) -> {
                    selectedIndex = position;
                    String actIds = "";

                    StringBuilder builder = new StringBuilder();
                    if (category.getActIds() != null && category.getActIds().size() > 0) {
                        for (String actId : category.getActIds()) {
                            builder.append(actId).append(",");
                        }
                        actIds = builder.toString();
                    }
                    presenter.loadSkus(SkuListFragment.this, supplier, selectedIndex, PAGE_SIZE,
                            parentId, category.getId(), actIds, new SupplierDetailLoader.SkuCallback() {
                                @Override
                                public void onProducts(SpuPageResponse response) {
                                    // A normal result is wrapped into an SpuPage with the
                                    // response's next page and total pages, plus PAGE_SIZE.
                                    categorySectionListView.onSpuDataLoaded(
                                            new SpuPage(
                                                    response.getSpus(),
                                                    response.getNextPage(),
                                                    response.getTotalPages(),
                                                    PAGE_SIZE));
                                }

                                @Override
                                public void onSecKill(Sku.DimSkuActDTO dimSkuActDTO, SpuPageResponse response) {
                                    SpuPage page = new SpuPage(
                                            response.getSpus(),
                                            response.getNextPage(),
                                            response.getTotalPages(),
                                            PAGE_SIZE);
                                    // For a flash-sale result, the same page is built and the sale
                                    // info is attached before it is handed to the list.
                                    page.setDimSkuAct(dimSkuActDTO);
                                    categorySectionListView.onSpuDataLoaded(page);
                                }

                                @Override
                                public void onError(String message) {
                                    // On failure the list still receives a page, an empty one with
                                    // 0 next and 0 total pages, and the message is toasted.
                                    categorySectionListView.onSpuDataLoaded(
                                            new SpuPage(Collections.emptyList(), 0, 0, PAGE_SIZE));
                                    ToastUtils.showShort(message);
                                }
                            });
                });
            }

            @Override
            public void onError(String message) {
                // A failed category load only shows a toast; the section view keeps its cleared
                // state.
                ToastUtils.showShort(message);
            }
        });
    }

    public void setupCouponList() {
        LinearLayoutManager llmCoupon = new LinearLayoutManager(getContext());
        llmCoupon.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponList.setLayoutManager(llmCoupon);

        // The adapter gets the shared couponResults list before loading, so coupons appended later
        // are shown through the same list.
        couponAdapter.setCoupons(couponResults);
        couponAdapter.setItemClickListener(this);

        loadCoupons();
    }

    private String getShortName(Supplier supplier) {
        String name = supplier.getName();
        // Names longer than 9 characters are cut to 9 and followed by "...". A 12-character name
        // shows 9 characters plus "...", and a 9-character name is unchanged. A null name throws
        // here.
        if (name.length() > 9) {
            return name.substring(0, 9) + "...";
        }
        return name;
    }

    private void bindAvatar(Supplier supplier) {
        mAvatar.setAvatar(supplier);
        mAvatar.setAvatarRadius(5);
        mAvatar.setAvatarElevation(0);
    }

    @Override
    public void onResult(boolean inService) {
        // Being within range defers to the supplier's own in-service flag; being out of range
        // always shows the tip with the out-of-range text.
        if (inService) {
            updateServiceTip();
        } else {
            tipLl.setVisibility(View.VISIBLE);
            supplierStatusTv.setText(getString(R.string.reminder_over_ranger));
        }
    }

    @Override
    public void onFailure() {
        // When the check fails, the supplier's own in-service flag decides the tip alone.
        updateServiceTip();
    }

    private void updateServiceTip() {
        // Only visibility changes here; the tip keeps whatever text the layout or an earlier
        // onResult gave it.
        if (supplier.isInService()) {
            tipLl.setVisibility(View.GONE);
        } else {
            tipLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why loadCategories and getSpuList check for
        // null.
        unbinder.unbind();
    }

    @OnClick(R.id.mSupplierLayout)
    public void onClick() {
        if (supplier == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SupplierDetailActivity.class);
        intent.putExtra(EXTRA_SUPPLIER, supplier);
        // The avatar is the shared element of the transition under the name "supplier_avatar", so
        // the detail screen must use the same transition name.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mAvatar, "supplier_avatar").toBundle());
    }

    @Override
    public void onAdded() {
        supplier.setIsFavorite(true);
        // Invalidating the menu makes onPrepareOptionsMenu run again and swap the favourite icon
        // to match the new flag.
        activity.invalidateOptionsMenu();
        ToastUtils.showShort("收藏成功");
    }

    @Override
    public void onRemoved() {
        supplier.setIsFavorite(false);
        activity.invalidateOptionsMenu();
        ToastUtils.showShort("取消收藏成功");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This local item shadows the favouriteMenuItem field, which is only assigned in
        // onOptionsItemSelected.
        MenuItem favouriteMenuItem = menu.findItem(R.id.action_favourite);
        // With no supplier bound, the favourite item is hidden, so onOptionsItemSelected can only
        // see it after bindSupplier has run.
        if (supplier == null) {
            favouriteMenuItem.setVisible(false);
        } else {
            favouriteMenuItem.setVisible(true);
            if (supplier.getIsFavorite()) {
                favouriteMenuItem.setIcon(R.mipmap.ic_favourite_selected);
            } else {
                favouriteMenuItem.setIcon(R.mipmap.ic_favourite);
            }
        }
    }

    public void loadCoupons() {
        final SupplierCouponRequest couponRequest = buildCouponRequest();

        // The request is built from the current supplier and sent to the coupon service on the
        // SCMMARKET_SERVICE host.
        StargateService.createService(ShoppingApi.class, HostUtil.PathType.SCMMARKET_SERVICE).getSupplierCoupons(couponRequest, new BaseResponseCallback<List<SupplierCouponResult>>(getActivity()) {
            @Override
            public void onSuccess(List<SupplierCouponResult> supplierCouponResults, Response response, int errorCode, String errorMessage) {
                onCouponsLoaded(supplierCouponResults, response, errorCode, errorMessage);
            }

            public void onCouponsLoaded(List<SupplierCouponResult> res, Response response, int errorCode, String errorMessage) {
                // A non-empty result is appended to the shared list and shows the strip; a null or
                // empty result hides it.
                if (res != null && res.size() > 0) {
                    couponList.setVisibility(View.VISIBLE);
                    couponResults.addAll(res);
                    couponAdapter.setCoupons(couponResults);
                } else {
                    couponList.setVisibility(View.GONE);
                }

            }


            @Override
            public void onResponseFailed(List<SupplierCouponResult> supplierCouponResults, Response response, int errorCode, String errorMessage) {
                onCouponsError(supplierCouponResults, response, errorCode, errorMessage);
            }

            public void onCouponsError(List<SupplierCouponResult> res, Response response, int errorCode, String errorMessage) {
                // Any failure hides the strip and then records an analytics count with the request
                // path and the request's string form.
                couponList.setVisibility(View.GONE);

                // Building the report dereferences the response, so any exception is printed and
                // swallowed and the failure path cannot crash.
                try {
                    final Response finalResponse = response;
                    AnalyticsUtil.recordCount("YCSupplierDetailError", null, new HashMap<String, Object>() {
                        {
                            put("type", finalResponse.raw().request().url().encodedPath());
                            put("params", "supplierCouponRequest: " + buildCouponRequest());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureHttpError(Response response, int errorCode, String errorMessage) {
                // HTTP errors take the same path, with no result list.
                onCouponsError(null, response, errorCode, errorMessage);
            }
        });
    }

    /**
     * The finder is always set, but the supplier and user ids are filled only when a supplier is
     * bound. The user id string is parsed with Integer.valueOf, so a non-numeric id throws
     * NumberFormatException.
     */
    public SupplierCouponRequest buildCouponRequest() {
        SupplierCouponRequest couponRequest = new SupplierCouponRequest();

        SupplierCouponRequest.SupplierCouponRequestInfo requestInfo = new SupplierCouponRequest.SupplierCouponRequestInfo();
        if (supplier != null) {
            requestInfo.supplierId = supplier.getId();
            requestInfo.userId = Integer.valueOf(userManager.getLoginInfo().getUserId());
        }

        couponRequest.finder = requestInfo;
        return couponRequest;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            favouriteMenuItem = item;
            // The item is disabled until the controller answers, so repeated taps cannot start a
            // second request; onError turns it back on through the stored field.
            favouriteMenuItem.setEnabled(false);
            // Reads the supplier without a null check; this relies on the item being hidden until
            // a supplier is bound.
            if (supplier.getIsFavorite()) {
                favouritePresenter.removeFavourite(getActivity(), supplier.getId(), this);
            } else {
                favouritePresenter.addFavourite(getActivity(), supplier.getId(), this);
            }
            return true;
        }

        if (item.getItemId() == R.id.action_search) {
            if (supplier != null) {
                // The supplier id is narrowed to int for the search screen.
                SearchSkuListActivity.start(getActivity(), (int) supplier.getId());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onError() {
        // Depends on favouriteMenuItem having been stored by the tap in onOptionsItemSelected that
        // started the request.
        favouriteMenuItem.setEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_icon_favourite, menu);
    }

    /**
     * Called by the event bus when the detail screen changes the favourite state. It syncs the
     * flag, redraws the menu and then removes all sticky events, not only this type.
     */
    public void onEvent(SupplierDetailActivity.FavouriteEvent favouriteEvent) {
        supplier.setIsFavorite(favouriteEvent.isFavourite());
        activity.invalidateOptionsMenu();
        EventBusUtils.removeAllStickyEvents();
    }

    @Override
    public void onCouponClick(final int position) {
        OrderApi orderApi = YcApiService.createService(OrderApi.class);
        // Taps on a null entry, or on an entry without a coupon, are ignored before any request is
        // made.
        if (couponResults.get(position) == null || couponResults.get(position).getCoupon() == null) {
            return;
        }
        SupplierCouponResult.Coupon coupon = couponResults.get(position).getCoupon();
        // The coupon id is sent as a string, and a loading indicator is shown through the
        // callback, which is given this fragment.
        orderApi.receiveCoupons(new OrderApi.CouponReceiveBody(String.valueOf(coupon.getId())), new BaseResponseCallback<List<CouponTicket>>(this, getString(R.string.loading)) {
            @Override
            public void onSuccess(List<CouponTicket> data, Response response, int errorCode, String errorMessage) {
                onTicketAcquired(data, response, errorCode, errorMessage);
            }

            public void onTicketAcquired(List<CouponTicket> data, Response response, int errorCode, String errorMessage) {
                ToastUtils.showShort(R.string.acquire_ticket_success);
                SupplierCouponResult coupon = couponResults.get(position);
                // On success, the receive status is set to 2 on the same list entry and only that
                // adapter item is refreshed.
                coupon.setReceiveStatus(2);
                couponAdapter.updateCoupon(coupon, position);

            }

            @Override
            public void onSuccessButNull(Response response, int errorCode, String errorMessage) {
                // Base handling runs first; the server's message is toasted only when it is
                // non-empty, and the same holds for HTTP errors below.
                super.onSuccessButNull(response, errorCode, errorMessage);
                if (StringUtils2.isNotEmpty(errorMessage)) {
                    ToastUtils.showShort(errorMessage);
                }
            }

            @Override
            public void onFailureHttpError(Response response, int errorCode, String errorMessage) {
                super.onFailureHttpError(response, errorCode, errorMessage);
                if (StringUtils2.isNotEmpty(errorMessage)) {
                    ToastUtils.showShort(errorMessage);
                }
            }
        });
    }

    /**
     * The alpha drop is xMove divided by width, rounded half-up to one decimal and scaled by
     * maxAlpha, then subtracted from maxAlpha with minAlpha as the floor. For example, 50 of 200
     * gives 0.25, which rounds to 0.3 and yields 0.7, while 100 of 200 gives 0.5, and 0.5 is below
     * 0.6, so the result is 0.6.
     */
    public float computeDiscount(int xMove, int width, float maxAlpha, float minAlpha) {

        // With a width of 0, the float division gives a non-finite value, and BigDecimal.valueOf
        // throws NumberFormatException for it.
        BigDecimal bigDecimal = BigDecimal.valueOf((float) xMove / width);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);

        BigDecimal bigDecimal2 = BigDecimal.valueOf(bigDecimal.floatValue() * maxAlpha);

        float alphaModify = bigDecimal2.floatValue();

        if (maxAlpha - alphaModify < minAlpha) {
            return minAlpha;
        }

        return maxAlpha - alphaModify;
    }

    public EMRecyclerView getSpuList() {
        // Returns null before the views are bound and after onDestroyView has unbound them.
        if (categorySectionListView != null) {
            return categorySectionListView.getSpuListErv();
        }
        return null;
    }
}
