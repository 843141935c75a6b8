/*
 * Callbacks for a request that yields a PayMethod: start, an error, or the result.
 */
package me.ele.pay.callback;

import me.ele.pay.model.PayMethod;

public interface PayActionListener {

    void onStart();

    void onError(String errorCode, String errorMsg);

    void onPayMethod(PayMethod payMethod);
}
