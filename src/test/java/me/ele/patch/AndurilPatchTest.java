/*
 * Before each test, publish posts to the backend, through ShopJob, a react-native patch 1.0.1 for
 * the running app's versionName. The first test runs a production check for react-native patches
 * and starts the download from inside onNewPatch. While waiting it idles the main looper so posted
 * callbacks run. The second test also publishes a newer instantfix, runs WeexHelper's check for
 * "home", waits until the preference holds a file path, and then reads that file.
 */
package me.ele.patch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import me.ele.patch.exposed.PatchType;
import me.ele.patch.exposed.SimpleDownloadListener;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.weex.WeexHelper;
import server.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A published bundle patch is found by the check of its type, downloaded and handed on after its digest is verified. */
@RunWith(RobolectricTestRunner.class)
public class AndurilPatchTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        publish("1.0.1", "react-native");
    }

    /** Publishes a patch of this type for the app's version, as the patch console does. */
    private static void publish(String version, String patchType) throws Exception {
        // The Robolectric app's versionName; a patch is published for exactly this app version.
        String appVersion = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        // The JSON is built by concatenation, so the values must not contain quotes.
        ShopJob.post("/standin/patch", null, "{\"appVersion\":\"" + appVersion
                + "\",\"version\":\"" + version + "\",\"patchType\":\"" + patchType + "\"}");
    }

    @Test
    public void checkFindsPatchAndDownloadDeliversVerifiedFile() throws Exception {
        final AtomicReference<PatchInfo> found = new AtomicReference<>();
        final AtomicReference<File> downloaded = new AtomicReference<>();
        AndurilPatch.buildPatch().patchEnv(PatchEnv.PRODUCTION).patchType(PatchType.PATCH_REACT_NATIVE)
                .execute(new PatchListener() {
                    @Override
                    public void onNewPatch(PatchInfo patchInfo) {
                        found.set(patchInfo);
                        // The download starts only once the check has reported a patch, and it
                        // downloads exactly the PatchInfo that was found.
                        AndurilPatch.download(patchInfo, new SimpleDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                downloaded.set(file);
                            }
                        });
                    }

                    @Override
                    public void onNoPatch() {
                    }
                });
        // Up to 200 rounds of 50 ms (about 10 seconds), idling the main looper each round so
        // callbacks posted to it run.
        for (int i = 0; i < 200 && downloaded.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(found.get());
        assertEquals("1.0.1", found.get().getVersion());
        assertNotNull(downloaded.get());
        // The downloaded file contains the version string it was published with.
        assertTrue(new String(Files.readAllBytes(downloaded.get().toPath()), StandardCharsets.UTF_8).contains("1.0.1"));
    }

    /** The start's Weex check asks for bundle patches: it stores the published bundle as the home bundle, not a newer instant fix. */
    @Test
    public void weexCheckStoresTheBundleNotTheInstantFix() throws Exception {
        // The newer instant fix is published after setUp's 1.0.1, so the check has to pick the
        // bundle by its type, not the highest version.
        publish("1.0.2", "instantfix");
        WeexHelper.patchWeex("home");
        // The preference key is TYPE_WEEX followed by the bundle name. Its value is empty until
        // the check has stored a file path.
        ShopJob.idleUntil(() -> !SharedPreferencesUtil.getString(WeexHelper.TYPE_WEEX + "home").isEmpty());
        String home = SharedPreferencesUtil.getString(WeexHelper.TYPE_WEEX + "home");
        assertEquals("stand-in patch 1.0.1", new String(Files.readAllBytes(new File(home).toPath()), StandardCharsets.UTF_8));
    }
}
