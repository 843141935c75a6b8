/*
 * Exercises the notification centre, which shows the server's messages for the restaurant. The
 * first test posts a message with a youcai link, waits for three items, taps the newest and checks
 * that FeedbackActivity opens and the unread mark hides. The second recreates the activity and
 * counts one NotificationFragment. The third grows the list past a page and checks that a pull
 * refresh followed by scrolling to the end loads the rest.
 */
package me.ele.youcai.restaurant.bu.user.notification;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.ele.components.recyclerview.EMRecyclerView;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;
import me.ele.youcai.restaurant.bu.user.feedback.FeedbackActivity;

/** The notification centre lists the restaurant's messages; tapping one marks it read and opens its link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest extends ShopJob {

    @Test
    public void listsMessagesAndOpensLink() throws Exception {
        // The url is the feedback scheme link, which tapping the row is expected to open.
        post("/standin/notify", null, "{\"restaurantId\":1001,\"title\":\"问卷\",\"content\":\"说说您的意见\",\"url\":\"youcai://main/feedback\"}");
        final NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        final RecyclerView list = ((EMRecyclerView) screen.findViewById(R.id.recycle_view)).getRecyclerView();
        final NotificationFragment fragment = (NotificationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Three items: the message posted above plus the seed's two, with the newest first.
        idleUntil(() -> fragment.adapter.getItemCount() == 3);
        NotificationAdapter.NotificationViewHolder newest = (NotificationAdapter.NotificationViewHolder) row(list, 0);
        assertEquals("问卷", newest.titleView.getText().toString());
        // A visible read-status icon marks the item as unread before the tap.
        assertEquals(View.VISIBLE, newest.readStatusIv.getVisibility());
        newest.itemView.performClick();

        assertEquals(FeedbackActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The holder is fetched again so the check sees the row as bound after the tap, not the
        // earlier holder.
        newest = (NotificationAdapter.NotificationViewHolder) row(list, 0);
        assertEquals(View.GONE, newest.readStatusIv.getVisibility());
    }

    @Test
    public void recreatedScreenKeepsOneList() throws Exception {
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        // recreate() destroys and rebuilds the activity from saved state; the restored fragment
        // plus a newly added one would give a count of two.
        controller.recreate();
        int lists = 0;
        for (android.support.v4.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationFragment) lists++;
        }
        assertEquals(1, lists);
    }

    @Test
    public void pullRefreshReachingAFullPageLoadsTheNextPage() throws Exception {
        final NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        final EMRecyclerView list = (EMRecyclerView) screen.findViewById(R.id.recycle_view);
        final NotificationFragment fragment = (NotificationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> fragment.adapter.getItemCount() == 2);   // the seed's messages: a short page ends paging
        // With the seed's two this makes twelve messages; the refresh is expected to bring at
        // least ten, leaving the rest for the next page.
        for (int i = 0; i < 10; i++) {
            post("/standin/notify", null, "{\"restaurantId\":1001,\"title\":\"通知" + i + "\",\"content\":\"内容\"}");
        }
        // A refresh is needed because the short first load ended paging; a full page from it lets
        // loading more resume.
        list.startRefresh();
        idleUntil(() -> fragment.adapter.getItemCount() >= 10);
        list.getRecyclerView().scrollBy(0, 10000);   // to the end of the first page
        idleUntil(() -> fragment.adapter.getItemCount() == 12);
    }
}
