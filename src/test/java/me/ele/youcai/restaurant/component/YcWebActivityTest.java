package me.ele.youcai.restaurant.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.Arrays;

import me.ele.needle.refactor.JavaScriptInterfaceTunnel;
import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.utils.LocationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** youcai://main/web shows a page in the app's web container, and its JS bridge plugins answer the page. */
@RunWith(RobolectricTestRunner.class)
public class YcWebActivityTest {
    /**
     * The activity under test, built from the started intent so that the url extra set on the
     * route reaches it.
     */
    private YcWebActivity page;
    /**
     * Robolectric's shadow of the page's web view; every check reads what it recorded: the last
     * loaded URL, the last evaluated script, or a registered JavaScript interface.
     */
    private ShadowWebView web;

    @Before
    public void setUp() throws Exception {
        AppInitializer2.getInstance((BaseApplication) RuntimeEnvironment.getApplication()).init(); // the start, consent given
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route only starts an activity; nextStarted picks the intent up from the shadow of
        // from, and the page is built from that intent.
        RouteRequest.create(from, "youcai://main/web").putString("url", "https://h5.example/page.html").open();
        page = Robolectric.buildActivity(YcWebActivity.class, nextStarted(from)).setup().get();
        web = shadowOf((WebView) page.getWebView());
    }

    @Test
    public void pageLoadsAndAppPluginsAnswer() {
        assertEquals("https://h5.example/page.html", web.getLastLoadedUrl());

        // Both calls use storeLevel 1, so retrive reads back the value store wrote; tokens 1 and 2
        // tell the two answers apart.
        call("YCStorage", "1", "store", "{\"key\":\"city\",\"value\":\"上海\",\"storeLevel\":1}");
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onSuccess(\"1\""));
        call("YCStorage", "2", "retrive", "{\"key\":\"city\",\"storeLevel\":1}");
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onSuccess(\"2\"") && js.contains("上海"));

        // a needle built-in plugin, through the needle tunnel
        JavaScriptInterfaceTunnel tunnel = (JavaScriptInterfaceTunnel) web.getJavascriptInterface("__needleClientTunnel");
        // The tunnel takes a JSON message with id, name and params; setting the container title
        // shows up in the action bar once the looper has run.
        tunnel.read("{\"id\":\"3\",\"name\":\"needle.container.title\",\"params\":{\"type\":\"set\",\"title\":\"购物车\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("购物车", page.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aNeedleAnswerWithALineBreakReachesThePageAsTheSameJson() {
        JavaScriptInterfaceTunnel tunnel = (JavaScriptInterfaceTunnel) web.getJavascriptInterface("__needleClientTunnel");
        // The Java text \\n becomes the JSON escape \n, so the stored value holds a real line
        // break; id 10 then reads it back.
        tunnel.read("{\"id\":\"9\",\"name\":\"needle.cache\",\"params\":{\"method\":\"set\",\"key\":\"note\",\"value\":\"两箱\\n下午送\"}}");
        tunnel.read("{\"id\":\"10\",\"name\":\"needle.cache\",\"params\":{\"method\":\"get\",\"key\":\"note\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastLoadedUrl();
        // the string the page's script gets from the single-quoted literal of the javascript: url
        String literal = js.substring(js.indexOf("read('") + 6, js.lastIndexOf("')"));
        assertTrue(js, scriptString(literal).contains("\"value\":\"两箱\\n下午送\""));
    }

    /** What a JavaScript single-quoted string literal holding {@code literal} reads as. */
    private static String scriptString(String literal) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = literal.charAt(++i);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u': out.append((char) Integer.parseInt(literal.substring(i + 1, i + 5), 16)); i += 4; break;
                case '\n': break;
                default: out.append(e);
            }
        }
        return out.toString();
    }

    @Test
    public void navigationOpensWebLinkInANewPageAndBusinessClosesIt() throws Exception {
        // A web link opened by openScheme starts a new YcWebActivity carrying the link in
        // extraUrl; the page itself stays open until closewindow.
        call("YCNavigation", "4", "openScheme", "{\"url\":\"https://h5.example/next.html\"}");
        Intent next = nextStarted(page);
        assertEquals(YcWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://h5.example/next.html", next.getStringExtra(YcWebActivity.extraUrl));

        call("YCBusiness", "5", "closewindow", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void navigationToTheCategoryTabAnswersAndClosesWhenAsked() {
        // isClose asks the page to answer the call and then finish; both the onSuccess with token
        // 11 and the finishing state are checked.
        call("YCNavigation", "11", "openScheme", "{\"url\":\"youcai://main/category\",\"isClose\":true}");
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onSuccess(\"11\""));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCartUpdateWithoutItsModelFails() {
        // Empty params give updateCart nothing to update with, so the answer is onFailure tagged
        // with token 12.
        call("YCBusiness", "12", "updateCart", "{}");
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onFailure(\"12\""));
    }

    @Test
    public void aWebRouteWithoutUrlClosesThePage() {
        // An intent with no url extra; the page finishes during setup instead of loading anything.
        YcWebActivity empty = Robolectric.buildActivity(YcWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YcWebActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void locationAnswersWithTheDevicePosition() throws Exception {
        // LocationHelper lives once per process and keeps the first Application it saw; here each test has its own
        Field helper = LocationHelper.class.getDeclaredField("instance");
        // Clearing the static field makes the next use of LocationHelper build a fresh one on this
        // test's Application; this has to happen before the plugin call.
        helper.setAccessible(true);
        helper.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The permissions, the enabled GPS provider and the simulated fix are all in place before
        // the call, so the plugin can answer from them.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setAccuracy(10f);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);

        call("YCLocation", "8", "getLocation", "{\"enableHighAcuracy\":true}");
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onSuccess(\"8\"") && js.contains("31.23") && js.contains("121.47"));
    }

    @Test
    public void aScriptTheBridgeInjectsRunsTheFunctionItNames() {
        // A callback context on a separate WVUCWebView with token 13; the check reads the script
        // the page evaluated, which names the script URL and the quoted function name.
        WVCallBackContext answer = new WVCallBackContext(new WVUCWebView(page), "13");
        page.invokeJs("https://h5.example/sheet.js", Arrays.asList("拍照", "相册"), "openSheet", null, answer);
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("sheet.js") && js.contains("\"openSheet\""));
    }

    @Test
    public void unknownPluginOrBadParamsFail() {
        // An unknown plugin fails, and so does openScheme without its url; each answer carries its
        // own token.
        call("NoSuchPlugin", "6", "anything", "{}");
        assertTrue(web.getLastEvaluatedJavascript().contains("onFailure(\"6\""));
        call("YCNavigation", "7", "openScheme", "{}");
        assertTrue(web.getLastEvaluatedJavascript().contains("onFailure(\"7\""));
    }

    /** What the page's window.WindVane.call(plugin, action, params) hands the bridge. */
    private void call(String plugin, String token, String action, String params) {
        WVUCWebView.Bridge bridge = (WVUCWebView.Bridge) web.getJavascriptInterface(WVUCWebView.BRIDGE_NAME);
        bridge.call("hybrid://" + plugin + ":" + token + "/" + action + "?" + Uri.encode(params));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 200 rounds of idling the looper and taking the next started intent, with a 10 ms sleep
     * after each miss, so it gives up after about two seconds. Taking the intent removes it from
     * the shadow's queue.
     */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(from).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("route was not handled", started);
        return started;
    }
}
