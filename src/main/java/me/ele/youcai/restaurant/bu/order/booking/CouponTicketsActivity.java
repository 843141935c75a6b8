/*
 * Opens a two-tab coupon picker for an order cart, taking the cart and the currently selected
 * coupon id from the launching intent. onCreate attaches a CouponPagerAdapter to the pager, links
 * the tabs to it, then requests coupons from CouponService keyed by the cart's sku and supplier
 * parameters. Results go to a CouponLoadingCallback that holds this activity. The adapter, cart
 * and tickId fields are package-private, so other classes in this package can reach them.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseActivity;
import me.ele.youcai.restaurant.utils.http.ApiClient;
import me.ele.youcai.restaurant.utils.http.api.CouponService;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 选择优惠劵界面。
 *
 */
@ContentView(R.layout.activity_coupon_tickets)
public class CouponTicketsActivity extends BaseActivity {

    /**
     * Equals the length of TITLES, one entry per tab.
     */
    private static final int PAGE_COUNT = 2;

    @InjectView(R.id.view_pager)
    private ViewPager viewPager;

    @InjectView(R.id.tab_layout)
    private TabLayout tabLayout;

    static final String[] TITLES = new String[]{"我的优惠券", "可领优惠券"};

    CouponPagerAdapter adapter;

    OrderCart cart;

    /**
     * -1 means no coupon is selected; it is also the default when the intent carries no "tick_id".
     */
    int tickId = -1; // 选中的优惠券Id


    public static void start(Activity activity, int requestCode, OrderCart cart, int currentTickId) {
        if (activity != null) {
            Intent intent = new Intent(activity, CouponTicketsActivity.class);
            intent.putExtra("cart", cart);
            intent.putExtra("tick_id", currentTickId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("使用优惠券");
        cart = (OrderCart) getIntent().getSerializableExtra("cart");
        // Read before loadCoupons runs, so the selection is already known when results arrive.
        tickId = getIntent().getIntExtra("tick_id", -1);
        adapter = new CouponPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        loadCoupons();
    }

    private void loadCoupons() {
        // With no cart, both query parameters are sent as empty strings instead of failing on
        // null.
        ApiClient.create(CouponService.class).getCoupons(cart == null ? "" : cart.getSkuParams(),
                cart == null ? "" : cart.getSupplierParams(), new CouponLoadingCallback(this, this, "加载中..."));
    }

}
