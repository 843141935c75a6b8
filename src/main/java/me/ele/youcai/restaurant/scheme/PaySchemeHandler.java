package me.ele.youcai.restaurant.scheme;

import android.app.Activity;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.scheme.SchemeHandler;
import me.ele.scheme.SchemeRequest;
import me.ele.youcai.restaurant.bu.pay.PayActivity;

public class PaySchemeHandler implements SchemeHandler {

    public static final String SCHEME = "youcai://pay";

    public PaySchemeHandler() {
        InstantFixClassMap.get(765, 6217);
    }

    public static String buildPayUrl(String orderId) {
        IncrementalChange change = InstantFixClassMap.get(765, 6218);
        return (change != null) ? (String) change._access$dispatch(6218, orderId) : "youcai://pay?order_id=" + orderId;
    }

    @Override
    public void handle(SchemeRequest schemeRequest) throws Exception {
        IncrementalChange change = InstantFixClassMap.get(765, 6219);
        if (change != null) {
            change._access$dispatch(6219, this, schemeRequest);
        } else {
            String orderId = schemeRequest.getParam("order_id");
            // There is no try block here, so a context that is not an Activity makes the cast
            // throw ClassCastException out of handle. The orderId is passed along unchecked.
            PayActivity.startPayActivity((Activity) schemeRequest.getContext(), orderId);
        }

    }
}
