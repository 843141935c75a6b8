/*
 * Launches the full-cut list for promotion 6001 from a bare host activity and checks which goods
 * it lists once 东北大米 has loaded.
 */
package me.ele.youcai.restaurant.bu.special;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.ele.youcai.restaurant.ShopJob;

/** Full-cut promotion goods: the goods of promotion 6001 (满99减10: SKUs 4001, 4003, 4007) and its tip. */
@RunWith(RobolectricTestRunner.class)
public class FullCutJobTest extends ShopJob {

    @Test
    public void fullCutPageListsThePromotionsGoods() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The title and promotion id are passed directly, and next then returns the activity this
        // launch started.
        FullCutShopListActivity.launch(host, "满99减10", 6001);
        final FullCutShopListActivity activity = (FullCutShopListActivity) next(host);
        idleUntil(() -> texts(activity.mRecyclerView).contains("东北大米"));
        String shown = texts(activity.getWindow().getDecorView());
        // 胡萝卜 must be absent, showing that goods outside the promotion are left out.
        assertTrue(shown, shown.contains("满99减10") && shown.contains("上海青") && shown.contains("土豆") && !shown.contains("胡萝卜"));
    }
}
