/*
 * Writes a 1600x1200 green JPEG into the activity's cache directory, runs ImageUploadTask on its
 * path with a Callback2, and polls until either callback fires. The returned URL is then fetched
 * with a plain OkHttpClient, apart from the app's own client, to show that the backend stored
 * non-empty bytes under it.
 */
package me.ele.youcai.restaurant.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;

/** A picture is compressed, uploaded to the backend stand-in, and its URL serves the stored picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTaskTest extends ShopJob {   // pictures are uploaded by a logged-in restaurant

    @Test
    public void uploadsPictureAndReturnsItsUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream os = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
        }

        final AtomicReference<String> url = new AtomicReference<>();
        // A separate failure flag lets the wait end as soon as onFailure fires instead of polling
        // until it times out; the assertion then reports the failed upload.
        final AtomicReference<Boolean> failed = new AtomicReference<>();
        new ImageUploadTask(activity, null, new ImageUploadTask.Callback2() {
            @Override
            public void onSuccess(String u) {
                url.set(u);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        }).execute(picture.getAbsolutePath());
        idleUntil(() -> url.get() != null || failed.get() != null);
        assertNotNull("upload failed", url.get());
        // try-with-resources closes the response and its body even when an assertion fails.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url.get()).build()).execute()) {
            assertTrue(stored.isSuccessful());
            assertTrue(stored.body().bytes().length > 0);
        }
    }
}
