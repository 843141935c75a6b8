/*
 * Displays an image from the test backend in an ImageView through ImageDisplayHelper, and waits
 * until a decoded bitmap is shown. BackendRule provides the server behind BackendServer.url() for
 * the length of the test. The view is updated only once the main looper runs, so the test idles it
 * between short sleeps.
 */
package me.ele.wp.common.commonutils.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.BackendRule;
import server.BackendServer;

/** Image loading: the app's display helper fetches a picture over HTTP (UIL + OkHttp downloader) into a view. */
@RunWith(RobolectricTestRunner.class)
public class ImageDisplayHelperTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void displaysAPictureFromTheServerInTheView() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView view = new ImageView(activity);
        activity.setContentView(view);

        ImageDisplayHelper.init(activity).displayDefault(view, BackendServer.url() + "/img/goods.png");

        Drawable shown = null;
        // Up to 200 rounds of 25 ms give about five seconds; any other drawable, or none at all,
        // keeps the loop going.
        for (int i = 0; i < 200 && !(shown instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            shown = view.getDrawable();
        }
        assertTrue("no picture shown: " + shown, shown instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        assertNotNull(bitmap);
        // A positive width shows that the image was actually decoded rather than left empty.
        assertTrue(bitmap.getWidth() > 0);
    }
}
