package me.ele.youcai.restaurant.bu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/** Web tabs: the main screen's purchase-list tab loads its page from the host the setting names with the user's token, and answers the page's plugin calls. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebFragmentTest extends ShopJob {

    @Test
    public void purchaseListTabLoadsItsPageWithTheUsersTokenAndAnswersPlugins() throws Exception {
        MainActivity main = openPurchaseListTab();

        // the url the tab's web view loads (its page events go through loadUrl after it): the page on the setting's host;
        // the web view's user agent carries the user's token and restaurant, which the page sends the server
        WebView page = (WebView) main.purchaseFragment.getWebView();
        assertEquals(BackendServer.url() + "/#/frequency", main.purchaseFragment.url);
        String ua = page.getSettings().getUserAgentString();
        assertTrue(ua, ua.contains(" Token/" + session().getToken() + " ") && ua.contains(" XSelectedRid/" + session().getSelectedRid())
                && ua.endsWith(" UT4Aplus/0.2.29"));

        String answer = callBridge(page, "hybrid://YCStorage:1/retrive?" + Uri.encode("{\"key\":\"none\",\"storeLevel\":1}"));
        assertTrue(answer, answer.contains("onSuccess(\"1\""));
    }

    @Test
    public void aNebulaCallFromATabOutsideANebulaPageFails() throws Exception {
        MainActivity main = openPurchaseListTab();

        // the main screen is no nebula page: the page's call is answered with a failure
        String answer = callBridge((WebView) main.purchaseFragment.getWebView(),
                "hybrid://WVNebulaAdapter:2/setTitle?" + Uri.encode("{\"title\":\"常购清单\"}"));
        assertTrue(answer, answer.contains("onFailure(\"2\""));
    }

    /** The app's start with consent given, then the main screen's purchase-list tab, once its web view is made. */
    private MainActivity openPurchaseListTab() throws Exception {
        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start, consent given
        MainActivity main = open("youcai://main/main");
        main.tabLayout.getTabs()[2].performClick();
        idleUntil(() -> main.purchaseFragment != null && main.purchaseFragment.getWebView() != null);
        return main;
    }

    /** A call the page makes through the bridge; gives the script the bridge answered with. */
    private static String callBridge(WebView page, String call) {
        ShadowWebView web = shadowOf(page);
        WVUCWebView.Bridge bridge = (WVUCWebView.Bridge) web.getJavascriptInterface(WVUCWebView.BRIDGE_NAME);
        bridge.call(call);
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastEvaluatedJavascript();
    }

    /**
     * What the page stand-in shows for the url the web view loaded, read as its script reads it: /h5/page for its
     * route (path + hash) with the token the app's user agent carries.
     */
    public static JsonObject pageData(String url, WebView page) throws Exception {
        Matcher token = Pattern.compile("Token/(\\S+)").matcher(page.getSettings().getUserAgentString());
        String route = url.substring(BackendServer.url().length());
        return get("/h5/page?route=" + Uri.encode(route.startsWith("/") ? route : "/" + route), token.find() ? token.group(1) : null).getAsJsonObject("data");
    }
}
