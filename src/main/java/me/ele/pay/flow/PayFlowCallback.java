/*
 * Steps of the payment flow, implemented by PayFlowController: set the entry, query the order,
 * choose items, get a token, then transact.
 */
package me.ele.pay.flow;

import java.util.List;

import me.ele.pay.model.OrderQueryResult;
import me.ele.pay.model.PayEntry;
import me.ele.pay.model.PayRequest;

public interface PayFlowCallback {

    void setPayEntry(PayEntry payEntry);

    void onModelUpdate(OrderQueryResult model);

    void queryOrder();

    void transact();

    void confirmPayItems(List<PayRequest> payItems);

    void requestPayToken(List<PayRequest> payItems);
}
