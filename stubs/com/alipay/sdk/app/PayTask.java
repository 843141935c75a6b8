// Stand-in for the Alipay SDK's PayTask: no wallet here, so every payment comes back not paid (user left the cashier, resultStatus 6001) unless a test sets the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String NOT_PAID = "resultStatus={6001};result={};memo={not paid}";

    private static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Sets the answer of the next pay() call, in the wallet's "resultStatus={..};result={..};memo={..}" form.
     */
    public static void setNextResult(String result) {
        nextResult = result;
    }

    /**
     * Returns at once here, while Alipay's pay() blocks until the user leaves its cashier.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : NOT_PAID;
    }
}
