/*
 * Receives the first-level category response and forwards it to an optional HttpCallback. Success
 * passes the response data to onSuccess, onFailure calls the callback's onFailure, and handleError
 * calls the callback's onStart. The ProgressSubscriber base gets the fragment and a message
 * resource id, and each callback method does nothing when the callback is null.
 */
package me.ele.youcai.restaurant.business.mustbuy;

import android.support.v4.app.Fragment;

import me.ele.youcai.rest.client.ApiResponse;
import me.ele.youcai.restaurant.http.HttpCallback;
import me.ele.youcai.restaurant.model.SelectedCategory;
import me.ele.youcai.restaurant.utils.ProgressSubscriber;

/**
 * 一级菜单订阅者
 *
 */
class CategoriesSubscriber extends ProgressSubscriber<ApiResponse<SelectedCategory>> {

    private final MustBuyLoader loader;
    private final HttpCallback callback;

    public CategoriesSubscriber(MustBuyLoader loader, Fragment fragment, int message, HttpCallback callback) {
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
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onSuccess(ApiResponse<SelectedCategory> response) {
        if (callback != null) {
            SelectedCategory cagetories = response.getData();
            callback.onSuccess(cagetories);
        }
    }
}
