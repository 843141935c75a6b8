package me.ele.youcai.restaurant.bu.order.booking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import me.ele.router.RouterAlias;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.utils.SpmConfig;

@RouterAlias("youcai://main/couponcenter")
public class CouponCenterActivity extends TrackedActivity {

    @Inject
    public UserSession userManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container);

        replaceFragment(savedInstanceState, R.id.container, new CouponCenterFragment());

    }

    /**
     * A null activity is ignored. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward,
     * finishing the activities above it rather than stacking a second copy.
     */
    public static void launch(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, CouponCenterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Page name reported for tracking this screen.
     */
    @Override
    public String getPageName() {
        return SpmConfig.PAGE_COUPON_CENTER;
    }

}
