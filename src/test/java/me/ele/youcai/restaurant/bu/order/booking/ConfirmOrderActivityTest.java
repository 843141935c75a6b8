/*
 * Walks the cart-to-order path in Robolectric. Goods are put in the cart through ShopJob, then the
 * cart screen is opened and settled. The confirm screen's amounts, proposed coupon and layout are
 * checked, and the order is submitted until the pay screen starts. Afterwards the backend's order
 * list, coupon counts and cart are read with the session token to check what was stored. The tall
 * screen qualifier lays out the whole order page, so the visibility and position checks can hold.
 * One plain test needs no screen and checks how OrderSupplier merges two lines for the same SKU.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;
import me.ele.youcai.restaurant.http.api.OrderApi;
import me.ele.youcai.restaurant.model.OrderSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cart is settled, the order confirmed with the supplier's coupon the screen proposes, and placed; online pay goes on to the cashier.
 * The goods of a warehouse's suppliers share one basket in the cart and on the order page.
 * A basket reaching the cart's full-cut and full-gift keeps their money off and gift on the order page and in the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ConfirmOrderActivityTest extends ShopJob {

    @Test
    public void aSkuBoughtPlainAndInASeckillGoesAsOneActivityLine() {
        // The same sku 4002 appears twice: a plain line of 1, and a line of 2 that carries the
        // seckill activity fields.
        OrderSupplier supplier = new Gson().fromJson("{\"skuItems\":[{\"sku_id\":4002,\"quantity\":1},{\"sku_id\":4002,\"quantity\":2,"
                + "\"skuItemActivity\":{\"is_act_sku\":true,\"act_type\":30,\"act_id\":9,\"act_quantity\":2}}]}", OrderSupplier.class);
        List<OrderApi.SkuItem2> items = supplier.getMergedSkuItemList();
        assertEquals(1, items.size());
        // Merging gives a single line whose type is the ActivityItem subclass, hence the cast.
        OrderApi.ActivityItem line = (OrderApi.ActivityItem) items.get(0);
        // Total quantity is 1 + 2 = 3; of these, the 2 from the activity line count as activity
        // quantity, under activity id 9.
        assertEquals(3, line.getQuantity());
        assertEquals(2, line.getActQuantity());
        assertEquals(9, line.getActivityId());
    }

    @Test
    public void settleConfirmAndPlaceWithCoupon() throws Exception {
        // 上海青 5kg x2 = 60.00 at 绿野农场 (minimum 50); the seed restaurant holds its coupon 满50减5 (instance 70000)
        putInCart(4002, 2);

        CartActivity cart = open("youcai://main/cart");
        // The cart loads from the server, so waiting for quantity 2 shows the putInCart goods
        // arrived before the cart is settled.
        idleUntil(() -> cart.cartManager.getTotalQuantity() == 2);
        click(cart.findViewById(R.id.tv_submit_cart));

        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        assertEquals(1, confirm.cart.getSuppliers().size());
        // A relief of 5.0 means the screen chose the 满50减5 coupon by itself, since 60.00 reaches
        // its minimum.
        assertEquals(5.0, confirm.cart.getSuppliers().get(0).getSelectedOption().getReliefAmount(), 0.001);
        // one title bar, the page's own: no action bar, its toolbar titled 提交订单 first in the content
        int[] bar = new int[2], content = new int[2];
        // The same window y for the toolbar and the content means the toolbar is the first thing
        // in the content and nothing sits above it.
        confirm.customToolBar.getLocationInWindow(bar);
        confirm.findViewById(android.R.id.content).getLocationInWindow(content);
        assertTrue(confirm.getSupportActionBar() == null && bar[1] == content[1] && "提交订单".contentEquals(confirm.customToolBar.getTitleTextView().getText()));
        // the basket's goods are laid out inside the window, above the bar; its amounts carry one ¥
        View goods = confirm.orderDetailListView.findViewById(R.id.order_ll_skuList);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false, or a zero height, when the goods row is clipped out
        // of the window.
        assertTrue(goods.getGlobalVisibleRect(shown) && shown.height() > 0 && texts(goods).contains("上海青"));
        // The goods must end above the bottom pay bar and not be covered by it.
        assertTrue(shown.bottom <= confirm.bottomPopupView.getTop());
        // The pay bar must read exactly one ¥ followed by the string form of the cart's payable
        // amount.
        assertEquals("¥" + confirm.cart.getPayableAmount(), confirm.payMoneyView.getText().toString());
        String detail = confirm.orderDetailTv.getText().toString();
        // The detail shows goods of 60.00 less the 5.00 coupon. The ¥¥ check catches a currency
        // sign that was added twice.
        assertTrue(detail, detail.contains("商品金额：¥60.00") && detail.contains("活动优惠：-¥5.00") && !detail.contains("¥¥"));
        click(confirm.baseView.findViewById(R.id.submit_order));

        Intent pay = nextStarted(confirm, PayActivity.class);
        // The cashier receives the new order's id as an extra.
        org.junit.Assert.assertNotNull(pay.getStringExtra("order_id"));
        // The order list read here holds exactly one order, the one just placed.
        assertEquals(1, get("/order/restaurant?offset=0&limit=10&queryType=1", session().getToken()).getAsJsonArray("data").size());
        JsonObject coupons = get("/marketing/couponInstance/statusCount", session().getToken()).getAsJsonObject("data");
        // usedCount 1 shows that placing the order used up the proposed coupon.
        assertEquals(1, coupons.get("usedCount").getAsInt());
    }

    @Test
    public void twoSuppliersOfOneWarehouseShareOneBasket() throws Exception {
        // 东北大米 (粮油批发) and 高筋面粉 (南北干货), both sold from 黄浦仓
        putInCart(4007, 1, 4009, 1);

        CartActivity cart = open("youcai://main/cart");
        View root = cart.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("东北大米") && texts(root).contains("高筋面粉"));
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one counts
        // every 黄浦仓. For example, "a黄浦仓b" gives 2 pieces, which is a count of 1.
        assertEquals(texts(root), 1, texts(root).split("黄浦仓", -1).length - 1);   // one basket header: the warehouse

        // untick all: both suppliers' goods lose their tick on the server; tick all again
        click(cart.findViewById(R.id.cart_bar_cb));
        idleUntil(() -> checkedQuantity() == 0);
        click(cart.findViewById(R.id.cart_bar_cb));
        // Ticking again must bring back both lines (1 + 1 = 2) before settling, or the order would
        // miss one of them.
        idleUntil(() -> checkedQuantity() == 2);

        click(cart.findViewById(R.id.tv_submit_cart));
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // The two suppliers are folded into a single supplier entry that carries the warehouse's
        // name.
        assertEquals(1, confirm.cart.getSuppliers().size());
        assertEquals("黄浦仓", confirm.cart.getSuppliers().get(0).getSupplierName());
        click(confirm.baseView.findViewById(R.id.submit_order));
        nextStarted(confirm, PayActivity.class);
        // one order per supplier under the one parent order
        String placed = get("/order/restaurant?offset=0&limit=10&queryType=1", session().getToken()).getAsJsonArray("data").toString();
        // Both supplier names in the stored orders show the order was split per supplier, even
        // though the basket was shared.
        assertTrue(placed, placed.contains("粮油批发") && placed.contains("南北干货"));
    }

    @Test
    public void theCartsActivitiesGoOnTheOrderPage() throws Exception {
        // 上海青 500g x10 and 土豆 x20 (119.00, 满减专区 满99减10) and 上海青 5kg x2 (60.00, 满赠专区) at 绿野农场
        putInCart(4001, 10, 4003, 20, 4002, 2);
        CartActivity cart = open("youcai://main/cart");
        // 10 + 20 + 2 = 32 pieces in the cart.
        idleUntil(() -> cart.cartManager.getTotalQuantity() == 32);
        double cartTotal = cart.cartManager.getCartData().getSettlePrice();
        // The cart's settle price: 119.00 less the full-cut of 10 is 109.00, plus 60.00, which
        // makes 169.00.
        assertEquals(169.0, cartTotal, 0.001);
        click(cart.findViewById(R.id.tv_submit_cart));

        // the coupon (5) with the full-cut (10); the bar: the cart's total less the coupon; the gift under the goods
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        String detail = confirm.orderDetailTv.getText().toString();
        // The goods amount is the sum before discounts (119 + 60 = 179). The 15.00 is the full-cut
        // of 10 plus the coupon of 5.
        assertTrue(detail, detail.contains("商品金额：¥179.00") && detail.contains("活动优惠：-¥15.00"));
        // The bar shows the cart total less the coupon, 169 - 5 = 164. The expected string uses
        // the double's toString, so it reads ¥164.0.
        assertEquals("¥" + (cartTotal - 5), confirm.payMoneyView.getText().toString());
        String goods = texts(confirm.orderDetailListView.findViewById(R.id.order_ll_skuList));
        assertTrue(goods, goods.contains("赠品") && goods.contains("一次性手套") && goods.contains("X1"));

        click(confirm.baseView.findViewById(R.id.submit_order));
        nextStarted(confirm, PayActivity.class);
        // This reads the first child order of the newest parent order; its total_price must equal
        // 164.
        JsonObject placed = get("/order/restaurant?offset=0&limit=10&queryType=1", session().getToken()).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("child_order_items").get(0).getAsJsonObject();
        assertEquals(cartTotal - 5, placed.get("total_price").getAsDouble(), 0.001);
    }

    private static int checkedQuantity() throws Exception {
        // The checked quantity is read from the server's cart, so the ticks are confirmed as saved
        // and not only shown.
        return get("/cart", session().getToken()).getAsJsonObject("data").get("checkedQuantity").getAsInt();
    }
}
