/*
 * Drives ContentLoadingLayout inside a Robolectric activity: it inflates the loading overlay,
 * swaps in a content view, and switches between the loading and content states. showLoading and
 * finishLoading take effect only after the main looper is idled, so each test idles it before
 * checking visibility. The second test covers both calls landing before that pass.
 */
package me.ele.refresh.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import me.ele.components.refresh.ClockLoadingView;
import me.ele.components.refresh.ResourceIds;

/** The resource chain: the layout and ids that the code names by number come out of the aapt-built apk. */
@RunWith(RobolectricTestRunner.class)
public class ContentLoadingLayoutTest {

    @Test
    public void inflatesItsOverlayAndKeepsItOnTopWhileLoading() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContentLoadingLayout layout = new ContentLoadingLayout(activity);
        activity.setContentView(layout);
        // The overlay is looked up once and compared by identity later, so the same view object
        // must be reused across the loading cycle.
        View overlay = layout.findViewById(ResourceIds.ViewIds.content_loading_container);
        assertTrue(layout.findViewById(ResourceIds.ViewIds.content_loading_view) instanceof ClockLoadingView);
        assertEquals(View.GONE, overlay.getVisibility());

        TextView content = new TextView(layout.getContext());
        layout.setContentView(content);
        // The content goes in at index 0, beneath the overlay that was inflated in the
        // constructor.
        assertSame(content, layout.getChildAt(0));

        layout.showLoading();
        ShadowLooper.idleMainLooper();
        assertTrue(layout.isLoading());
        // While loading, the overlay must be the last child, which is the one drawn on top of the
        // content.
        assertSame(overlay, layout.getChildAt(layout.getChildCount() - 1));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        boolean[] ran = {false};
        // The action is held while loading is in progress and runs only once finishLoading has
        // been processed by the looper.
        layout.runAfterLoading(() -> ran[0] = true);
        assertFalse(ran[0]);
        layout.finishLoading();
        ShadowLooper.idleMainLooper();
        assertFalse(layout.isLoading());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(ran[0]);
    }

    @Test
    public void loadingThatEndsBeforeTheNextLoopPassLeavesTheContentShown() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContentLoadingLayout layout = new ContentLoadingLayout(activity);
        activity.setContentView(layout);
        TextView content = new TextView(layout.getContext());
        layout.setContentView(content);

        // Both calls are queued before the looper runs, so the pending show must not leave the
        // content hidden once the finish is handled.
        layout.showLoading();
        layout.finishLoading();
        ShadowLooper.idleMainLooper();
        assertFalse(layout.isLoading());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
