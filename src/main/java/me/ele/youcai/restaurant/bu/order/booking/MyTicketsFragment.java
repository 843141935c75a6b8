/*
 * Shows a paged list of coupon tickets for one status, fetched ten at a time from the order API.
 * The status comes from the fragment arguments in onViewCreated. Each resume and each
 * pull-to-refresh reloads page zero, and a load-more helper asks for later pages. Every request
 * hands this fragment and its page index to a TicketPageCallback. The static accessors give the
 * helper and the callback access to hasMore, the adapter and loadPage.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;

public class MyTicketsFragment extends TrackedFragment implements PullRefreshLayout.OnRefreshListener {

    /**
     * Status codes sent to the API as pageType; they are also 1-based indexes into the
     * empty-message array, so TYPE_EXPIRED (3) reads entry 2.
     */
    public static final int TYPE_UNUSED = 1;
    public static final int TYPE_USED = 2;
    public static final int TYPE_EXPIRED = 3;
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView emptyView;
    public int pageType;
    public boolean hasMore;
    public CouponTicketAdapter adapter;

    // Accessors used by the load-more and response callback classes.
    public static boolean hasMoreOf(MyTicketsFragment fragment) {
        return fragment.hasMore;
    }

    public static void loadPageOf(MyTicketsFragment fragment, int page) {
        fragment.loadPage(page);
    }

    /**
     * Returns the value it stores, so a caller can set and test hasMore in one expression.
     */
    public static boolean setHasMore(MyTicketsFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    public static CouponTicketAdapter adapterOf(MyTicketsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * The status travels in the arguments Bundle rather than a constructor parameter, so Android
     * can restore it when it recreates the fragment.
     */
    public static MyTicketsFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt("page_type", pageType);
        MyTicketsFragment fragment = new MyTicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to 1, the unused status, when the key is absent.
            pageType = arguments.getInt("page_type", 1);
        }
        adapter = new CouponTicketAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        // The helper gets the same page size that loadPage uses for its offset arithmetic.
        recyclerView.setOnMoreListener(new TicketLoadMoreHelper(this, recyclerView, PAGE_SIZE));
        // Sets the status-specific message and the coupon image before any data arrives.
        showEmptyView();
    }

    private void showEmptyView() {
        String[] array = getResources().getStringArray(R.array.my_tickets_empty_msg);
        // The 1-based status becomes a 0-based index: pageType 2 (used) reads array[1].
        emptyView.setText(array[pageType - 1]);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_coupon_empty, 0, 0);
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the fragment comes back to the foreground,
        // not only when it is first shown.
        onRefresh();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycle_view, container, false);
    }

    private void loadPage(final int page) {
        // The offset is page * PAGE_SIZE, so page 3 asks for items 30 to 39, and the refresh page
        // 0 starts at offset 0.
        YcApiService.createService(OrderApi.class).getCouponsByStatus(pageType, page * PAGE_SIZE, PAGE_SIZE,
                new TicketPageCallback(this, this, page));
    }

}
