/*
 * Checks what reaches the Deadpool risk SDK when LoginManager logs in after the app start. The
 * right password must give a report with the device id, the GPS value from TrackingUtils, the
 * login phase and the user id; a wrong one must give the failure flags. Both tests go through
 * lastLoginReport, which starts the app, injects a LoginManager, logs in and returns the newest
 * report. The class does not extend ShopJob: the BackendRule provides the backend, and
 * ShopJob.idleUntil is called statically.
 */
package me.ele.youcai.restaurant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import me.ele.deadpool.Deadpool;
import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.base.AppInitializer2;
import me.ele.youcai.restaurant.base.AppSettings;
import me.ele.youcai.restaurant.base.BaseApplication;
import me.ele.youcai.restaurant.bu.user.login.LoginManager;
import server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start initialises the risk SDK; an app event (a login) is reported to it with the device, user and place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrackingUtilsTest {

    /**
     * Runs the backend around each test; without it the login would have nothing to answer it.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void loginIsReportedToTheRiskSdkTheStartInitialised() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Map<String, Object> report = lastLoginReport("yc123456");
        // The expected device id and GPS come from the app's own sources, so the report must carry
        // those values rather than fixed ones.
        assertEquals(AppSettings.deviceId, report.get("deviceId"));
        assertEquals(TrackingUtils.getGpsLocation(app), report.get("gps"));
        assertEquals("YC_LOGIN_ANDROID", report.get("phase"));
        // The user id is compared as a String, so a numeric value in the report would not be
        // equal.
        assertEquals("501", report.get("ycuser_id"));
        assertEquals(true, report.get("pw_success"));
    }

    @Test
    public void failedLoginIsReportedAsFailed() throws Exception {
        Map<String, Object> report = lastLoginReport("wrong-pass1");
        assertEquals("YC_LOGIN_ANDROID", report.get("phase"));
        // The failure case checks login_success and act_status, while the success case checks
        // pw_success; each is compared with Boolean false, so a missing key, which reads as null,
        // also fails.
        assertEquals(false, report.get("login_success"));
        assertEquals(false, report.get("act_status"));
    }

    /** Logs the seed mobile in with the password after the start, and gives the last report to the risk SDK. */
    private static Map<String, Object> lastLoginReport(String password) throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppInitializer2.getInstance(app).init(); // the start, consent given
        Deadpool risk = Deadpool.getInstance(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager login = new LoginManager();
        // The manager gets its dependencies from the application's component; a manager that was
        // only constructed would lack them.
        ComponentInjector.inject(login, app);
        login.login(activity, false, "13800000000", password, null);
        // The wait ends on the first report of any kind, and the newest one at that moment is
        // returned.
        ShopJob.idleUntil(() -> !risk.getReports().isEmpty());

        List<Map<String, Object>> reports = risk.getReports();
        assertFalse("nothing reported", reports.isEmpty());
        // The last element is the newest: in a list of three reports it is index 2.
        return reports.get(reports.size() - 1);
    }
}
