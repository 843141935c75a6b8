/*
 * Runs log retrieval end to end against the backend the rule provides. It starts PollManager and
 * Doge the way the app does, waits for the logger thread, writes one log line, and then posts two
 * tasks: one for today and one for a date with no log. After triggering the poll check, it rereads
 * the backend's task list until both tasks reach their final status. Finally it fetches the
 * uploaded object and checks its first line and the logged entry.
 */
package me.ele.dogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.poll.lib.PollManager;
import me.ele.trojan.executor.TaskExecutor;
import me.ele.youcai.restaurant.ShopJob;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendRule;
import server.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log retrieval: the server asks a user's device for logs; the device (Doge as the app starts it)
 * polls the task, uploads the day's log file to the OSS bucket and reports the result. A task for a
 * day with no log is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DogeTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Plain client, used only to download the uploaded object from the backend directly.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Test
    public void polledTaskUploadsTheDaysLogAndReportsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as AppInitializer2.initPoll / initDogger start them when the switches are on
        PollManager.initialize(app);
        Doge.initMain(new DogeConfig.Builder(app)
                .withDogeHostDebug(false)
                .withSoleId("501")
                .withDeviceId("device-1")
                .withEnableLog(false)
                .withNeedUserOperateLog(true)
                .withNeedPerformanceLog(true)
                .withNeedNetworkLog(true)
                .build());
        // Draining here lets Doge's set-up on the logger thread finish before the test's own log
        // line is queued.
        drainLogger();
        // an SDK writes to the log as the push SDK's TacoLogger does
        Doge.log(false, "me.ele.mt:taco", "Taco", "socket connected");

        // Today's date in yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the default locale
        // is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        long wanted = ShopJob.post("/standin/dogger/task", null, "{\"soleId\":\"501\",\"fileDate\":\"" + today + "\"}")
                .getAsJsonObject("data").get("taskId").getAsLong();
        // A date long past, so no log file exists on the device for it.
        long missing = ShopJob.post("/standin/dogger/task", null, "{\"soleId\":\"501\",\"fileDate\":\"2000-01-01\"}")
                .getAsJsonObject("data").get("taskId").getAsLong();

        // what a "dogger" push message makes Doge do
        Doge.startCheckPollTask();

        JsonObject done = null;
        JsonObject failed = null;
        // Up to 200 rounds of 50 ms (about 10 seconds), each rereading the whole list, until both
        // tasks are seen with their final status.
        for (int i = 0; i < 200 && (done == null || failed == null); i++) {
            Thread.sleep(50);
            JsonArray tasks = ShopJob.get("/standin/dogger/tasks", null).getAsJsonObject("data").getAsJsonArray("tasks");
            for (JsonElement e : tasks) {
                JsonObject t = e.getAsJsonObject();
                String status = t.get("status").getAsString();
                if (t.get("taskId").getAsLong() == wanted && status.equals("done")) {
                    done = t;
                }
                if (t.get("taskId").getAsLong() == missing && status.equals("failed")) {
                    failed = t;
                }
            }
        }
        assertTrue("task not uploaded", done != null);
        assertEquals("log file not exist in local", failed.get("reason").getAsString());

        String log;
        try (Response r = http.newCall(new Request.Builder()
                .url(BackendServer.url() + "/standin/dogger/object/" + done.get("key").getAsString()).build()).execute()) {
            log = r.body().string();
        }
        // The header line carries the device id and soleId given to DogeConfig above.
        assertTrue(log, log.startsWith("#Trojan v2|device:device-1|soleId:501"));
        assertTrue(log, log.contains("|me.ele.mt:taco|Taco|socket connected"));
    }

    /** Waits until the logger's thread has run what was handed to it (Doge's set-up, log writes). */
    private static void drainLogger() throws InterruptedException {
        // The latch is counted down by a task queued behind whatever is already on TaskExecutor.
        // The test fails if that task has not run within 10 seconds.
        final CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }
}
