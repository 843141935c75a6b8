/*
 * Shows the user's coupons in three tabs, each backed by a MyTicketsFragment, and offers a link to
 * the coupon center route. onCreate sets up the adapter and tabs first, then requests per-status
 * counts. When the counts come back, setTabCount appends each non-zero count to the title of the
 * tab at that position. Every method first checks InstantFixClassMap, and a non-null entry takes
 * over the call so that the body is skipped.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.Locale;

import javax.inject.Inject;

import me.ele.router.RouterAlias;
import me.ele.router.activity.ComponentRouter;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.FragmentTabAdapter;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.order.manager.OrderManager;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.utils.SpmConfig;
import me.ele.youcai.restaurant.utils.UiUtils;

@RouterAlias(value = "youcai://main/mycoupon")
public class MyTicketsActivity extends TrackedActivity {
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.tv_tips)
    public TextView tipsView;
    @BindView(R.id.tv_go_ticket_center)
    public TextView ticketCenterTv;
    @Inject
    public OrderManager couponManager;

    public MyTicketsActivity() {
        InstantFixClassMap.get(2352, 13233);
    }

    /**
     * Lets the count callback update a tab title.
     */
    public static void updateTabCount(MyTicketsActivity activity, int pos, int count) {
        // When an InstantFixClassMap entry exists, it receives the activity, position and count,
        // and setTabCount is not reached.
        if (InstantFixClassMap.get(2352, 13240) != null) {
            InstantFixClassMap.get(2352, 13240)._access$dispatch(13240, activity, new Integer(pos), new Integer(count));
            return;
        }
        // setTabCount is private, and this static bridge is how CouponCountCallback reaches it.
        activity.setTabCount(pos, count);
    }

    public static void start(Activity context) {
        if (InstantFixClassMap.get(2352, 13234) != null) {
            InstantFixClassMap.get(2352, 13234)._access$dispatch(13234, context);
            return;
        }
        // A null caller is ignored without error, and nothing is started.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MyTicketsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If an entry is registered, the whole creation, including super.onCreate, is delegated to
        // it.
        if (InstantFixClassMap.get(2352, 13235) != null) {
            InstantFixClassMap.get(2352, 13235)._access$dispatch(13235, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_coupon_tickets);
        this.setTitle(R.string.my_tickets);

        // Fragments 1, 2 and 3 sit at tab positions 0, 1 and 2. CouponCountCallback fills those
        // positions with the unused, used and expired counts, so the orders must stay aligned.
        final MyTicketsFragment[] fragments = {
                MyTicketsFragment.newInstance(1),
                MyTicketsFragment.newInstance(2),
                MyTicketsFragment.newInstance(3),
        };
        // Titles come from a string array and are matched to pages by index, so the array needs at
        // least three entries in fragment order.
        String[] mTitles = getResources().getStringArray(R.array.my_tickets);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(adapter);
        // The limit equals the number of pages, so all three fragments stay alive while the user
        // swipes instead of being recreated.
        viewPager.setOffscreenPageLimit(fragments.length);

        // This creates the tabs from the adapter titles. The tabs must exist before the counts
        // arrive, or setTabCount finds no tab at that position and drops the count.
        tabLayout.setupWithViewPager(viewPager);

        ticketCenterTv.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(2347, 13220);
            }

            @Override
            public void onClick(View v) {
                if (InstantFixClassMap.get(2347, 13221) != null) {
                    InstantFixClassMap.get(2347, 13221)._access$dispatch(13221, this, v);
                    return;
                }
                // With CLEAR_TOP, if the coupon center is already in the task, the activities
                // above it are cleared instead of a new copy being stacked.
                ComponentRouter.create(MyTicketsActivity.this, "youcai://main/couponcenter").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate();
            }
        });

        loadTicketCounts();
    }

    private void initTipsView() {
        if (InstantFixClassMap.get(2352, 13236) != null) {
            InstantFixClassMap.get(2352, 13236)._access$dispatch(13236, this);
            return;
        }

        // The tip text is HTML from resources, and tapping it opens the same coupon center route
        // as ticketCenterTv.
        tipsView.setVisibility(View.VISIBLE);
        tipsView.setText(UiUtils.fromHtmlCompat(getString(R.string.my_tickets_tips)));
        tipsView.setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(2267, 12851);
            }

            @Override
            public void onClick(View v) {
                if (InstantFixClassMap.get(2267, 12852) != null) {
                    InstantFixClassMap.get(2267, 12852)._access$dispatch(12852, this, v);
                    return;
                }

                ComponentRouter.create(MyTicketsActivity.this, "youcai://main/couponcenter").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate();
            }
        });
    }

    private void loadTicketCounts() {
        if (InstantFixClassMap.get(2352, 13237) != null) {
            InstantFixClassMap.get(2352, 13237)._access$dispatch(13237, this);
            return;
        }
        // The request runs asynchronously, and its results come back through a CouponCountCallback
        // built around this activity.
        YcApiService.createService(OrderApi.class).getCouponStatusCount(new CouponCountCallback(this, this, null));
    }

    private void setTabCount(int pos, int count) {
        if (InstantFixClassMap.get(2352, 13238) != null) {
            InstantFixClassMap.get(2352, 13238)._access$dispatch(13238, this, new Integer(pos), new Integer(count));
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(pos);
        // A position with no tab is ignored rather than throwing.
        if (tab == null) {
            return;
        }
        // A count of zero or less leaves the title unchanged. A tab titled "A" with count 3
        // becomes "A(3)". The current text is extended, so each call adds another suffix.
        if (count > 0) {
            CharSequence tabName = tab.getText();
            tab.setText(tabName + String.format(Locale.CHINESE, "(%d)", count));
        }
    }

    @Override
    public String getReferer() {
        if (InstantFixClassMap.get(2352, 13239) != null) {
            return (String) InstantFixClassMap.get(2352, 13239)._access$dispatch(13239, this);
        }
        // Reports this page as SpmConfig.PAGE_MY_COUPON through the TrackedActivity override.
        return SpmConfig.PAGE_MY_COUPON;
    }
}
