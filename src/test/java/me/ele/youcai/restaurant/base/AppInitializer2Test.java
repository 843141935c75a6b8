/*
 * Checks that remote config switches published on the config server reach the app both at start
 * and while it runs, and that the switches start the features they guard. The test publishes
 * use_poll and use_dogger, runs the app's start, and waits for the config cache to appear. It then
 * publishes flow_clean_switch, opens a screen whose API answer signals the new config, and waits
 * for flow clean's init log line. Finally it reloads the cached config and advances time in
 * two-second steps until the log SDK's file holds its threads record and an alarm is scheduled.
 */
package me.ele.youcai.restaurant.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import me.ele.youcai.restaurant.ShopJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Remote config and polling: a config published on the config server reaches the app through its own fetch at the start; one
 * published while the app runs reaches it with its next API call (the answer's index header), and its changed switch
 * flow_clean_switch starts flow clean in that run. The next start loads that config from the SDK's cache, and its
 * switches use_poll and use_dogger run the poll and the log SDK; the poll then runs the log SDK's periodic performance
 * record on its own, and its wake-up alarm is set.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitializer2Test extends ShopJob {

    @Test
    public void switchesPublishedAtTheStartAndWhileTheAppRunsReachItAndStartFlowCleanThePollAndTheLogSdksPeriodicRecord() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        String module = "me.ele.youcai.restaurant";
        // Keys are module-qualified as "<module>:<switch>"; both switches are set to 1.
        String configs = "\"" + module + ":use_poll\":1,\"" + module + ":use_dogger\":1";
        // Published without a token, so the x-token header goes out empty; the config is keyed by
        // the app's device id.
        post("/standin/config", null, "{\"appKey\":\"" + AppSettings.deviceId + "\",\"configs\":{" + configs + "}}");

        // The start is run by hand here because the Application's own start does not run this
        // initializer in this test.
        AppInitializer2.getInstance(app).init(); // the start, consent given; nothing cached yet, so the switches are off
        File cache = new File(app.getCacheDir(), "crystal/prod");
        // The SDK's cache directory appears once its first fetch has been stored.
        idleUntil(cache::exists);
        // use_poll already reads 1 from the fetched config, while flow_clean_switch is still 0
        // because it is not yet published.
        assertEquals(1, AppSettings.getInt(module, "use_poll", 0));
        assertEquals(0, AppSettings.getInt(module, "flow_clean_switch", 0));

        // published while the app runs: the user's next screen calls the API, whose answer names the new index
        post("/standin/config", null, "{\"appKey\":\"" + AppSettings.deviceId + "\",\"configs\":{" + configs + ",\""
                + module + ":flow_clean_switch\":1}}");
        // Confirms flow clean has not started before the app makes its next API call.
        assertFalse(flowCleanStarted());
        // Any screen that calls the API will do; its answer carries the index that tells the app
        // to fetch the new config.
        open("youcai://main/mycoupon");
        // the config callback got the changed keys: flow clean started in this run
        idleUntil(AppInitializer2Test::flowCleanStarted);
        // The new switch is visible through AppSettings once the changed keys have arrived.
        assertEquals(1, AppSettings.getInt(module, "flow_clean_switch", 0));

        // the next start loads the cached config (the SDK's reload of its cache file) and reads the switches there
        CrystalManager.getInstance().getDataManager().refresh();
        // the app's life goes on, two seconds a step, until the log SDK's file holds the record
        idleUntil(() -> {
            // Each pass advances two seconds of looper time, so the poll and the log SDK's
            // periodic tasks come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Flushes the log SDK's queued work so the file read below sees what has been handed
            // to it.
            drainLogger();
            File log = LogFiles.find(LogFiles.TYPE_TROJAN, LogFiles.dateOf(System.currentTimeMillis()));
            // The threads line is taken as the periodic performance record; the file is looked up
            // by today's date.
            return log != null && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("|Threads|");
        });
        // use_poll: the poll's wake-up alarm is set, so it keeps polling while the device sleeps
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    private static boolean flowCleanStarted() {
        // Flow clean counts as started once its manager logs exactly this message under its tag in
        // Robolectric's captured log.
        return ShadowLog.getLogsForTag("MiddleTierManager").stream().anyMatch(l -> l.msg.equals("init succeed"));
    }

    /** Waits until the log SDK's thread has run what was handed to it. */
    private static void drainLogger() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // The latch task is queued on the log SDK's executor after earlier work.
        TaskExecutor.getInstance().execute(latch::countDown);
        // Fails the test if the latch is not counted down within 10 s.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }
}
