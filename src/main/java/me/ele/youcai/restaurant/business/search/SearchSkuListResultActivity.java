/*
 * Shows product search results for one keyword, optionally limited to one supplier id passed at
 * start. The first requests fetch most-relevant results. When those run out, the same keyword is
 * searched again at a wider relevance degree, and those results are appended under a marker row; a
 * footer then marks the end. A filter change from the embedded fragment restarts this whole
 * sequence. A trace id is carried between this page's analytics properties and the next page's.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anet.channel.util.StringUtils;

import butterknife.BindView;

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
import me.ele.youcai.restaurant.bu.special.view.FullCutStateBarView;
import me.ele.youcai.restaurant.bu.special.view.SpecialSearchView;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

public class SearchSkuListResultActivity extends TrackedActivity implements SearchResultFilterFragment.FilterResultListener {


    @BindView(R.id.ssv_search_view)
    SpecialSearchView mSpecialSearchView;

    @BindView(R.id.cancel)
    TextView mCancel;

    @BindView(R.id.list)
    EMRecyclerView mRecyclerView;
    @BindView(R.id.cart_view)
    FullCutStateBarView cartView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private SearchSpuListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Base filter state shared with the filter fragment; buildParams merges the fragment's meta
     * into it on every request.
     */
    private SearchFilterMeta filterMeta = new SearchFilterMeta();

    private String keyword;
    private String traceId;

    /**
     * Becomes true once the most-relevant results are exhausted and the wider relevance list is in
     * use; later page requests then ask for that list.
     */
    private boolean noMoreData = false;

    /**
     * Page number within whichever list is active; it is reset to 1 when switching to the wider
     * list and when a filter is applied.
     */
    private int page = 1;
    private View footerView;
    /**
     * Last successful page; the load-more listener reads its nextPage, where -1 means there is no
     * further page.
     */
    private SearchSpuPage response;
    private SearchResultFilterFragment filterFragment;
    @Inject
    protected UserSession userInfo;
    /**
     * Supplier ids collected from every loaded item and handed to the cart bar; it keeps growing
     * across pages.
     */
    private Set<Long> selectedSupplierIds = new HashSet<>();

    /**
     * Does nothing for a null activity; the supplier id is read back in buildParams as
     * supplierIds.
     */
    public static void start(Activity activity, int supplierId, String keyword) {
        if (activity != null) {
            Intent intent = new Intent(activity, SearchSkuListResultActivity.class);
            intent.putExtra("id", supplierId);
            intent.putExtra("keyword", keyword);
            activity.startActivity(intent);
        }
    }

    OnMoreListener loadMoreListener = new OnMoreListener() {
        @Override
        public void onMoreAsked(int overallItemCount, int itemsBeforeMore, int maxLastVisiblePosition) {

            // 已到最后一页：先改为加载更多相关结果，相关结果也加载完后只结束加载
            if (response != null && response.getNextPage() == -1) {
                // Both lists are exhausted; showFooterIfLastPage(0, 0) always passes its equality
                // check, so the footer appears.
                if (noMoreData) {
                    mRecyclerView.finishLoadMore();
                    showFooterIfLastPage(0, 0);
                } else {
                    // The most-relevant list is done, so start the wider list at page 1;
                    // noMoreData is set first so later scrolls keep asking for that list.
                    page = 1;
                    noMoreData = true;
                    requestPage(page, false, true);
                }


            } else {
                // Appends the next page of the active list: most-relevant results while noMoreData
                // is false, wider results once it is true.
                page++;
                requestPage(page, true, noMoreData);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsUtils.beginExposure(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sku_list_result);
        initViews();
        replaceFragment(savedInstanceState, R.id.filter_fragment, filterFragment);
    }


    protected void initViews() {
        // The fragment gets the shared filterMeta and reports filter changes back through
        // onFilterApplied.
        filterFragment = SearchResultFilterFragment.newInstance(0);
        filterFragment.setFilterMeta(filterMeta);
        filterFragment.setFilterListener(this);

        adapter = new SearchSpuListAdapter(this);
        // The footer starts hidden and only appears once the wider results end.
        footerView = LayoutInflater.from(this).inflate(R.layout.search_list_footer, mRecyclerView, false);
        footerView.setVisibility(View.GONE);
        mRecyclerView.addFooterView(footerView);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnMoreListener(loadMoreListener);
        keyword = getIntent().getStringExtra("keyword");
        // The first load replaces the list contents and shows the progress message.
        loadPage(1, false);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Spu>() {
            @Override
            public void onItemClick(View view, int position, Spu item) {
                openDetail(view, position, item);
            }

            private void openDetail(View view, int position, Spu item) {
                openSkuDetailAndTrack(position, item);
            }
        });
        // The query box is read-only here; tapping it, like tapping cancel, closes this screen
        // instead of editing the query.
        EditText edittext = mSpecialSearchView.getmQueryTv();
        edittext.setFocusable(false);
        edittext.setFocusableInTouchMode(false);

        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSpecialSearchView.setmQueryText(keyword);
    }

    private void openSkuDetailAndTrack(int position, Spu item) {
        if (item.isInValid()) {
            ToastUtils.showShort(R.string.this_good_is_invalid);
            return;
        }

        // Passes the trace id to the next page's properties before the detail page opens; a null
        // id becomes an empty string.
        getNextPageProperties().put("trace_id", traceId == null ? "" : traceId);

        RouteRequest.open(this, "youcai://main/productdetail")
                .putParam("sku_id", item.getRefSkuId())
                .open();

        // position_id uses the form "(0,5)" for the item at position 5.
        AnalyticsUtils.sendControlEventWithProperties(SpmConfig.SPM_PAGE_SEARCH_RESULT, SpmConfig.SPM_ITEM_SKU_CLICK_271, ImmutableMap.of(
                "time", String.valueOf(System.currentTimeMillis()),
                "position_id", String.format("(0,%s)", String.valueOf(position)),
                "sku_id", String.valueOf(item.getSelectSku().getSkuId()),
                "trace_id", traceId == null ? "" : traceId,
                "product_id", String.valueOf(item.getId())));
    }

    private void loadPage(int page, boolean append) {
        requestPage(page, append, false);
    }

    /**
     * @param page      展示第几页的结果
     * @param newSearch 是否追加到已有结果之后（加载下一页时为true）
     * @param loadMore  旧结果显示完后，是否载入更多的结果，默认为false，此变量用于更多相关操作时为true。
     */
    private void requestPage(final int page, final boolean newSearch, final boolean loadMore) {
        ShoppingApi api = YcApiService.createService(ShoppingApi.class);
        // loadMore selects wider relevance parameters; the progress message is shown only for a
        // fresh most-relevant search, not for appends or wider loads.
        api.getCommoditySearch(loadMore ? buildParams(page, SearchFilterMeta.SearchDegree.MORE_RELATIVE) : buildDefaultParams(page), new BaseResponseCallback<SearchSpuPage>(this, (newSearch || loadMore) ? "" : "搜索中...") {


            @Override
            public void onSuccess(SearchSpuPage response, Response originResponse, int errorCode, String msg) {
                List<Spu> list = response.getSpuList();
                // The empty view is used only for a most-relevant search that returns nothing
                // while the adapter is also empty; wider results never trigger it.
                if (!loadMore && list.size() == 0 && adapter.getSize() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
                SearchSkuListResultActivity.this.response = response;
                // The first non-empty page of wider results gets a marker item at index 0, so its
                // heading appears once above those results.
                if (page == 1 && loadMore && !CollectionUtils.isEmpty(list)) {
                    list.add(0, Spu.showRelative(true));
                }
                // Next pages and all wider loads are appended; a fresh most-relevant page replaces
                // the list.
                if (newSearch || loadMore) {
                    adapter.addAll(list);
                } else {
                    adapter.setItems(list);
                }
                // If a fresh most-relevant search fits on one page, the wider results are
                // requested at once instead of waiting for a scroll. Appended most-relevant pages
                // reach the wider list through the load-more listener instead.
                if (!loadMore && response.getNextPage() == -1 && !newSearch) {
                    noMoreData = true;
                    requestPage(1, false, true);

                }
                // For the last page of the wider results reached by scrolling, the footer shows
                // only when page equals totalPages, e.g. page 3 of 3.
                if (newSearch && loadMore && response.getNextPage() == -1) {
                    showFooterIfLastPage(page, response.getTotalPages());
                }
                if (!CollectionUtils.isEmpty(response.getSpuList())) {
                    for (Spu spu : response.getSpuList()) {
                        if (spu != null && spu.getSupplierDto() != null && spu.getFirstSku() != null) {
                            // A warehouse-type first SKU contributes its warehouse id, cast to
                            // long; any other contributes the supplier id. Items without a
                            // supplier or a first SKU are skipped.
                            selectedSupplierIds.add(spu.getFirstSku().isTypeWarehouse() ? (long) spu.getWarehouseId() : spu.getSupplierDto().getSupplierId());
                        }
                    }
                    cartView.updateSupplierIds(selectedSupplierIds);
                }
                filterFragment.setSortLineVisible(true);
                filterFragment.updateBestVisibility(false, false);
            }

            @Override
            public void onFailureHttpError(Response response, int httpCode, String httpMessage) {
                ToastUtils.showShort(httpMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure alike, so the load-more indicator always stops.
                mRecyclerView.finishLoadMore();
            }
        });
    }

    private void showFooterIfLastPage(int page, int totalPages) {
        // Only shows the footer; a filter change hides it again.
        if (page == totalPages) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    private Map<String, String> buildDefaultParams(int page) {
        return buildParams(page, SearchFilterMeta.SearchDegree.MOST_RELATIVE);
    }

    private Map<String, String> buildParams(int pageIndex, SearchFilterMeta.SearchDegree searchDegree) {
        // The fragment's current filters are merged on every call, so pages requested after a
        // filter change use the new filters.
        SearchFilterMeta meta = filterMeta.mergeWith(filterFragment.getFilterMeta());
        meta.setSearchWord(keyword);
        meta.setPageIndex(pageIndex);
        // MOST_RELATIVE is never set explicitly; in that case the merged meta keeps whatever
        // degree it already holds.
        if (searchDegree != SearchFilterMeta.SearchDegree.MOST_RELATIVE) {
            meta.setSearchDegree(searchDegree);
        }

        Map<String, String> params = meta.getParams();
        params.put("latitude", String.valueOf(userInfo.getDeliveryLatitude()));
        params.put("longitude", String.valueOf(userInfo.getDeliveryLongitude()));
        // Supplier id given to start(); it is 0 when the screen was opened without an "id" extra.
        params.put("supplierIds", String.valueOf(getIntent().getIntExtra("id", 0)));
        params.put("skuType", "0");

        return params;
    }

    public EMRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public String getKeyword() {
        return keyword == null ? "" : keyword;
    }

    @Override
    public void onFilterApplied(String category, String brand, List<Integer> events) {
        // The filter values in the arguments are not used here; they reach the request through the
        // fragment's meta in buildParams. Resetting page, noMoreData and the footer restarts the
        // sequence from the first most-relevant page.
        page = 1;
        noMoreData = false;
        footerView.setVisibility(View.GONE);
        loadPage(1, false);
    }

    @Override
    public String getPageKey() {
        return traceId == null ? "" : traceId;
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_SEARCH_RESULT;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A blank trace_id in the page properties keeps the previous traceId.
        traceId = StringUtils.isBlank(getPageProperties().get("trace_id")) ? traceId : getPageProperties().get("trace_id");
    }

    @Override
    public void onPause() {
        AnalyticsUtils.getDefaultTracker().getPageProperties(this);
        // Hands the current trace id to the next page when this one is paused.
        getNextPageProperties().put("trace_id", traceId);
        super.onPause();
    }

}
