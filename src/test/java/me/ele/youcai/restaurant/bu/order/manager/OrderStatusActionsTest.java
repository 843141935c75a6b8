/*
 * Builds an Order from JSON that carries only a status, then maps it to the detail screen's
 * positive and negative action names. This checks each status code against the buttons it allows.
 * The chained checks follow the order the screen uses, so a check that is true earlier in a chain
 * hides the later ones.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.model.Order;

/** Which actions an order's status allows: the detail screen's two buttons (and OrderManager.handleOrderAction) check them in this order. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusActionsTest {

    static String actions(int status) {
        Order o = new Gson().fromJson("{\"status\":" + status + "}", Order.class);
        // The first true check decides the action. For example, 36 gives finish-cancel because
        // isReturnFailed is asked before isDelivering.
        String positive = o.isWaitingPay() ? "pay" : o.isReturnFailed() ? "finish-cancel" : o.isDelivering() ? "confirm" : "-";
        // For 32, neither cancel check holds, so the chain falls through to refund-info.
        String negative = o.canCancel() ? "cancel" : o.canRequestCancel() ? "request-cancel" : o.hasRefundInfo() ? "refund-info" : "-";
        return positive + "/" + negative;
    }

    @Test
    public void actionsByStatus() {
        // Each line gives a status and its expected positive/negative pair; a dash means the
        // screen shows no button there.
        assertEquals("pay/cancel", actions(11));            // online, unpaid
        assertEquals("-/cancel", actions(10));              // cash on delivery, not confirmed
        assertEquals("-/cancel", actions(12));              // paid, not confirmed
        assertEquals("-/request-cancel", actions(20));      // accepted
        assertEquals("confirm/request-cancel", actions(30)); // delivering
        assertEquals("confirm/refund-info", actions(32));   // delivering, cancel refused
        assertEquals("finish-cancel/refund-info", actions(36)); // return failed
        assertEquals("-/refund-info", actions(31));         // cancel asked while delivering
        assertEquals("-/refund-info", actions(-10));        // refunding
        assertEquals("-/-", actions(50));                   // complete
    }
}
