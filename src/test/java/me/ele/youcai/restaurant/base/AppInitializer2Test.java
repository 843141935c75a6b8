package me.ele.youcai.restaurant.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.trojan.LogFiles;
import me.ele.trojan.executor.TaskExecutor;
import server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * E6 + E7 polling: the remote switches use_poll and use_dogger make the start run the poll and the log SDK;
 * the poll then runs the log SDK's periodic performance record on its own, and its wake-up alarm is set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppInitializer2Test {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        System.setProperty(BackendServer.HOST_PROPERTY, BackendServer.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(BackendServer.HOST_PROPERTY);
        BackendServer.stop();
    }

    @Test
    public void switchesOfTheFetchedConfigStartThePollWhichRunsTheLogSdksPeriodicRecord() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The config an earlier start fetched, kept as the config SDK keeps it (the server's encrypted answer in
        // <cache>/crystal/<env>): the app reads its switches when the SDK loads it at start (InitCallback.onStatus).
        String fetched = SecurityGuardManager.getInstance(app).getStaticDataEncryptComp().staticSafeEncrypt(16, "CRYSTAL_DECRYPT_KEY",
                "{\"uuid\":\"u1\",\"env\":\"prod\",\"crystal\":{\"appCode\":\"1.2.4\",\"configs\":{"
                        + "\"me.ele.youcai.restaurant:use_poll\":1,\"me.ele.youcai.restaurant:use_dogger\":1},\"greyConfigs\":{}}}");
        File cache = new File(app.getCacheDir(), "crystal/prod");
        cache.getParentFile().mkdirs();
        Files.write(cache.toPath(), fetched.getBytes(StandardCharsets.UTF_8));

        AppInitializer2.getInstance(app).init(); // the start, consent given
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
