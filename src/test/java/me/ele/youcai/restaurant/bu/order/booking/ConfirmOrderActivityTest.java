package me.ele.youcai.restaurant.bu.order.booking;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D3: the cart is settled, the order confirmed with the supplier's coupon the screen proposes, and placed; online pay goes on to the cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ConfirmOrderActivityTest extends ShopJob {

    @Test
    public void settleConfirmAndPlaceWithCoupon() throws Exception {
        // 上海青 5kg x2 = 60.00 at 绿野农场 (minimum 50); the seed restaurant holds its coupon 满50减5 (instance 70000)
        post("/cart", session().getToken2(), "[{\"skuId\":4002,\"quantity\":2,\"optType\":1,\"checked\":1}]");

        CartActivity cart = open("youcai://main/cart");
        idleUntil(() -> cart.cartManager.getTotalQuantity() == 2);
        click(cart.findViewById(R.id.tv_submit_cart));

        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        assertEquals(1, confirm.cart.getSuppliers().size());
        assertEquals(5.0, confirm.cart.getSuppliers().get(0).getSelectedOption().getReliefAmount(), 0.001);
        click(confirm.baseView.findViewById(R.id.submit_order));

        Intent pay = nextStarted(confirm, PayActivity.class);
        org.junit.Assert.assertNotNull(pay.getStringExtra("order_id"));
        assertEquals(1, get("/order/restaurant?offset=0&limit=10&queryType=1", session().getToken2()).getAsJsonArray("data").size());
        JsonObject coupons = get("/marketing/couponInstance/statusCount", session().getToken2()).getAsJsonObject("data");
        assertEquals(1, coupons.get("usedCount").getAsInt());
    }
}
