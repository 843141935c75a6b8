/*
 * Resolves the latest order for the order detail screen. onSuccess passes the reply list to
 * handleOrders, which requests the first child of the first parent through
 * OrderDetailActivity.requestOrderFor, with a loading message taken from the activity. Both
 * methods first ask InstantFixClassMap for a replacement and, when one is returned, forward the
 * call and skip their own body.
 */
package me.ele.youcai.restaurant.bu.order.manager;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import java.util.List;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.OrderParent;

import retrofit2.Response;

/**
 * Reply handler for the latest-order lookup made when the detail screen is opened with "-1".
 */
public class LatestOrderCallback extends BaseResponseCallback {
    /**
     * The detail screen that receives the follow-up order request and supplies the loading string.
     */
    public final OrderDetailActivity activity;

    public LatestOrderCallback(OrderDetailActivity activity, Activity hostActivity) {
        // Only the host activity goes to the base callback; no loading message is passed for this
        // lookup.
        super(hostActivity);
        InstantFixClassMap.get(2407, 13471);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, Response response, int code, String message) {
        IncrementalChange change = InstantFixClassMap.get(2407, 13473);
        if (change != null) {
            change._access$dispatch(13473, new Object[] { this, result, response, Integer.valueOf(code), message });
            return;
        }
        // The raw result is cast without checks, and its elements are treated as OrderParent.
        handleOrders((List) result, response, code, message);
    }

    public void handleOrders(List<OrderParent> list, Response response, int code, String message) {
        IncrementalChange change = InstantFixClassMap.get(2407, 13472);
        if (change != null) {
            change._access$dispatch(13472, new Object[] { this, list, response, Integer.valueOf(code), message });
            return;
        }
        // A null or empty reply does nothing, and so does a first parent with no child orders.
        // getChildOrders is assumed non-null. Only the first child of the first parent is loaded.
        if ((list != null) && (list.size() > 0) && (list.get(0).getChildOrders().size() > 0)) {
            String orderId = list.get(0).getChildOrders().get(0).getOrderId();
            // For a reply of [parent A with children c1 and c2, parent B], only c1's order id is
            // requested; c2 and B are ignored.
            OrderDetailActivity.requestOrderFor(this.activity, orderId, this.activity.getString(R.string.request_order_detail));
        }
    }
}
