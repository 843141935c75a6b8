/*
 * Response callback for a brand-detail request. Construction optionally shows a loading message
 * and injects dependencies, and a successful response is routed through onBrandDetailSuccess,
 * which subclasses can override to handle the BrandDetail around the base success handling.
 */
package me.ele.youcai.restaurant.bu.brand.a;

import android.app.Activity;

import me.ele.omniknight.ComponentInjector;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.model.brand.BrandDetail;

import retrofit2.Response;

public class BrandDetailCallback extends BaseResponseCallback<BrandDetail> {

    public BrandDetailCallback(Activity activity) {
        this(activity, true);
    }

    public BrandDetailCallback(Activity activity, boolean showLoading) {
        // When showLoading is false an empty message is passed instead of the loading text.
        super(activity, showLoading ? activity.getString(R.string.loading) : "");
        ComponentInjector.inject(this, UiConstants.instance);
    }

    @Override
    public void onSuccess(BrandDetail data, Response response, int code, String message) {
        onBrandDetailSuccess(data, response, code, message);
    }

    /**
     * Runs the base success handling; an override that does not call super skips it.
     */
    public void onBrandDetailSuccess(BrandDetail data, Response response, int code, String message) {
        super.onSuccess(data, response, code, message);
    }
}
