/*
 * Robolectric tests that drive the order screens through the app's deep links and check both what
 * the screens show and what the backend then reports. Each test opens a screen with open or
 * detail, waits with idleUntil until its data has loaded, taps through it, and then checks either
 * the next screen started or the server's state. Server state is read with get, status and
 * commentStatus, using the session's token. deliveryTrackingWithLocationAllowedPollsOnce replaces
 * the static LogisticsInfoActivity.MAIN_HANDLER and puts the saved one back in finally, so later
 * tests still get the original handler.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;
import me.ele.youcai.restaurant.model.OrderParent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Pay from the order's detail, orders by status and detail, confirm receipt, cancel, delivery tracking, rating, buy again — from the order screens (seed orders 900001 delivering, 900002 done). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class OrderActivityTest extends ShopJob {

    @Test
    public void ordersByStatusThenDetailAndCopyNumber() throws Exception {
        OrderActivity list = open("youcai://main/orderlist", "_page", 3);
        // The fragment and its adapter are filled asynchronously, so getItem(0) below could fail
        // if it ran before the adapter had items.
        idleUntil(() -> list.currentFragment != null && list.currentFragment.adapter != null
                && list.currentFragment.adapter.getItemCount() > 0);
        OrderParent first = list.currentFragment.adapter.getItem(0);
        assertEquals("900001", first.getChildOrders().get(0).getOrderId());

        OrderDetailActivity detail = detail("900001");
        // the order's goods row shows under its header
        View goods = detail.orderDetailListView.findViewById(R.id.order_ll_skuList);
        // Waits for layout: until the row has a height, isShown and the texts read from it do not
        // reflect what is on screen.
        idleUntil(() -> goods.getHeight() > 0);
        assertTrue(texts(goods), texts(goods).contains("猪五花") && goods.isShown());
        click(detail.copyTextView);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts text into the system clipboard; its first clip item must contain
        // the order id.
        assertTrue(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).contains("900001"));
    }

    @Test
    public void confirmReceipt() throws Exception {
        OrderDetailActivity detail = detail("900001");
        click(detail.actionPositiveView);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        nextStarted(detail, OrderCompleteActivity.class);
        // Once OrderCompleteActivity has started, the server's status for the order reads 50.
        assertEquals(50, status("900001"));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        // placeUnpaidOrder answers with JSON whose online_payment array holds the child order ids;
        // the first one is the order under test.
        String orderId = placeUnpaidOrder().getAsJsonArray("online_payment").get(0).getAsString();
        OrderDetailActivity detail = detail(orderId);
        click(detail.actionNegativeView);
        CancelOrderActivity cancel = next(detail, CancelOrderActivity.class);
        // The list view sits inside listReasonView under R.id.list_view; the first reason is
        // picked before submitting.
        clickItem((android.widget.ListView) cancel.listReasonView.findViewById(R.id.list_view), 0);
        click(cancel.findViewById(R.id.sure));
        // The screen does not report the result, so the test polls the server until the order's
        // status reads -1.
        idleUntil(() -> status(orderId) == -1);
    }

    @Test
    public void unpaidOrdersDetailOpensItsCashier() throws Exception {
        String orderId = placeUnpaidOrder().getAsJsonArray("online_payment").get(0).getAsString();
        OrderDetailActivity detail = detail(orderId);
        click(detail.actionPositiveView);
        PayActivity cashier = next(detail, PayActivity.class);
        // The confirm button exists and is enabled only after the cashier has loaded the order, so
        // its texts are read after this wait.
        idleUntil(() -> find(cashier.getWindow().getDecorView(), R.id.pay_confirm) != null
                && find(cashier.getWindow().getDecorView(), R.id.pay_confirm).isEnabled());
        // the cashier shows this order and its amount: 2 boxes of 绿野农场's 5kg at ¥30
        String shown = texts(cashier.getWindow().getDecorView());
        assertTrue(shown, shown.contains("订单" + orderId) && shown.contains("¥60.00"));
    }

    @Test
    public void buyAgain() throws Exception {
        OrderDetailActivity detail = detail("900002");
        click(detail.buyAgainView);
        nextStarted(detail, CartActivity.class);
        // Buying again is checked on the server side: the cart's totalQuantity must be above zero.
        assertTrue(get("/cart", session().getToken()).getAsJsonObject("data").get("totalQuantity").getAsInt() > 0);
    }

    @Test
    public void deliveryTrackingFromDetail() throws Exception {
        OrderDetailActivity detail = detail("900001");
        click(detail.orderDetailStatusView.binding.hasLogisticsIcon);
        LogisticsInfoActivity map = next(detail, LogisticsInfoActivity.class);
        // while the screen asks for location it knows no driver yet: none of the driver rows shows
        assertEquals(View.GONE, map.driverNameView.getVisibility());
        assertEquals(View.GONE, map.driverMobileView.getVisibility());
        assertEquals(View.GONE, map.plateNumberView.getVisibility());
        // the user allows location at its two prompts; each row shows exactly when the answer has its value
        String[] location = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION};
        // Permissions are granted on the application first, so that the activity's own checks pass
        // when the results are delivered by hand below, one prompt at a time with
        // PermissionHelper.REQUEST_CODE.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(location);
        for (String permission : location) {
            map.onRequestPermissionsResult(me.ele.wp.common.commonutils.permission.PermissionHelper.REQUEST_CODE,
                    new String[]{permission}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        }
        // The expected answer is fetched from the same endpoint, so the visibility checks follow
        // whatever the seed data holds.
        com.google.gson.JsonObject answer = get("/order/900001/logistics/info", session().getToken()).getAsJsonObject("data");
        idleUntil(() -> map.logisticsResult != null);
        String[] values = {"driverName", "driverMobile", "plateNumber"};
        View[] rows = {map.driverNameView, map.driverMobileView, map.plateNumberView};
        for (int i = 0; i < rows.length; i++) {
            // A value counts only when the key is present and the string is not empty. For
            // example, driverMobile "" expects GONE.
            boolean has = answer.has(values[i]) && !answer.get(values[i]).getAsString().isEmpty();
            assertEquals(values[i], has ? View.VISIBLE : View.GONE, rows[i].getVisibility());
        }
        // This line needs driverName in the answer; otherwise Gson's get returns null and
        // getAsString throws.
        assertTrue(String.valueOf(map.driverNameView.getText()).contains(answer.get("driverName").getAsString()));
    }

    @Test
    public void deliveryTrackingWithLocationAllowedPollsOnce() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // A one-element array, because the anonymous handler can only change state held in an
        // effectively final variable.
        final int[] polls = {0};
        android.os.Handler shared = LogisticsInfoActivity.MAIN_HANDLER;
        LogisticsInfoActivity.MAIN_HANDLER = new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(android.os.Message message, long uptimeMillis) {
                // Handler.post and postDelayed both end in sendMessageAtTime with the runnable as
                // callback, so both the immediate request and the delayed poll are counted here.
                if (message.getCallback() instanceof LogisticsInfoTask) {
                    polls[0]++;
                }
                return super.sendMessageAtTime(message, uptimeMillis);
            }
        };
        try {
            OrderDetailActivity detail = detail("900001");
            click(detail.orderDetailStatusView.binding.hasLogisticsIcon);
            LogisticsInfoActivity map = next(detail, LogisticsInfoActivity.class);
            idleUntil(() -> map.logisticsResult != null);
            // opening the page asks once and keeps one minute's poll waiting, not two
            assertEquals(1, polls[0]);
        } finally {
            // Restored even when an assertion fails, so the next test does not count through this
            // handler.
            LogisticsInfoActivity.MAIN_HANDLER = shared;
        }
    }

    @Test
    public void rateAnOrder() throws Exception {
        OrderDetailActivity detail = detail("900002");
        click(detail.actionCommentView);
        OrderEvaluationActivity rate = next(detail, OrderEvaluationActivity.class);
        idleUntil(() -> rate.skuContainer.getChildCount() > 0);
        rate.qualityBar.setRating(5);
        rate.serviceBar.setRating(4);
        rate.logisticsBar.setRating(5);
        android.view.ViewGroup page = (android.view.ViewGroup) rate.skuContainer.getParent();
        View submit = null;
        // Only direct children of the page are scanned, so a tv_submit nested inside a goods row
        // in skuContainer is never matched.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_submit) {
                submit = page.getChildAt(i); // the page's button, not a goods row's "comment"
            }
        }
        click(submit);
        // The server's comment_status rises to at least 1 once the rating is saved.
        idleUntil(() -> commentStatus("900002") >= 1);
    }

    static int commentStatus(String orderId) throws Exception {
        // Reads the order as the server holds it, with the session's token.
        return get("/order/restaurant/" + orderId, session().getToken()).getAsJsonObject("data").get("comment_status").getAsInt();
    }

    OrderDetailActivity detail(String orderId) throws Exception {
        // Waits until the screen has its order, so callers can use its action views and fields
        // right away.
        OrderDetailActivity detail = open("youcai://main/orderinfo", "_order_id", orderId);
        idleUntil(() -> detail.order != null);
        return detail;
    }
}
