/*
 * Callbacks for an order query: start, an error code and message, or the result.
 */
package me.ele.pay.callback;

import me.ele.pay.model.OrderQueryResult;

public interface OrderActionListener {

    void onStart();

    void onError(String errorCode, String errorMsg);

    void onOrder(OrderQueryResult orderQueryResult);
}
