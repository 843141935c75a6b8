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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendRule;
import server.BackendServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E5: a published bundle patch is found by the check, downloaded and handed on after its digest is verified. */
@RunWith(RobolectricTestRunner.class)
public class AndurilPatchTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        String appVersion = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        new OkHttpClient().newCall(new Request.Builder().url(BackendServer.url() + "/standin/patch")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"appVersion\":\"" + appVersion
                        + "\",\"version\":\"1.0.1\",\"patchType\":\"react-native\"}")).build()).execute().close();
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
        for (int i = 0; i < 200 && downloaded.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(found.get());
        assertEquals("1.0.1", found.get().getVersion());
        assertNotNull(downloaded.get());
        assertTrue(new String(Files.readAllBytes(downloaded.get().toPath()), StandardCharsets.UTF_8).contains("1.0.1"));
    }
}
