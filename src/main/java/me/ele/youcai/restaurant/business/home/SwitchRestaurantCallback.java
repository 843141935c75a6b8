/*
 * Completes a restaurant switch. A 200 response stores the returned restaurant in the activity's
 * restaurantManager, then either opens the main page and posts a NaposHelper (login flow) or posts
 * HomeEmptyModule and HomeEmptyModel, and then finishes the screen. Any other status, or a
 * response with no body, only shows the server message. The activity is reached through the click
 * listener that created this callback.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import me.ele.router.Router;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.bu.user.napos.NaposHelper;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Restaurant;

import retrofit2.Response;

/**
 * Handles the switch-restaurant response.
 */
public class SwitchRestaurantCallback extends BaseResponseCallback {
    /**
     * Kept for its activity field, which is this callback's only route to the choose-restaurant
     * screen.
     */
    public final ConfirmRestaurantClickListener clickListener;

    public SwitchRestaurantCallback(ConfirmRestaurantClickListener outer, Activity hostActivity, String hostMsg) {
        super(hostActivity, hostMsg);
        this.clickListener = outer;
    }

    @Override
    public void onSuccess(Object basic, Response response, int statusCode, String message) {
        // The body is cast to Restaurant before handling; a body of another type would throw
        // ClassCastException.
        handleRestaurant((Restaurant) basic, response, statusCode, message);
    }

    @Override
    public void onSuccessButNull(Response response, int errorCode, String message) {
        // With no body there is no restaurant to store, so only the message is shown and the
        // screen stays open.
        ToastUtils.showLong(message);
    }

    public void handleRestaurant(Restaurant basic, Response response, int statusCode, String message) {
        // Only status 200 commits the switch. Any other status shows the message and leaves the
        // screen open.
        if (statusCode == 200) {
            // The session is updated before routing or posting events, so their receivers see the
            // new restaurant.
            this.clickListener.activity.restaurantManager.setSelectedRid(String.valueOf(basic.getId()));
            this.clickListener.activity.restaurantManager.setRestaurant(basic);
            // The login flow opens the main page from the host activity. Otherwise two events are
            // posted instead.
            if (HomeChooseRestaurantActivity.isLoginChoose(this.clickListener.activity)) {
                ToastUtils.showShort("登录成功");
                // The main page is opened from whatever host activity getHostActivity returns for
                // this screen.
                Router.open(HomeChooseRestaurantActivity.getHostActivity(this.clickListener.activity), "youcai://main/main");
                EventBusUtils.post(new NaposHelper());
            } else {
                EventBus.getDefault().post(new HomeEmptyModule());
                EventBus.getDefault().post(new HomeEmptyModel());
            }
            // The screen is closed in both branches, but only after a 200.
            this.clickListener.activity.finish();
            return;
        }
        ToastUtils.showLong(message);
    }
}
