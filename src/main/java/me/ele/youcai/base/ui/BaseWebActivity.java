/*
 * Hosts a single YcWebView as the whole content of an abstract activity. onCreate reads the target
 * address from the launching intent, builds the web view, registers this activity as its listener,
 * sets a user-agent prefix from the subclass's getSpmCnt value, loads the address and wires the
 * close button. initActionBar inflates a custom bar whose title follows onReceivedTitle callbacks.
 * The back key walks the web history before leaving, and onDestroy releases the web view.
 */
package me.ele.youcai.base.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.ele.wp.common.commonutils.AppUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.base.AppResources;

/**
 * Description:使用YcWebView的webActivity
 */
public abstract class BaseWebActivity extends BaseActivity implements YcWebView.WebViewListener {
    /**
     * Intent extra key for the address to load; getExtras reports the address under the same key.
     */
    public static final String URL_KEY = "url";

    private YcWebView webView;

    private String url;
    private TextView titleView;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so url is already set if anything run by super.onCreate reads
        // it, such as getExtras.
        url = getIntent().getStringExtra(URL_KEY);
        super.onCreate(savedInstanceState);
        webView = new YcWebView(this);
        setContentView(webView);
        webView.setWebClient(this);
        // The prefix call receives both the address and a user agent built from getSpmCnt, so a
        // subclass's getSpmCnt must already be able to answer during onCreate.
        webView.setUserAgentPrefix(url, AppUtils.getUserAgent(getSpmCnt()));
        webView.load(url);
        // Runs last, after super.onCreate, so a click listener is attached only if initActionBar
        // has already set closeButton by this point; otherwise the button stays unbound.
        bindCloseButton();
    }

    @Override
    public Map getExtras() {
        Map map = new HashMap();
        map.put(URL_KEY, url);
        return map;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        View actionView = View.inflate(this, AppResources.layout.app_ycwebview_custom_actionbar, null);
        setActionCustomView(actionView);
        // closeButton is kept for bindCloseButton and titleView for updateTitle; findViewById
        // returns null for a missing id, which both later null checks tolerate.
        closeButton = (ImageView)actionView.findViewById(AppResources.id.app_webview_custombar_close);
        titleView = (TextView)actionView.findViewById(AppResources.id.app_webview_custombar_title);
    }

    private void bindCloseButton() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseWebActivity.this.finish();
                }
            });
        }
    }

    /**
     * Falls back to the app name whenever StringUtils2 reports the page title empty; does nothing
     * while titleView is still unset.
     */
    public void updateTitle(String title) {
        if (titleView != null) {
            titleView.setText(StringUtils2.isEmpty(title) ? getString(AppResources.string.app_name) : title);
        }
    }

    /**
     * Empty page hooks that subclasses can override.
     */
    @Override
    public void onPageStart(WebView view, String url) {

    }

    @Override
    public void onPageFinish(WebView view, String url) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view only after the activity's own teardown has run.
        webView.destroyWebView();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is no earlier page does the
        // normal back handling run and leave the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Ignores titles that arrive while the activity is already finishing.
        if (!isFinishing()) {
            updateTitle(title);
        }
    }

    /**
     * Clears the back history and the cache including disk files (clearCache(true)); any exception
     * is swallowed, so a failure leaves the data in place without notice.
     */
    public void clearWebData() {
        if (webView != null) {
            try {
                webView.getWebView().clearHistory();
                webView.getWebView().clearCache(true);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Value passed to AppUtils.getUserAgent in onCreate to build the user-agent prefix.
     */
    public abstract String getSpmCnt();

}
