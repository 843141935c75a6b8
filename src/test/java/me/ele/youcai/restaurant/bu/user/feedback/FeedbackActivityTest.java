/*
 * Taps commit on an empty feedback screen and expects the feedback_empty toast with the screen
 * still open. It then types text and expects the screen to finish and the backend console to log
 * the feedback with the session's mobile number.
 */
package me.ele.youcai.restaurant.bu.user.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import server.BackendServer;

/** Empty feedback is refused on the screen; typed feedback reaches the server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends ShopJob {

    @Test
    public void sendsFeedback() throws Exception {
        final FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.findViewById(R.id.feedback_commit_tv).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.feedbackInputEt.setText("蔬菜很新鲜");
        idle();
        screen.findViewById(R.id.feedback_commit_tv).performClick();
        // Submission is asynchronous; the screen finishing shows the server accepted it, and the
        // console check confirms the text itself arrived.
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(BackendServer.console().toString().contains("feedback from 13800000000: 蔬菜很新鲜"));
    }
}
