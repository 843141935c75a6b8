/*
 * Shows one paged list of orders, filtered by a page type read from the fragment arguments, and
 * fetches PAGE_SIZE orders per request through OrderApi. Pull-to-refresh and the load-more helper
 * both go through loadPage. For page 1 it replaces the adapter's items, for any other page it
 * appends them, and when the request finishes it stops both spinners. requestRefresh may be called
 * before the view exists. In that case it sets pendingRefresh, which onViewCreated and a global
 * layout listener turn into a refresh once the list is bound, and loadPage clears the flag.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.decoration.DividerItemDecoration;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.OrderParent;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

/**
 * 订单各个状态
 */
public class OrderListFragment extends TrackedFragment {

    /**
     * Bundle key whose int value selects which order list is fetched; without arguments pageType
     * stays 0.
     */
    public static final String PAGE_TYPE_ARG = "_page_type";
    /**
     * Orders per request, also given to LoadMoreHelper so its page numbers and the request offsets
     * agree.
     */
    public static final int PAGE_SIZE = 10;

    public OrderApi orderApi = YcApiService.createService(OrderApi.class);
    public OrderListAdapter adapter;
    public int pageType;

    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    /**
     * Set by requestRefresh while the list view is not bound; reset at the start of every
     * loadPage.
     */
    public boolean pendingRefresh = false;

    public static class OrderFlags {
        public boolean expanded;
        public boolean checked;

        public OrderFlags(boolean expanded, boolean checked) {
            this.expanded = expanded;
            this.checked = checked;
        }

        public boolean getExpanded() {
            return expanded;
        }

        public boolean getChecked() {
            return checked;
        }
    }

    /**
     * Static bridge that lets the anonymous listeners reach the private loadPage.
     */
    public static void loadPageOf(OrderListFragment fragment, int page) {
        fragment.loadPage(page);
    }

    public static boolean isPendingRefresh(OrderListFragment fragment) {
        return fragment.pendingRefresh;
    }

    public static OrderListAdapter adapterOf(OrderListFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is null if the view was never created; clearing it drops the items along
        // with the destroyed view.
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt(PAGE_TYPE_ARG);
        }

        // The empty-state label sits inside the EMRecyclerView, so it is looked up there rather
        // than in the fragment root.
        TextView emptyTextView = (TextView) recyclerView.findViewById(R.id.tv_empty);
        emptyTextView.setText(R.string.no_order);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new OrderListAdapter(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_vertical));
        recyclerView.enablePullRefresh();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnMoreListener(new LoadMoreHelper(recyclerView, PAGE_SIZE) {
            @Override
            public void loadPage(int page) {
                loadPageOf(OrderListFragment.this, page);
            }
        });
        recyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPageOf(OrderListFragment.this, 1);
            }
        });
        // Starts a refresh that was requested before the view existed.
        if (pendingRefresh) {
            recyclerView.startRefresh();
        }

        // 布局完成后执行挂起的刷新
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass. The rapid-click guard and the flag,
                // which loadPage clears, keep this from restarting a refresh each time.
                if (!UiUtils.isRapidClick() && isPendingRefresh(OrderListFragment.this)) {
                    recyclerView.startRefresh();
                }
            }
        });
    }

    private void loadPage(final int page) {
        pendingRefresh = false;
        // Converts the 1-based page into an offset: page 3 gives (3 - 1) * 10 = 20, so orders 20
        // through 29 are requested.
        orderApi.getOrders((page - 1) * PAGE_SIZE, PAGE_SIZE, pageType, new BaseResponseCallback<List<OrderParent>>(this) {
            @Override
            public void onSuccess(List<OrderParent> result, Response response, int errorCode, String errorMsg) {
                if (page == 1) {
                    adapter.setItems(result);
                } else {
                    adapter.appendItems(result);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever gesture started the load, so a pull
                // refresh also ends a pending load-more and the reverse.
                recyclerView.finishLoadMore();
                recyclerView.finishRefresh();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    /**
     * Refreshes at once when the list is bound; otherwise the request is kept in pendingRefresh
     * until the view is created.
     */
    public void requestRefresh() {
        if (recyclerView != null) {
            recyclerView.startRefresh();
        } else {
            pendingRefresh = true;
        }
    }
}
