/*
 * Receives the deep-link intents that come back from an external payment app and turns the URI
 * host into a result. A pay success or cancel goes to PayEventDispatcher, and a "sign" result goes
 * to the callback registered through setCallback. Every intent ends by finishing the activity,
 * whether or not its host matched.
 */
package me.ele.pay.alipayapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import me.ele.pay.PayEventDispatcher;
import me.ele.pay.PaySdk;
import me.ele.pay.PortraitActivity;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.SignResult;

public class CallbackActivity extends PortraitActivity {

    /**
     * Static, so a callback set before any instance exists is seen by whichever instance handles
     * the return intent. While it is null, sign results are dropped.
     */
    private static PaySdk.Callback<SignResult> resultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so the new intent must be stored first or the old launch
        // intent would be handled again.
        setIntent(intent);
        handleIntent();
    }

    public static void setCallback(PaySdk.Callback<SignResult> callback) {
        resultCallback = callback;
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                switch (uri.getHost()) {
                    case "SignAndPaySuccess": {
                        PayEventDispatcher.paySucceeded(PayMethod.ALI_PAY);
                        break;
                    }
                    case "SignAndPayCancel": {
                        PayEventDispatcher.payCancelled();
                        break;
                    }
                    case "sign": {
                        if (resultCallback != null) {
                            // Only the exact value "T" counts as success. A missing parameter or
                            // any other value gives FAILURE, which is still delivered through
                            // onSuccess.
                            if ("T".equals(uri.getQueryParameter("is_success"))) {
                                resultCallback.onSuccess(SignResult.SUCCESS);
                            } else {
                                resultCallback.onSuccess(SignResult.FAILURE);
                            }
                        }
                        break;
                    }
                }
            }
        }
        finish();
    }

}
