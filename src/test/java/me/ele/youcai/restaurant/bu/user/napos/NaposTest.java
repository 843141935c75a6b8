/*
 * Covers the ways the app meets the napos merchant app: an invoke link from napos, binding a napos
 * id by SMS, and OAuth login through napos for a bound and an unbound account. Each test starts
 * from a logged-in session whose token setUp keeps for direct server calls. The OAuth tests build
 * the callback intent napos would send, carrying a code and the state the app issued. They check
 * that the flow ends on MainActivity with the expected session state.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;

/** Opened from the napos app, bind a napos account by SMS, log in through napos OAuth. */
@RunWith(RobolectricTestRunner.class)
public class NaposTest extends ShopJob {

    /**
     * Token of the session opened in setUp, for calls made straight to the server rather than
     * through screens.
     */
    String token;

    @Before
    public void setUp() throws Exception {
        token = session().getToken();
    }

    @Test
    public void openedFromNaposOffersTheYoucaiAccount() throws Exception {
        Intent invoke = new Intent(Intent.ACTION_VIEW, Uri.parse("youcai://invoke.from.napos"));
        NaposInvokeActivity screen = Robolectric.buildActivity(NaposInvokeActivity.class, invoke).setup().get();
        // The dialog exists once setup has run; choosing the youcai account must both open
        // MainActivity and finish the invoke screen.
        screen.dialog.findViewById(R.id.tv_login_by_youcai).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindsNaposAccountBySms() throws Exception {
        final BindNaposActivity screen = Robolectric.buildActivity(BindNaposActivity.class).setup().get();
        screen.naposIdEditText.setText("N-88");
        screen.mobileEditText.setText(MOBILE);
        screen.countDownTextView.performClick();
        idleUntil(() -> !screen.mobileEditText.isEnabled());   // the app has the answer "验证码已发送" and locks the number
        screen.verifyCode.setText(smsCode(MOBILE));
        screen.sureButton.performClick();

        idleUntil(screen::isFinishing);
        // isBindNapos reads the app's session; the login below checks the server's record
        // separately.
        assertTrue(session().isBindNapos());
        // the server holds the binding: a new login says so (from_type 2 = napos)
        assertEquals(2, post("/sso/login", null, "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"yc123456\"}")
                .getAsJsonObject("data").get("from_type").getAsInt());
    }

    @Test
    public void logsInThroughNaposOauth() throws Exception {
        // The binding is made through the server API, so this test does not depend on the bind
        // screen.
        post("/user/napos_verify_code", token, "{\"naposId\":\"N-88\",\"mobile\":\"" + MOBILE + "\"}");
        post("/user/napos_bind", token, "{\"mobile\":\"" + MOBILE + "\",\"verifyCode\":\"" + smsCode(MOBILE) + "\"}");

        // the napos merchant app is on the phone; the login screen's napos button hands the user to it ...
        PackageInfo napos = new PackageInfo();
        // The package is registered with the shadow package manager before the login screen is
        // built, so the napos check sees it installed.
        napos.packageName = "me.ele.napos";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(napos);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.napos_login).performClick();
        Uri toNapos = nextStarted(login).getData();
        assertEquals("napos", toNapos.getScheme());
        // Handing off to napos does not log in; the session stays logged out until the callback
        // arrives.
        assertFalse(session().isLoggedIn());
        // ... where the merchant approves; napos sends the user back with a code
        String state = toNapos.getQueryParameter("state");
        String code = post("/standin/napos/authorize", null, "{\"state\":\"" + state + "\",\"mobile\":\"" + MOBILE + "\"}")
                .getAsJsonObject("data").get("code").getAsString();
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("youcai://oauth.from.napos?code=" + code + "&state=" + state));
        // Built from the callback intent, as the system would do when napos opens the youcai link.
        NaposOauthActivity oauth = Robolectric.buildActivity(NaposOauthActivity.class, back).setup().get();

        assertEquals(MainActivity.class.getName(), nextStarted(oauth).getComponent().getClassName());
        assertTrue(session().isLoggedIn());
    }

    /** An account not yet bound logs in through napos: it picks its napos shop, which binds it, and the login completes. */
    @Test
    public void logsInThroughNaposOauthPickingItsShop() throws Exception {
        // the app asks for a napos login and the napos app approves it; napos sends the user back with a code
        String state = get("/sso/naposcontrol/getnapostoken", token).getAsJsonObject("data").get("state").getAsString();
        // Here the code is formed as napos- followed by the state, with no separate authorise
        // call.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("youcai://oauth.from.napos?code=napos-" + state + "&state=" + state));
        ActivityController<NaposOauthActivity> oauthScreen = Robolectric.buildActivity(NaposOauthActivity.class, back).setup();
        NaposOauthActivity oauth = oauthScreen.get();
        // This account has no binding yet, so the OAuth screen is expected to start the shop
        // chooser instead of MainActivity.
        ChooseNaposRestaurantActivity chooser = next(oauth, ChooseNaposRestaurantActivity.class);
        idle();
        // Only a screen that has finished is driven to destroy; one still alive is left as it is.
        if (oauth.isFinishing()) {
            oauthScreen.pause().stop().destroy(); // the system destroys a screen that has finished
        }

        clickItem(chooser.dialog.listView, 1); // the first shop, under the list's header
        click(chooser.dialog.sureButton);
        assertEquals(MainActivity.class.getName(), nextStarted(oauth, MainActivity.class).getComponent().getClassName());
        // Picking the shop binds it, so after the login the session reports a napos binding.
        assertTrue(session().isBindNapos());
    }
}
