/*
 * Holds the signed-in account's state. Login info and the selected shop id are cached in fields
 * and mirrored to SharedPreferences, so getters read the field first and fall back to stored
 * values, for example after a restart. Most account and shop getters go through getLoginInfo, and
 * setters write back through setLoginInfo so memory and storage stay in step. logout wipes the
 * stored session, the cart and the analytics user ids. handleLoginError maps server login error
 * codes to toasts and web pages. It is a Singleton with an empty @Inject constructor, and the
 * modules in this package fetch it from the application scope.
 */
package me.ele.youcai.restaurant.bu.user;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.omniknight.ProviderScope;
import me.ele.router.RouteRequest;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.business.shopping.cart.CartManager;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;
import me.ele.youcai.restaurant.component.taco.TacoInitializer;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.model.Restaurant;
import me.ele.youcai.restaurant.utils.ActivityStack;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.TrackingUtils;

import retrofit2.Response;

@Singleton
public class UserSession {

    /**
     * Preferences key for the selected shop id; logout also writes it directly.
     */
    public static final String SELECTED_RID_KEY = "selected_rid";

    /**
     * Cache of the stored login info; null until the first read, and null again after logout.
     */
    public LoginInfo loginInfo;

    /**
     * Assigned in logout from the global scope so that the cart can be emptied.
     */
    public CartManager shoppingCart;

    /**
     * Cached shop id; an empty value makes getSelectedRid read preferences again.
     */
    public String selectedRid;

    @Inject
    public UserSession() {

    }

    /**
     * 返回用户的token
     *
     * @return token
     */
    public String getToken() {
        LoginInfo loginInfo1 = getLoginInfo();
        if (loginInfo1 == null) {
            return "";
        }
        return loginInfo1.getToken();
    }

    /**
     * 获取用户登录信息
     *
     * @return 用户的登录信息
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            // Loads lazily from preferences. If nothing is stored the field stays null, and the
            // read is repeated on the next call.
            loginInfo = SharedPreferencesUtil.getObject("NEWLOGININFO", LoginInfo.class);
        }

        // Never returns null. With nothing stored, a fresh empty LoginInfo is returned each call
        // and is not kept in the field, so changes to it are lost unless it is passed to
        // setLoginInfo.
        return loginInfo == null ? new LoginInfo() : loginInfo;
    }

    /**
     * 设置用户登录信息
     *
     * @param loginInfo 用户登录信息
     */
    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        // Persists right away under the same key getLoginInfo reads, so the value is restored from
        // preferences once the cache field is empty.
        SharedPreferencesUtil.putObject("NEWLOGININFO", loginInfo);
    }

    /**
     * 是否设置密码
     *
     * @return true:已经设置密码; false:没有设置密码
     */
    public boolean hasPassword() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo != null && loginInfo.hasPassword();
    }

    /**
     * 设置rid
     *
     * @param rid 店铺id
     */
    public void setSelectedRid(String rid) {
        this.selectedRid = rid;
        SharedPreferencesUtil.putString(SELECTED_RID_KEY, selectedRid);
    }

    /**
     * 返回rid
     */
    public String getSelectedRid() {
        // An empty cached rid counts as unset, so preferences are read on each call until a
        // non-empty value is found.
        if (!TextUtils.isEmpty(selectedRid)) {
            return selectedRid;
        }

        // Defaults to an empty string when no rid is stored, and caches the result.
        selectedRid = SharedPreferencesUtil.getStringOr(SELECTED_RID_KEY, "");
        return selectedRid;
    }

    /**
     * 是否已经绑定了Napos账号
     *
     * @return true:已经绑定; false没有绑定
     */
    public boolean isBindNapos() {
        LoginInfo loginInfo = getLoginInfo();
        return loginInfo != null && loginInfo.isBindNapos();
    }

    public void setFromType(int fromType) {
        if (getLoginInfo() != null) {
            getLoginInfo().setFromType(fromType);
            // Saves the whole login info again so the changed fromType is persisted.
            setLoginInfo(getLoginInfo());
        }
    }

    public int getSupplierId() {
        if (getLoginInfo() != null) {
            return getLoginInfo().getSupplierId();
        }
        return 0;
    }

    /**
     * 返回商铺详情信息
     *
     * @return 商铺详情信息
     */
    public Restaurant getRestaurant() {
        if (getLoginInfo() != null) {
            return getLoginInfo().getRestaurant();
        }

        return null;
    }

    /**
     * 设置商铺详情信息
     *
     * @param restaurant 商铺详情信息
     */
    public void setRestaurant(Restaurant restaurant) {
        if (getLoginInfo() != null) {
            if (restaurant != null) {
                // Keeps the selected rid in step with the shop; an id of 42 becomes the rid "42".
                // A null restaurant leaves the earlier rid in place.
                setSelectedRid(restaurant.getId() + "");
            }
            getLoginInfo().setRestaurant(restaurant);
            // Persists the login info again so the new restaurant is stored along with it.
            setLoginInfo(getLoginInfo());
        }

    }

    /**
     * 返回商铺的电话号码
     */
    public String getRestaurantMobile() {
        if (getLoginInfo() != null) {
            return getLoginInfo().getRestaurantMobile();
        }

        return "";
    }

    /**
     * 设置商铺的联系电话
     *
     * @param mobile 联系电话
     */
    public void setRestaurantMobile(String mobile) {
        Restaurant restaurant = getRestaurant();
        if (restaurant != null) {
            // Edits the cached Restaurant in place, then saves it through setRestaurant so the
            // selected rid and stored login info stay in step.
            restaurant.setMobile(mobile);
            setRestaurant(restaurant);
        }
    }

    /**
     * 返回账户的联系电话
     *
     * @return 账户联系电话
     */
    public String getAccountMobile() {

        if (getLoginInfo() != null) {
            return getLoginInfo().getAccountMobile();
        }

        return "";
    }

    /**
     * 用于判断是否已经登陆成功(token是否有值)
     *
     * @return true:已经登陆成功; false:没有登陆
     */
    public boolean isLoggedIn() {
        // Logged in means a non-empty token; an account without a token counts as logged out.
        return getLoginInfo() != null
                && StringUtils2.isNotEmpty(getLoginInfo().getToken());
    }

    /**
     * 判断是否拥有完整的商铺信息
     *
     * @return true:已经拥有完整的商铺信息; false:没有完整的商铺信息
     */
    private boolean hasAllRestaurantInfo() {
        // Needs a restaurant object and also that restaurant's own completeness flag.
        return getLoginInfo() != null
                && getLoginInfo().getRestaurant() != null
                && getLoginInfo().getRestaurant().isAllRestaurantInfo();
    }

    /**
     * 判断是否已经设置了商铺信息
     *
     * @return true:已经设置商铺信息; false:没有设置商铺信息
     */
    public boolean hasRestaurant() {
        // Checks only that a restaurant object exists, not whether its details are complete.
        return getLoginInfo() != null && getLoginInfo().getRestaurant() != null;
    }

    /**
     * 退出登陆，并清除数据缓存
     */
    public void logout() {
        // This must run before loginInfo is cleared below, since getToken reads the token from
        // it.
        if (StringUtils2.isNotEmpty(getToken())) {
            TacoInitializer.getInstance().clear(getToken());
        }

        // Clears both the cached and the stored shop id, so getSelectedRid cannot restore the old
        // one.
        selectedRid = "";
        SharedPreferencesUtil.putString(SELECTED_RID_KEY, "");

        // With the cache field cleared, getLoginInfo reads preferences again, and they were
        // overwritten on the next line.
        loginInfo = null;
        SharedPreferencesUtil.putString("NEWLOGININFO", "");

        // Fetches the cart from the global scope and empties it, so items do not carry over to the
        // next account.
        shoppingCart = ProviderScope.getGlobalScope().getInstance(CartManager.class);
        shoppingCart.clear();

        SharedPreferencesUtil.putBoolean("key_notification", false);

    /*
     * APFAnswers有uid参数, 清除用户登陆的标记
     * */
        APFAnswers.setUserId("");

        TrackingUtils.setPaganiniUserId(UiConstants.instance, "");
    }

    /**
     * 如果没有商铺信息，提示并跳转到登录页面
     *
     * @param activity 当前的activity
     * @return true:没有商铺信息，跳转到登录页面; false:已有商铺信息
     */
    public boolean redirectToLoginIfInvalid(Activity activity) {
        // Returns true when the caller should stop because the login screen has been opened; a
        // shop with incomplete details still passes.
        if (!hasRestaurant()) {
            ToastUtils.showShort("信息错误，请重新登录");
            LoginActivity.start(activity);
            return true;
        }
        return false;
    }

    /**
     * 用于处理用户登陆返回错误时候的错误情况
     *
     * @param activity       当前的activity
     * @param loginInfo      登陆的用户信息
     * @param code           返回的错误码
     * @param tel            用户的电话号码
     * @param authHashcode   是否为验证码登录
     * @param bodyStringResp 返回的数据
     */
    public void handleLoginError(Activity activity, final LoginInfo loginInfo, int code, String tel, boolean authHashcode, Response bodyStringResp) {
        // Codes 253 and 252 both open the shop info web page with the token appended, 209 opens
        // the appeal page and 207 opens the set-password page. Any other code is only logged.
        // Pages open from ActivityStack's current activity, not the passed activity, and when
        // there is no current activity only the toast is shown.
        if (code == 253) { //店铺信息未添加，跳转到店铺设置页面
            ToastUtils.showShort("需要添加店铺信息");
            if (ActivityStack.getInstance().currentActivity() == null) {
                return;
            }
            String url = H5Path.MERCHANT_INFO.getUrlByNewNomainName(0);
            url += loginInfo.getToken();
            RouteRequest.of(ActivityStack.getInstance().currentActivity(), "youcai://main/web").putParam("url", url).open();
        } else if (code == 252) {
            ToastUtils.showShort("需要补全店铺信息");
            if (ActivityStack.getInstance().currentActivity() == null) {
                return;
            }
            String url = H5Path.MERCHANT_INFO.getUrlByNewNomainName(0);
            url += loginInfo.getToken();
            RouteRequest.of(ActivityStack.getInstance().currentActivity(), "youcai://main/web").putParam("url", url).open();
        } else if (code == 209) { //账户已停用，跳转到申诉页面
            ToastUtils.showShort("账户已停用");
            if (ActivityStack.getInstance().currentActivity() == null) {
                return;
            }
            String url = H5Path.USER_APPEAL.getUrlByNewNomainName(0);
            url += loginInfo.getToken();
            RouteRequest.of(ActivityStack.getInstance().currentActivity(), "youcai://main/web").putParam("url", url).open();
        } else if (code == 207) { //请设置登录密码
            ToastUtils.showShort("请设置密码");
            if (ActivityStack.getInstance().currentActivity() == null) {
                return;
            }
            String url = H5Path.SET_PASSWORD.getUrlByNewNomainName(0);

            // The set-password link gets the phone number, then the token as a query value; with
            // tel "T" and token "K" the suffix is "T&token=K".
            url += tel + "&token=" + loginInfo.getToken();
            RouteRequest.of(ActivityStack.getInstance().currentActivity(), "youcai://main/web").putParam("url", url).open();
        } else {
            // Any exception while building the event, such as a missing restaurant, address or
            // response, is caught and printed, so a failed log does not break the login flow.
            try {
                AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {{
                    put("type", authHashcode ? "verify code login" : "password login");
                    put("code", code);
                    put("msg", "登录异常");
                    put("token", loginInfo.getToken());
                    put("delivery_address", loginInfo.getRestaurant().getDeliveryAddressInfo().getAddress());
                    put("params", AnalyticsUtil.bodyToString(bodyStringResp.raw().request().body()));
                }});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openModifyRestaurantInfo(Activity activity) {
        // Only opens the shop editing screen by route; the session itself is not changed.
        RouteRequest.of(activity, "youcai://main/newmodifyresturantinfo").open();
    }

    public Restaurant createRestaurantWithAccountMobile() {
        Restaurant restaurant = new Restaurant();
        // The new restaurant is prefilled with the account's phone number and nothing else.
        restaurant.setMobile(getAccountMobile());
        return restaurant;
    }

    public double getDeliveryLatitude() {
        // Returns 0 when there is no restaurant or it has no delivery address.
        if (getRestaurant() != null
                && getRestaurant().getDeliveryAddressInfo() != null) {
            return getRestaurant().getDeliveryAddressInfo().getLatitude();
        }
        return 0;
    }

    public double getDeliveryLongitude() {
        // Uses the same fallback of 0 as getDeliveryLatitude.
        if (getRestaurant() != null
                && getRestaurant().getDeliveryAddressInfo() != null) {
            return getRestaurant().getDeliveryAddressInfo().getLongitude();
        }
        return 0;
    }

}
