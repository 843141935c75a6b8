package me.ele.youcai.restaurant.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.config.crystal.CrystalManager;
import me.ele.trojan.LogFiles;
import me.ele.trojan.executor.TaskExecutor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendRule;
import server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * E6 + E7 polling: a config published on the config server reaches the app through its own fetch; in the same run
 * its changed switch flow_clean_switch starts flow clean. The next start loads that config from the SDK's cache, and
 * its switches use_poll and use_dogger run the poll and the log SDK; the poll then runs the log SDK's periodic
 * performance record on its own, and its wake-up alarm is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppInitializer2Test {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void publishedSwitchesReachTheAppInTheSameRunAndStartThePollWhichRunsTheLogSdksPeriodicRecord() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        String module = "me.ele.youcai.restaurant";
        new OkHttpClient().newCall(new Request.Builder().url(BackendServer.url() + "/standin/config")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"appKey\":\"" + AppSettings.deviceId
                        + "\",\"configs\":{\"" + module + ":flow_clean_switch\":1,\"" + module + ":use_poll\":1,\""
                        + module + ":use_dogger\":1}}"))
                .build()).execute().close();

        AppInitializer2.getInstance(app).init(); // the start, consent given; nothing cached yet, so the switches are off
        File cache = new File(app.getCacheDir(), "crystal/prod");
        for (int i = 0; i < 100 && !cache.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AppSettings.getInt(module, "flow_clean_switch", 0));
        // the config callback got the changed keys: flow clean started in this run
        assertTrue(ShadowLog.getLogsForTag("MiddleTierManager").stream().anyMatch(l -> l.msg.equals("init succeed")));

        // the next start loads the cached config (the SDK's reload of its cache file) and reads the switches there
        CrystalManager.getInstance().getDataManager().refresh();
        String text = "";
        // one minute of the app's life
        for (int i = 0; i < 30 && !text.contains("|Threads|"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            drainLogger();
            File log = LogFiles.find(LogFiles.TYPE_TROJAN, LogFiles.dateOf(System.currentTimeMillis()));
            text = log != null ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("|Threads|"));
        // use_poll: the poll's wake-up alarm is set, so it keeps polling while the device sleeps
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    /** Waits until the log SDK's thread has run what was handed to it. */
    private static void drainLogger() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }
}
