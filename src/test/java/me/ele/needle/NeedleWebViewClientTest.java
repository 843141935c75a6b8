/*
 * Calls the web view client's shouldOverrideUrlLoading with a mailto URL. Through Robolectric's
 * activity shadow it checks that a chooser was started, wrapping an ACTION_SENDTO intent for the
 * same URI.
 */
package me.ele.needle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Links a page in the needle web view follows to other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NeedleWebViewClientTest {

    @Test
    public void aMailLinkOpensAMailAppForItsAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NeedleWebViewImpl page = new NeedleWebViewImpl(activity);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:orders@h5.example");

        // The started intent is the chooser; the mail intent sits inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:orders@h5.example"), mail.getData());
    }
}
