/*
 * Walks the account log-off flow in steps that must run in this order. While the seed order is
 * open, applying shows the fail dialog naming unfinished orders. Once the order is marked received
 * on the server, applying again opens YcWebActivity on the log-off page. The plugin name read from
 * that page is sent through the web view's JavaScript bridge, which shows LogoutDialog. Entering
 * the SMS code removes the account, sends the user to LoginActivity and makes a password login
 * fail with 400.
 */
package me.ele.youcai.restaurant.bu.user.logoff.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.ele.needle.refactor.JavaScriptInterfaceTunnel;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.base.BaseWebFragmentTest;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.checknumber.di.LogoutDialog;
import me.ele.youcai.restaurant.component.YcWebActivity;
import server.BackendServer;

/** Deleting the account is refused while an order is open; once none is, the log-off page (the page stand-in) offers the app's SMS confirmation, which removes the account. */
@RunWith(RobolectricTestRunner.class)
public class LogOffActivityTest extends ShopJob {

    @Test
    public void refusedWithOpenOrderThenConfirmedBySms() throws Exception {
        String token = session().getToken();
        final LogOffActivity screen = Robolectric.buildActivity(LogOffActivity.class).setup().get();

        // the seed order 900001 is still being delivered: the check refuses and says why
        screen.findViewById(R.id.tv_apply).performClick();
        // The check is answered by the server, so the dialog field is only set once the reply
        // comes in.
        idleUntil(() -> screen.failDialog != null);
        assertTrue(((TextView) screen.failDialog.findViewById(R.id.tv_fail_reason)).getText().toString().contains("未完成的订单"));
        screen.failDialog.findViewById(R.id.tv_iknow).performClick();

        // the goods arrive; now the check passes and the log-off page opens
        assertEquals(200, post("/order/900001/received", token, "{}").get("http").getAsInt());
        screen.findViewById(R.id.tv_apply).performClick();
        // The started intent is replayed into a real YcWebActivity, because Robolectric does not
        // launch started activities by itself.
        YcWebActivity page = Robolectric.buildActivity(YcWebActivity.class, nextStarted(screen)).setup().get();
        WebView web = (WebView) page.getWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(BackendServer.url() + "#/policy/ycLogOff", url);

        // the page's button calls the plugin it names through the web container's bridge: the app's SMS confirmation (UnsubscribePlugin)
        JsonObject shown = BaseWebFragmentTest.pageData(url, web);
        // The bridge is taken from the shadow by the name it was registered under; read gets one
        // JSON request with id, name and params.
        JavaScriptInterfaceTunnel bridge = (JavaScriptInterfaceTunnel) shadowOf(web).getJavascriptInterface("__needleClientTunnel");
        bridge.read("{\"id\":\"1\",\"name\":\"" + shown.get("plugin").getAsString() + "\",\"params\":{}}");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LogoutDialog);
        LogoutDialog confirm = (LogoutDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_get_number).performClick();
        ((EditText) confirm.findViewById(R.id.edit_number)).setText(smsCode(MOBILE));
        confirm.findViewById(R.id.tv_push_number).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        // A 400 for the old credentials shows the account is gone on the server, not only logged
        // out in the app.
        assertEquals(400, post("/sso/login", null, "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"" + PASSWORD + "\"}").get("http").getAsInt());
    }
}
