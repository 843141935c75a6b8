package me.ele.youcai.restaurant.bu.order.booking;

import static me.ele.youcai.restaurant.bu.order.OrderJobs.backend;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.click;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import me.ele.router.Router;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.OrderJobs;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;

import me.ele.youcai.restaurant.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D3: the cart is settled, the order confirmed with the supplier's coupon the screen proposes, and placed; online pay goes on to the cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w411dp-h1600dp")
public class ConfirmOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        OrderJobs.startBackend();
    }

    @After
    public void tearDown() {
        OrderJobs.stopBackend();
    }

    @Test
    public void settleConfirmAndPlaceWithCoupon() throws Exception {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        OrderJobs.login(host);
        // 上海青 5kg x2 = 60.00 at 绿野农场 (minimum 50); the seed restaurant holds its coupon 满50减5 (instance 70000)
        backend("POST", "/cart", "[{\"skuId\":4002,\"quantity\":2,\"optType\":1,\"checked\":1}]");

        Router.open(host, "youcai://main/cart");
        CartActivity cart = OrderJobs.next(host, CartActivity.class);
        idleUntil("cart loaded", () -> cart.cartManager.getTotalQuantity() == 2);
        click(cart.findViewById(R.id.tv_submit_cart));

        ConfirmOrderActivity confirm = OrderJobs.next(cart, ConfirmOrderActivity.class);
        assertEquals(1, confirm.cart.getSuppliers().size());
        assertEquals(5.0, confirm.cart.getSuppliers().get(0).getSelectedOption().getReliefAmount(), 0.001);
        click(confirm.baseView.findViewById(R.id.submit_order));

        Intent pay = OrderJobs.nextIntent(confirm, PayActivity.class);
        org.junit.Assert.assertNotNull(pay.getStringExtra("order_id"));
        assertEquals(1, backend("GET", "/order/restaurant?offset=0&limit=10&queryType=1", null).getAsJsonArray().size());
        JsonObject coupons = backend("GET", "/marketing/couponInstance/statusCount", null).getAsJsonObject();
        assertEquals(1, coupons.get("usedCount").getAsInt());
    }
}
