/*
 * Wraps the page callback given by the base fragment. A successful load first runs the base
 * class's success handling for this activity, then forwards the same data, response, code and
 * message to the wrapped callback. Only onSuccess is overridden, so other outcomes reach just the
 * base handling.
 */
package me.ele.youcai.restaurant.bu.user.favourite;

import android.app.Activity;

import java.util.List;

import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.Sku;

import retrofit2.Response;

public class SkuFavouriteLoadCallback extends BaseResponseCallback<List<Sku>> {

    public final SkuFavouriteFragment fragment;
    public final BaseResponseCallback callback;

    public SkuFavouriteLoadCallback(SkuFavouriteFragment fragment,
                                    Activity activity,
                                    BaseResponseCallback callback) {
        super(activity);
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Sku> responseData, Response response, int errorCode, String message) {
        super.onSuccess(responseData, response, errorCode, message);
        callback.onSuccess(responseData, response, errorCode, message);
    }

}
