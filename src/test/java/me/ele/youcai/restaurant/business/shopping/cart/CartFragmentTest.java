package me.ele.youcai.restaurant.business.shopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.business.home.HomeCategoryActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Cart: opened by its route, a line unticked, a line deleted in the edit mode, a quantity raised with "+", the invalid goods cleared, the total in the bar; an empty cart offers the way to the goods; a basket reaching a full-gift shows the activity and the gift; a basket header row rebound to a basket without delivery times shows its tips; the main screen's cart tab counts the goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class CartFragmentTest extends ShopJob {

    @Test
    public void tickQuantityAndClearInvalid() throws Exception {
        // 上海青 x2 and 土豆 x2 (绿野农场), 猪五花 (鲜肉铺 does not deliver to the seed restaurant: invalid)
        putInCart(4001, 2, 4003, 2, 4005, 1);

        CartFragment fragment = openCart();
        idleUntil(() -> sku(fragment, 4001) != null && sku(fragment, 4003) != null);

        click(sku(fragment, 4003).binding.checkBox);
        idleUntil(() -> checkedQuantity() == 2);

        click(sku(fragment, 4001).binding.skuOperationView.addSkuView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> quantity(4001) == 3);

        click(invalidHeader(fragment).itemView.findViewById(R.id.tv_clear_invalid));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> quantity(4005) == 0);
        assertEquals(3, quantity(4001));
        assertEquals(2, quantity(4003));

        // the bar totals the ticked lines (上海青 3 x 3.5) in yuan; the list's empty view is not shown
        idleUntil(() -> fragment.priceTextView.getText().toString().equals("¥10.5"));
        assertEquals(10.5, get("/cart", session().getToken()).getAsJsonObject("data").get("settlePrice").getAsDouble(), 0);
        assertNull(find(fragment.getView(), R.id.tv_go_shopping));
    }

    @Test
    public void plusOnTwoLinesInOneRunRaisesEachByOne() throws Exception {
        putInCart(4001, 2, 4003, 2);
        CartFragment fragment = openCart();
        idleUntil(() -> sku(fragment, 4001) != null && sku(fragment, 4003) != null);

        click(sku(fragment, 4001).binding.skuOperationView.addSkuView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(sku(fragment, 4003).binding.skuOperationView.addSkuView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idleUntil(() -> quantity(4001) == 3 && quantity(4003) == 3);
    }

    @Test
    public void editModeDeletesTheTickedLine() throws Exception {
        putInCart(4001, 2, 4003, 2);
        CartFragment fragment = openCart();
        idleUntil(() -> sku(fragment, 4001) != null && sku(fragment, 4003) != null);

        // 编辑 in the toolbar turns the delete mode on: nothing ticked there until the user ticks a line
        TextView edit = fragment.customToolBar.getRightTextView();
        assertEquals("编辑", edit.getText().toString());
        click(edit);
        assertEquals("完成", edit.getText().toString());
        click(sku(fragment, 4003).binding.checkBox);
        click(fragment.getView().findViewById(R.id.tv_submit_cart));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> quantity(4003) == 0);
        assertEquals(2, quantity(4001));
    }

    @Test
    public void aTapBesideSelectAllThatMovesAPixelUnticksTheLines() throws Exception {
        putInCart(4001, 2, 4003, 2);
        CartFragment fragment = openCart();
        idleUntil(() -> sku(fragment, 4001) != null && sku(fragment, 4003) != null && fragment.selectAllCheckBox.isChecked());
        assertEquals(4, checkedQuantity());

        // a finger just below 全选 (its widened touch area, inside the bar) that moves a pixel while it is down
        View bar = fragment.barContainer;
        float x = fragment.selectAllCheckBox.getLeft() + fragment.selectAllCheckBox.getWidth() / 2f;
        float y = fragment.selectAllCheckBox.getBottom() + 4;
        assertTrue(y < bar.getHeight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x + 1, y, 0));
        idleUntil(() -> checkedQuantity() == 0 && sku(fragment, 4001) != null && !sku(fragment, 4001).binding.checkBox.isChecked());
        assertEquals(0, checkedQuantity());
    }

    @Test
    public void emptyCartOffersTheWayToTheGoods() throws Exception {
        CartFragment fragment = openCart();
        idleUntil(() -> find(fragment.getView(), R.id.tv_go_shopping) != null);
        // the list's empty view, one word for its one action
        assertSame(fragment.cartRecycleView.getEmptyView(), find(fragment.getView(), R.id.tv_go_shopping));
        String shown = texts(fragment.getView());
        assertEquals(shown, shown.indexOf("去逛逛"), shown.lastIndexOf("去逛逛"));
        assertEquals(0, get("/cart", session().getToken()).getAsJsonObject("data").get("count").getAsInt());

        click(find(fragment.getView(), R.id.tv_go_shopping));
        assertEquals(HomeCategoryActivity.class.getName(), nextStarted(fragment.getActivity()).getComponent().getClassName());
    }

    @Test
    public void aBasketReachingAFullGiftShowsItsActivityAndGift() throws Exception {
        // 上海青 2 箱 (60) of 绿野农场, in the seed's 满赠专区 (满50赠一次性手套)
        putInCart(4002, 2);
        CartFragment fragment = openCart();
        idleUntil(() -> sku(fragment, 4002) != null);
        // the activity row over its goods (no 去凑单: the binding shows it only while the activity wants more), then the gift row
        String shown = texts(fragment.getView());
        for (String text : new String[] {"满赠活动", "已满50.00元，可获赠品", "一次性手套", "X1"}) {
            assertTrue(shown, shown.contains(text));
        }
    }

    @Test
    public void aHeaderRowReboundToABasketWithoutDeliveryTimesShowsItsTips() throws Exception {
        putInCart(4001, 2);
        CartFragment fragment = openCart();
        idleUntil(() -> sku(fragment, 4001) != null);
        CartItemHeaderHolder header = (CartItemHeaderHolder) row(fragment.cartRecycleView.getRecyclerView(), 0);

        // first a closed basket with delivery times (its limit line hidden), then a basket without any
        CartBasket closed = new Gson().fromJson("{\"supplierId\":2001,\"status\":1}", CartBasket.class);
        closed.distributeTimes = header.cartBasket.distributeTimes;
        header.bind(CartItem.ofBasket(closed));
        assertEquals(View.GONE, header.limitView.getVisibility());
        header.bind(CartItem.ofBasket(new Gson().fromJson("{\"supplierId\":2002,\"status\":0,\"tips\":\"还差20元起送\"}", CartBasket.class)));
        assertEquals(View.VISIBLE, header.limitView.getVisibility());
        assertEquals("还差20元起送", header.limitView.getText().toString());
    }

    @Test
    public void mainCartTabCountsTheGoods() throws Exception {
        // 上海青 x2 (绿野农场), 东北大米 and 高筋面粉 (黄浦仓's basket)
        putInCart(4001, 2, 4007, 1, 4009, 1);
        MainActivity main = open("youcai://main/main");
        TextView badge = main.tabLayout.cartNumTextView;
        idleUntil(badge::isShown);
        assertEquals(4, get("/cart", session().getToken()).getAsJsonObject("data").get("totalQuantity").getAsInt());
        assertEquals("4", badge.getText().toString());
        // the badge sits over 购物车
        int[] at = new int[2], tab = new int[2];
        badge.getLocationInWindow(at);
        main.tabLayout.tab3.getLocationInWindow(tab);
        assertTrue(at[0] >= tab[0] && at[0] + badge.getWidth() <= tab[0] + main.tabLayout.tab3.getWidth());
    }

    /** The cart page opened by its route, its fragment. */
    static CartFragment openCart() throws Exception {
        CartActivity activity = open("youcai://main/cart");
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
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

    static int checkedQuantity() throws Exception {
        return get("/cart", session().getToken()).getAsJsonObject("data").get("checkedQuantity").getAsInt();
    }

    /** The line's quantity in the server's cart (valid stores and invalid goods), 0 when absent. */
    static int quantity(long skuId) throws Exception {
        JsonObject cart = get("/cart", session().getToken()).getAsJsonObject("data");
        for (JsonElement store : cart.getAsJsonArray("stores")) {
            JsonArray lines = store.getAsJsonObject().getAsJsonArray("items").deepCopy();   // the basket's own goods
            for (JsonElement activity : store.getAsJsonObject().getAsJsonArray("activities")) {
                lines.addAll(activity.getAsJsonObject().getAsJsonArray("items"));   // and those of its activities
            }
            for (JsonElement item : lines) {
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
    }
}
