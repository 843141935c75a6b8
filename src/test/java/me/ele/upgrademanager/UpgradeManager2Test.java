/*
 * The manager's checker is replaced by an UpgradeRequester whose OkHttp interceptor copies the
 * request body and then throws an IOException, so no server is needed. After checkWithConditions,
 * the body must hold customConditions.shopType equal to "chain".
 */
package me.ele.upgrademanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A check with conditions sends them in the check request's body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeManager2Test {

    @Test
    public void checkWithConditionsSendsTheConditions() throws Exception {
        // initialize runs before getInstance, so the instance exists when its checker field is
        // replaced.
        UpgradeManager.initialize(RuntimeEnvironment.getApplication());
        final AtomicReference<String> body = new AtomicReference<>();
        final CountDownLatch sent = new CountDownLatch(1);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Buffer buffer = new Buffer();
            // writeTo copies the request body into an okio Buffer, which is then read as UTF-8
            // JSON.
            chain.request().body().writeTo(buffer);
            body.set(buffer.readUtf8());
            sent.countDown();
            // Throwing ends the call after the body is recorded and the latch has already counted
            // down.
            throw new IOException("no server here");
        }).build();
        UpgradeManager.getInstance().checker = new UpgradeRequester(UpgradeManager.getInstance(), client, new Gson());

        UpgradeManager2.checkWithConditions(Collections.singletonMap("shopType", "chain"), null);

        // Waits up to ten seconds, since the check may run off the test thread.
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        assertEquals("chain", JsonParser.parseString(body.get()).getAsJsonObject()
                .getAsJsonObject("customConditions").get("shopType").getAsString());
    }
}
