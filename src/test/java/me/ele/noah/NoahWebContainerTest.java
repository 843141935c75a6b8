package me.ele.noah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import me.ele.needle.api.NeedlePlugin;
import me.ele.needle.refactor.JavaScriptInterfaceTunnel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** E1: a page in the Noah container, and its calls to the WindVane and Needle bridges. */
@RunWith(RobolectricTestRunner.class)
public class NoahWebContainerTest {

    /** The smallest host screen, set up the way the app's YcWebActivity is. */
    public static class TestHost extends HostActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(me.ele.youcai.restaurant.R.style.WebHostTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public List<NeedlePlugin> getPlugins() {
            return new ArrayList<>();
        }

        @Override
        public void setStartUrl(String startUrl) {
            loadUrl(startUrl);
        }

        @Override
        public int getHomeIndicatorRes() {
            return 0;
        }
    }

    private TestHost host;
    private ShadowWebView web;

    @Before
    public void setUp() {
        NoahInitializer.init5(RuntimeEnvironment.getApplication(), new NoahConfig.Builder()
                .setTtid("device-1").setUuid("app").setChannel("3.0.7").build());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestHost.class)
                .putExtra(HostActivity.EXTRA_URL, "https://h5.example/page.html");
        host = Robolectric.buildActivity(TestHost.class, intent).setup().get();
        web = shadowOf((WebView) host.getWebView());
    }

    /**
     * The container's tracking reads the device id, which the foundation caches in statics that
     * outlive this test's application; they are cleared so later tests start as a new process does.
     */
    @After
    public void tearDown() throws Exception {
        me.ele.foundation.Application.setApplicationContext(null);
        java.lang.reflect.Field cached = me.ele.android.device.DeviceIdHelper.class.getDeclaredField("cachedDeviceId");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    @Test
    public void pageLoadsAndWindVanePluginAnswers() {
        assertEquals("https://h5.example/page.html", web.getLastLoadedUrl());

        WVUCWebView.Bridge bridge = (WVUCWebView.Bridge) web.getJavascriptInterface(WVUCWebView.BRIDGE_NAME);
        bridge.call("hybrid://WebAppInterface:7/setCustomPageTitle?" + Uri.encode("{\"title\":\"订单\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("订单", host.getSupportActionBar().getTitle().toString());
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onSuccess(\"7\""));
    }

    @Test
    public void needlePluginAnswersThroughTunnel() {
        JavaScriptInterfaceTunnel tunnel = (JavaScriptInterfaceTunnel) web.getJavascriptInterface("__needleClientTunnel");
        tunnel.read("{\"id\":\"1\",\"name\":\"needle.container.title\",\"params\":{\"type\":\"set\",\"title\":\"购物车\"}}");
        tunnel.read("{\"id\":\"2\",\"name\":\"needle.container.title\",\"params\":{\"type\":\"get\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        String js = web.getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:!!window.__needleBrowserTunnel&&window.__needleBrowserTunnel.read("));
        assertTrue(js, js.contains("\\\"id\\\":\\\"2\\\"") && js.contains("购物车"));
    }

    @Test
    public void unknownNeedlePluginIsAnsweredWith404() {
        JavaScriptInterfaceTunnel tunnel = (JavaScriptInterfaceTunnel) web.getJavascriptInterface("__needleClientTunnel");
        tunnel.read("{\"id\":\"3\",\"name\":\"needle.no.such\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();

        String js = web.getLastLoadedUrl();
        assertTrue(js, js.contains("\\\"id\\\":\\\"3\\\"") && js.contains("404"));
    }

    @Test
    public void unknownWindVanePluginFails() {
        WVUCWebView.Bridge bridge = (WVUCWebView.Bridge) web.getJavascriptInterface(WVUCWebView.BRIDGE_NAME);
        bridge.call("hybrid://NoSuchPlugin:9/anything?%7B%7D");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains("onFailure(\"9\""));
    }
}
