/*
 * Runs the home tab: it reads the logged-in restaurant's delivery address, stores it as the
 * current location, and starts a pull-to-refresh that loads home data through homePresenter. The
 * loader reports back through onSuccess, onFailure and onFinish. A result fills a Weex-rendered
 * header and a list of supplier rows, and when the data asks for it, pages of recommended SKUs are
 * appended below. A scroll listener shows or hides the action bar's search icon depending on how
 * far the header has scrolled. Event-bus handlers re-render Weex, refresh, scroll to top or toggle
 * the header warning.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;

import me.ele.components.refresh.PullRefreshLayout;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.brand.module.VersionTooLowEvent;
import me.ele.youcai.restaurant.bu.home.special.SpecialDefaults;
import me.ele.youcai.restaurant.bu.location.LocationActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.business.mustbuy.SelectedFragment;
import me.ele.youcai.restaurant.bu.shopping.supplier.SupplierListAdapter;
import me.ele.youcai.restaurant.bu.user.UserCenterFragment;
import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.Address;
import me.ele.youcai.restaurant.model.HomeData;
import me.ele.youcai.restaurant.model.HomeDataViewModel;
import me.ele.youcai.restaurant.model.RecommendData;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.model.Spu;
import me.ele.youcai.restaurant.model.Supplier;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.EventNames;
import me.ele.youcai.restaurant.utils.LocationHelper;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.youcai.restaurant.view.LinearLayoutManagerWithSmoothScroller;
import me.ele.youcai.restaurant.view.StickyRecyclerView;
import me.ele.youcai.restaurant.weex.WeexHelper;
import me.ele.youcai.restaurant.weex.WeexReloadEvent;
import me.ele.youcai.ycupgrade.UpgradeManager;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.ViewUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.router.Router;
import me.ele.router.RouteRequest;
import me.ele.yc.views.LoadMoreHelper;

import retrofit2.Response;

/**
 * Acts as the HomeDataCallback that homePresenter.loadHomeData reports to, and reuses the
 * weexInstance, tracking and action-view support of WeexFragment.
 */
public class HomeFragment extends WeexFragment implements HomeDataLoader.HomeDataCallback{

    public static final String TAG = "HomeFragment";
    public static final String emptyViewTag = "EMPTY_VIEW_TAG";
    /**
     * Injected loader whose results arrive in this fragment's onSuccess, onFailure and onFinish.
     */
    @Inject
    public HomeDataLoader homePresenter;
    @Inject
    public UserSession userManager;
    @Inject
    public UserRestaurantManager userInfoLoader;
    /**
     * Recommended SKUs per request; page n asks for offset (n - 1) * 10, so page 3 starts at
     * offset 20.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Request code matched in onActivityResult for the location result.
     */
    public static final int REQUEST_LOCATION = 101;
    @BindView(R.id.placeholder_ll_container)
    public View homeActionBarContainer;
    public LocationHelper locationHelper;
    /**
     * Stays null until applyDeliveryAddress or a location result sets it; while null,
     * fetchHomeData loads nothing.
     */
    public Address deliveryAddress;
    public static final String PAGE_NAME = "Page_Home";
    public HomeActionBarView actionBarView;

    public ShoppingApi homeApi = YcApiService.createService(ShoppingApi.class);
    public SupplierListAdapter supplierAdapter;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.home_recycler)
    public StickyRecyclerView stickyRecyclerView;
    public HomeHeaderView headerView;
    public View emptyView;
    /**
     * Supplier rows from the latest home data; its size positions the load-more helper after those
     * rows.
     */
    public ArrayList<HomeDataViewModel> viewModels;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because the scroll listener reads the first visible position from it.
        layoutManager = new LinearLayoutManagerWithSmoothScroller(getActivity());
        stickyRecyclerView.setLayoutManager(layoutManager);
        // The header must exist before WeexHelper.render, because the rendered Weex view is added
        // to it in onViewCreated(WXSDKInstance, View).
        headerView = new HomeHeaderView(getActivity());
        headerView.setSearchViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.sendPlainControlEvent(SpmConfig.SPM_PAGE_HOME, SpmConfig.SPM_HOME_SEARCH);
                RouteRequest.of(getActivity(), "youcai://main/search")
                        .putParam("_type", false)
                        .putParam("keyWord", "")
                        .navigate();
            }
        });
        stickyRecyclerView.addHeaderView(headerView);
        stickyRecyclerView.setEnableLoadMore(true);
        WeexHelper.render(weexInstance, "home");
        setupListeners();
        // Must be assigned before loadDeliveryAddress, since applyDeliveryAddress calls
        // saveLocation on it.
        locationHelper=LocationHelper.getInstance(getActivity());
        loadDeliveryAddress();
        // Posted so it runs after layout; before the first measure pass the container's measured
        // height would still be 0.
        homeActionBarContainer.post(new Runnable() {
            @Override
            public void run() {
                stickyRecyclerView.setTopOffset(homeActionBarContainer.getMeasuredHeight());
            }
        });

        supplierAdapter = new SupplierListAdapter(getActivity());
        stickyRecyclerView.setAdapter(supplierAdapter);
        TrackingUtils.reportTracking(new LinkedHashMap<>(), "YC_FIRSTPAGE_ANDROID", true);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        headerView.addContentView(view);
    }

    /**
     * With no restaurant or no delivery info, the user sees a toast and is logged out, and
     * deliveryAddress stays null.
     */
    private void loadDeliveryAddress() {
        Restaurant restaurant = userManager.getRestaurant();
        if (restaurant != null && restaurant.getDeliveryAddressInfo() != null){
            applyDeliveryAddress(restaurant);
        }else {
            ToastUtils.showShort(R.string.login_error_please_login_again);
            userManager.logout();
        }
    }


    /**
     * The title is the bare address and the full address is address plus detail with no separator,
     * e.g. "Main St" + "No. 5" gives "Main StNo. 5". A missing zone is saved as id 0. The page
     * refreshes afterwards.
     */
    private void applyDeliveryAddress(Restaurant deliveryAddress) {
        this.deliveryAddress = new Address(deliveryAddress.getDeliveryAddressInfo().getAddress(), deliveryAddress.getDeliveryAddressInfo().getAddress() + deliveryAddress.getDeliveryAddressInfo().getDetailAddress(), deliveryAddress.getDeliveryAddressInfo().getLatitude(), deliveryAddress.getDeliveryAddressInfo().getLongitude(), deliveryAddress.getDeliveryAddressInfo().getDetailAddress());
        locationHelper.saveLocation(this.deliveryAddress.getLocation().getLatitude(), this.deliveryAddress.getLocation().getLongitude(), this.deliveryAddress.getTitle(), this.deliveryAddress.getAddress(),deliveryAddress.getZone() == null ? 0 : deliveryAddress.getZone().getId());
        refreshContent();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    private void refreshPage() {
        refreshContent();
    }

    private void openLocationPicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("viewType", 102);
        LocationActivity.start(this, REQUEST_LOCATION, bundle);
    }

    /**
     * Clears the notification flag that the NotificationEvent handler sets to true, then opens the
     * notification list.
     */
    private void openNotifications() {
        SharedPreferencesUtil.putBoolean("key_notification", false);
        AnalyticsUtils.sendControlHit(SpmConfig.getPageName(SpmConfig.SPM_PAGE_HOME), EventNames.clickNotice);
        Router.open(this.getActivity(), "youcai://main/notificationlist");
    }

    private void setupListeners() {

        stickyRecyclerView.setRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture, or the auto refresh in refreshContent, ends up here.
                fetchHomeData();
            }
        });
        // The threshold is computed once, when the listener is created. For example, on a 1080 px
        // wide screen at density 3 with a 168 px toolbar, it is 432 + 30 - 168 = 294 px.
        stickyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // below this offset the header's own search view is still visible
            int scrollThreshold = (int) (ViewUtils.getScreenWidth(getActivity()) / 2.5 + ViewUtils.dp2px(getActivity(), 10.0F) - UiUtils.getToolbarHeight(getActivity()));

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no children, getChildAt(0) below would be null.
                if (recyclerView.getChildCount() == 0) {
                    return;
                }
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // The first child's top is negative while it is partly scrolled off, so the
                // absolute value is the number of pixels scrolled within that item.
                int scrollDistance = Math.abs(recyclerView.getChildAt(0).getTop());
                // The search icon shows once the list has moved past the header item or has
                // scrolled the header by at least the threshold.
                if (firstVisiblePosition > 0 || scrollDistance >= scrollThreshold) {
                    actionBarView.showSearch();
                } else {
                    if (actionBarView != null) {
                        actionBarView.hideSearch();
                    }
                }
            }
        });
    }

    /**
     * Loads home data and reloads the restaurant together. Without an address it calls onFinish at
     * once, so the refresh spinner still stops.
     */
    private void fetchHomeData() {
        if (deliveryAddress != null) {
            homePresenter.loadHomeData(getActivity(), this);
            userInfoLoader.loadRestaurant(getActivity());
        } else {
            onFinish();
        }
    }

    @Override
    public void onSuccess(HomeData data) {
        // pendingTrack comes from the base class; while it is set, the page-load outcome and stay
        // time are recorded.
        if (pendingTrack) {
            AnalyticsUtil.recordPageSuccess(PAGE_NAME, getStayDuration());
        }
        renderHomeData(data);
    }

    @Override
    public void onFailure(final String message) {
        if (pendingTrack) {
            AnalyticsUtil.recordPageFailure(PAGE_NAME, getStayDuration(), message);
        }
        AnalyticsUtil.recordCount("YCHomeWeexError", null, new HashMap<String, Object>() {
            {
                put("RestaurantInfo", JSON.toJSONString(userManager.getRestaurant()));
                put("HomeData", null);
                put("msg", message);
            }
        });
    }

    @Override
    public void onFinish() {
        stickyRecyclerView.finishProgress();
    }

    /**
     * Null or empty data is reported. Null data then renders nothing, while empty data is still
     * rendered and shows the empty view.
     */
    private void renderHomeData(final HomeData data) {
        if (data == null || data.isEmpty()) {
            AnalyticsUtil.recordCount("YCHomeWeexUnusual", null, new HashMap<String, Object>() {
                {
                    put("RestaurantInfo", JSON.toJSONString(userManager.getRestaurant()));
                    put("HomeData", JSON.toJSONString(data));
                }
            });
        }
        if (data != null) {//数据返回后再处理空页面
            updateEmptyView(data);
            headerView.renderHome(data, weexInstance);
            // Rebuilt on every load. Null suppliers are skipped, so the list can be shorter than
            // getSupplierList().
            viewModels = new ArrayList<HomeDataViewModel>();
            for (Supplier supplier : data.getSupplierList()) {
                if (supplier != null) {
                    HomeDataViewModel homeDataViewModel = new HomeDataViewModel(supplier);
                    viewModels.add(homeDataViewModel);
                }
            }
            supplierAdapter.setItems(viewModels);
            // The recommended section always starts from page 1 after a home load.
            if (data.isShowNeccessaryList()) {
                loadPage(1);
            }
        }
    }

    /**
     * The empty view is inflated at most once and attached to the header. Later loads only toggle
     * its visibility.
     */
    private void updateEmptyView(HomeData data) {
        if (data.isEmpty()) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(getContext()).inflate(R.layout.app_home_recycler_empty_view, null, false);
                headerView.setEmptyView(emptyView);
            }
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void loadPage(final int page) {
        // The request uses the session restaurant's coordinates, not deliveryAddress, and is
        // skipped when they are unavailable.
        if (userManager.getRestaurant()==null || userManager.getRestaurant().getDeliveryAddressInfo()==null){
            return;
        }
        homeApi.getRecommendedSkus(PAGE_SIZE, (page - 1) * PAGE_SIZE, userManager.getRestaurant().getDeliveryAddressInfo().getLongitude(),
                userManager.getRestaurant().getDeliveryAddressInfo().getLatitude(),
                new BaseResponseCallback(getActivity()) {

                    @Override
                    public void onSuccess(Object data, Response response, int statusCode, String url) {
                        // Cast before super.onSuccess, so a non-RecommendData payload fails here.
                        RecommendData recommendData = (RecommendData) data;
                        super.onSuccess(data, response, statusCode, url);
                        // An empty page adds nothing; onFinish below still ends the load-more
                        // state.
                        if (recommendData.getSpuList() == null || recommendData.getSpuList().size() == 0) {
                            return;
                        }
                        ArrayList<HomeDataViewModel> homeDataViewModels = new ArrayList<>();
                        // The first page adds one extra view model built from null ahead of the
                        // SKUs and installs the load-more helper. The helper's starting count is
                        // the supplier rows plus that one extra item, e.g. 4 suppliers gives 5.
                        if (page==1){
                            HomeDataViewModel homeDataViewModel = new HomeDataViewModel(null);
                            homeDataViewModels.add(homeDataViewModel);
                            stickyRecyclerView.setOnMoreListener(new LoadMoreHelper(stickyRecyclerView, PAGE_SIZE, recommendData.getTotal(), (viewModels != null ? viewModels.size() : 0) + 1) {

                                @Override
                                public void loadPage(int page) {
                                    // The helper asks for later pages through this fragment's
                                    // loadPage, so every page goes through the same checks and
                                    // callback.
                                    HomeFragment.this.loadPage(page);
                                }
                            });
                        }
                        for (Spu spu : recommendData.getSpuList()) {
                            if (spu != null) {
                                HomeDataViewModel homeDataViewModel = new HomeDataViewModel(spu);
                                homeDataViewModels.add(homeDataViewModel);
                            }
                        }
                        // Recommendations count as content, so the empty view is hidden once they
                        // arrive.
                        if (emptyView!=null){
                            emptyView.setVisibility(View.GONE);
                        }
                        supplierAdapter.addAll(homeDataViewModels);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the load-more indicator is released
                        // either way.
                        stickyRecyclerView.finishLoadMore();
                    }
                });
    }

    @Override
    public void trackPage() {
        super.trackPage();
        setupActionBar();
    }

    public void setupActionBar() {
        // Inside MainActivity the bar is only set while tab 0 is selected, so another tab's action
        // view is not replaced.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentPageIndex() != 0) {
            return;
        }
        // The same view is reused across calls; only its store name and listeners are set again.
        if (actionBarView == null) {
            actionBarView = new HomeActionBarView(getActivity());
        }
        if (userManager.getRestaurant()!=null){
            actionBarView.setStoreName(userManager.getRestaurant().getName());
            // Staff with a main response can switch restaurants. Everyone else opens the
            // restaurant-info editor from the store name.
            if (userManager.getLoginInfo().getStaffResponse()!=null && userManager.getLoginInfo().getStaffResponse().isHasMainResponse()) {
                actionBarView.setStoreNameRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteRequest.of(hostActivity, "youcai://main/chooseRestaurant")
                                .putParam("isLoginChoose", false)//不是从登录选择餐厅而来
                                .navigate();
                    }
                });
            } else {
                actionBarView.setHomeStoreNameClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteRequest.of(HomeFragment.this.getActivity(), "youcai://main/newmodifyresturantinfo").navigate();
                    }
                });
            }
        }
        actionBarView.setNotificationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotifications();
            }
        });
        actionBarView.setSearchIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.sendPlainControlEvent(SpmConfig.SPM_PAGE_HOME, SpmConfig.SPM_HOME_SEARCH);
                RouteRequest.of(getActivity(), "youcai://main/search")
                        .putParam("_type", false)
                        .putParam("keyWord", "")
                        .navigate();
            }
        });
        // The custom action view fills the whole action bar in both directions.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        setActionViewWithParams(actionBarView, layoutParams);
    }

    public void onStoreChanged(String name) {
        // The name argument is ignored; setupActionBar reads the current name from userManager.
        setupActionBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the location request replaces the address. Unlike
        // applyDeliveryAddress, this path does not save the location through locationHelper.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            deliveryAddress = (Address) data.getSerializableExtra("address");
            refreshContent();
        }
    }

    //refresh the fragment data while the delivery address is changed
    public void refreshContent() {
        // The steps run in this order: update the action bar, start the refresh that reloads data,
        // jump to the top, reset the global settings, then post a sticky refresh event. A
        // subscriber that registers later still receives it.
        setupActionBar();
        stickyRecyclerView.getPullRefreshLayout().autoRefresh(false);
        scrollToTop();
        AppSettings.getInstance().setGlobalProperties();
        EventBusUtils.postSticky(new SelectedFragment.RefreshEvent());
    }


    /**
     * Re-renders the Weex header unless the fragment is being removed.
     */
    public void onEvent(WeexReloadEvent event) {
        if (!isRemoving()) {
            WeexHelper.render(weexInstance, "home");
        }
    }

    public void onEvent(UserCenterFragment.NotificationEvent event) {
        // Sets the flag that openNotifications clears, then asks the activity to rebuild its
        // options menu.
        SharedPreferencesUtil.putBoolean("key_notification", true);
        getActivity().supportInvalidateOptionsMenu();
    }

    public void onEvent(VersionTooLowEvent event) {
        // Cancel does nothing; confirming starts a manual upgrade check.
        DialogManager.getInstance().showConfirmTitleButton(getContext(), R.string.version_is_too_low_please_update, R.string.upgrade_now, R.string.cancel, new ConfirmDialog.OnConfirmButtonClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSure() {
                UpgradeManager.getInstance(getContext()).checkUpgradeManually();
            }
        });
    }

    public void onEvent(SpecialDefaults specialDefaults) {
        // Any SpecialDefaults event rebuilds the action bar.
        setupActionBar();
    }

    public void scrollToTop() {
        // Jumps without animation to the first position, which is the header.
        stickyRecyclerView.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public boolean isTrackable() {
        // Opts the home page into the base class's page tracking under SPM_PAGE_HOME.
        return true;
    }

    @Override
    public String getSpm() {
        return SpmConfig.SPM_PAGE_HOME;
    }

    public void onEvent(ScrollToTopEvent event) {
        scrollToTop();
    }

    public void onEvent(HomeEmptyModule homeEmptyModule) {
        // Starts a refresh only once the view has been bound.
        if (stickyRecyclerView!=null){
            stickyRecyclerView.startRefresh();
        }
    }

    public void onEvent(WarningShowEvent warningShowEvent){
        // The null check covers events that arrive before onViewCreated has built the header.
        if (headerView!=null){
            headerView.setWarningViewState(true);
        }
    }

    public void onEvent(WarningDismissEvent warningDismissEvent){
        if (headerView!=null){
            headerView.setWarningViewState(false);
        }
    }
    /**
     * Marker events with no fields; only their type selects the handler.
     */
    public static class ScrollToTopEvent {
    }

    public static class WarningShowEvent{

    }
    public static class WarningDismissEvent{

    }

}
