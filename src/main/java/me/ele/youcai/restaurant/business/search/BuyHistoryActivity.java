/*
 * Shows a paged list of previously bought SKUs, filtered by a category and sort order chosen in an
 * embedded ResultFilterFragment. onCreate wires the RecyclerView to a BuyHistoryAdapter and a
 * LoadMoreHelper that calls loadPage for later pages, then loads page 1. A filter change stores
 * the new sortOrder and categoryId, installs a fresh load-more helper and reloads from page 1.
 * loadPage turns the page number into an offset; page 1 replaces the rows, later pages append, and
 * a page shorter than PAGE_SIZE turns paging off.
 */
package me.ele.youcai.restaurant.business.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.router.RouteRequest;
import me.ele.router.RouterAlias;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.BaseViewHolder;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Sku;
import me.ele.youcai.restaurant.model.VegetableCategory;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

@RouterAlias("youcai://main/historybuy")
public class BuyHistoryActivity extends TrackedActivity implements ResultFilterFragment.OnFilterChangeListener {

    /**
     * Serves as both the request limit and the LoadMoreHelper page size; the offset is (page - 1)
     * * 10, so page 3 starts at offset 20.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    /**
     * Text inside the recycler's empty view; loadPage rewrites it before every request.
     */
    public TextView emptyView;

    public ShoppingApi buyHistoryApi = YcApiService.createService(ShoppingApi.class);

    public BuyHistoryAdapter adapter;

    /**
     * sortOrder and categoryId are sent with every request and stay 0 until onFilterChanged sets
     * them; categoryId 0 selects the no_buy_history empty text.
     */
    public int sortOrder = 0;
    public int categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_history);
        setTitle(R.string.buy_history);

        adapter = new BuyHistoryAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The helper's callback only forwards the page number to the activity's loadPage.
        recyclerView.setOnMoreListener(new LoadMoreHelper(recyclerView, PAGE_SIZE) {
            @Override
            public void loadPage(int page) {
                BuyHistoryActivity.this.loadPage(page);
            }
        });

        emptyView = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_text);

        ResultFilterFragment resultFilterFragment = ResultFilterFragment.newInstance(categoryId);
        resultFilterFragment.setCategoryId(1640);
        resultFilterFragment.setSortIndex(1641);
        resultFilterFragment.setSortItems(SortType.getCountAndTimeSortTypes(this));
        // The fragment is put in place first, and then this activity is registered as its filter
        // listener.
        replaceFragment(savedInstanceState, R.id.search_result_filter, resultFilterFragment);
        resultFilterFragment.setOnFilterChangeListener(this);

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Sku>() {
            @Override
            public void onItemClick(View v, int position, Sku item) {
                // Unavailable items only show a toast and never open the detail page.
                if (!item.isAvailable()) {
                    ToastUtils.showShort(R.string.this_good_is_invalid);
                    return;
                }

                // Builds a route to the product detail page, carrying the SKU id as a long under
                // "sku_id".
                RouteRequest request = RouteRequest.create(BuyHistoryActivity.this.asFragmentActivity(),
                        "youcai://main/productdetail");
                request.getLong("sku_id", Long.valueOf(item.getSkuId())).open();
            }
        });

        loadPage(1);
    }

    @Override
    public void onFilterChanged(@NonNull VegetableCategory category, @NonNull SortType sortType) {
        // A short page earlier may have set the load-more listener to null, so a new helper is
        // attached here before reloading from page 1.
        sortOrder = sortType.getType();
        categoryId = (int) category.getId();
        recyclerView.setOnMoreListener(new LoadMoreHelper(recyclerView, PAGE_SIZE) {
            @Override
            public void loadPage(int page) {
                BuyHistoryActivity.this.loadPage(page);
            }
        });
        loadPage(1);
    }

    private void loadPage(final int page) {
        updateEmptyText();
        // Page 2 becomes offset 10 with limit 10; the loading text is passed only for page 1, so
        // later pages load without it.
        buyHistoryApi.getPurchaseHistory((page - 1) * PAGE_SIZE, PAGE_SIZE, sortOrder, categoryId,
                new BaseResponseCallback<List<Sku>>(this, page == 1 ? getString(R.string.loading) : null) {
                    @Override
                    public void onSuccess(List<Sku> skuList, Response response, int errorCode, String message) {
                        AnalyticsUtil.recordPageSuccess("Page_purchaseHistory", BuyHistoryActivity.this.getSpmCnt());
                        // Fewer rows than PAGE_SIZE means the end was reached, so load-more is
                        // removed; 7 rows stop paging, while exactly 10 leave it on.
                        if (skuList.size() < PAGE_SIZE) {
                            recyclerView.setOnMoreListener(null);
                        }

                        // Page 1 replaces the rows, so results from an earlier filter are dropped
                        // instead of being mixed in.
                        if (page == 1) {
                            adapter.setItems(skuList);
                        } else {
                            adapter.addAll(skuList);
                        }
                    }

                    @Override
                    public void onFailureHttpError(Response response, int errorCode, String message) {
                        AnalyticsUtil.recordPageFailure("Page_purchaseHistory", BuyHistoryActivity.this.getSpmCnt(),
                                message);
                        ToastUtils.showShort(message);
                        adapter.notifyDataSetChanged();
                    }

                    // Runs after success or failure, so the load-more indicator is always cleared.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        recyclerView.finishLoadMore();
                    }
                });
    }

    private void updateEmptyText() {
        // The empty text differs once a category filter is set, that is when categoryId is
        // nonzero.
        emptyView.setText(categoryId == 0 ? R.string.no_buy_history : R.string.no_buy_history_sub);
    }

    /**
     * A null activity is ignored rather than used to build the Intent.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, BuyHistoryActivity.class));
    }

    /**
     * Every row type gets a SkuViewHolder, because viewType is ignored.
     */
    public static class BuyHistoryAdapter extends BaseRecyclerAdapter<Sku> {

        public BuyHistoryAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<Sku> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SkuViewHolder(parent);
        }
    }

    @Override
    public String getReferer() {
        // Tracking referer for this page.
        return SpmConfig.SPM_PAGE_PURCHASE_HISTORY;
    }
}
