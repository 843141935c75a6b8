/*
 * Loads the push message list in pages of ten, shows it in a pull-to-refresh recycler view, and
 * acts on taps. onViewCreated wires the adapter, tap handler, refresh and load-more listeners,
 * then requests page 1; refresh also asks for page 1 while LoadMoreHelper asks for later pages.
 * Every request goes through loadPage, whose callback replaces the list for page 1, appends
 * otherwise, and removes or restores the load-more listener depending on whether a full page came
 * back.
 */
package me.ele.youcai.restaurant.bu.user.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.components.recyclerview.decoration.DividerItemDecoration;
import me.ele.components.refresh.PullRefreshLayout;
import me.ele.scheme.SchemeDispatcher;
import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.StringUtils;
import me.ele.yc.views.LoadMoreHelper;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseRecyclerAdapter;
import me.ele.youcai.restaurant.base.TrackedFragment;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.DeviceApi;
import me.ele.youcai.restaurant.model.Notification;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.EventNames;
import me.ele.youcai.restaurant.utils.SpmConfig;

import retrofit2.Response;

public class NotificationFragment extends TrackedFragment {
    /**
     * Used both as the request limit and as the test for whether another page may exist.
     */
    public static final int PAGE_SIZE = 10;

    public DeviceApi api = YcApiService.createService(DeviceApi.class);

    @BindView(R.id.recycle_view)
    public EMRecyclerView recyclerView;

    public NotificationAdapter adapter;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_notification_center, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new NotificationAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_vertical));
        recyclerView.setEnableLoadMore(true);

        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Notification>() {
            @Override
            public void onItemClick(View v, int position, Notification notification) {
                // Marking comes before the event and navigation, so the unread marker clears even
                // when the item has no link.
                adapter.markAsRead(position);
                HashMap<String, String> properties = new HashMap<>();
                properties.put("message_id", notification.getId());
                properties.put("message_title", notification.getTitle());
                AnalyticsUtils.sendControlHitWithProperties(SpmConfig.getPageName(SpmConfig.PAGE_NOTICE), EventNames.clickMessage, properties);
                // With an empty content URL the tap only marks the item and sends the event.
                if (!StringUtils.isEmpty(notification.getContentUrl())) {
                    // The http prefix test below also matches https, so both kinds of web link
                    // take the web page route.
                    String linkUrl = notification.getContentUrl();
                    // Web links open in the in-app web page, app routes go through the router, other schemes through the dispatcher
                    if (!linkUrl.startsWith("http")) {
                        if (notification.getContentUrl().startsWith("youcai://main")) {
                            RouteRequest.of(getContext(), linkUrl)
                                    .open();
                        } else {
                            SchemeDispatcher.getInstance().dispatch(getContext(), linkUrl);
                        }
                    } else {
                        // The web route receives the link under the url key.
                        RouteRequest.of(getContext(), "youcai://main/web")
                                .putString("url", linkUrl)
                                .open();
                    }
                }
            }
        });

        recyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1, null);
            }
        });
        recyclerView.setOnMoreListener(createLoadMoreListener());
        recyclerView.enablePullRefresh();
        // Only this first load passes a request message to the callback; refresh and load-more
        // pass null.
        loadPage(1, getString(R.string.request_notification));
    }

    private LoadMoreHelper createLoadMoreListener() {
        // The helper is given the recycler view and page size and calls back with the page number
        // to fetch; loadPage decides when it is removed or replaced.
        return new LoadMoreHelper(recyclerView, PAGE_SIZE) {
            @Override
            public void loadPage(int page) {
                NotificationFragment.this.loadPage(page, null);
            }
        };
    }

    private void loadPage(final int page, String message) {
        // Pages count from 1 and become an offset: page 1 asks from offset 0, page 3 from offset
        // 20, each with limit 10.
        api.listPushMessages((page - 1) * PAGE_SIZE, PAGE_SIZE, new BaseResponseCallback<List<Notification>>(this, message) {
            @Override
            public void onSuccess(List<Notification> data, Response response, int httpCode, String errorCode) {
                // A short page, say 7 items, means the end was reached, so load-more is switched
                // off; a full first page installs a fresh helper, which brings paging back after a
                // refresh when an earlier short page had removed it.
                if (data.size() < PAGE_SIZE) {
                    recyclerView.setOnMoreListener(null);
                } else if (page == 1) {
                    recyclerView.setOnMoreListener(createLoadMoreListener());
                }
                // Page 1 replaces the whole list so a refresh drops old rows; later pages are
                // appended.
                if (page == 1) {
                    adapter.setItems(data);
                } else {
                    adapter.addAll(data);
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped, whichever of refresh or load-more started the
                // request.
                recyclerView.finishLoadMore();
                recyclerView.finishRefresh();
            }
        });
    }
}
