/*
 * Opens a URL in a web screen that, after the parent's setup, zooms out to fit the page and
 * honours the page's viewport width.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import me.ele.youcai.common.utils.StringUtils;
import me.ele.youcai.restaurant.component.YcWebActivity;

public class AboutYcWebActivity extends YcWebActivity {
    public static void start(Context context, String url) {
        // Returns without starting anything when the URL is empty.
        if (StringUtils.isEmpty(url)) {
            return;
        }

        // Only an Activity context starts the screen; any other context is ignored.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, AboutYcWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    public void setupWebView(WebView webView, String url) {
        super.setupWebView(webView, url);
        // Applied after the parent's setup, so these two settings win over anything it set.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }
}
