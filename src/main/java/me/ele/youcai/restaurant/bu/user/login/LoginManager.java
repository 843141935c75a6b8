/*
 * Runs a phone login with either a password or an SMS code and routes the outcome. login picks the
 * API call from isVerifyCode and hands it an anonymous BaseResponseCallback, which holds the
 * activity, mobile, login type and listener. On a 200 or 201 response with a token and a complete
 * delivery address, the callback stores the login in the injected UserSession, opens the next
 * screen, notifies the listener and reports tracking. HTTP errors show a dialog or the default
 * error handling, notify the listener and report tracking. notifyLoginResult and trackLoginResult
 * turn each outcome into tracking flags.
 */
package me.ele.youcai.restaurant.bu.user.login;

import android.app.Activity;
import android.text.TextUtils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.ele.router.RouteRequest;
import me.ele.router.Router;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.napos.NaposHelper;
import me.ele.youcai.restaurant.component.taco.TacoInitializer;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.LoginInfo;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;

import retrofit2.Response;

/**
 * 登录管理类
 */
@Singleton
public class LoginManager {

    /**
     * Filled by LoginManagerMembersInjector after the constructor returns, so it is still null
     * while the constructor and init run.
     */
    @Inject
    public UserSession userManager;

    /**
     * The factory calls this constructor before injecting members, so init must not rely on
     * userManager.
     */
    @Inject
    public LoginManager() {
        InstantFixClassMap.get(1341, 8533);
        init();
    }

    /**
     * Has no body of its own beyond the InstantFixClassMap dispatch check.
     */
    public void init() {
        IncrementalChange change = InstantFixClassMap.get(1341, 8534);
        if (change != null) {
            change._access$dispatch(8534, this);
            return;
        }
    }

    /**
     * 登录
     *
     * @param activity       调起登录的activity
     * @param isVerifyCode   是否是验证码登录
     * @param mobile         手机号
     * @param credential     密码or验证码
     * @param onLoginListener 监听登录回调
     */
    public void login(final Activity activity, final boolean isVerifyCode, final String mobile, String credential, final OnLoginListener onLoginListener) {
        IncrementalChange change = InstantFixClassMap.get(1341, 8535);
        if (change != null) {
            change._access$dispatch(8535, this, activity, isVerifyCode, mobile, credential, onLoginListener);
            return;
        }

        // The progress text passed here is the logining string; every server outcome for this
        // request ends in one of the overrides below.
        BaseResponseCallback<LoginInfo> onRequestCallback = new BaseResponseCallback<LoginInfo>(activity, activity.getString(R.string.logining)) {
            {
                InstantFixClassMap.get(1303, 8381);
            }

            @Override
            public void onSuccess(LoginInfo loginInfo, Response response, int code, String msg) {
                IncrementalChange change = InstantFixClassMap.get(1303, 8387);
                if (change != null) {
                    change._access$dispatch(8387, this, loginInfo, response, code, msg);
                    return;
                }

                handleLoginSuccess(loginInfo, response, code, msg);
            }

            // A success response with no body gets the full HTTP-error path: the weak-password tip
            // or default handling, onLoginFailed, failure analytics and login tracking with the
            // given code.
            @Override
            public void onSuccessButNull(Response response, int code, String msg) {
                // 会走到onFailureHttpError
                IncrementalChange change = InstantFixClassMap.get(1303, 8383);
                if (change != null) {
                    change._access$dispatch(8383, this, response, code, msg);
                    return;
                }

                onFailureHttpError(response, code, msg);
            }

            @Override
            public void onResponseFailed(LoginInfo loginInfo, Response response, int code, String msg) {
                // 登录失败
                IncrementalChange change = InstantFixClassMap.get(1303, 8386);
                if (change != null) {
                    change._access$dispatch(8386, this, loginInfo, response, code, msg);
                    return;
                }

                handleLoginFailure(loginInfo, response, code, msg);
            }

            @Override
            public void onFailureHttpError(Response response, int errorCode, String msg) {
                IncrementalChange change = InstantFixClassMap.get(1303, 8384);
                if (change != null) {
                    change._access$dispatch(8384, this, response, errorCode, msg);
                    return;
                }

                // In that case the tip dialog replaces the default handling. Its listener carries
                // the mobile number so the password screen opens for the same account.
                if (errorCode == 4908) {
                    // 弱密码异常处理
                    ModifyPasswordTipListener modifyPasswordTipListener = new ModifyPasswordTipListener(activity, mobile);
                    DialogManager.getInstance().showTip(activity, R.string.weak_password_need_reset, modifyPasswordTipListener);
                } else {
                    super.onFailureHttpError(response, errorCode, msg);
                }
                // Runs for every HTTP error code, including the weak-password case.
                if (onLoginListener != null) {
                    onLoginListener.onLoginFailed();
                }

                // ImmutableMap.of rejects null values, so a null msg throws here. The catch keeps
                // that, or any analytics error, from skipping the tracking call below.
                try {
                    AnalyticsUtil.recordCount("YCLoginFailure",
                            null,
                            new HashMap<String, Object>(ImmutableMap.of("loginType", isVerifyCode ? "verifyCode" : "password",
                                    "code", errorCode,
                                    "msg", msg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only 4354 and 482 pass isSucc false; any other code passes true. With loginInfo
                // null, isSucc only changes the code-login flag. For example, code 500 on a code
                // login records otp_success true, while a password login records pw_success false;
                // both record login_success false.
                if (errorCode == 4354 || errorCode == 482) {
                    notifyLoginResult(LoginManager.this, isVerifyCode, false, null);
                } else {
                    notifyLoginResult(LoginManager.this, isVerifyCode, true, null);
                }
            }

            // Runs the default failure handling, then records analytics. Unlike
            // onFailureHttpError, it calls neither onLoginFailed nor notifyLoginResult.
            public void handleLoginFailure(LoginInfo loginInfo, Response response, int errorCode, String errorMsg) {
                // 登录失败处理
                IncrementalChange change = InstantFixClassMap.get(1303, 8385);
                if (change != null) {
                    change._access$dispatch(8385, this, loginInfo, response, errorCode, errorMsg);
                    return;
                }

                super.onResponseFailed(loginInfo, response, errorCode, errorMsg);

                try {
                    AnalyticsUtil.recordCount("YCLoginFailure",
                            null,
                            new HashMap<String, Object>(ImmutableMap.of("loginType", isVerifyCode ? "verifyCode" : "password",
                                    "code", errorCode,
                                    "msg", errorMsg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only codes 200 and 201 are treated as a login; any other code goes to
            // UserSession.handleLoginError with the request details.
            public void handleLoginSuccess(final LoginInfo loginInfo, final Response response, final int errorCode, String errorMsg) {
                // 登陆成功处理
                IncrementalChange change = InstantFixClassMap.get(1303, 8382);
                if (change != null) {
                    change._access$dispatch(8382, this, loginInfo, response, errorCode, errorMsg);
                    return;
                }

                if (errorCode == 200 || errorCode == 201) {
                    // An empty token ends the login here: a toast is shown and nothing is saved,
                    // routed, reported to the listener or tracked.
                    if (StringUtils2.isEmpty(loginInfo.getToken())) {
                        ToastUtils.showShort(R.string.login_error_please_login_again);
                        // Analytics errors are caught so the early return still happens.
                        try {
                            AnalyticsUtil.recordCount("YCLoginFailure",
                                    null,
                                    new HashMap<String, Object>() {
                                        {
                                            InstantFixClassMap.get(1315, 8431);
                                            put("type", isVerifyCode ? "verify code login" : "password login");
                                            put("code", errorCode);
                                            put("msg", "登录异常，token为空");
                                            put("token", loginInfo.getToken());
                                            put("delivery_address", loginInfo.getRestaurant().getDeliveryAddressInfo().getAddress());
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (loginInfo.getRestaurant() == null
                            || loginInfo.getRestaurant().getDeliveryAddressInfo() == null
                            || loginInfo.getRestaurant().getDeliveryAddressInfo().getLatitude() == 0
                            || loginInfo.getRestaurant().getDeliveryAddressInfo().getLongitude() == 0
                            || TextUtils.isEmpty(loginInfo.getRestaurant().getDeliveryAddressInfo().getAddress())
                            ) {
                        //选择客服，拨打电话
                        //登录未成功不保存用户信息
                        DialogManager.getInstance().showConfirmTitleButton(activity,
                                R.string.login_error_and_retry,
                                R.string.sure,
                                R.string.contact_customer_service,
                                new ConfirmDialog.OnConfirmButtonClickListener() {
                                    {
                                        InstantFixClassMap.get(1295, 8356);
                                    }

                                    @Override
                                    public void onSure() {
                                        IncrementalChange change = InstantFixClassMap.get(1295, 8358);
                                        if (change != null) {
                                            change._access$dispatch(8358, this);
                                            return;
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        IncrementalChange change = InstantFixClassMap.get(1295, 8357);
                                        if (change != null) {
                                            change._access$dispatch(8357, this);
                                            return;
                                        }
                                        UiUtils.dialServicePhone(activity);
                                    }
                                });
                        try {
                            AnalyticsUtil.recordCount("YCLoginFailure",
                                    null,
                                    new HashMap<String, Object>() {
                                        {
                                            InstantFixClassMap.get(1332, 8495);
                                            put("type", isVerifyCode ? "verify code login" : "password login");
                                            put("code", errorCode);
                                            put("msg", "登录信息不完整");
                                            put("delivery_address", loginInfo.getRestaurant().getDeliveryAddressInfo().getAddress());
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (loginInfo.getStaffResponse() != null && loginInfo.getStaffResponse().isHasMainResponse()) {
                        RouteRequest.from(activity, "youcai://main/chooseRestaurant")
                                .getBoolean("isLoginChoose", Boolean.valueOf(true))
                                .open();
                    } else {
                        ToastUtils.showShort("登录成功");
                        Router.open(activity, "youcai://main/main");
                        EventBusUtils.post(new NaposHelper());
                    }
                    // Both routing branches reach here. The session is stored first, then the
                    // analytics user ids are set, then the listener is notified.
                    userManager.setLoginInfo(loginInfo);
                    APFAnswers.setUserId(loginInfo.getUserId());
                    TrackingUtils.setPaganiniUserId(activity, loginInfo.getUserId());

                    // 登录成功回调
                    if (onLoginListener != null) {
                        onLoginListener.onLoginSucceeded(mobile, loginInfo);
                    }

                    // Runs after setLoginInfo, so the initializer receives the session already
                    // holding this login.
                    TacoInitializer.getInstance().init(UiConstants.instance, userManager);
                    // A non-null loginInfo makes trackLoginResult record every flag as true,
                    // whatever isSucc is.
                    notifyLoginResult(LoginManager.this, isVerifyCode, true, loginInfo);
                } else {
                    userManager.handleLoginError(activity, loginInfo, errorCode, mobile, isVerifyCode, response);
                }
            }

        };

        // Both endpoints share one callback; credential is sent as the SMS code or the password
        // according to isVerifyCode.
        LoginApi loginApi = YcApiService.createService(LoginApi.class);
        if (isVerifyCode) {
            loginApi.mobileLogin(new LoginApi.MobileLoginRequest(mobile, credential), onRequestCallback);
        } else {
            loginApi.login(new LoginApi.LoginRequest(mobile, credential), onRequestCallback);
        }
    }

    /**
     * Static entry point that the callback calls with LoginManager.this; it forwards to the
     * private trackLoginResult.
     */
    public static void notifyLoginResult(LoginManager loginManager, boolean isVerifyCode, boolean isSucc, LoginInfo loginInfo) {
        // 登录Tracking回调
        IncrementalChange change = InstantFixClassMap.get(1341, 8537);
        if (change != null) {
            change._access$dispatch(8537, loginManager, isVerifyCode, isSucc, loginInfo);
            return;
        }

        loginManager.trackLoginResult(isVerifyCode, isSucc, loginInfo);
    }

    /**
     * 登录Tracking回调
     *
     * @param isVerifyCode 是否是验证码登录
     * @param loginInfo    登录信息
     */
    private void trackLoginResult(boolean isVerifyCode, boolean isSucc, LoginInfo loginInfo) {
        // 登录跟踪上报
        IncrementalChange change = InstantFixClassMap.get(1341, 8536);
        if (change != null) {
            change._access$dispatch(8536, this, isVerifyCode, isSucc, loginInfo);
            return;
        }

        // The LinkedHashMap keeps the login-type flag ahead of login_success. For example, a
        // password login with loginInfo null gives {pw_success=false, login_success=false} and
        // reports false. A code login with a non-null loginInfo gives {otp_success=true,
        // login_success=true} and reports true.
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
        if (loginInfo == null) {
            if (isVerifyCode) {
                map.put("otp_success", isSucc);
            } else {
                // Password failures always record false; isSucc is used only for the code-login
                // flag.
                map.put("pw_success", false);
            }
            map.put("login_success", false);
        } else {
            if (isVerifyCode) {
                map.put("otp_success", true);
            } else {
                map.put("pw_success", true);
            }
            map.put("login_success", true);
        }
        TrackingUtils.reportTracking(map, "YC_LOGIN_ANDROID", loginInfo != null);
    }

    /**
     * onLoginSucceeded fires after the session is stored; onLoginFailed fires only from the
     * HTTP-error path.
     */
    public interface OnLoginListener {
        // 登录成功
        void onLoginSucceeded(String mobile, LoginInfo loginInfo);

        // 登录失败
        void onLoginFailed();
    }
}
