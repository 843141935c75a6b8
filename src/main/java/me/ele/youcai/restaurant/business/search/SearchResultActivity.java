/*
 * Shows product search results for a keyword, category, warehouse or coupon, with a filter
 * fragment, paging, a back-to-top view and a cart badge. Each incoming intent goes through
 * handleIntent, which resets paging state and loads page 1. fetchPage builds request parameters
 * from the intent-derived filterMeta merged with the fragment's current choices, and hands the
 * reply to SearchPageCallback. Results first use the MOST_RELATIVE degree; when they run out,
 * paging switches to MORE_RELATIVE results, tracked by the shared loading and page fields that
 * both the callback and loadMoreListener update. A trace id travels between pages through page
 * properties for analytics.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.OnMoreListener;
import me.ele.router.Route;
import me.ele.router.Router;
import me.ele.router.RouteRequest;
import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.brand.BrandDividerDecoration;
import me.ele.youcai.restaurant.bu.shopping.vegetable.VegetableCategoryManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartSku;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DensityUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.view.YcSearchView;
import me.ele.wp.common.commonutils.StringUtils2;

/**
 * The pattern names match the extra keys below; handleIntent reads the warehouse id, warehouse
 * name and limit price ones.
 */
@Route(patterns = {":l{wareHouseId}", ":S{warehouseName}", ":i{pageType}", ":d{limitPrice}", ":i{searchStyle}"})
@RouterAlias("youcai://main/searchresult")
public class SearchResultActivity extends TrackedActivity implements SearchResultFilterFragment.FilterResultListener {
    public static final String WAREHOUSE_ID_EXTRA = "wareHouseId";
    public static final String WAREHOUSE_NAME_EXTRA = "warehouseName";
    public static final String PAGE_TYPE_EXTRA = "pageType";
    public static final String LIMIT_PRICE_EXTRA = "limitPrice";
    public static final String SEARCH_STYLE_EXTRA = "searchStyle";
    // Extras written by startSearch; the category ones are read only by setupFilter, from the
    // launching intent.
    public static final String WORD_EXTRA = "_word";
    public static final String CATEGORY_ID_EXTRA = "_category_id";
    public static final String SUB_CATEGORY_ID_EXTRA = "_sub_category_id";
    public static final String IS_WAREHOUSE_SEARCH_EXTRA = "_is_warehouse_search";

    public NewSearchView searchView;
    // Set from the intent and null when it has no word extra; getKeyword never returns null.
    public String keyword;
    public SearchResultAdapter adapter;
    public LinearLayoutManager layoutManager;
    // Set once paging has switched to the relative search; load-more passes it as moreRelative,
    // and a new intent or filter resets it.
    public boolean loading = false;
    // Page index the load-more listener requests next; reset to 1 for each new search and when
    // switching to relative results.
    public int page = 1;
    // Last successful page, written by SearchPageCallback; while it is null, load-more simply asks
    // for the next default page.
    public SearchSpuPage searchResultData;

    // Analytics trace id, taken from page properties in onResume and handed on to the next page on
    // product clicks and in onPause.
    public String traceId;

    @Inject
    public CartManager cartManager;
    @Inject
    public VegetableCategoryManager vegetableManager;

    @BindView(R.id.tv_cart_num)
    public TextView cartNumView;
    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    public TextView tipsView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.abl_toolbar)
    public AppBarLayout toolbarAbl;
    @BindView(R.id.back_top)
    public SearchBackTopView backTopView;

    public SearchResultFilterFragment filterFragment;
    // Holds criteria fixed by the intent (category, warehouse, coupon); the fragment's own choices
    // are merged in per request.
    public SearchFilterMeta filterMeta = new SearchFilterMeta();
    // Hidden until the last page of relative results arrives.
    public View footerView;

    // Built at construction, but it reads the activity's views and adapter only during scroll
    // callbacks, after onCreate has set them.
    public RecyclerView.OnScrollListener scrollListener = new BackTopScrollListener(this);

    // These static bridges let SearchPageCallback reach the private paging and footer methods.
    public static void requestPage(SearchResultActivity activity, int page, boolean silent, boolean moreRelative) {
        activity.fetchPage(page, silent, moreRelative);
    }

    public static void showFooterIfLastPage(SearchResultActivity activity, int current, int totalPageCount) {
        activity.updateFooterVisibility(current, totalPageCount);
    }

    public static void startSearch(Activity activity, int categoryId, int subCategoryId) {
        // Category search with an empty keyword, not limited to a warehouse.
        startSearch(activity, "", categoryId, subCategoryId, false);
    }

    public static void startSearch(Activity activity, String keyword, int categoryId, int subCategoryId, boolean isWarehouseSearch) {
        // A null activity is ignored and no screen opens.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(WORD_EXTRA, keyword);
        intent.putExtra(CATEGORY_ID_EXTRA, categoryId);
        intent.putExtra(SUB_CATEGORY_ID_EXTRA, subCategoryId);
        intent.putExtra(IS_WAREHOUSE_SEARCH_EXTRA, isWarehouseSearch);
        activity.startActivity(intent);
    }

    public static void startWarehouseSearch(Activity activity, long wareHouseId, String tips) {
        if (activity != null) {
            Intent intent = new Intent(activity, SearchResultActivity.class);
            // Always marks the search as a warehouse search; tips fills the dismissible banner.
            intent.putExtra(IS_WAREHOUSE_SEARCH_EXTRA, true);
            intent.putExtra(WAREHOUSE_ID_EXTRA, wareHouseId);
            intent.putExtra("tips", tips);
            activity.startActivity(intent);
        }
    }

    // Accepts any Context; the coupon id becomes a filter criterion in handleIntent.
    public static void startCouponSearch(Context context, String couponId, String tips) {
        if (context != null) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra(IS_WAREHOUSE_SEARCH_EXTRA, false);
            intent.putExtra("couponId", couponId);
            intent.putExtra("tips", tips);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Exposure and page-success tracking start before super.onCreate.
        AnalyticsUtils.beginExposure(this);
        AnalyticsUtil.recordPageSuccess("Page_SearchResult", getSpmCnt());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        searchView = new NewSearchView(this);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
        // The search view fills the toolbar width minus a 10dp right margin.
        params.rightMargin = DensityUtils.dpToPx(this, 10f);
        toolbar.addView(searchView, params);

        adapter = new SearchResultAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Inflated without attaching; it stays hidden until updateFooterVisibility shows it.
        footerView = LayoutInflater.from(this).inflate(R.layout.search_list_footer, recyclerView, false);
        footerView.setVisibility(View.GONE);
        recyclerView.addFooterView(footerView);

        recyclerView.setAdapter(adapter);
        recyclerView.setOnMoreListener(loadMoreListener);

        recyclerView.getRecyclerView().addItemDecoration(new BrandDividerDecoration(this, 0.5f, 16f, 1));
        recyclerView.getRecyclerView().addOnScrollListener(scrollListener);

        // Item data is cast to Spu, so every clickable adapter item must be a Spu.
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                onSpuClick(view, position, (Spu) data);
            }

            public void onSpuClick(View view, int position, Spu spu) {
                onProductClick(position, spu);
            }
        });

        // The filter fragment must exist before handleIntent, because its first request reads
        // filterFragment.getFilterMeta(). The adapter and footer created above are also reset
        // there.
        setupFilter(savedInstanceState);
        handleIntent(getIntent());

        cartManager.bindBadge(cartNumView);
    }

    private void setupFilter(Bundle savedInstanceState) {
        // Category 0, the default, adds no class-one filter; the sub-category, -1 by default, is
        // set unconditionally.
        int categoryId = getIntent().getIntExtra(CATEGORY_ID_EXTRA, 0);
        int subCategoryId = getIntent().getIntExtra(SUB_CATEGORY_ID_EXTRA, -1);
        if (categoryId > 0) {
            filterMeta.setClassOneCategoryIds(Arrays.asList(categoryId));
        }
        filterMeta.setCategoryId(subCategoryId);
        filterMeta.setWarehouse(getIntent().getBooleanExtra(IS_WAREHOUSE_SEARCH_EXTRA, false));
        filterFragment = SearchResultFilterFragment.newInstance(categoryId);
        filterFragment.setFilterMeta(filterMeta);
        // Filter changes come back through onFilterApplied.
        filterFragment.setFilterListener(this);
        replaceFragment(savedInstanceState, R.id.search_result_filter, filterFragment);
    }

    private void onProductClick(int position, Spu spu) {
        // The trace id is handed to the detail page before it is opened.
        getNextPageProperties().put("trace_id", traceId);
        RouteRequest.open(this, "youcai://main/productdetail").withParam("sku_id", spu.getRefSkuId()).start();

        // ImmutableMap.of rejects null values, hence the "" fallback for traceId; position 4 is
        // sent as "(0,4)". The opened route uses the reference sku id, while the event reports the
        // selected sku's id.
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH_RESULT
                , SpmConfig.SPM_ITEM_SKU_CLICK_271
                , ImmutableMap.<String, String>of(
                        "time", String.valueOf(System.currentTimeMillis())
                        , "position_id", String.format("(0,%s)", String.valueOf(position))
                        , "sku_id", String.valueOf(spu.getSelectSku().getSkuId())
                        , "trace_id", traceId == null ? "" : traceId
                        , "product_id", String.valueOf(spu.getId())
                ));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-running handleIntent lets an already open screen restart with the new search.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        this.keyword = intent.getStringExtra(WORD_EXTRA);
        // -1 and null stand for a missing warehouse id and a missing coupon id.
        filterMeta.setWareHouseId(intent.getLongExtra(WAREHOUSE_ID_EXTRA, -1));
        filterMeta.setCouponId(intent.getStringExtra("couponId"));

        String tips = intent.getStringExtra("tips");
        // -1 means no limit price; otherwise the banner text is rebuilt from the warehouse name
        // and the price, e.g. 50 is shown as "50.0" by String.valueOf.
        double limitPrice = intent.getDoubleExtra("limitPrice", -1);
        if (limitPrice != -1) {
            String warehouseName = intent.getStringExtra("warehouseName");
            tips = getString(R.string.tips_warehouse_search, warehouseName, String.valueOf(limitPrice));
        }
        tipsView.setVisibility(StringUtils2.isEmpty(tips) ? View.GONE : View.VISIBLE);
        tipsView.setText(tips);

        setupSearchView();

        // Resets the list, relative-search state, page and footer, then loads page 1 non-silently
        // so its reply replaces the adapter items.
        adapter.clear();
        loading = false;
        page = 1;
        footerView.setVisibility(View.GONE);
        loadPage(1, false);
    }

    private void setupSearchView() {
        if (StringUtils2.isNotEmpty(keyword)) {
            searchView.setText(keyword);
        } else {
            searchView.setHint(getString(R.string.search_find_products));
        }
        // Touches open the search page with the current keyword and warehouse flag, and returning
        // true consumes the touch.
        searchView.setOnInterceptTouchEventListener(new YcSearchView.OnInterceptTouchEventListener() {
            @Override
            public boolean onInterceptTouchEvent() {
                RouteRequest.open(SearchResultActivity.this, "youcai://main/search")
                        .withParam("_type", filterMeta.isWarehouse())
                        .withParam("keyWord", keyword)
                        .start();
                return true;
            }
        });
    }

    @OnClick(R.id.close)
    public void onCartTipsClick() {
        tipsView.setVisibility(View.GONE);
    }

    private Map<String, String> buildDefaultParams(int page) {
        return buildSearchParams(page, SearchFilterMeta.SearchDegree.MOST_RELATIVE);
    }

    private Map<String, String> buildSearchParams(int page, SearchFilterMeta.SearchDegree searchDegree) {
        // This local filterMeta combines the intent's criteria with the fragment's current choices
        // before the word, page and degree are set.
        SearchFilterMeta filterMeta = this.filterMeta.mergeWith(filterFragment.getFilterMeta());
        filterMeta.setSearchWord(keyword);
        filterMeta.setPageIndex(page);
        filterMeta.setSearchDegree(searchDegree);
        return filterMeta.getParams();
    }

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }

    public void collapseAppBar() {
        toolbarAbl.setExpanded(false);
    }

    public EMRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onFilterApplied(String minPrice, String maxPrice, List<Integer> categoryIds) {
        // The new choices reach the request through filterFragment.getFilterMeta() in
        // buildSearchParams; page 1 is non-silent, so its results replace the list.
        loading = false;
        page = 1;
        footerView.setVisibility(View.GONE);
        loadPage(1, false);
    }

    private void loadPage(int page, boolean silent) {
        fetchPage(page, silent, false);
    }

    private void fetchPage(int page, boolean silent, boolean moreRelative) {
        // Uses MORE_RELATIVE for relative requests and MOST_RELATIVE otherwise; silent requests
        // pass an empty progress message, others a searching message.
        YcApiService.createService(ShoppingApi.class).getCommoditySearch(moreRelative ? buildSearchParams(page, SearchFilterMeta.SearchDegree.MORE_RELATIVE) : buildDefaultParams(page)
                , new SearchPageCallback(this, this, silent ? "" : "搜索中...", page, moreRelative, silent));
    }

    private void updateFooterVisibility(int current, int totalPageCount) {
        // Only shows the footer; a new search or filter hides it again.
        if (current == totalPageCount) {
            // Page 3 of 3 shows the footer; page 2 of 3 leaves it unchanged.
            footerView.setVisibility(View.VISIBLE);
        }
    }

    // After the last default page, with loading off, restarts at page 1 of the relative search
    // non-silently, so a showRelative row is inserted first. Once relative results have also run
    // out and loading is already true, it only ends the load-more spinner. Otherwise it requests
    // the next page silently, in whichever mode loading indicates.
    public OnMoreListener loadMoreListener = new OnMoreListener() {
        @Override
        public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
            if (searchResultData != null && searchResultData.getNextPage() == -1) {
                if (!loading) {
                    page = 1;
                    loading = true;
                    fetchPage(page, false, true);
                } else {
                    recyclerView.finishLoadMore();
                }
            } else {
                page++;
                fetchPage(page, true, loading);
            }
        }
    };

    public void onEvent(CartManager.CartChangedEvent event) {
        // The badge is not rebound while the activity is finishing.
        if (!isFinishing()) {
            cartManager.bindBadge(cartNumView);
        }
    }

    public void onEvent(AddCartEvent event) {
        HashMap<String, String> params = new AddCartParams(this, event);
        // supplier_id is added only for a present supplier with a positive id.
        if (event.getCartSku().getSupplierDto() != null && event.getCartSku().getSupplierDto().getSupplierId() > 0) {
            params.put("supplier_id", String.valueOf(event.getCartSku().getSupplierDto().getSupplierId()));
        }
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH_RESULT, SpmConfig.SPM_ITEM_ADD_TO_CART_271, params);
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_SEARCH_RESULT;
    }

    @OnClick(R.id.rl_cart)
    public void showCart() {
        Router.open(this, "youcai://main/cart");
    }

    @OnClick(R.id.back_top)
    public void backTop() {
        recyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public String getPageKey() {
        // The page key is the trace id, or "" before one is known.
        return traceId == null ? "" : traceId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A blank incoming trace_id keeps the current traceId.
        traceId = StringUtils.isBlank(getPageProperties().get("trace_id")) ? traceId : getPageProperties().get("trace_id");
    }

    @Override
    public void onPause() {
        AnalyticsUtils.getDefaultTracker().getPageProperties(this);
        // Hands the trace id to whichever page opens next, before super.onPause.
        getNextPageProperties().put("trace_id", traceId);
        super.onPause();
    }

    // Describes one sku's cart quantity change from oldNum to newNum; onEvent turns it into
    // add-to-cart analytics.
    public static class AddCartEvent {
        public int oldNum;
        public int newNum;
        public CartSku cartSku;

        public AddCartEvent(CartSku cartSku, int oldNum, int newNum) {
            this.cartSku = cartSku;
            this.oldNum = oldNum;
            this.newNum = newNum;
        }

        public CartSku getCartSku() {
            return cartSku;
        }

        public int getOldNum() {
            return oldNum;
        }

        public int getNewNum() {
            return newNum;
        }
    }
}
