/*
 * Shows the order list as six swipeable tabs, each an OrderListFragment whose arguments carry its
 * page type, with a TabLayout linked to the ViewPager. onCreate builds or recovers the fragments,
 * hands that same array to OrderPagerAdapter, then selects the tab given by the `_page` extra.
 * currentFragment follows page changes and is the only page refreshed: on resume, on selection and
 * after a successful order result. The paused flag, set by onPause and cleared by onResume, stops
 * result events from refreshing while the screen is hidden and leaves that to the next onResume.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import me.ele.router.Route;
import me.ele.router.RouterAlias;
import me.ele.youcai.base.ui.BaseFragment;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.utils.SpmConfig;

@Route(patterns = ":i{_page}")
@RouterAlias("youcai://main/orderlist")
public class OrderActivity extends TrackedActivity implements ViewPager.OnPageChangeListener {
    /**
     * Each constant equals its entry's index in tabs, so a page type also works as a ViewPager
     * position, which start and selectTab rely on.
     */
    public static final int TAB_ALL = 0;
    public static final int TAB_WAITING_PAY = 1;
    public static final int TAB_WAITING_SEND = 2;
    public static final int TAB_WAITING_RECEIVE = 3;
    public static final int TAB_REFUND = 4;
    public static final int TAB_AFTER_SALES = 5;
    public static final String PAGE_EXTRA = "_page";

    /**
     * This order fixes both tab order and fragment order; OrderPagerAdapter reads titles from this
     * array by position, so it must stay the same length as fragments.
     */
    public static final PageTab[] tabs = new PageTab[]{
            new PageTab(R.string.order_list_all, TAB_ALL),
            new PageTab(R.string.order_list_waiting_pay, TAB_WAITING_PAY),
            new PageTab(R.string.order_list_waiting_send, TAB_WAITING_SEND),
            new PageTab(R.string.order_list_waiting_receive, TAB_WAITING_RECEIVE),
            new PageTab(R.string.order_list_refund, TAB_REFUND),
            new PageTab(R.string.order_after_sales, TAB_AFTER_SALES)
    };

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    public static PageTab[] getTabs() {
        return tabs;
    }

    /**
     * page is a ViewPager position; onCreate reads it back under PAGE_EXTRA and defaults to 0 (all
     * orders).
     */
    public static void start(Context context, int page) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(PAGE_EXTRA, page);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitle(R.string.my_order);
        initFragments();
        OrderPagerAdapter adapter = new OrderPagerAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all six fragments alive, so switching tabs does
        // not tear down their views.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        selectTab(getIntent().getIntExtra(PAGE_EXTRA, 0));
    }

    public OrderListFragment[] fragments;
    public OrderListFragment currentFragment;
    public boolean paused = false;

    private void initFragments() {
        fragments = new OrderListFragment[tabs.length];
        for (int i = 0; i < fragments.length; i++) {
            // FragmentPagerAdapter tags the fragments it adds as "android:switcher:" + container
            // id + ":" + position. After recreation the fragment manager restores them, and the
            // adapter reuses them by tag instead of calling getItem, so taking them here keeps
            // fragments and currentFragment pointing at the pages actually shown.
            Fragment restored = getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
            if (restored instanceof OrderListFragment) {
                fragments[i] = (OrderListFragment) restored;
                continue;
            }
            // A fresh fragment is built only when nothing was restored, with its page type under
            // "_page_type".
            Bundle bundle = new Bundle();
            bundle.putInt("_page_type", PageTab.getPageType(tabs[i]));
            fragments[i] = BaseFragment.createWithArguments(OrderListFragment.class, "", 0, bundle);
        }
    }

    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        // The position is read back from the ViewPager instead of using index, since ViewPager
        // clamps out-of-range values: index 9 lands on 5, and a negative index lands on 0.
        currentFragment = fragments[viewPager.getCurrentItem()];
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // This also runs after onCreate, which gives the first page its initial refresh.
        refreshCurrentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    private void refreshCurrentFragment() {
        if (currentFragment != null) {
            currentFragment.requestRefresh();
        }
    }

    public static class OrderPagerAdapter extends FragmentPagerAdapter {
        public FragmentActivity activity;
        public Fragment[] fragments;

        public OrderPagerAdapter(FragmentActivity context, Fragment[] fragments) {
            super(context.getSupportFragmentManager());
            this.activity = context;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return activity.getString(PageTab.getTitleRes(OrderActivity.getTabs()[position]));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentFragment in step with swipes and tab taps, then refreshes the newly shown
        // page.
        currentFragment = fragments[position];
        refreshCurrentFragment();
        ArrayMap<String, Object> attributes = new ArrayMap<>();
        attributes.put("tab_name", getString(PageTab.getTitleRes(tabs[position])));
    }

    @Override
    public String getReferer() {
        return SpmConfig.SPM_PAGE_MY_ORDER;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onEvent(OrderManager.OrderResultEvent event) {
        if (event.isSuccess()) {
            // Only refresh right away while this screen is in the foreground; onResume refreshes otherwise
            if (!paused) {
                refreshCurrentFragment();
            }
            // After a successful result that can be commented on, the screen jumps back to the
            // first tab (all orders).
            if (event.canComment()) {
                selectTab(0);
            }
        }
    }

    public static class PageTab {
        public int titleRes;
        public int pageType;

        public PageTab(int titleRes, int pageType) {
            this.titleRes = titleRes;
            this.pageType = pageType;
        }

        public static int getPageType(PageTab pageTab) {
            return pageTab.pageType;
        }

        public static int getTitleRes(PageTab pageTab) {
            return pageTab.titleRes;
        }
    }
}
