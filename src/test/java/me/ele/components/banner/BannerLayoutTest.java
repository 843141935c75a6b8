/*
 * Checks BannerLayout auto scroll on the main looper under Robolectric. With a 1000ms interval and
 * three pages, each idled interval should advance one page and wrap from the last page back to the
 * first. Stopping must freeze the current page.
 */
package me.ele.components.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Banner paging: auto scroll advances one page per interval and loops past the last page. */
@RunWith(RobolectricTestRunner.class)
public class BannerLayoutTest {

    @Test
    public void autoScrollPagesThroughTheDataAndLoops() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BannerLayout banner = new BannerLayout(activity);
        activity.setContentView(banner);
        banner.setInterval(1000);
        banner.setAdapter(new BannerAdapter() {
            @Override
            public int getDataCount() {
                return 3;
            }

            @Override
            public View createView(int position, View convertView, ViewGroup container, LayoutInflater inflater) {
                TextView view = convertView != null ? (TextView) convertView : new TextView(container.getContext());
                view.setText("banner " + position);
                return view;
            }
        });
        assertEquals(0, banner.getCurrentItem());

        banner.startAutoScroll();
        int[] seen = new int[4];
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            seen[i] = banner.getCurrentItem();
        }
        // Four ticks from page 0 give 1, then 2, then 0 after wrapping, then 1.
        assertEquals("[1, 2, 0, 1]", java.util.Arrays.toString(seen));

        banner.stopAutoScroll();
        // Idling three more intervals after stopping must leave the page where it stopped, at 1.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, banner.getCurrentItem());
    }
}
