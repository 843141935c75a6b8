/*
 * Singleton channel that reports a result at once without contacting any provider. payWithCallback
 * calls dispatchFailure with "1" and an empty code and message, while pay reports success with a
 * null PayMethod. It also holds a settable extra string that neither pay method reads.
 */
package me.ele.pay.thirdparty;

import android.app.Activity;

import me.ele.pay.PayEventDispatcher;
import me.ele.pay.callback.PayEventListener;
import me.ele.pay.model.PayMethod;

public class FallbackPayChannel implements PayChannel {
    private static final FallbackPayChannel instance = new FallbackPayChannel();

    private FallbackPayChannel() {

    }

    public static FallbackPayChannel getInstance() {
        return instance;
    }

    @Override
    public void payWithCallback(Activity activity, String payMethod, String orderString, String url, PayEventListener listener) {
        me.ele.pay.callback.PayEventDispatcher.dispatchFailure(listener, "1", "", "");
    }

    private String extra;

    @Override
    public void pay(final Activity activity, final String payMethod, final String orderString, final String url) {
        // The cast selects the paySucceeded overload that takes a PayMethod.
        PayEventDispatcher.paySucceeded((PayMethod) null);
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
