/*
 * Seeds the push client's record file in the app's files directory with one id three hours old and
 * one a minute old. recordIfNew returns false for an id still on record and true for an id it
 * records now. The three-hour line is past the two-hour window, so its id counts as new. A second
 * store reading the same file must still know the recent id.
 */
package me.ele.mt.taco.internal.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The push client's record of delivered message ids ("<time> <id>" lines, kept two hours): a push
 * delivered again on another path is dropped as long as its id is still recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageRecordStoreTest {

    @Test
    public void recentIdsStayKnownWhenAnOlderOneHasExpired() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // a push three hours ago, then one a minute ago
        String lines = (now - 3 * 3600 * 1000L) + " old-push\n" + (now - 60 * 1000L) + " recent-push\n";
        // The file is written under the name the store reads, before any store is created.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "me_ele_sdk_taco_message_record"))) {
            out.write(lines.getBytes(StandardCharsets.UTF_8));
        }

        MessageRecordStore store = new MessageRecordStore(context);
        assertFalse("the push of a minute ago is delivered a second time", store.recordIfNew("recent-push"));
        assertTrue(store.recordIfNew("old-push"));
        // the next start reads the same: the recent id is still recorded
        assertFalse(new MessageRecordStore(context).recordIfNew("recent-push"));
    }
}
