package me.ele.youcai.restaurant.bu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.webkit.WebView;

import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.http.H5Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** E1, web tabs: the purchase-list tab as MainActivity sets it up shows its page with the app's user agent, and answers the page's plugin calls. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebFragmentTest {

    @Test
    public void purchaseListTabShowsPageAndAnswersPlugins() {
        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start, consent given
        BaseWebFragment tab = new BaseWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", H5Path.PURCHASE_LIST.getUrlByNewNomainName(0));
        bundle.putString("title", "采购清单");
        tab.setArguments(bundle);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ShadowWebView web = shadowOf((WebView) tab.getWebView());
        assertEquals(H5Path.PURCHASE_LIST.getUrlByNewNomainName(0), web.getLastLoadedUrl());
        assertTrue(tab.getWebView().getUserAgent(), tab.getWebView().getUserAgent().endsWith(" UT4Aplus/0.2.29"));

        WVUCWebView.Bridge bridge = (WVUCWebView.Bridge) web.getJavascriptInterface(WVUCWebView.BRIDGE_NAME);
        bridge.call("hybrid://YCStorage:1/retrive?" + Uri.encode("{\"key\":\"none\",\"storeLevel\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onSuccess(\"1\""));
    }
}
