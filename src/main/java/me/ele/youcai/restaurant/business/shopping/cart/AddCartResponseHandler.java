/*
 * Handles the server reply to an add-to-cart request. The base callback reports success or failure
 * through onSuccess and onResponseFailed, and this class forwards them to handleSuccess and
 * handleFailure. On success the injected CartManager is reloaded from the response, then the
 * handleCartUpdated hook runs, then a CartChangedEvent is posted on the event bus. HTTP errors and
 * failed responses each show a short toast and record a "YCAddCartError" count with the code,
 * message, request body and current page name. Field injection runs in every constructor, so
 * cartStore is set before any callback can use it.
 */
package me.ele.youcai.restaurant.business.shopping.cart;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;

import java.util.HashMap;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.BaseBindingActivity;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;

import retrofit2.Response;

public class AddCartResponseHandler extends BaseResponseCallback<CartResponse> {

    /**
     * Filled by ComponentInjector in the constructors, and read by handleSuccess.
     */
    @Inject
    public CartManager cartStore;

    public AddCartResponseHandler(Activity activity) {
        this(activity, true);
    }

    public AddCartResponseHandler(Activity activity, boolean showProgressDialog) {
        // If showProgressDialog is false, an empty message is passed to the base instead of the
        // loading text.
        super(activity, showProgressDialog ? activity.getString(R.string.loading) : "");
        // Injection has to happen here, before any response arrives, because handleSuccess
        // dereferences cartStore.
        ComponentInjector.inject(this, UiConstants.instance);
    }

    public AddCartResponseHandler(Application application) {
        super(application);
        ComponentInjector.inject(this, UiConstants.instance);
    }

    /**
     * This is final, so subclasses react through handleCartUpdated instead. The order matters: the
     * base handling runs first, then the store is loaded, so both the hook and the event listeners
     * see the updated cart.
     */
    public final void handleSuccess(CartResponse cartResponse,
        Response response, int code, String msg) {
        super.onSuccess(cartResponse, response, code, msg);
        cartStore.loadCartData(cartResponse);
        handleCartUpdated(cartStore);
        // The event carries the updated store and the raw response.
        EventBusUtils.post(new CartManager.CartChangedEvent(cartStore, cartResponse));
    }

    @Override
    public void onFailureHttpError(Response response, int code, String msg) {
        super.onFailureHttpError(response, code, msg);
        // The toast is shown before the analytics block, so it still appears even if building the
        // report throws.
        ToastUtils.showShort("请求失败");
        try {
            final Activity activity = ActivityStack.getInstance()
                .currentActivity();
            AnalyticsUtil.recordCount("YCAddCartError", null, new HashMap<String, Object>() {{
                put("code", code);
                put("msg", msg);
                put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                // The page name comes from a TrackedActivity first, then from a
                // BaseBindingActivity, and is an empty string for any other activity, including
                // null.
                put("page", activity instanceof TrackedActivity ?
                    ((TrackedActivity) activity).getPageName() :
                    (activity instanceof BaseBindingActivity ? ((BaseBindingActivity) activity).getPageName() : ""));
            }});
        } catch (Exception e) {
            // Any exception while building or sending the report is only printed, so error
            // handling never crashes the callback.
            e.printStackTrace();
        }
    }

    public void handleFailure(CartResponse cartResponse, Response response, int code,
        String msg) {
        // This calls super rather than this.onResponseFailed, because the override below forwards
        // back to this method and would recurse forever.
        super.onResponseFailed(cartResponse, response, code, msg);
        ToastUtils.showShort("请求失败");
        try {
            final Activity activity = ActivityStack.getInstance()
                .currentActivity();
            AnalyticsUtil.recordCount("YCAddCartError", null, new HashMap<String, Object>() {{
                put("code", code);
                put("msg", msg);
                put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                put("page", activity instanceof TrackedActivity ?
                    ((TrackedActivity) activity).getPageName() :
                    (activity instanceof BaseBindingActivity ? ((BaseBindingActivity) activity).getPageName() : ""));
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hook for subclasses, called after the cart data has been updated
    public void handleCartUpdated(@NonNull CartManager cartManager) {

    }

    @Override
    public void onResponseFailed(CartResponse cartResponse, Response response, int code,
        String msg) {
        // Routes the base class's failure callback into handleFailure.
        handleFailure(cartResponse, response, code, msg);
    }

    @Override
    public void onSuccess(CartResponse cartResponse, Response response, int code,
        String msg) {
        // Routes the base class's success callback into the final handleSuccess.
        handleSuccess(cartResponse, response, code, msg);
    }
}
