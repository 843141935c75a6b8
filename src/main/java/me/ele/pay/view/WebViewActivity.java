/*
 * Opens the URL passed as the "url" extra in a full-screen WebView with JavaScript, DOM storage
 * and database storage on, and routes page navigation through PayWebViewClient.
 */
package me.ele.pay.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewActivity extends AppCompatActivity {

  String url;
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setElevation(0);

    url = getIntent().getStringExtra("url");
    webView = new WebView(this);
    // Keeps the default user agent and appends a fixed token after a space.
    webView.getSettings().setUserAgentString(
        webView.getSettings().getUserAgentString() + " SamplePay/0.5.1");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Before KitKat the WebView database path has to be set explicitly; here it is the app's
    // databases folder.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      webView.getSettings().setDatabasePath(
          "/data/data/" + webView.getContext().getPackageName() + "/databases/");
    }
    webView.setWebChromeClient(new WebChromeClient());
    webView.setWebViewClient(new PayWebViewClient(this));
    webView.loadUrl(url);
    setContentView(webView);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;

    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes through onBackPressed rather than finish, so it acts like the back key.
        this.onBackPressed();
        handled = true;
        break;
    }

    return handled;
  }
}
