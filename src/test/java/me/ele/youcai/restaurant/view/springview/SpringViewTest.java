/*
 * Builds a SpringView by hand with a content frame, a PullHeaderView and a PullFooterView, lays it
 * out at a fixed 480x800, and records the listener calls in order. A short upward drag followed by
 * release calls nothing. A 400-pixel drag passes the footer's limit, changes its text and calls
 * onLoadmore on release. Finishing resets the offset once a second of main-looper time has run,
 * and callFresh calls onRefresh.
 */
package me.ele.youcai.restaurant.view.springview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.shopping.category.refresh.PullFooterView;
import me.ele.youcai.restaurant.bu.shopping.category.refresh.PullHeaderView;

/** Category goods list paging: pulling the list up past the footer asks for the next group, down for the previous. */
@RunWith(RobolectricTestRunner.class)
public class SpringViewTest {

    @Test
    public void pullsPastTheLimitCallTheListenerAndFinishResets() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SpringView spring = new SpringView(activity);
        spring.addView(new FrameLayout(activity));
        spring.setHeader(new PullHeaderView(activity, R.drawable.icon_world_reachable, true));
        PullFooterView footer = new PullFooterView(activity, R.drawable.icon_world_reachable, true);
        spring.setFooter(footer);
        activity.setContentView(spring);
        // Explicit measure and layout give the view, header and footer real sizes now, since no
        // window pass happens in the test and the drag limits depend on them.
        spring.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        spring.layout(0, 0, 480, 800);
        List<String> calls = new ArrayList<>();
        spring.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                calls.add("previous");
            }

            @Override
            public void onLoadmore() {
                calls.add("next");
            }
        });

        // Negative distances pull upward toward the footer; 10 pixels stays short of the limit, so
        // release must call nothing.
        spring.dragBy(-10);
        spring.release();
        assertTrue(calls.isEmpty());

        spring.dragBy(-400);
        // The footer text changes while the drag is still held, before any release.
        assertEquals("松开查看下一个分类", footer.getText());
        spring.release();
        assertEquals(List.of("next"), calls);
        assertTrue(spring.isLoading());

        spring.onFinishFreshAndLoad();
        // The reset is not immediate; the offset only reads 0 after the main looper has run one
        // second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, spring.getOffset());

        // callFresh starts a refresh in code; the list keeps the earlier "next", which shows the
        // calls are recorded in the order they arrive.
        spring.callFresh();
        assertEquals(List.of("next", "previous"), calls);
        assertTrue(spring.isRefreshing());
    }
}
