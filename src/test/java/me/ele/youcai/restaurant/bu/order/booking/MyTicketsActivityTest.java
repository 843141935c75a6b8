package me.ele.youcai.restaurant.bu.order.booking;

import static me.ele.youcai.restaurant.bu.order.OrderJobs.backend;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.click;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import me.ele.router.Router;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.order.OrderJobs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D11: my coupons (the seed's unused 满50减5), then the coupon center from there, where a coupon is claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w411dp-h1600dp")
public class MyTicketsActivityTest {

    @Before
    public void setUp() throws Exception {
        OrderJobs.startBackend();
    }

    @After
    public void tearDown() {
        OrderJobs.stopBackend();
    }

    @Test
    public void myCouponsThenClaimInCouponCenter() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderJobs.login(host);

        Router.open(host, "youcai://main/mycoupon");
        MyTicketsActivity mine = OrderJobs.next(host, MyTicketsActivity.class);
        MyTicketsFragment unused = (MyTicketsFragment) mine.getSupportFragmentManager().getFragments().get(0);
        idleUntil("unused coupons", () -> unused.adapter != null && unused.adapter.getItemCount() > 0);
        assertEquals(1, unused.adapter.getItemCount());
        assertFalse(unused.emptyView.isShown());   // no "暂无未使用的优惠券" above the coupon

        click(mine.ticketCenterTv);
        CouponCenterActivity center = OrderJobs.next(mine, CouponCenterActivity.class);
        idleUntil("claimable coupons", () -> receivable(center.getWindow().getDecorView()) != null);
        click(receivable(center.getWindow().getDecorView()));
        idleUntil("coupon claimed", () -> unusedCount() == 2);
    }

    static View receivable(View v) {
        if (v.getTag() instanceof CouponStatus && ((CouponStatus) v.getTag()).isReceivable() && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = receivable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int unusedCount() {
        try {
            return backend("GET", "/marketing/couponInstance/statusCount", null).getAsJsonObject().get("unusedCount").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
