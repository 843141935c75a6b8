package me.ele.youcai.restaurant.bu.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.business.main.MainActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/** A2/C9, E1 web tabs: the main screen's purchase-list tab loads its page from the host the setting names, shows the user's purchase list, and answers the page's plugin calls. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebFragmentTest extends ShopJob {

    @Test
    public void purchaseListTabShowsTheUsersListAndAnswersPlugins() throws Exception {
        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start, consent given
        // the user's purchase list holds 土豆 (added on the server)
        post("/shopping/purchase/bill/sku/add", session().getToken2(), "{\"skuIds\":[4003]}");
        MainActivity main = open("youcai://main/main");
        main.tabLayout.getTabs()[2].performClick();
        idleUntil(() -> main.purchaseFragment != null && main.purchaseFragment.getWebView() != null);

        // the url the tab's web view loads (its page events go through loadUrl after it): the page stand-in on the setting's host
        WebView page = (WebView) main.purchaseFragment.getWebView();
        assertEquals(BackendServer.url() + "/#/frequency", main.purchaseFragment.url);
        assertTrue(page.getSettings().getUserAgentString().endsWith(" UT4Aplus/0.2.29"));
        JsonObject shown = pageData(main.purchaseFragment.url, page);
        assertEquals("采购清单", shown.get("title").getAsString());
        assertTrue(shown.toString(), shown.get("lines").toString().contains("土豆 1kg"));

        ShadowWebView web = shadowOf(page);
        WVUCWebView.Bridge bridge = (WVUCWebView.Bridge) web.getJavascriptInterface(WVUCWebView.BRIDGE_NAME);
        bridge.call("hybrid://YCStorage:1/retrive?" + Uri.encode("{\"key\":\"none\",\"storeLevel\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onSuccess(\"1\""));
    }

    /**
     * What the page stand-in shows for the url the web view loaded, read as its script reads it: the page at that url,
     * then /h5/page for its route (path + hash) with the token and restaurant the app's user agent carries.
     */
    public static JsonObject pageData(String url, WebView page) throws Exception {
        String ua = page.getSettings().getUserAgentString();
        assertTrue(call(new Request.Builder().url(url).build()).contains("/h5/page?route="));
        String route = url.substring(BackendServer.url().length());
        Request.Builder data = new Request.Builder().url(BackendServer.url() + "/h5/page?route=" + Uri.encode(route.startsWith("/") ? route : "/" + route));
        Matcher token = Pattern.compile("Token/(\\S+)").matcher(ua);
        Matcher rid = Pattern.compile("XSelectedRid/(\\S+)").matcher(ua);
        data.header("x-token", token.find() ? token.group(1) : "").header("x-select-rid", rid.find() ? rid.group(1) : "");
        return JsonParser.parseString(call(data.build())).getAsJsonObject().getAsJsonObject("data");
    }

    private static String call(Request request) throws Exception {
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }
}
