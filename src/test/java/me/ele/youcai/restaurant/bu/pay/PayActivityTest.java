package me.ele.youcai.restaurant.bu.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.time.Duration;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.order.manager.OrderActivity;
import me.ele.youcai.restaurant.bu.order.manager.OrderDetailActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An unpaid order in the cashier; Alipay (stand-in) leaves it unpaid, then paid once the test sets the wallet's answer and the channel reports the money. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends ShopJob {

    @Test
    public void payViaCashier() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JsonObject placed = placeUnpaidOrder();
        String parent = placed.get("parent_order_id").getAsString();
        String orderId = placed.getAsJsonArray("online_payment").get(0).getAsString();

        PayActivity.startPayActivity(host, parent);
        PayActivity cashier = next(host, PayActivity.class);
        idleUntil(() -> confirm(cashier) != null && confirm(cashier).isEnabled());
        // the channel list shows its channels: WeChat can be picked, then Alipay again
        click(channel(cashier, "微信支付"));
        assertTrue(((CheckBox) channel(cashier, "微信支付").findViewById(R.id.online_paymethod_checkbox)).isChecked());
        click(channel(cashier, "支付宝"));
        // a row's name reads on a light fill, set apart from the disabled rows' grey
        int fill = ((GradientDrawable) channel(cashier, "支付宝").getBackground()).getColor().getDefaultColor();
        assertTrue(Color.luminance(fill) > 0.8f);
        assertNotEquals(((GradientDrawable) cashier.getDrawable(R.drawable.pay_method_background_disabled)).getColor().getDefaultColor(), fill);

        // no wallet: Alipay answers "not paid", the app goes back to the "to pay" orders
        click(confirm(cashier));
        Intent list = nextStarted(cashier, OrderActivity.class);
        assertEquals("1", String.valueOf(list.getExtras().get("_page")));
        assertEquals(11, status(orderId));

        // the wallet pays (set by the test), the channel reports it: the order is paid
        PayTask.setNextResult("resultStatus={9000};result={};memo={}");
        PayActivity.startPayActivity(host, parent);
        PayActivity again = next(host, PayActivity.class);
        idleUntil(() -> confirm(again) != null && confirm(again).isEnabled());
        click(confirm(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("2", String.valueOf(nextStarted(again, OrderActivity.class).getExtras().get("_page")));
        post("/pay/standin/channel/notify", session().getToken(), "{\"busiOrderNo\":\"" + parent + "\",\"tradeStatus\":\"SUCCESS\"}");
        assertEquals(12, status(orderId));
    }

    @Test
    public void payResultRowsTakeTheTap() throws Exception {
        // a tap anywhere on a button's row: 返回首页 opens the main screen, 查看订单 the order's page
        nextStarted(showPayResultAndTap(R.id.btn_back_home), MainActivity.class);
        nextStarted(showPayResultAndTap(R.id.btn_check_detail), OrderDetailActivity.class);
    }

    static FragmentActivity showPayResultAndTap(int row) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayResultFragment result = new PayResultFragment();
        Bundle args = new Bundle();
        args.putString("orderId", "900001");
        result.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, result).commitNow();
        click(find(host.getWindow().getDecorView(), row));
        return host;
    }

    static View confirm(PayActivity activity) {
        return find(activity.getWindow().getDecorView(), R.id.pay_confirm);
    }

    /** The channel row the cashier shows under this name (null when none is laid out). */
    static View channel(PayActivity activity, String name) {
        ViewGroup list = (ViewGroup) ((ViewGroup) find(activity.getWindow().getDecorView(), R.id.pay_methods_thirdparty)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.online_paymethod_name)).getText())) return list.getChildAt(i);
        }
        return null;
    }
}
