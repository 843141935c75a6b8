/*
 * JavaScript bridge plugin through which web pages shown in the app update the cart, log in or
 * out, sync login info, step back or close the web screen, and start a payment. execute gets an
 * action name and a JSON params string, runs the matching branch, and answers through the
 * callback; returning false tells the bridge the action was not handled. The injected UserSession
 * and CartManager are shared with the rest of the app: login and syncLoginInfo write the session,
 * updateCart reloads the cart. JSON and Gson parse failures are turned into RET_PARAM_ERR replies
 * instead of escaping execute.
 */
package me.ele.youcai.restaurant.plugin;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.view.KeyEvent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import javax.inject.Inject;

import me.ele.omniknight.ComponentInjector;
import me.ele.router.Router;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.rest.client.GsonHolder;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.pay.PayActivity;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.business.shopping.cart.CartResponse;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.bu.user.napos.NaposHelper;
import me.ele.youcai.restaurant.component.YcWebActivity;
import me.ele.youcai.restaurant.component.taco.TacoInitializer;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.utils.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public class YCBusiness extends WVApiPlugin {

    /**
     * Written by the login and syncLoginInfo branches, and passed to TacoInitializer after a
     * login.
     */
    @Inject
    public UserSession loginedUserManager;

    @Inject
    public CartManager cartManager;

    public YCBusiness() {
        InstantFixClassMap.get(2549, 14045);
        // Injection happens in the constructor, so both @Inject fields are filled before execute
        // can ever run.
        ComponentInjector.inject(this, UiConstants.instance);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        final IncrementalChange $change = InstantFixClassMap.get(2549, 14046);
        if ($change != null) {
            return (Boolean) $change._access$dispatch(14046, this, action, params, callback);
        }
        // The cart arrives as a JSON string nested under cartModel; optString yields "" when the
        // key is missing, Gson turns "" into null, and the null check then reports a parameter
        // error.
        if ("updateCart".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String cartModel = json.optString("cartModel");
                // A builder from the shared GsonHolder gets a date format, so date fields in the
                // cart model parse from strings shaped like yyyy-MM-dd HH:mm:ss.
                Gson gson = GsonHolder.getInstance().getGsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm:ss")
                        .create();
                CartResponse cartResponse = gson.fromJson(cartModel, CartResponse.class);
                if (cartResponse == null) {
                    callback.error(WVResult.RET_PARAM_ERR);
                    return true;
                }
                // The cart is loaded before the event is posted, so CartChangedEvent subscribers
                // reading cartManager see the new data.
                cartManager.loadCartData(cartResponse);
                EventBusUtils.post(new CartManager.CartChangedEvent(cartManager, cartResponse));
                callback.success(WVResult.RET_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            } catch (JsonParseException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else if ("login".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String userModel = json.optString("userModel");
                LoginInfo loginInfo = new Gson().fromJson(userModel, LoginInfo.class);
                // A login is accepted only with a non-null LoginInfo that has a non-empty token;
                // otherwise the user sees a toast and the page gets a parameter error.
                if (loginInfo == null || StringUtils2.isEmpty(loginInfo.getToken())) {
                    ToastUtils.showShort(R.string.login_error_please_login_again);
                    callback.error(WVResult.RET_PARAM_ERR);
                } else {
                    // The session is stored first, because the main screen, TacoInitializer and
                    // the NaposHelper event all follow the new login.
                    loginedUserManager.setLoginInfo(loginInfo);
                    Router.open(mContext, "youcai://main/main");
                    TacoInitializer.getInstance().init(UiConstants.instance, loginedUserManager);
                    EventBusUtils.post(new NaposHelper());
                    callback.success(WVResult.RET_SUCCESS);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            } catch (JsonParseException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else if ("logout".equals(action)) {
            try {
                // With no current activity the method returns false, so the action counts as
                // unhandled and neither callback method is called.
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return false;
                }
                LoginActivity.start(ActivityStack.getInstance().currentActivity());
                callback.success(WVResult.RET_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else if ("pop".equals(action)) {
            try {
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return false;
                }
                // Acts only when the top activity is a YcWebActivity: a back key with a null
                // KeyEvent goes through its own onKeyDown; any other activity yields a parameter
                // error.
                if (ActivityStack.getInstance().currentActivity() instanceof YcWebActivity) {
                    ((YcWebActivity) ActivityStack.getInstance().currentActivity()).onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    callback.success(WVResult.RET_SUCCESS);
                } else {
                    callback.error(WVResult.RET_PARAM_ERR);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else if ("closewindow".equals(action)) {
            try {
                if (ActivityStack.getInstance().currentActivity() == null) {
                    return false;
                }
                // Same guard as pop, but the web activity is finished outright instead of
                // receiving a back key.
                if (ActivityStack.getInstance().currentActivity() instanceof YcWebActivity) {
                    ((YcWebActivity) ActivityStack.getInstance().currentActivity()).finish();
                    callback.success(WVResult.RET_SUCCESS);
                } else {
                    callback.error(WVResult.RET_PARAM_ERR);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else if ("syncLoginInfo".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String userModel = json.optString("userModel");
                // Unlike login there is no token or null check here: whatever Gson produces is
                // stored, including null when userModel is missing or empty.
                LoginInfo loginInfo = new Gson().fromJson(userModel, LoginInfo.class);
                loginedUserManager.setLoginInfo(loginInfo);
                callback.success(WVResult.RET_SUCCESS);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            } catch (JsonParseException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else if ("pay".equals(action)) {
            try {
                JSONObject json = new JSONObject(params);
                String merchantId = json.optString("merchantId");
                String merchantOrderId = json.optString("merchantOrderId");
                json.optString("xShard");
                json.optString("userId");
                // Both ids must be non-empty; only merchantOrderId is passed on to PayActivity.
                if(merchantId == null || merchantId.isEmpty()
                        || merchantOrderId == null || merchantOrderId.isEmpty()) {
                    callback.error(WVResult.RET_PARAM_ERR);
                } else {
                    // The web view's own context is used when it is an Activity; otherwise the
                    // payment screen starts from the top of ActivityStack.
                    if(mWebView.getContext() instanceof Activity) {
                        PayActivity.startPayActivity((Activity)mWebView.getContext(), merchantOrderId);
                    } else {
                        PayActivity.startPayActivity(ActivityStack.getInstance().currentActivity(), merchantOrderId);
                    }
                    callback.success(WVResult.RET_SUCCESS);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.error(WVResult.RET_PARAM_ERR);
            }
        } else {
            // Unknown actions return false so the bridge can treat them as not handled by this
            // plugin.
            return false;
        }
        return true;
    }
}
