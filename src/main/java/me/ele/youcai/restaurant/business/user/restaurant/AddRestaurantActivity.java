/*
 * Hosts a restaurant-details form fragment and, when it is submitted, registers the restaurant
 * through a chain of callbacks: an optional logo upload, then a ticket request, then the
 * registration call. Each step starts only from the previous step's success callback. On success
 * the restaurant, now carrying its server id, is stored in the injected UserSession, the screen
 * closes and a ModifyRestaurantInfoEvent is posted. The type extra, set by launch and read in
 * onCreate, selects skippable mode, which adds a skip action and sends the user to the main route
 * instead of back.
 */
package me.ele.youcai.restaurant.business.user.restaurant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;
import me.ele.router.Router;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.RegisterResponse;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.ImageUploadTask;
import me.ele.youcai.restaurant.utils.ImageUploader;

import retrofit2.Response;

public class AddRestaurantActivity extends TrackedActivity {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SKIPPABLE = 1;

    @Inject
    public UserSession restaurantManager;

    /**
     * Read once in onCreate; a missing "_type" extra falls back to TYPE_DEFAULT. The menu, the up
     * button and the post-registration routing all check it.
     */
    public int type;
    public RestaurantInfoFragment infoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("_type", TYPE_DEFAULT);
        setContentView(R.layout.container);
        setTitle(R.string.add_restaurant);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        infoFragment = RestaurantInfoFragment.newInstance(1);
        // Passes every intent extra, including the "restaurant" put by launch, on to the fragment.
        infoFragment.setArguments(getIntent().getExtras());
        // The fragment's submit is the only entry point into the registration chain.
        infoFragment.setSubmitListener(new RestaurantInfoFragment.OnSubmitListener() {
            @Override
            public void onSubmit(Restaurant restaurant) {
                saveRestaurant(restaurant);
            }
        });
        replaceFragment(savedInstanceState, R.id.container, infoFragment);
    }

    private void saveRestaurant(final Restaurant restaurant) {
        // A logo path starting with "/" has to be uploaded before registering
        if (StringUtils2.isNotEmpty(restaurant.getLogoUrl()) && restaurant.getLogoUrl().startsWith("/")) {
            ImageUploader uploader = new ImageUploader();
            // A failed upload only shows a toast, so no ticket is requested and the restaurant is
            // not registered.
            uploader.upload(activity, restaurant.getLogoUrl(), new ImageUploadTask.Callback2() {
                @Override
                public void onSuccess(String netUrl) {
                    // The returned network URL is stored through setDoorFacePicUrl before the
                    // chain moves on to the ticket request.
                    restaurant.setDoorFacePicUrl(netUrl);
                    requestUploadToken(restaurant);
                }

                @Override
                public void onFailure() {
                    ToastUtils.showShort("上传图片失败");
                }
            });
        } else {
            requestUploadToken(restaurant);
        }
    }

    private void requestUploadToken(final Restaurant restaurant) {
        // The ticket string from this call becomes the first argument of registerRestaurant, so
        // registration never runs without a fresh ticket.
        YcApiService.createService(RestaurantApi.class).createTicket(new BaseResponseCallback<String>(activity, "加载中") {
            @Override
            public void onSuccess(String token, Response response, int statusCode, String errorDescription) {
                registerRestaurant(token, restaurant);
            }
        });
    }

    private void registerRestaurant(String token, final Restaurant restaurant) {
        YcApiService.createService(RestaurantApi.class).registerRestaurant(token, restaurant.toRegisterRestaurantInfo(), new BaseResponseCallback<RegisterResponse>(AddRestaurantActivity.this, "加载中") {
            @Override
            public void onSuccess(RegisterResponse registerResponse, Response response, int statusCode, String errorDescription) {
                // The id from the response is set on the same Restaurant object that is then kept
                // in the session.
                restaurant.setId(registerResponse.getRestaurantId());
                restaurantManager.setRestaurant(restaurant);
                // finish only schedules the close, so the event post and routing below still run.
                AddRestaurantActivity.this.activity.finish();
                EventBus.getDefault().post(new ModifyRestaurantInfoActivity.ModifyRestaurantInfoEvent());
                if (type == TYPE_SKIPPABLE) {
                    Router.open(AddRestaurantActivity.this.activity, "youcai://main/main");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only skippable mode inflates the text action, relabelled as the skip item.
        if (type == TYPE_SKIPPABLE) {
            getMenuInflater().inflate(R.menu.action_text_provider, menu);
            MenuItem text = menu.findItem(R.id.text);
            text.setTitle("跳过");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In skippable mode both the skip text and the home/up button open the main route and
        // close this screen, and returning true consumes the click.
        if (type == TYPE_SKIPPABLE && (item.getItemId() == R.id.text || item.getItemId() == android.R.id.home)) {
            Router.open(activity, "youcai://main/main");
            activity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static boolean launch(Activity activity, Restaurant restaurant, int type) {
        // A null activity returns false and starts nothing; otherwise the result is true once the
        // intent has been sent.
        if (activity == null) return false;
        Intent intent = new Intent(activity, AddRestaurantActivity.class);
        intent.putExtra("restaurant", restaurant);
        intent.putExtra("_type", type);
        activity.startActivity(intent);
        return true;
    }
}
