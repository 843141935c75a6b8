/*
 * Handles the reply to cancelling SKU collections with the base callback's behaviour, built on an
 * Application and holding the fragment.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Application;

import me.ele.youcai.restaurant.http.BaseResponseCallback;

public class SkuFavouriteRemoveCallback extends BaseResponseCallback<Void> {
    public final SkuFavouriteFragment fragment;

    public SkuFavouriteRemoveCallback(SkuFavouriteFragment fragment, Application application) {
        super(application);
        this.fragment = fragment;
    }
}
