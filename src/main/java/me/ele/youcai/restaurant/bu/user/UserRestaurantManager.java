/*
 * Fetches the restaurant record from the restaurant API and applies it to the app. The session's
 * restaurant is updated, and show or hide warning events go to the home and cart screens depending
 * on the status. Status 2 also sends the user to login and opens the appeal page. queryRestaurant
 * reports each outcome to an optional callback and records analytics on empty or HTTP-error
 * replies. loadRestaurant only applies the result and then posts a SpecialDefaults event.
 * userService must be injected before a restaurant is applied.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.restaurant.business.home.HomeFragment;
import me.ele.youcai.restaurant.bu.home.special.SpecialDefaults;
import me.ele.youcai.restaurant.business.main.MainCartFragment;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.RestaurantApi;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;

import retrofit2.Response;

public class UserRestaurantManager {

    /**
     * Set by UserMembersInjector; onRestaurantLoaded uses it to store the restaurant and read the
     * token, so applying a restaurant before injection throws a NullPointerException.
     */
    @Inject
    public UserSession userService;

    /**
     * No-arg constructor that UserInjectFactory calls before injecting userService.
     */
    @Inject
    public UserRestaurantManager() {
    }

    /**
     * Either callback argument may be null. onSuccess gets only a non-null restaurant, onNoRestaurant
     * covers an empty body, onFailure is forwarded from onFailureAll and onFinish from the base
     * onFinish.
     */
    public void queryRestaurant(final Activity activity, final RestaurantQueryCallback callback) {
        // A new API service is created per call; the activity goes to the base callback and is
        // kept for the login redirect in onRestaurantLoaded.
        YcApiService.createService(RestaurantApi.class)
                .getRestaurant(new BaseResponseCallback<Restaurant>(activity) {

                    @Override
                    public void onSuccess(Restaurant data, final Response response, final int code, final String msg) {
                        // The caller's onSuccess runs before the restaurant is applied, so at that
                        // moment the session still holds the previous restaurant.
                        if (data != null) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                            UserRestaurantManager.this.onRestaurantLoaded(data, activity);
                        } else {
                            if (callback != null) {
                                callback.onNoRestaurant();
                            }

                            // Anonymous HashMap subclass filled in its initializer with code, msg
                            // and, when the raw body exists, the body text decoded with the
                            // platform charset. If reading throws, the trace is printed and the
                            // entries already put are still recorded.
                            AnalyticsUtil.recordCount("YCRestaurantQueryError", null, new HashMap<String, Object>() {
                                {
                                    put("code", code);
                                    put("msg", msg);
                                    try {
                                        if (response.raw().body() != null) {
                                            put("response", new String(response.raw().body().bytes()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccessButNull(final Response response, final int code, final String msg) {
                        if (callback != null) {
                            callback.onNoRestaurant();
                        }

                        AnalyticsUtil.recordCount("YCRestaurantQueryError", null, new HashMap<String, Object>() {
                            {
                                put("code", code);
                                put("msg", msg);
                                try {
                                    if (response.raw().body() != null) {
                                        put("response", new String(response.raw().body().bytes()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailureHttpError(final Response response, final int code, final String msg) {
                        // The base handler runs first, then the error is counted with the same
                        // fields; this override calls no method on the caller's callback itself.
                        super.onFailureHttpError(response, code, msg);

                        AnalyticsUtil.recordCount("YCRestaurantQueryError", null, new HashMap<String, Object>() {
                            {
                                put("code", code);
                                put("msg", msg);
                                try {
                                    if (response.raw().body() != null) {
                                        put("response", new String(response.raw().body().bytes()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailureAll() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * Does nothing for a null restaurant. Status 1 posts the dismiss and hide events, and any
     * other status posts the show events. Either way the restaurant is stored before status 2 is
     * checked. For example, with status 2 the show events go out, the session is updated, and then
     * login and the appeal page follow.
     */
    private void onRestaurantLoaded(Restaurant restaurant, final Activity activity) {
        if (restaurant != null) {
            if (restaurant.getStatus() != 1) {
                EventBusUtils.post(new HomeFragment.WarningShowEvent());
                EventBusUtils.post(new MainCartFragment.ShowWarningEvent());
                // Stored in both branches, so the session holds the latest non-null restaurant
                // whatever its status.
                userService.setRestaurant(restaurant);
            } else {
                EventBusUtils.post(new HomeFragment.WarningDismissEvent());
                EventBusUtils.post(new MainCartFragment.HideWarningEvent());
                userService.setRestaurant(restaurant);
            }
            // Disabled account: back to login and open the appeal page
            if (restaurant.getStatus() == 2) {
                LoginActivity.start(activity);
                ToastUtils.showShort("账户已停用");
                // The appeal page opens from the top activity on the stack, which may differ from
                // the one passed in; with none, only the login start and the toast happen.
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return;
                }
                // The URL is USER_APPEAL's getUrlByNewNomainName(0) result with the session token
                // appended directly as a suffix.
                RouteRequest.from(ActivityStack.getInstance().currentActivity(), "youcai://main/web")
                        .with("url", H5Path.USER_APPEAL.getUrlByNewNomainName(0) + userService.getToken())
                        .go();
            }
        }

    }


    /**
     * Fetches and applies the restaurant without a caller callback or analytics; only onSuccess is
     * overridden, so empty and failed replies are left to the base callback.
     */
    public void loadRestaurant(final Activity activity) {
        YcApiService.createService(RestaurantApi.class)
                .getRestaurant(new BaseResponseCallback<Restaurant>(activity) {

                    @Override
                    public void onSuccess(Restaurant data, Response response, int code, String msg) {
                        // onRestaurantLoaded ignores null data, but SpecialDefaults is still
                        // posted on every onSuccess call, whatever the data.
                        onRestaurantLoaded(data, activity);
                        EventBus.getDefault().post(new SpecialDefaults());
                    }
                });
    }

    public interface RestaurantQueryCallback {
        void onSuccess(Restaurant restaurant);

        void onNoRestaurant();

        void onFailure();

        void onFinish();
    }
}
