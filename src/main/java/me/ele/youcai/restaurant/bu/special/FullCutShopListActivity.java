/*
 * Shows a searchable, filterable product list for one full-cut activity, whose id and tip text
 * come from the launching intent, and feeds the suppliers of loaded items to a cart state bar.
 * onCreate wires the recycler view, filter fragment and search view, and each of them calls
 * loadPage, which resets or keeps the endReached flag and then calls fetchPage. A fresh query
 * first runs with the most relative degree. When its first response reports no next page, a silent
 * more-relative search is chained from page 1 and its results are appended. Later scroll loads
 * stay in that mode until a new query resets the flag.
 */
package me.ele.youcai.restaurant.bu.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.ImmutableMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.OnMoreListener;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.search.SearchFilterMeta;
import me.ele.youcai.restaurant.business.search.SearchResultFilterFragment;
import me.ele.youcai.restaurant.business.search.SearchSpuListAdapter;
import me.ele.youcai.restaurant.business.search.SearchSpuPage;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Product;
import me.ele.youcai.restaurant.model.SkuItem;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.LocationHelper;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.CustomToolBar;

import retrofit2.Response;

/**
 * The filter fragment calls back into onFilterApplied, and the search view is handed this activity
 * as its SearchTrack, whose trackSearch does nothing.
 */
public class FullCutShopListActivity extends TrackedActivity implements SearchResultFilterFragment.FilterResultListener, SpecialSearchView.SearchTrack {
    @Inject
    public CartManager shoppingCart;
    @Inject
    public UserSession locationProvider;
    @BindView(R.id.empty_view)
    public TextView emptyTv;
    @BindView(R.id.banner)
    public FrameLayout mBanner;
    @BindView(R.id.shop_list)
    public EMRecyclerView mRecyclerView;
    @BindView(R.id.full_cut_tip)
    public TextView fullCartTipTv;
    @BindView(R.id.toolbar)
    public CustomToolBar mToolbar;
    @BindView(R.id.cart_view)
    public FullCutStateBarView cartView;
    @BindView(R.id.ssv_search_view)
    public SpecialSearchView mSearchView;

    public SearchResultFilterFragment filterFragment;
    /**
     * Base filter state, with category 0 and the warehouse flag from the "_type" extra; each
     * request merges it with the fragment's current meta.
     */
    public SearchFilterMeta searchFilterMeta = new SearchFilterMeta();
    public String keyword;
    public SearchSpuListAdapter adapter;
    public SearchSpuPage spuListResult;
    /**
     * Only added to, so it grows across pages and new queries, and the cart bar always receives
     * the whole accumulated set.
     */
    public Set<Long> supplierIds = new HashSet<>();
    /**
     * Becomes true once the exact results are exhausted; while true, paging requests use the more
     * relative degree and show no loading text.
     */
    public boolean endReached = false;
    /**
     * Activity id from the "id" extra, 0 when absent; it is sent with every search and given to
     * the cart bar.
     */
    public int fullCartId;
    public long startTime;
    /**
     * Static, so it is shared by every instance; while non-null, each search is narrowed to its
     * supplier and warehouse.
     */
    public static Product product;
    public LinearLayoutManager layoutManager;
    public OnMoreListener loadMoreListener = new OnMoreListener() {
        @Override
        public void onMoreAsked(int total, int lastVisibleItem, int visibleThreshold) {
            // Header and footer views are left out of the count; e.g. total 21 with one footer
            // gives 20 items, page 2 with remainder 0, so page 3 is requested; 25 items leave
            // remainder 5 and loading stops.
            int count = total - (mRecyclerView.getHeaderViewsCount() + mRecyclerView.getFooterViewsCount());
            // pages hold 10 items; an incomplete last page means there is nothing more to load
            int pageNumber = count / 10;
            if (count % 10 > 0) {
                mRecyclerView.finishLoadMore();
            } else {
                loadPage(pageNumber + 1, true);
            }

        }
    };
    public View footerView;
    public int currentPage = 1;

    public FullCutShopListActivity() {
    }

    /**
     * A null activity is ignored; desc becomes the tip text and id becomes fullCartId.
     */
    public static void launch(Activity activity, String desc, int id) {
        if (activity != null) {
            Intent intent = new Intent(activity, FullCutShopListActivity.class);
            intent.putExtra("desc", desc);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans rather than resizes for the keyboard, and keeps the keyboard hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.setContentView(R.layout.activity_full_cut_shop_list);
        this.initToolbar();
        // Must run before loadPage and setFullCartId below, since both use fullCartId.
        this.readIntentExtras();
        this.searchFilterMeta.setCategoryId(0);
        this.searchFilterMeta.setWarehouse(this.getIntent().getBooleanExtra("_type", false));
        this.filterFragment = SearchResultFilterFragment.newInstance(0);
        this.filterFragment.setFilterMeta(this.searchFilterMeta);
        this.filterFragment.setFilterListener(this);
        this.adapter = new SearchSpuListAdapter(this);
        // Starts hidden; only showFooterIfEqual makes it visible, at the last page of fallback
        // paging.
        this.footerView = LayoutInflater.from(this).inflate(R.layout.search_list_footer, this.mRecyclerView, false);
        this.footerView.setVisibility(View.GONE);
        this.mRecyclerView.addFooterView(this.footerView);
        this.layoutManager = new LinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(this.layoutManager);
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.setOnMoreListener(this.loadMoreListener);
        this.loadPage(1, false);
        this.replaceFragment(savedInstanceState, R.id.data_filter, this.filterFragment);
        this.adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, Object data) {
                // Items are Spu objects; the detail opened is for the Spu's currently selected
                // sku.
                this.handleItemClick(itemView, position, (Spu) data);
            }

            public void handleItemClick(View itemView, int position, Spu t) {
                FullCutShopListActivity.this.openProductDetail(position, t.getSelectSku());
            }
        });
        this.mSearchView.setQueryListener(new SpecialSearchView.QueryListener() {
            @Override
            public void onQuery(String text) {
                // A new keyword reloads from page 1, which also clears endReached.
                FullCutShopListActivity.this.keyword = text;
                FullCutShopListActivity.this.loadPage(1, false);
            }
        });
        this.mSearchView.setSearchTrack(this);
        this.mSearchView.findViewById(R.id.query_text).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_AGG_DISCOUNT_SKU, SpmConfig.SPM_TOP_CLICK_SEARCH_BAR);
                }

            }
        });
        this.cartView.setFullCartId(this.fullCartId);
        this.cartView.setTrackId(106548);
        this.filterFragment.setMenuListener(new SearchResultFilterFragment.SearchMenuListener() {
            @Override
            public void onCategoryPanelOpened() {
            }

            @Override
            public void onSortPanelOpened() {
                AnalyticsUtils.sendControlEvent(SpmConfig.PAGE_AGG_DISCOUNT_SKU, SpmConfig.SPM_TOP_COMPRE_RANKING);
            }

            @Override
            public void onPriceSortChanged(int sort) {
                AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_AGG_DISCOUNT_SKU, SpmConfig.SPM_TOP_PRICE_RANKING, ImmutableMap.of("filter_price", String.valueOf(sort)));
            }

            @Override
            public void onPanelDismissed() {
            }
        });
    }

    @Override
    public void onFilterApplied(String minPrice, String maxPrice, List<Integer> sortTerms) {
        // Reloads from page 1 and logs the filter; null prices are sent as empty strings, and
        // sortTerms must be non-null because toString is called on it.
        this.loadPage(1, false);
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.PAGE_AGG_DISCOUNT_SKU, SpmConfig.SPM_TOP_CLICK_FILTER, ImmutableMap.of("filter_category", JSON.toJSONString(ImmutableMap.of("minPrice", minPrice == null ? "" : minPrice, "maxPrice", maxPrice == null ? "" : maxPrice, "tags", sortTerms.toString()))));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * A paging call keeps endReached, so scrolling continues in whichever search mode is already
     * active; a fresh load clears it.
     */
    private void loadPage(final int page, final boolean loadMore) {
        if (!loadMore) {
            this.endReached = false;
        }
        this.fetchPage(page, loadMore, this.endReached);
    }

    /**
     * With noLoading set, this is the silent fallback search that uses more relative matching.
     */
    private void fetchPage(final int page, final boolean loadMore, final boolean noLoading) {
        Map<String, String> params;
        if (noLoading) {
            params = this.buildSearchParams(page, SearchFilterMeta.SearchDegree.MORE_RELATIVE);
        } else {
            params = this.buildDefaultParams(page);
        }

        // The callback gets a loading text only for a plain first load; fallback and paging
        // requests run without it.
        YcApiService.createService(ShoppingApi.class).getCommoditySearch(params, new BaseResponseCallback<SearchSpuPage>(this, !noLoading && !loadMore ? "\u641c\u7d22\u4e2d..." : "") {
            @Override
            public void onSuccess(SearchSpuPage data, Response response, int code, String message) {
                List<Spu> list = data.getSpuList();
                // The empty view appears only for a non-fallback response with no items while the
                // adapter is empty, and the adapter size is read before this response's items are
                // added.
                if (!noLoading && list.size() == 0 && FullCutShopListActivity.this.adapter.getSize() == 0) {
                    FullCutShopListActivity.this.mRecyclerView.setVisibility(View.GONE);
                    FullCutShopListActivity.this.emptyTv.setVisibility(View.VISIBLE);
                } else {
                    FullCutShopListActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
                    FullCutShopListActivity.this.emptyTv.setVisibility(View.GONE);
                }
                FullCutShopListActivity.this.spuListResult = data;
                // The first fallback page that has results gets a marker item from
                // Spu.showRelative(true) at index 0, ahead of the relative matches.
                if (page == 1 && noLoading && !CollectionUtils.isEmpty(list)) {
                    list.add(0, Spu.showRelative(true));
                }

                // Fallback and paging results are appended after what is shown; a plain first load
                // replaces the list.
                if (noLoading || loadMore) {
                    FullCutShopListActivity.this.adapter.addAll(list);
                } else {
                    FullCutShopListActivity.this.adapter.setItems(list);
                }

                // end of the exact results reached: continue with the more relative search
                if (!loadMore && data.getNextPage() == -1 && !noLoading) {
                    // The flag is set before the chained call, so later scroll loads through
                    // loadPage keep using the fallback mode.
                    FullCutShopListActivity.this.endReached = true;
                    FullCutShopListActivity.this.fetchPage(1, false, true);
                }

                // E.g. a fallback scroll load of page 3 with totalPages 3 and no next page shows
                // the footer.
                if (noLoading && loadMore && data.getNextPage() == -1) {
                    FullCutShopListActivity.this.showFooterIfEqual(page, data.getTotalPages());
                }

                if (!CollectionUtils.isEmpty(data.getSpuList())) {
                    for (Spu item : data.getSpuList()) {
                        if (item != null && item.getSupplierDto() != null && item.getFirstSku() != null) {
                            // Items without a supplier or first sku are skipped; warehouse-type
                            // skus contribute their warehouse id instead of the supplier id.
                            FullCutShopListActivity.this.supplierIds.add(item.getFirstSku().isTypeWarehouse() ? (long) item.getWarehouseId() : item.getSupplierDto().getSupplierId());
                        }
                    }

                    FullCutShopListActivity.this.cartView.updateSupplierIds(FullCutShopListActivity.this.supplierIds);
                }

                // Runs on every successful response: the sort line is shown and both "best"
                // elements are hidden.
                FullCutShopListActivity.this.filterFragment.setSortLineVisible(Boolean.valueOf(true));
                FullCutShopListActivity.this.filterFragment.updateBestVisibility(Boolean.valueOf(false), Boolean.valueOf(false));
            }

            @Override
            public void onFailureHttpError(Response response, int httpCode, String message) {
                // HTTP errors only show a toast, and the list is left as it was.
                ToastUtils.showShort(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the recycler view's load-more state once the request is done.
                FullCutShopListActivity.this.mRecyclerView.finishLoadMore();
            }
        });
    }

    /**
     * Once shown, the footer stays visible, since only onCreate sets it gone.
     */
    private void showFooterIfEqual(int currentPage, int totalPages) {
        if (currentPage == totalPages) {
            this.footerView.setVisibility(View.VISIBLE);
        }

    }

    private Map<String, String> buildDefaultParams(int page) {
        return this.buildSearchParams(page, SearchFilterMeta.SearchDegree.MOST_RELATIVE);
    }

    private Map<String, String> buildSearchParams(int page, SearchFilterMeta.SearchDegree searchDegree) {
        // Rebuilt on each call from the base meta and the fragment's current filters; the keyword
        // may still be null here.
        SearchFilterMeta params = this.searchFilterMeta.mergeWith(this.filterFragment.getFilterMeta());
        LocationHelper.getInstance(this);
        params.setSearchWord(this.keyword);
        params.setPageIndex(page);
        // The degree is set only for non-default searches, so default requests keep whatever the
        // merged meta holds.
        if (searchDegree != SearchFilterMeta.SearchDegree.MOST_RELATIVE) {
            params.setSearchDegree(searchDegree);
        }

        Long activityId = Long.valueOf((long) this.fullCartId);
        params.setActivityId(activityId);
        params.setShowSkuDto(true);
        Map<String, String> map = params.getParams();
        // Coordinates come from the session's delivery location, not the device location.
        map.put("latitude", String.valueOf(this.locationProvider.getDeliveryLatitude()));
        map.put("longitude", String.valueOf(this.locationProvider.getDeliveryLongitude()));
        if (product != null) {
            map.put("supplierIds", String.valueOf(product.getSupplierId()));
            map.put("wareHouseId", String.valueOf(product.getWarehouseId()));
        }
        return map;
    }

    public EMRecyclerView getRecyclerView() {
        return this.mRecyclerView;
    }

    public String getKeyword() {
        // Never returns null; an unset keyword becomes an empty string.
        return this.keyword == null ? "" : this.keyword;
    }

    private void openProductDetail(int position, SkuItem data) {
        // Invalid skus only show a toast; other skus open the product detail route with their sku
        // id.
        if (data.isInvalid()) {
            ToastUtils.showShort(R.string.this_good_is_invalid);
        } else {
            RouteRequest.create(this, "youcai://main/productdetail").putParam("sku_id", Long.valueOf(data.getSkuId())).open();
        }

    }

    public void onEvent(CartManager.CartChangedEvent event) {
        // Redraws the rows so they reflect cart changes, but not while the activity is finishing.
        if (!this.isFinishing()) {
            this.adapter.notifyDataSetChanged();
        }

    }

    public void initToolbar() {
        this.mToolbar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullCutShopListActivity.this.finish();
            }
        });
        this.mToolbar.showSearchView(true);
        this.mToolbar.setTheme(R.color.theme_orange);
    }

    public void readIntentExtras() {
        this.fullCartTipTv.setText(this.getIntent().getStringExtra("desc"));
        // A missing "desc" leaves the tip text null, and a missing "id" gives 0.
        this.fullCartId = this.getIntent().getIntExtra("id", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Static setter, so the value applies to every later search, in any instance, until it is
     * replaced.
     */
    public static void setProduct(Product params) {
        product = params;
    }

    @Override
    public void trackSearch() {
    }

    @Override
    public String getReferer() {
        return SpmConfig.PAGE_AGG_DISCOUNT_SKU;
    }
}
