/*
 * Runs the manual upgrade flow end to end against a local backend seeded with one release. The
 * check starts UpgradeDialog through the application, and the dialog's positive button starts the
 * download; the test then waits for an install intent. The results arrive later, so each wait
 * polls in 50 ms steps and idles the main looper every round so that work posted to it runs.
 * Configuring a plain Application keeps the app's own application class out of the run.
 */
package me.ele.youcai.ycupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.youcai.restaurant.ShopJob;
import server.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A manual update check finds the published release, shows the upgrade dialog, downloads and hands the apk to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeManagerTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // The test expects the upgrade dialog, so the flow must treat this release as newer than
        // the app. Version 9.9.9 is read back from the dialog intent below.
        ShopJob.post("/standin/release", null, "{\"version\":\"9.9.9\",\"appBuildNo\":9999,\"releaseNotes\":\"faster\"}");
    }

    @Test
    public void manualCheckShowsDialogThenDownloadsAndInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpgradeManager.getInstance(app).checkUpgradeManually();

        Intent dialogIntent = null;
        // This allows up to 100 rounds of 50 ms, about 5 seconds. getNextStartedActivity removes
        // the intent it returns, so each started activity is seen once.
        for (int i = 0; i < 100 && dialogIntent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialogIntent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(dialogIntent);
        assertEquals(UpgradeDialog.class.getName(), dialogIntent.getComponent().getClassName());
        AppVersionInfo info = (AppVersionInfo) dialogIntent.getSerializableExtra("mAppVersionInfo");
        assertEquals("9.9.9", info.getVersion());

        // Building the activity from the same intent lets it read the version info. Its setup is
        // expected to show a support AlertDialog, which is fetched as the latest dialog.
        UpgradeDialog dialog = Robolectric.buildActivity(UpgradeDialog.class, dialogIntent).setup().get();
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = null;
        // This allows up to 200 rounds, about 10 seconds, for the download. The installer may be
        // started from the application or from the dialog activity, so both are checked each
        // round.
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            if (install == null) {
                install = shadowOf(dialog).getNextStartedActivity();
            }
        }
        assertNotNull(install);
        // Either a plain ACTION_VIEW intent or a component whose class name ends in
        // InstallPackageActivity counts; the intent's text serves as the failure message.
        assertTrue(install.toString(), Intent.ACTION_VIEW.equals(install.getAction())
                || install.getComponent() != null && install.getComponent().getClassName().endsWith("InstallPackageActivity"));
    }
}
