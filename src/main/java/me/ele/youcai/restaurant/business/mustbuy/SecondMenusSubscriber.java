/*
 * Receives the paged second-level menu response and forwards it to an optional HttpCallback.
 * Success passes the response data to onSuccess, and onFailure calls the callback's onFailure.
 * handleError calls onStart only for errors that are not RuntimeExceptions, so an unchecked
 * exception leaves the callback untouched in that method.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import me.ele.youcai.rest.client.ApiResponse;
import me.ele.youcai.restaurant.http.HttpCallback;
import me.ele.youcai.restaurant.model.SecondMenusList;
import me.ele.youcai.restaurant.utils.ProgressSubscriber;

/**
 * 二级菜单订阅者
 *
 */
class SecondMenusSubscriber extends ProgressSubscriber<ApiResponse<SecondMenusList>> {

    private final MustBuyLoader loader;
    private final HttpCallback callback;

    public SecondMenusSubscriber(MustBuyLoader loader, Fragment fragment, int message, HttpCallback callback) {
        super(fragment, message);
        this.loader = loader;

        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable e) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void handleError(Throwable e) {
        // For example, an IOException reaches onStart, while a NullPointerException does not.
        if (callback != null && !(e instanceof RuntimeException)) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(ApiResponse<SecondMenusList> response) {
        if (callback != null) {
            SecondMenusList secondMenusList = response.getData();
            callback.onSuccess(secondMenusList);
        }

    }
}
