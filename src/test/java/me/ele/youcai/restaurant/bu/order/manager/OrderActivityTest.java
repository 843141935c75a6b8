package me.ele.youcai.restaurant.bu.order.manager;

import static me.ele.youcai.restaurant.bu.order.OrderJobs.backend;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.click;
import static me.ele.youcai.restaurant.bu.order.OrderJobs.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.order.OrderJobs;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartActivity;
import me.ele.youcai.restaurant.model.OrderParent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** D4 pay from the order's detail, D5 orders by status and detail, D6 confirm receipt, D7 cancel, D8 delivery tracking, D9 rating, D10 buy again — from the order screens (seed orders 900001 delivering, 900002 done). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w411dp-h1600dp")
public class OrderActivityTest {

    Activity host;

    @Before
    public void setUp() throws Exception {
        OrderJobs.startBackend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderJobs.login(host);
    }

    @After
    public void tearDown() {
        OrderJobs.stopBackend();
    }

    @Test
    public void ordersByStatusThenDetailAndCopyNumber() throws Exception {
        RouteRequest.create(host, "youcai://main/orderlist").addParam("_page", 3).open();
        OrderActivity list = OrderJobs.next(host, OrderActivity.class);
        idleUntil("to-receive tab loaded", () -> list.currentFragment != null && list.currentFragment.adapter != null
                && list.currentFragment.adapter.getItemCount() > 0);
        OrderParent first = list.currentFragment.adapter.getItem(0);
        assertEquals("900001", first.getChildOrders().get(0).getOrderId());

        OrderDetailActivity detail = detail("900001");
        click(detail.copyTextView);
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).contains("900001"));
    }

    @Test
    public void confirmReceipt() throws Exception {
        OrderDetailActivity detail = detail("900001");
        click(detail.actionPositiveView);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        OrderJobs.nextIntent(detail, OrderCompleteActivity.class);
        assertEquals(50, status("900001"));
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        backend("POST", "/cart", "[{\"skuId\":4002,\"quantity\":2,\"optType\":1,\"checked\":1}]");
        String orderId = backend("POST", "/order", "{\"stores\":[{\"supplierId\":2001,\"payMethod\":1,\"items\":[{\"skuId\":4002,\"quantity\":2}]}]}")
                .getAsJsonObject().getAsJsonArray("online_payment").get(0).getAsString();
        OrderDetailActivity detail = detail(orderId);
        click(detail.actionNegativeView);
        CancelOrderActivity cancel = OrderJobs.next(detail, CancelOrderActivity.class);
        android.widget.ListView reasons = (android.widget.ListView) cancel.listReasonView.findViewById(R.id.list_view);
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        click(cancel.findViewById(R.id.sure));
        idleUntil("order cancelled", () -> status(orderId) == -1);
    }

    @Test
    public void payAnUnpaidOrderFromItsDetail() throws Exception {
        backend("POST", "/cart", "[{\"skuId\":4002,\"quantity\":2,\"optType\":1,\"checked\":1}]");
        String orderId = backend("POST", "/order", "{\"stores\":[{\"supplierId\":2001,\"payMethod\":1,\"items\":[{\"skuId\":4002,\"quantity\":2}]}]}")
                .getAsJsonObject().getAsJsonArray("online_payment").get(0).getAsString();
        OrderDetailActivity detail = detail(orderId);
        click(detail.actionPositiveView);
        PayActivity cashier = OrderJobs.next(detail, PayActivity.class);
        idleUntil("the order's cashier", () -> OrderJobs.find(cashier.getWindow().getDecorView(), R.id.pay_confirm) != null
                && OrderJobs.find(cashier.getWindow().getDecorView(), R.id.pay_confirm).isEnabled());
    }

    @Test
    public void buyAgain() throws Exception {
        OrderDetailActivity detail = detail("900002");
        click(detail.buyAgainView);
        OrderJobs.nextIntent(detail, CartActivity.class);
        assertTrue(backend("GET", "/cart", null).getAsJsonObject().get("totalQuantity").getAsInt() > 0);
    }

    @Test
    public void deliveryTrackingFromDetail() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        OrderDetailActivity detail = detail("900001");
        click(detail.orderDetailStatusView.binding.hasLogisticsIcon);
        LogisticsInfoActivity map = OrderJobs.next(detail, LogisticsInfoActivity.class);
        String driver = backend("GET", "/order/900001/logistics/info", null).getAsJsonObject().get("driverName").getAsString();
        idleUntil("driver shown", () -> String.valueOf(map.driverNameView.getText()).contains(driver));
    }

    @Test
    public void rateAnOrder() throws Exception {
        OrderDetailActivity detail = detail("900002");
        click(detail.actionCommentView);
        OrderEvaluationActivity rate = OrderJobs.next(detail, OrderEvaluationActivity.class);
        idleUntil("goods to rate", () -> rate.skuContainer.getChildCount() > 0);
        rate.qualityBar.setRating(5);
        rate.serviceBar.setRating(4);
        rate.logisticsBar.setRating(5);
        android.view.ViewGroup page = (android.view.ViewGroup) rate.skuContainer.getParent();
        View submit = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_submit) {
                submit = page.getChildAt(i); // the page's button, not a goods row's "comment"
            }
        }
        click(submit);
        idleUntil("order rated", () -> commentStatus("900002") >= 1);
    }

    static int commentStatus(String orderId) {
        try {
            return backend("GET", "/order/restaurant/" + orderId, null).getAsJsonObject().get("comment_status").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    OrderDetailActivity detail(String orderId) throws Exception {
        RouteRequest.create(host, "youcai://main/orderinfo").addParam("_order_id", orderId).open();
        OrderDetailActivity detail = OrderJobs.next(host, OrderDetailActivity.class);
        idleUntil("order " + orderId + " shown", () -> detail.order != null);
        return detail;
    }

    static int status(String orderId) {
        try {
            return backend("GET", "/order/restaurant/" + orderId, null).getAsJsonObject().get("status").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
