/*
 * Runs the app's five-tab main screen. It is a non-swipeable ViewPager whose pages come lazily
 * from PagerAdapter2 and are cached in this activity's fragment fields, with MainTabView clicks
 * driving page changes. currentTab records the last selected tab, so tapping the tab that is
 * already active sends a refresh instead. Other screens navigate here through EventBus events
 * (URL, category, cart tab, home reset, cart badge), and the onEvent methods move the pager and
 * keep currentTab in step. onCreate must run first because it builds the adapter and registers for
 * sticky events; onResume re-checks forced upgrades and runs settings-gated test requests, and
 * BackPressGuard gives a two-press exit.
 */
package me.ele.youcai.restaurant.business.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.BindView;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.router.RouterAlias;
import me.ele.scheme.SchemeDispatcher;
import me.ele.wp.common.commonutils.EventBusHolder;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BasePageFragment;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.base.BaseWebFragment;
import me.ele.youcai.restaurant.business.home.HomeEmptyModel;
import me.ele.youcai.restaurant.business.home.HomeEmptyModule;
import me.ele.youcai.restaurant.business.home.HomeFragment;
import me.ele.youcai.restaurant.business.home.MainCategoryFragment;
import me.ele.youcai.restaurant.business.mustbuy.SelectedFragment;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartNoop;
import me.ele.youcai.restaurant.business.user.restaurant.EmptyRegistry;
import me.ele.youcai.restaurant.bu.shopping.category.CategoryFragment;
import me.ele.youcai.restaurant.bu.user.UserCenterFragment;
import me.ele.youcai.restaurant.bu.user.UserRestaurantManager;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.component.AdCache;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.AnalyticsUtils;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ScrollableViewPager;
import me.ele.youcai.ycupgrade.UpgradeManager;

import me.ele.wp.casino.CasinoMetricListener;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import zentera.CasinoInterceptor;

@RouterAlias("youcai://main/main")
public class MainActivity extends TrackedActivity implements BasePageFragment.PageHost {

    /**
     * Shared-preferences key under which the tab bar's measured height is stored on every global
     * layout pass in onCreate.
     */
    public static final String TAB_LAYOUT_HEIGHT_KEY = "tab_layout_height";
    /**
     * Static and mutable, so the value is shared by every instance of this activity rather than
     * held per screen.
     */
    public static String pageName = SpmConfig.SPM_PAGE_HOME;
    @BindView(R.id.main_tabLayout)
    public MainTabView tabLayout;
    @BindView(R.id.main_pager_vp)
    public ScrollableViewPager viewPager;

    @Inject
    public CartManager cartManager;
    @Inject
    public UserRestaurantManager userSessionManager;
    @Inject
    public UserSession userRepository;
    @Inject
    public AdCache componentRegistry;

    /**
     * The fragment fields below are shared by the tab click listener, the event handlers and
     * PagerAdapter2; whichever path creates a fragment first stores it, so the others reuse that
     * single instance.
     */
    public PagerAdapter2 pagerAdapter;
    public HomeFragment homeFragment;
    public UserCenterFragment userCenterFragment;
    public CategoryFragment categoryFragment;
    public BackPressGuard backPressGuard = new BackPressGuard();
    public BaseWebFragment purchaseFragment;
    public BaseWebFragment cartWebFragment;
    /**
     * Read once in onCreate; it decides whether the cart tab (position 3) is a web page or a
     * native MainCartFragment.
     */
    public boolean useH5Cart = false;
    /**
     * Index of the last selected tab, written by the click listener and by the navigation events;
     * each click case compares against it before overwriting it, which is how a repeat tap is
     * detected.
     */
    public int currentTab = 0;
    // Its casino test requests go through Casino/Cronet (zentera) as the forked OkHttp routed them.
    public OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new CasinoInterceptor(CasinoMetricListener.NONE)).build();

    /**
     * A null activity is ignored silently instead of throwing.
     */
    public static void start(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void startClearTop(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the whole existing task, so MainActivity
        // becomes the only activity on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.beginExposure(this);
        setContentView(R.layout.main_activity);
        setStatusBarColor(Color.WHITE);
        UiUtils.setLightStatusBar(this, true);

        // The injected fields are dereferenced here, so injection must already have filled them
        // before this line runs.
        userSessionManager.loadRestaurant(this);
        useH5Cart = AppSettings.getBoolean("useH5Cart", false);
        // Sticky registration also delivers events posted before this activity existed, such as a
        // pending UrlEvent; onEvent(UrlEvent) removes the event afterwards so it is not
        // redelivered.
        EventBusHolder.EventBusUtils.registerSticky(this);
        pagerAdapter = new PagerAdapter2(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 on each side keeps every page alive once it is created, so
        // switching tabs never destroys a fragment's view or forces the web tabs to reload.
        viewPager.setOffscreenPageLimit(4);
        // Swiping is off, so pages change only through tab clicks or the setCurrentItem calls in
        // the event handlers.
        viewPager.setScrollEnabled(false);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is never removed, so it fires on every layout pass and the stored height
        // always follows the latest layout.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SharedPreferencesUtil.putInt(TAB_LAYOUT_HEIGHT_KEY, tabLayout.getHeight());
            }
        });

        tabLayout.setOnTabClickListener(new MainTabView.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int tabIndex, int subIndex) {
                // tabIndex matches adapter positions 0 to 4. For example, sitting on tab 1 and
                // tapping tab 1 posts a RefreshEvent, while tapping tab 1 from tab 0 only sets
                // currentTab to 1 and sends the SPM event.
                switch (tabIndex) {
                    case 0:

                        UiUtils.setLightStatusBar(MainActivity.this, true);
                        if (subIndex == 0) {
                            // subIndex 0 asks the home page to scroll back to its top, whatever
                            // tab was active before.
                            EventBusHolder.EventBusUtils.post(new HomeFragment.ScrollToTopEvent());
                        }
                        //如果当前在home页，则在刷新
                        if (currentTab == 0) {
                            // This event also reaches this activity's own
                            // onEvent(HomeEmptyModule), which resets the pager to page 0 without
                            // animation.
                            EventBusHolder.EventBusUtils.post(new HomeEmptyModule());
                        }
                        currentTab = 0;
                        break;
                    case 1:
                        UiUtils.setLightStatusBar(MainActivity.this, false);
                        if (currentTab == 1) {
                            EventBusHolder.EventBusUtils.post(new SelectedFragment.RefreshEvent());
                        }
                        currentTab = 1;
                        // 上报SPM
                        AnalyticsUtils.sendPlainControlEvent(
                                SpmConfig.SPM_PAGE_MAIN,
                                SpmConfig.SPM_BOTTOM_CLASSIFICATION);
                        break;

                    case 2:
                        UiUtils.setLightStatusBar(MainActivity.this, false);

                        long now = System.currentTimeMillis();
                        // Builds the purchase-list web fragment exactly as
                        // PagerAdapter2.getItem(2) does, so either path may create the shared
                        // instance; keep the two argument setups identical when changing one.
                        if (purchaseFragment == null) {
                            purchaseFragment = new BaseWebFragment();
                            purchaseFragment.setHidden(true);
                            purchaseFragment.setPageTitle(SpmConfig.SPM_PAGE_PURCHASE_LIST);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", H5Path.PURCHASE_LIST.getUrlByNewNomainName(0));
                            bundle.putString("title", "采购清单");
                            purchaseFragment.setArguments(bundle);
                        }

                        if (currentTab == 2) {
                            // A second tap on the purchase-list tab reloads its web page.
                            purchaseFragment.reloadWithUserAgent();
                        }
                        currentTab = 2;

                        AnalyticsUtils.sendPlainControlEvent(SpmConfig.SPM_PAGE_MAIN, SpmConfig.SPM_BOTTOM_SHOPPING_LIST);
                        break;
                    case 3:
                        UiUtils.setLightStatusBar(MainActivity.this, false);

                        // With the H5 cart, a repeat tap reloads the cart page; with the native
                        // cart, a repeat tap posts CartNoop instead.
                        if (useH5Cart) {
                            if (cartWebFragment == null) {
                                cartWebFragment = new BaseWebFragment();
                                cartWebFragment.setHidden(true);
                                cartWebFragment.setPageTitle(SpmConfig.SPM_PAGE_CART);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", H5Path.CART.getUrlByNewNomainName(0));
                                bundle.putString("title", "购物车");
                                cartWebFragment.setArguments(bundle);
                            }
                            if (currentTab == 3) {
                                cartWebFragment.reloadWithUserAgent();
                            }
                        } else {
                            if (currentTab == 3) {
                                EventBusHolder.EventBusUtils.post(new CartNoop());
                            }
                        }
                        currentTab = 3;

                        AnalyticsUtils.sendPlainControlEvent(SpmConfig.SPM_PAGE_MAIN, SpmConfig.SPM_BOTTOM_COLLECT);
                        break;
                    case 4:
                        UiUtils.setLightStatusBar(MainActivity.this, false);
                        // A repeat tap on the user-center tab posts EmptyRegistry; the first tap
                        // only records the index.
                        if (currentTab == 4) {
                            EventBusHolder.EventBusUtils.post(new EmptyRegistry());
                        }
                        currentTab = 4;
                        break;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrollStateChanged(int state) {
                // The action bar or its custom view may be absent. The custom view is dimmed to
                // 0.3 alpha only while the pager is being dragged, and set back to full alpha when
                // it is settling or idle.
                if (getSupportActionBar() != null) {
                    View customView = getSupportActionBar().getCustomView();
                    if (customView != null) {
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            customView.setAlpha(0.3f);
                        } else {
                            customView.setAlpha(1.f);
                        }
                    }
                }
            }
        });

        componentRegistry.loadAdInfo(this);
        // Generated once per activity creation and returned unchanged by getPageId.
        createSpm = AnalyticsUtils.generateUuid();
    }

    // Sends test requests when enabled in settings, at most "abCasinoCount" times
    private void runCasinoTests() {
        // These defaults apply when reading the settings throws: a test mode of 0 turns the tests
        // off, and the limit falls back to 1.
        int testCasino = 0;
        int casinoCountLimit = 1;
        try {
            testCasino = AppSettings.getInt("me.ele.youcai.restaurant", "casinotest", 0);
            casinoCountLimit = AppSettings.getInt("me.ele.youcai.restaurant", "abCasinoCount", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // runCasinoTests runs on every onResume, and casinoRequestCount lives as long as this
        // activity. With a limit of 1, only the first resume passes this check and every later
        // resume returns here.
        if (testCasino == 0 || httpClient == null || casinoRequestCount >= casinoCountLimit)
            return;
        casinoRequestCount++;

        ImmutableList<String> casinoUrlList = ImmutableList.of(
                "https://api.example/casinoget",
                "https://api.example/casinopost",
                "https://api.example/commonget",
                "https://api.example/commonpost"
        );
        // Only mode 1 sends requests; any other non-zero mode still increments the counter above
        // but sends nothing.
        if (testCasino == 1) {// request all
            for (String url : casinoUrlList) {
                sendCasinoRequest(httpClient, url);
            }
        }
    }

    public int casinoRequestCount = 0;

    private void sendCasinoRequest(OkHttpClient httpClient, final String url) {
        final Request request;
        // A URL containing "post" gets a POST with the JSON body "{}", and any other URL a GET.
        // Each request also carries a Boolean tag, readable with tag(Boolean.class), that is true
        // when the URL contains "casino".
        if (url.contains("post")) {
            request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{}"))
                    .tag(Boolean.class, url.contains("casino"))
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .tag(Boolean.class, url.contains("casino"))
                    .build();
        }
        // enqueue is asynchronous and the callbacks run on an OkHttp worker thread, so they only
        // log and record analytics and never touch views.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("casinoTest", URI.create(url).getPath() + " onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                assert response.body() != null;
                // string() reads and closes the body, so it can be consumed only once in this
                // callback.
                Log.d("casinoTest", URI.create(url).getPath() + " onResponse: " + response.body().string());

                if (url.contains("casino")) {
                    // Only the "casino" URLs report errors. For example, casinopost answering 500
                    // records "casinoPostTestError" with errorCode 500, the message and the URL,
                    // and a failure inside the recording is caught so it cannot escape the
                    // callback.
                    if (response.code() < 200 || response.code() > 300) {
                        try {
                            AnalyticsUtil.recordCount(url.contains("post") ? "casinoPostTestError" : "casinoGetTestError",
                                    null,
                                    new HashMap<String, Object>(ImmutableMap.of(
                                            "errorCode", response.code(),
                                            "error", response.message(),
                                            "url", url
                                    ))
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void onEvent(UrlEvent urlEvent) {
        // A null event or an empty URL dispatches nothing, but the sticky removal below still
        // runs.
        String url = urlEvent == null ? "" : urlEvent.getUrl();
        if (!StringUtils2.isEmpty(url)) {
            if (url.startsWith("youcai://")) {
                SchemeDispatcher.getInstance().dispatch(this, url);
            } else {
                RouteRequest.create(this, "youcai://main/web")
                        .putString("url", url)
                        .open();
            }
        }
        EventBusHolder.EventBusUtils.removeStickyEvent(urlEvent);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        // The first press shows a "press again to exit" toast and arms the guard; a second press
        // within two seconds finishes the activity.
        if (backPressGuard.isExitPending()) {
            finish();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            backPressGuard.armExit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initActionBar() {
    }

    public int getCurrentPageIndex() {
        // Falls back to 0 when the pager has not been bound yet.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    public void onEvent(CartManager.CartChangedEvent event) {
        // Ignored while finishing so the tab view is not updated during teardown.
        if (isFinishing()) {
            return;
        }
        tabLayout.updateBadge(event.getManager());
    }

    public void onEvent(HomeEmptyModule emptyModule) {
        // false makes the switch instant, and currentTab is updated too so the next tap on tab 0
        // counts as a repeat.
        viewPager.setCurrentItem(0, false);
        currentTab = 0;
    }

    public void onEvent(CategoryEvent categoryEvent) {
        if (isFinishing()) {
            return;
        }
        // Reuses the cached category fragment, or creates it, so the pager and this handler work
        // on the same instance.
        if (categoryFragment == null) {
            categoryFragment = new MainCategoryFragment();
        }
        Bundle bundle = new Bundle();
        // The ids are passed only when both are present; otherwise the fragment gets an empty
        // bundle, which replaces any ids from an earlier event.
        if (categoryEvent.getFirstCategoryId() != null && categoryEvent.getSecondCategoryId() != null) {
            bundle.putLong("first_category_id", categoryEvent.getFirstCategoryId());
            bundle.putLong("second_category_id", categoryEvent.getSecondCategoryId());
        }
        categoryFragment.setArguments(bundle);
        viewPager.setCurrentItem(1, false);
        currentTab = 1;
    }

    public void onEvent(HomeEmptyModel homeEmptyModel) {
        // Refreshes the tabs other than home: the selected page through RefreshEvent, the purchase
        // list by reloading it, and the cart by its H5 or CartNoop path.
        EventBusHolder.EventBusUtils.post(new SelectedFragment.RefreshEvent());

        purchaseFragment.reloadWithUserAgent();
        if (useH5Cart) {
            if (cartWebFragment != null) {
                cartWebFragment.reloadWithUserAgent();
            } else {
                EventBusHolder.EventBusUtils.post(new CartNoop());
            }
        }
    }

    public void onEvent(CartTabEvent cartTabEvent) {
        if (isFinishing()) {
            return;
        }
        // Switches straight to the cart tab and records it, so tapping the cart tab next counts as
        // a repeat tap.
        viewPager.setCurrentItem(3, false);
        currentTab = 3;
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.getDefaultTracker().pageDisAppear(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a forced upgrade is offered again each time the user returns
        // to this screen.
        if (UpgradeManager.getInstance(this).isForceUpgrade()) {
            UpgradeManager.getInstance(this).checkUpgrade();
        }

        runCasinoTests();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rebroadcasts permission results on EventBus so subscribers other than this activity can
        // react to them.
        EventBusHolder.EventBusUtils.post(new PermissionResult(requestCode, permissions, grantResults));
    }

    @Override
    public boolean isSkipPage() {
        return false;
    }

    @Override
    public String getPageId() {
        return createSpm;
    }

    @Override
    public BasePageFragment getCurrentPage() {
        // Returns null before onCreate has built the adapter. Without the H5 cart, getItem(3)
        // returns a newly created MainCartFragment.
        return pagerAdapter != null ? (BasePageFragment) pagerAdapter.getItem(viewPager.getCurrentItem()) : null;
    }

    /**
     * An inner class, so each guard holds a reference to its activity.
     */
    public class BackPressGuard {
        public static final long DELAY_MS = 2 * 1000L;
        public boolean exitPending;
        public Runnable resetTask = new Runnable() {
            @Override
            public void run() {
                setExitPending(false);
            }
        };

        public void armExit() {
            exitPending = true;
            // The Handler is bound to the calling thread's looper, the main thread here. Each
            // press posts another reset and earlier ones are not removed, so any pending reset
            // clears the flag when it fires.
            new Handler().postDelayed(resetTask, DELAY_MS);
        }

        public boolean isExitPending() {
            return exitPending;
        }

        public void setExitPending(boolean exitPending) {
            this.exitPending = exitPending;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment yet for
     * that position; the activity fields let the click listener and the event handlers reach the
     * instances it creates.
     */
    public class PagerAdapter2 extends FragmentPagerAdapter {

        public PagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: //首页
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                    }
                    return homeFragment;
                case 1: //分类
                    if (categoryFragment == null) {
                        categoryFragment = new MainCategoryFragment();
                    }
                    return categoryFragment;
                case 2:
                    if (purchaseFragment == null) {
                        purchaseFragment = new BaseWebFragment();
                        purchaseFragment.setHidden(true);
                        purchaseFragment.setPageTitle(SpmConfig.SPM_PAGE_PURCHASE_LIST);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", H5Path.PURCHASE_LIST.getUrlByNewNomainName(0));
                        bundle.putString("title", "采购清单");
                        purchaseFragment.setArguments(bundle);
                    }
                    return purchaseFragment;

                case 3:
                    if (useH5Cart) {
                        if (cartWebFragment == null) {
                            cartWebFragment = new BaseWebFragment();
                            cartWebFragment.setHidden(true);
                            cartWebFragment.setPageTitle(SpmConfig.SPM_PAGE_CART);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", H5Path.CART.getUrlByNewNomainName(0));
                            bundle.putString("title", "购物车");
                            cartWebFragment.setArguments(bundle);
                        }
                        return cartWebFragment;
                    } else {
                        return new MainCartFragment();
                    }
                case 4: //个人信息
                    if (userCenterFragment == null) {
                        userCenterFragment = new UserCenterFragment();
                    }
                    return userCenterFragment;
                default:
                    // Covers only positions outside 0 to 4, which getCount never produces.
                    return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return 5;
        }

    }

    /**
     * Marker event; onEvent(CartTabEvent) switches the pager to the cart tab.
     */
    public static class CartTabEvent {
    }

    public static class UrlEvent {
        public String url;

        public UrlEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

    /**
     * Both ids must be non-null for the category page to receive them; the no-argument constructor
     * leaves both null, so the page opens without a preselected category.
     */
    public static class CategoryEvent {
        public Long firstCategoryId;
        public Long secondCategoryId;

        public CategoryEvent(Long firstCategoryId, Long secondCategoryId) {
            this.firstCategoryId = firstCategoryId;
            this.secondCategoryId = secondCategoryId;
        }

        public CategoryEvent() {
        }

        public Long getFirstCategoryId() {
            return firstCategoryId;
        }

        public Long getSecondCategoryId() {
            return secondCategoryId;
        }
    }

    /**
     * Carries the request code and the two arrays exactly as the system passed them, without
     * copying them.
     */
    public static class PermissionResult {
        public final int requestCode;
        public final String[] permissions;
        public final int[] grantResults;
        public PermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }
}
