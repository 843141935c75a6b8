/*
 * Opens the user's coupon list and waits for the first fragment's adapter to load the one held
 * coupon, then checks that its action is usable. From there it goes to the coupon center and finds
 * a claimable coupon by walking the view tree for a CouponStatus tag. It checks that coupon's
 * button fits within the screen width, claims it, and polls the server until the unused count
 * reaches two.
 */
package me.ele.youcai.restaurant.bu.order.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.ShopJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My coupons (the seed's unused 满50减5), then the coupon center from there, where a coupon is claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MyTicketsActivityTest extends ShopJob {

    @Test
    public void myCouponsThenClaimInCouponCenter() throws Exception {
        MyTicketsActivity mine = open("youcai://main/mycoupon");
        // The first fragment the manager holds is taken to be the unused list; the cast would fail
        // if it were another type.
        MyTicketsFragment unused = (MyTicketsFragment) mine.getSupportFragmentManager().getFragments().get(0);
        // The adapter stays null until data arrives, so both conditions are checked before
        // counting.
        idleUntil(() -> unused.adapter != null && unused.adapter.getItemCount() > 0);
        assertEquals(1, unused.adapter.getItemCount());
        assertFalse(unused.emptyView.isShown());   // no "暂无未使用的优惠券" above the coupon
        // the held coupon is usable: its action "立即使用" is enabled
        idleUntil(() -> find(unused.getView(), R.id.tv_coupon_action) != null);
        TextView action = (TextView) find(unused.getView(), R.id.tv_coupon_action);
        assertEquals("立即使用", action.getText().toString());
        assertTrue(action.isEnabled());

        click(mine.ticketCenterTv);
        CouponCenterActivity center = next(mine, CouponCenterActivity.class);
        idleUntil(() -> receivable(center.getWindow().getDecorView()) != null);
        View claim = receivable(center.getWindow().getDecorView());
        int[] at = new int[2];
        claim.getLocationInWindow(at);
        // The left x plus the width must not pass the decor width, so the claim button is not cut
        // off on the right.
        assertTrue(at[0] + claim.getWidth() <= center.getWindow().getDecorView().getWidth());   // 立即领取 inside the screen
        click(claim);
        // The seed holds one unused coupon and the claim adds one, which makes 2. The test waits
        // for the server to report it.
        idleUntil(() -> get("/marketing/couponInstance/statusCount", session().getToken()).getAsJsonObject("data").get("unusedCount").getAsInt() == 2);
    }

    /**
     * Searches depth-first in child order and returns the first shown view tagged with a
     * receivable CouponStatus. It returns null when there is none, including while the list is
     * still loading.
     */
    static View receivable(View v) {
        if (v.getTag() instanceof CouponStatus && ((CouponStatus) v.getTag()).isReceivable() && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = receivable(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
