/*
 * Checks the adapter for a chosen restaurant on a confirm tap and, if there is one, sends its id
 * to LoginApi.switchRestaurant. The reply goes to a SwitchRestaurantCallback that holds this
 * listener and reaches the activity through its public activity field.
 */
package me.ele.youcai.restaurant.business.home;

import android.view.View;

import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.api.LoginApi;

/**
 * Confirm button: asks the server to switch to the row chosen in the adapter.
 */
public class ConfirmRestaurantClickListener implements View.OnClickListener {
    public final HomeChooseRestaurantActivity activity;
    public final ChooseRestaurantAdapter adapter;
    public final LoginApi loginApi;

    public ConfirmRestaurantClickListener(HomeChooseRestaurantActivity outer, ChooseRestaurantAdapter chooseRestaurantAdapter, LoginApi loginApi) {
        this.activity = outer;
        this.adapter = chooseRestaurantAdapter;
        this.loginApi = loginApi;
    }

    @Override
    public void onClick(View v) {
        // With nothing chosen, a toast is shown and no request is sent.
        if (this.adapter.getSelectedRestaurant() == null) {
            ToastUtils.showShort("请选择餐厅");
            return;
        }
        // The activity acts both as the callback's host and as the source of the loading text. The
        // selected restaurant is read a second time here to get its id.
        this.loginApi.switchRestaurant(this.adapter.getSelectedRestaurant().getId(), new SwitchRestaurantCallback(this, this.activity, this.activity.getString(R.string.loading)));
    }
}
