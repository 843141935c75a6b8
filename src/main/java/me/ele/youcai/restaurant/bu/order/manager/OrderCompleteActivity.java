/*
 * Shows a deal-complete screen for one order and offers two ways on: rating the order or opening
 * its detail page. start packs the order id into an Intent under "_order_id", and onCreate reads
 * it back and closes the screen at once when it is missing or empty. Both click handlers finish
 * this screen after launching the next one, so going back does not return here.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;

public class OrderCompleteActivity extends TrackedActivity {
    /**
     * Same key as the literal "_order_id" used by start, onCreate and the detail route request;
     * those places write the string out rather than use this constant.
     */
    public static final String EXTRA_ORDER_ID = "_order_id";

    public String orderId;

    public OrderCompleteActivity() {
        super();
        InstantFixClassMap.get(2492, 13818);
    }

    public static void start(Activity activity, String orderId) {
        IncrementalChange change = InstantFixClassMap.get(2492, 13819);
        // A null activity makes the call do nothing, because there is no context to start the
        // screen from.
        if (change != null) change._access$dispatch(13819, new Object[] { activity, orderId });
        else if (activity != null) {
            Intent intent = new Intent(activity, OrderCompleteActivity.class);
            intent.putExtra("_order_id", orderId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(2492, 13820);
        if (change != null) {
            change._access$dispatch(13820, new Object[] { this, savedInstanceState });
            return;
        }
        super.onCreate(savedInstanceState);
        this.orderId = getIntent().getStringExtra("_order_id");
        setContentView(R.layout.activity_order_complete);
        setTitle(R.string.deal_complete);
        // Runs after the layout is set, so an empty id still inflates the view before the screen
        // closes.
        if (StringUtils2.isEmpty(this.orderId))
            finish();
    }

    @OnClick({2131820883})
    public void goComment() {
        IncrementalChange change = InstantFixClassMap.get(2492, 13821);
        if (change != null) {
            change._access$dispatch(13821, new Object[] { this });
            return;
        }
        OrderEvaluationActivity.start(this, this.orderId);
        finish();
    }

    @OnClick({2131820884})
    public void goOrderDetail() {
        IncrementalChange change = InstantFixClassMap.get(2492, 13822);
        if (change != null) {
            change._access$dispatch(13822, new Object[] { this });
            return;
        }
        // CLEAR_TOP brings back a detail screen already in the task by closing what sits above it,
        // instead of stacking a second copy.
        RouteRequest.create(this, "youcai://main/orderinfo").putExtra("_order_id", this.orderId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
        finish();
    }
}
