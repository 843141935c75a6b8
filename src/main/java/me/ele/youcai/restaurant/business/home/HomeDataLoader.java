/*
 * Fetches the home page data for an activity and forwards the results to a HomeDataCallback.
 * loadHomeData wraps the caller's callback in a BaseResponseCallback bound to the activity and
 * creates a ShoppingApi service. It then picks the preview endpoint or the normal one from the
 * client settings. Success and finish are forwarded, and HTTP errors go to the base callback's
 * handling.
 */
package me.ele.youcai.restaurant.business.home;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.ShoppingApi;
import me.ele.youcai.restaurant.model.HomeData;

import retrofit2.Response;

@Singleton
public class HomeDataLoader {
    public static final int DEFAULT_COUNT = 10;

    @Inject
    public HomeDataLoader() {
    }

    /**
     * Returns at once; results arrive later through the wrapped callback.
     */
    public void loadHomeData(Activity activity, final HomeDataCallback callback) {
        BaseResponseCallback<HomeData> loaderCallback = new BaseResponseCallback<HomeData>(activity) {
            @Override
            public void onSuccess(HomeData homeData, Response response, int statusCode, String message) {
                // The caller's callback may be null; success and finish are then dropped without
                // error.
                if (callback != null) {
                    callback.onSuccess(homeData);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String message) {
                super.onFailureHttpError(response, statusCode, message);
            }
        };
        ShoppingApi shoppingApi = YcApiService.createService(ShoppingApi.class);
        // The preview flag is checked on every call: getPreviewHome runs when isHomePreview() is
        // true, getHomeData otherwise, and both receive the same wrapped callback.
        if (YcApiService.refreshClients().isHomePreview()) {
            shoppingApi.getPreviewHome(loaderCallback);
        } else {
            shoppingApi.getHomeData(loaderCallback);
        }
    }

    public interface HomeDataCallback {
        void onFailure(String errorMessage);

        void onFinish();

        void onSuccess(HomeData homeData);
    }
}
