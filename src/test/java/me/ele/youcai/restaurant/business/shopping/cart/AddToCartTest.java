package me.ele.youcai.restaurant.business.shopping.cart;

import static me.ele.youcai.restaurant.bu.order.OrderJobs.click;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.order.OrderJobs;
import me.ele.youcai.restaurant.bu.shopping.vegetable.SkuActivity;
import me.ele.youcai.restaurant.view.BaseSkuOperationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** D2: a goods card's "add to cart" (product detail of 土豆, bought from 2 pieces) puts the minimum quantity in the cart, "+" one more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w411dp-h1600dp")
public class AddToCartTest {

    @Before
    public void setUp() throws Exception {
        OrderJobs.startBackend();
    }

    @After
    public void tearDown() {
        OrderJobs.stopBackend();
    }

    @Test
    public void addFromGoodsCard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderJobs.login(host);
        RouteRequest.create(host, "youcai://main/productdetail").addParam("sku_id", 4003L).open();
        SkuActivity sku = OrderJobs.next(host, SkuActivity.class);
        BaseSkuOperationView card = (BaseSkuOperationView) sku.findViewById(R.id.sku_operation);
        idleUntil("goods loaded", () -> card.skuId == 4003 && sku.findViewById(R.id.tv_add_sku).isShown());

        click(sku.findViewById(R.id.tv_add_sku));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil("in the cart", () -> CartFragmentTest.quantity(4003) == 2);

        idleUntil("count on the card", () -> "2".equals(String.valueOf(card.skuSizeView.getText())));
        click(card.addSkuView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil("one more", () -> CartFragmentTest.quantity(4003) == 3);
        assertEquals(3, CartFragmentTest.quantity(4003));
    }
}
