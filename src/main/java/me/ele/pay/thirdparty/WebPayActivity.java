/*
 * Activity that shows a payment web page in a full-screen WebView and turns special links into a
 * payment result. It reads the PayMethod name, target url and optional postData from the starting
 * intent. It loads an empty page first, and only when that page finishes does it load the target,
 * by GET or, with postData, by POST. The pay_success link reports success and closes the activity.
 * The pay_cancel link, the up button, the back key and a return to the blank page all go through
 * onBackPressed, which reports a cancel.
 */
package me.ele.pay.thirdparty;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cmb.pb.util.CMBKeyboardFunc;

import me.ele.pay.PayEventDispatcher;
import me.ele.pay.model.PayMethod;
import me.ele.pay.net.SdkVersion;

public class WebPayActivity extends AppCompatActivity {

    WebView webView;
    PayMethod payMethod;
    String url;
    String postData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0f);
        // valueOf throws if the extra is missing or is not an enum name; CmbPayChannel passes
        // CMB_PAY.name().
        payMethod = PayMethod.valueOf(getIntent().getStringExtra("payMethod"));
        url = getIntent().getStringExtra("url");
        postData = getIntent().getStringExtra("postData");
        webView = new WebView(this);
        // Appends a wallet token and the SDK version to the default user agent.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " ExampleWallet/" + SdkVersion.getVersion());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Before KitKat the database path is set explicitly to the app's databases directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setDatabasePath("/data/data/" + webView.getContext().getPackageName() + "/databases/");
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // URL of the first page to finish, the blank one; null until then.
            String currentUrl;

            // Returning true stops the WebView from loading the link itself. Results go to the
            // PayMethod's result handler when it has one, otherwise to PayEventDispatcher.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://pay_success/")) {
                    PayResultHandler resultHandler = payMethod.getResultHandler();
                    if (resultHandler != null) {
                        resultHandler.onPayResult(true, payMethod);
                    } else {
                        PayEventDispatcher.paySucceeded(payMethod);
                    }
                    // Tracked with the real payment url, not the pseudo-URL.
                    PayTracker.reportSuccess(payMethod.name(), WebPayActivity.this.url);
                    finish();
                    return true;
                } else if (url.startsWith("http://pay_cancel/")) {
                    onBackPressed();
                    return true;
                }
                // Other links are offered to the CMB keyboard helper, and a true return means it
                // consumed them; all remaining links load normally.
                CMBKeyboardFunc kfuc = new CMBKeyboardFunc(WebPayActivity.this);
                if (kfuc.HandleUrlCall(view, url)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The first finish is the blank page, so its URL is remembered and the real load
                // starts. If that URL finishes again, the page has gone back to the start and is
                // treated as leaving. Any other page only updates the title.
                if (currentUrl == null) {
                    currentUrl = url;
                    if (postData == null) {
                        webView.loadUrl(WebPayActivity.this.url);
                    } else {
                        // getBytes encodes postData with the platform default charset.
                        webView.postUrl(WebPayActivity.this.url, postData.getBytes());
                    }
                } else if (currentUrl.equals(url)) {
                    onBackPressed();
                } else {
                    getSupportActionBar().setTitle(view.getTitle());
                }
            }
        });
        // Load a blank page first; the payment page is loaded once it has finished (see onPageFinished)
        webView.loadData("", "text/plain", "utf-8");
        LinearLayout layout = new LinearLayout(this);
        layout.addView(webView);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Every exit except the success link ends here and is reported as a false result, i.e. a
     * cancel. The success path calls finish directly, so no cancel follows a success.
     */
    @Override
    public void onBackPressed() {
        PayResultHandler handler = payMethod.getResultHandler();
        if (handler != null) {
            handler.onPayResult(false, payMethod);
        } else {
            PayEventDispatcher.payCancelled();
        }
        finish();
    }
}
