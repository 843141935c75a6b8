/*
 * Receives payment result intents and offers each one to an optional static IntentHandler first.
 * Otherwise it passes the intent to the WeixinPay singleton, and then always finishes.
 */
package me.ele.pay.wxapi;

import android.content.Intent;
import android.os.Bundle;

import me.ele.pay.PortraitActivity;
import me.ele.pay.thirdparty.WeixinPay;

public class WXPayEntryActivity extends PortraitActivity {

    private static IntentHandler intentHandler;

    public static void setIntentHandler(IntentHandler intentHandler) {
        WXPayEntryActivity.intentHandler = intentHandler;
    }

    protected WeixinPay weixinPay;

    public WXPayEntryActivity() {
        weixinPay = WeixinPay.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent();
    }

    private void handleIntent() {
        // A handler that returns true claims the intent, and WeixinPay is skipped.
        if (intentHandler != null && intentHandler.handle(getIntent())) {
            finish();
            return;
        }

        // Exceptions here are printed and swallowed, so finish() below still runs.
        try {
            weixinPay.handleIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() inside handleIntent return the new intent.
        setIntent(intent);
        handleIntent();
    }

    public interface IntentHandler {
        boolean handle(Intent intent);
    }

}
