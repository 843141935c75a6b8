package me.ele.youcai.restaurant.business.shopping.cart;

import static me.ele.youcai.restaurant.bu.order.OrderJobs.backend;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.click;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import me.ele.router.Router;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.order.OrderJobs;

import me.ele.youcai.restaurant.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** D1 cart: opened by its route, a line unticked, a quantity raised with "+", the invalid goods cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w411dp-h1600dp")
public class CartFragmentTest {

    @Before
    public void setUp() throws Exception {
        OrderJobs.startBackend();
    }

    @After
    public void tearDown() {
        OrderJobs.stopBackend();
    }

    @Test
    public void tickQuantityAndClearInvalid() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderJobs.login(host);
        // 上海青 x2 and 土豆 x2 (绿野农场), 猪五花 (鲜肉铺 does not deliver to the seed restaurant: invalid)
        backend("POST", "/cart", "[{\"skuId\":4001,\"quantity\":2,\"optType\":1,\"checked\":1},"
                + "{\"skuId\":4003,\"quantity\":2,\"optType\":1,\"checked\":1},{\"skuId\":4005,\"quantity\":1,\"optType\":1,\"checked\":1}]");

        Router.open(host, "youcai://main/cart");
        CartActivity activity = OrderJobs.next(host, CartActivity.class);
        CartFragment fragment = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil("cart lines", () -> sku(fragment, 4001) != null && sku(fragment, 4003) != null);

        click(sku(fragment, 4003).binding.checkBox);
        idleUntil("4003 unticked on the server", () -> checkedQuantity() == 2);

        click(sku(fragment, 4001).binding.skuOperationView.addSkuView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil("4001 raised to 3", () -> quantity(4001) == 3);

        click(invalidHeader(fragment).itemView.findViewById(R.id.tv_clear_invalid));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil("invalid line cleared", () -> quantity(4005) == 0);
        assertEquals(3, quantity(4001));
        assertEquals(2, quantity(4003));
    }

    static CartSkuViewHolder sku(CartFragment fragment, int skuId) {
        RecyclerView rv = fragment.cartRecycleView.getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof CartSkuViewHolder && ((CartSkuViewHolder) h).cartSku != null
                    && ((CartSkuViewHolder) h).cartSku.getSkuId() == skuId) {
                return (CartSkuViewHolder) h;
            }
        }
        return null;
    }

    static CartItemHeaderHolder invalidHeader(CartFragment fragment) {
        RecyclerView rv = fragment.cartRecycleView.getRecyclerView();
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof CartItemHeaderHolder && h.itemView.findViewById(R.id.tv_clear_invalid).isShown()) {
                return (CartItemHeaderHolder) h;
            }
        }
        throw new AssertionError("no invalid-goods group");
    }

    static int checkedQuantity() {
        try {
            return backend("GET", "/cart", null).getAsJsonObject().get("checkedQuantity").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The line's quantity in the server's cart (valid stores and invalid goods), 0 when absent. */
    static int quantity(long skuId) {
        try {
            JsonObject cart = backend("GET", "/cart", null).getAsJsonObject();
            for (JsonElement store : cart.getAsJsonArray("stores")) {
                for (JsonElement item : store.getAsJsonObject().getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("skuId").getAsLong() == skuId) {
                        return item.getAsJsonObject().get("quantity").getAsInt();
                    }
                }
            }
            for (JsonElement item : cart.getAsJsonArray("invalidItems")) {
                if (item.getAsJsonObject().get("skuId").getAsLong() == skuId) {
                    return item.getAsJsonObject().get("quantity").getAsInt();
                }
            }
            return 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
