/*
 * Drives the settings screen built in setUp through changing the password, logging out, and the
 * version, update and link rows. Outcomes are checked in the backend or in the started intents.
 * The password and logout tests read nextStarted to see the login screen opened, then call
 * /sso/login or /restaurant/query to confirm the server side changed. tearDown runs after every
 * test and clears the static instance field of two upgrade manager classes by reflection.
 */
package me.ele.youcai.restaurant.bu.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.view.EasyEditText;
import me.ele.youcai.restaurant.view.VerifyCodeEditText;

/** Change password, log out, settings: from the settings screen the "mine" page opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ShopJob {

    SettingActivity settings;
    String token;

    @Before
    public void setUp() throws Exception {
        token = session().getToken();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // the update check's singletons keep the Application of the test that first used them: leave none behind
        for (String name : new String[]{"me.ele.youcai.ycupgrade.UpgradeManager", "me.ele.upgrademanager.UpgradeManager"}) {
            // getDeclaredField reaches the field even if it is private; a missing class or field
            // throws and fails the test run.
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            // A null target sets the static field, clearing the singleton.
            instance.set(null, null);
        }
    }

    @Test
    public void changesPasswordWithSmsCode() throws Exception {
        settings.findViewById(R.id.setting_password_ll).performClick();
        Intent open = nextStarted(settings);
        assertEquals(ModifyPasswordActivity.class.getName(), open.getComponent().getClassName());
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class, open).setup().get();

        VerifyCodeEditText phone = screen.findViewById(R.id.et_phone_number);
        // The phone field comes filled with MOBILE, the account the session is logged in as.
        assertEquals(MOBILE, phone.getText());
        // The code is requested before smsCode reads it for the same mobile.
        phone.countDownTextView.performClick();
        ((EasyEditText) screen.findViewById(R.id.verify_code)).setText(smsCode(MOBILE));
        ((EasyEditText) screen.findViewById(R.id.et_password0)).setText("newpass123");
        ((EasyEditText) screen.findViewById(R.id.et_password1)).setText("newpass123");
        screen.findViewById(R.id.sure).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The http field of post's answer holds the status: the old password now gets 400 and the
        // new one 200.
        assertEquals(400, post("/sso/login", null, "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"yc123456\"}").get("http").getAsInt());
        assertEquals(200, post("/sso/login", null, "{\"mobile\":\"" + MOBILE + "\",\"passwd\":\"newpass123\"}").get("http").getAsInt());
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        settings.findViewById(R.id.user_center_logout_tv).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Logout only goes ahead on the dialog's positive button.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertFalse(session().isLoggedIn());
        // The token saved before logout now gets 401, showing the server ended the session as well
        // as the app.
        assertEquals(401, get("/restaurant/query", token).get("http").getAsInt());
    }

    @Test
    public void showsVersionChecksUpdateAndOpensAboutAndPolicy() throws Exception {
        assertTrue(((TextView) settings.findViewById(R.id.tv_version_info)).getText().toString().contains("3.0.7"));

        settings.findViewById(R.id.setting_check_update_ll).performClick();
        // Any toast ends the wait, and the check below then requires the no-new-version text from
        // the upgrade module's strings.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(me.ele.youcai.ycupgrade.R.string.no_new_version),
                ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.setting_about_youcai_ll).performClick();
        // The about row's intent must carry exactly SettingActivity.aboutUrl as its url extra,
        // while the policy row's only has to end in /policy.html.
        assertEquals(SettingActivity.aboutUrl, String.valueOf(nextStarted(settings).getExtras().get("url")));
        settings.findViewById(R.id.setting_user_policy).performClick();
        assertTrue(String.valueOf(nextStarted(settings).getExtras().get("url")).endsWith("/policy.html"));
    }
}
