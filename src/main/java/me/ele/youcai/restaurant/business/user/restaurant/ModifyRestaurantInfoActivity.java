/*
 * Hosts the restaurant info form for editing an existing restaurant and sends the edited result to
 * the server. onCreate reads the entry type from the intent and creates the form fragment in
 * modify mode, with the intent extras as its arguments. It connects the fragment's submit callback
 * to uploadLogoThenSave, which uploads a local logo file if there is one and then calls
 * submitRestaurant. A successful update replaces the session's restaurant, posts
 * ModifyRestaurantInfoEvent and sends a tracking report; a failed one is reported too. The entry
 * type also sets the title, the tracking source, the tracking event name and whether a skip menu
 * item is shown.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

import me.ele.router.Router;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.business.main.MainActivity;
import me.ele.youcai.restaurant.bu.order.booking.ConfirmOrderActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.ImageUploadTask;
import me.ele.youcai.restaurant.utils.ImageUploader;
import me.ele.youcai.restaurant.utils.TrackingUtils;

import retrofit2.Response;

public class ModifyRestaurantInfoActivity extends TrackedActivity {

    /**
     * Entry types, passed to launch and read back from the "_type" extra into entryType.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MODIFY_LOGISTICS = 1;
    public static final int TYPE_FROM_LOGIN = 2;

    @Inject
    public UserSession userManager;

    public RestaurantInfoFragment restaurantInfoFragment;

    /**
     * Is -1 when the intent has no "_type" extra. That value matches no entry type, so the screen
     * acts like TYPE_DEFAULT.
     */
    public int entryType;

    /**
     * A null activity makes this return without starting anything. The restaurant goes under the
     * "restaurant" key, which is where the fragment looks for it in its arguments.
     */
    public static void launch(Activity activity, Restaurant restaurant, int type) {
        if (activity == null)
            return;
        Intent intent = new Intent(activity, ModifyRestaurantInfoActivity.class);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("isLogin", false);
        intent.putExtra("_type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entryType = getIntent().getIntExtra("_type", -1);

        setContentView(R.layout.container);
        setTitle(R.string.account_info);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 1 is RestaurantInfoFragment.TYPE_MODIFY, so the form shows the save-changes label and
        // lets the user change the phone number.
        restaurantInfoFragment = RestaurantInfoFragment.newInstance(1);
        // The whole extras bundle becomes the fragment's arguments, so the fragment reads the
        // "restaurant" extra directly.
        restaurantInfoFragment.setArguments(getIntent().getExtras());
        restaurantInfoFragment.setSubmitListener(new RestaurantInfoFragment.OnSubmitListener() {
            @Override
            public void onSubmit(Restaurant restaurant) {
                uploadLogoThenSave(restaurant);
            }
        });

        // hideRestaurantInfoLayout only sets a flag that the fragment reads when its view is
        // created, so it has to be called before the fragment is attached here.
        if (entryType == TYPE_MODIFY_LOGISTICS) {
            restaurantInfoFragment.hideRestaurantInfoLayout();
            setTitle("修改收货信息");
        }

        replaceFragment(savedInstanceState, R.id.container, restaurantInfoFragment);
    }

    /**
     * Maps the entry type to the simple class name of the screen the user came from. For example,
     * TYPE_FROM_LOGIN gives "LoginActivity", while TYPE_DEFAULT and the missing-extra value -1
     * keep "MainActivity".
     */
    public Map getTrackParams() {
        Map map = new HashMap<>();
        String from = MainActivity.class.getSimpleName();
        switch (entryType) {
            case TYPE_DEFAULT:
                break;
            case TYPE_FROM_LOGIN:
                from = LoginActivity.class.getSimpleName();
                break;
            case TYPE_MODIFY_LOGISTICS:
                from = ConfirmOrderActivity.class.getSimpleName();
                break;
        }
        map.put("from", from);

        return map;
    }

    /**
     * Called from the fragment's submit callback with a restaurant that has already passed
     * validation.
     */
    private void uploadLogoThenSave(final Restaurant restaurant) {
        // A logo path starting with "/" is a local file that has to be uploaded first
        if (StringUtils2.isNotEmpty(restaurant.getLogoUrl()) && restaurant.getLogoUrl().startsWith("/")) {
            // The uploaded URL is stored with setDoorFacePicUrl before the restaurant is
            // submitted. If the upload fails, the only result is a toast and nothing is saved, so
            // the user has to tap submit again.
            new ImageUploader().upload(activity, restaurant.getLogoUrl(), new ImageUploadTask.Callback2() {
                @Override
                public void onSuccess(String url) {
                    restaurant.setDoorFacePicUrl(url);
                    submitRestaurant(restaurant);
                }

                @Override
                public void onFailure() {
                    ToastUtils.showShort("上传图片失败");
                }
            });
        } else {
            // An empty logo or a non-local logo URL needs no upload and is submitted directly.
            submitRestaurant(restaurant);
        }
    }

    public void submitRestaurant(final Restaurant restaurant) {
        // The callback is typed Void, so success arrives through onSuccessButNull and not through
        // a body-carrying callback.
        YcApiService.createService(RestaurantApi.class).updateRestaurant(restaurant.getId(), restaurant.toRegisterRestaurantInfo(), new BaseResponseCallback<Void>(this, "加载中") {
            @Override
            public void onSuccessButNull(Response response, int httpCode, String statusCode) {
                // The session keeps the locally built restaurant, not a copy returned by the
                // server.
                userManager.setRestaurant(restaurant);
                ToastUtils.showShort("修改成功");
                // finish only takes effect after this callback returns, so the event post, the
                // routing and the report below still run.
                activity.finish();
                EventBus.getDefault().post(new ModifyRestaurantInfoEvent());
                // When the screen was opened from login, finishing it alone would leave no main
                // screen behind it, so the main screen is opened through the router.
                if (entryType == TYPE_FROM_LOGIN) {
                    Router.open(activity, "youcai://main/main");
                }
                reportRestaurantInfo(restaurant, true);
            }

            @Override
            public void onFailureAll() {
                // Keeps the base failure handling and adds a failed tracking report.
                super.onFailureAll();
                reportRestaurantInfo(restaurant, false);
            }
        });
    }

    /**
     * Sends nothing for a null restaurant. Both address keys carry the same delivery address, and
     * the event name depends on whether the screen was opened to edit logistics.
     */
    private void reportRestaurantInfo(Restaurant restaurant, boolean result) {
        if (restaurant != null) {
            LinkedHashMap params = new LinkedHashMap<>();
            params.put("restaurant_id", restaurant.getId());
            params.put("restaurant_address", restaurant.getDeliveryAddressInfo().getAddress());
            params.put("logistics_phone", restaurant.getMobile());
            params.put("logistics_address", restaurant.getDeliveryAddressInfo().getAddress());
            params.put("name", restaurant.getName());
            params.put("logistics_time", String.valueOf(restaurant.getReceiveTimeType()));
            TrackingUtils.reportTracking(params, entryType == TYPE_MODIFY_LOGISTICS ? "YC_FILLLOGISTICSADDRESS_ANDROID" : "YC_RESTAURANTINFO_ANDROID", result);
        }
    }

    /**
     * The skip item is added only in the login flow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (entryType == TYPE_FROM_LOGIN) {
            MenuItem skipItem;
            getMenuInflater().inflate(R.menu.action_text_provider, menu);
            skipItem = menu.findItem(R.id.text);
            skipItem.setTitle("跳过");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In the login flow, both the skip item and the Up/home button open the main screen and
        // close this one. All other items go to the default handling.
        if (entryType == TYPE_FROM_LOGIN && (item.getItemId() == R.id.text || item.getItemId() == android.R.id.home)) {
            //如果处于登陆过程中跳过直接跳转到MainActivity
            Router.open(activity, "youcai://main/main");
            activity.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posted on the default EventBus after a successful save.
     */
    public static class ModifyRestaurantInfoEvent {
    }
}
