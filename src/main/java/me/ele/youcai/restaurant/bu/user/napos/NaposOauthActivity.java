/*
 * Handles a redirect URI with the youcai scheme and the oauth.from.napos host, and exchanges the
 * token, or the code plus state, found in its query for a login through LoginApi. handleIntent
 * checks the URI, and handleAuthCredentials sends the credential to loginWithToken or
 * loginWithCode. Each of those uses an anonymous callback that either completes the login through
 * onLoginSuccess, opens ChooseNaposRestaurantActivity, or records YCLoginFailure and
 * YCNaposAuthError analytics. The loginResult field is shared state: a callback stores the server
 * result there, and onEvent later completes the login from it once the restaurant chooser is done.
 * A keepOpen flag in each callback stops its onFinish from closing the screen while the chooser or
 * an error dialog is still needed.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import javax.inject.Inject;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.wp.common.commonutils.eventbus.EventBusUtils;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.base.TrackedActivity;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.component.taco.TacoInitializer;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.NaposLoginResult;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.DialogManager;
import me.ele.youcai.restaurant.utils.TrackingUtils;
import me.ele.youcai.restaurant.utils.UiUtils;
import me.ele.youcai.restaurant.view.ConfirmDialog;
import me.ele.router.Router;

import retrofit2.Response;

/**
 * The screen shows only an empty view, so the user sees just the progress dialog, toasts or the
 * error dialog before it closes.
 */
public class NaposOauthActivity extends TrackedActivity {

    /**
     * Query parameter names that handleIntent reads from the redirect URI.
     */
    public static final String KEY_TOKEN = "token";
    public static final String KEY_CODE = "code";
    public static final String KEY_STATE = "state";
    public static final String KEY_STATUS_CODE = "statusCode";

    /**
     * The incoming data URI must use this scheme or the screen closes; with a matching scheme,
     * only this host starts a login.
     */
    public static final String SCHEME_YOUCAI = "youcai";
    public static final String HOST_OAUTH_NAPOS = "oauth.from.napos";

    /**
     * onLoginSuccess stores the login in it and passes it to TacoInitializer, so it must be set
     * before any login completes.
     */
    @Inject
    public UserSession userManager;

    /**
     * Set by both callbacks as soon as a successful response arrives, and read by onEvent to
     * finish the login after the chooser; it stays null until a response has been received.
     */
    public NaposLoginResult loginResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty View is the whole content, because this screen only processes the redirect.
        this.setContentView(new View(this));
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration here is paired with unregister in onDestroy; OauthEvent is only received
        // while this screen exists.
        EventBusUtils.registerSticky(this);
        setStatusBarColor(Color.WHITE);

        // The first redirect arrives with the launch intent; onNewIntent passes later redirects to
        // this instance through the same path.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        // A missing URI or a different scheme is logged with the raw URI and closes the screen
        // without a request.
        if (uri == null || !StringUtils2.isEqual(SCHEME_YOUCAI, uri.getScheme())) {
            AnalyticsUtil.recordCount("YCNaposAuthError", null, new HashMap<String, Object>() {
                {
                    put("info", uri);
                    put("type", "oauth complete");

                }
            });
            asFragmentActivity().finish();
            return;
        }
        // Under the right scheme, any other host falls through with no request, no log and no
        // finish.
        if (StringUtils2.isEqual(HOST_OAUTH_NAPOS, uri.getHost())) {
            String token = uri.getQueryParameter(KEY_TOKEN);
            String code = uri.getQueryParameter(KEY_CODE);
            // The token is checked first, so a URI that carries both a token and a code logs in by
            // token; the literal text "null" counts as absent, just like an empty value.
            if (!TextUtils.isEmpty(token) && !token.equals("null")) {
                // The parameter is read again here; it is the same value just checked.
                this.handleAuthCredentials(uri.getQueryParameter(KEY_TOKEN), null, true);
            } else if (!TextUtils.isEmpty(code) && !code.equals("null")) {
                this.handleAuthCredentials(uri.getQueryParameter(KEY_CODE), uri.getQueryParameter(KEY_STATE), false);
            } else {
                // Neither credential is usable: the URI is logged and the screen closes without
                // calling the server.
                try {
                    AnalyticsUtil.recordCount("YCNaposAuthError", null, new HashMap<String, Object>() {
                        {
                            put("info", uri);
                            put("type", "oauth complete");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                asFragmentActivity().finish();
            }
        }
    }

    /**
     * An empty credential shows a failure toast and closes the screen; otherwise isToken picks the
     * endpoint, and state is only forwarded on the code path.
     */
    private void handleAuthCredentials(String credential, String state, boolean isToken) {
        if (TextUtils.isEmpty(credential)) {
            ToastUtils.showShort(R.string.napos_sso_login_failed);
            asFragmentActivity().finish();
        } else if (isToken) {
            this.loginWithToken(credential);
        } else {
            this.loginWithCode(credential, state);
        }
    }

    /**
     * Sends the token to loginByNapos; the callback shows a progress text while the request runs
     * and decides in onFinish whether to close the screen.
     */
    private void loginWithToken(String token) {
        YcApiService.createService(LoginApi.class).loginByNapos(token, new BaseResponseCallback<NaposLoginResult>(this,
                "正在授权登录...") {
            // Set only when the chooser is opened, so onFinish leaves this screen alive to receive
            // the later OauthEvent.
            private boolean keepOpen;

            @Override
            public void onSuccess(NaposLoginResult data, Response response, int statusCode, String message) {
                handleLoginResult(data, response, statusCode, message);
            }

            public void handleLoginResult(final NaposLoginResult data, Response response, int statusCode, String message) {
                // The token returned by the server is passed to the chooser together with the
                // original redirect token.
                String subToken = data.getToken();
                loginResult = data;
                // An account that is not yet bound and has at least one restaurant must pick one
                // first; the result is kept in loginResult and the login is completed later by
                // onEvent.
                if (data.isBindNapos() == false && data.getNaposRestaurantList().size() > 0) {
                    keepOpen = true;
                    ChooseNaposRestaurantActivity.start(NaposOauthActivity.this,
                            data.getNaposRestaurantList(), token, subToken);
                } else {
                    // A missing restaurant or delivery address counts as a failed login: a toast,
                    // two analytics events, and a return without saving the session, after which
                    // onFinish closes the screen.
                    if (data.getRestaurant() == null || data.getRestaurant().getDeliveryAddressInfo() == null) {
                        ToastUtils.showShort("登录失败，请重试");
                        try {
                            AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {
                                {
                                    put("type", "napos auth login");
                                    put("code", statusCode);
                                    put("msg", "napos登录信息不完整");
                                    put("token", "");
                                    // Inside this branch the condition above is already true, so
                                    // this value is always the empty string.
                                    put("delivery_address", data.getRestaurant() == null
                                            || data.getRestaurant().getDeliveryAddressInfo() == null
                                            ? "" : data.getRestaurant().getDeliveryAddressInfo().getAddress());
                                    // The request carries the login credential in its query, so
                                    // params is left empty and YCNaposAuthError keeps only the path.
                                    put("params", "");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This second event records the HTTP status line, the encoded request path
                        // and the method instead of the request body.
                        try {
                            AnalyticsUtil.recordCount("YCNaposAuthError", null, new HashMap<String, Object>() {
                                {
                                    put("code", statusCode);
                                    put("msg", message);
                                    put("type", "oauth login failure");
                                    put("info", response.code() + " " + response.message());
                                    put("url", response.raw().request().url().encodedPath());
                                    put("request_method", response.raw().request().method());
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Only a result with a restaurant and a delivery address reaches the session
                    // setup.
                    onLoginSuccess(data);
                }
            }

            @Override
            public void onSuccessButNull(Response response, int statusCode, String message) {
                try {
                    AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {
                        {
                            put("type", "napos auth login");
                            put("code", statusCode);
                            put("msg", "napos登录信息为空");
                            put("token", "");
                            put("delivery_address", "");
                            put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.onFailureHttpError(response, statusCode, message);
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String message) {
                // The base handling runs before the two analytics events are recorded.
                super.onFailureHttpError(response, statusCode, message);
                try {
                    AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {
                        {
                            put("type", "napos auth login");
                            put("code", statusCode);
                            put("msg", message);
                            put("token", "");
                            put("delivery_address", "");
                            put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    AnalyticsUtil.recordCount("YCNaposAuthError", null, new HashMap<String, Object>() {
                        {
                            put("code", statusCode);
                            put("msg", message);
                            put("type", "oauth login failure");
                            put("info", response.code() + " " + response.message());
                            put("url", response.raw().request().url().encodedPath());
                            put("request_method", response.raw().request().method());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every outcome ends with this activity closing, except when the chooser was opened;
            // its OauthEvent then completes the login.
            @Override
            public void onFinish() {
                super.onFinish();
                if (!keepOpen) {
                    asFragmentActivity().finish();
                }
            }
        });

    }

    /**
     * Same flow as loginWithToken, but through loginByNaposOpenApi with the code and state; it
     * also logs failed responses and uses a stricter check on the delivery address.
     */
    private void loginWithCode(final String code, String state) {
        YcApiService.createService(LoginApi.class).loginByNaposOpenApi(code, state, new BaseResponseCallback<NaposLoginResult>(this,
                "正在授权登录...") {
            private boolean keepOpen;

            @Override
            public void onResponseFailed(NaposLoginResult result, Response response, int code, String message) {
                handleLoginFailure(result, response, code, message);
            }

            @Override
            public void onSuccess(NaposLoginResult data, Response response, int statusCode, String message) {
                handleLoginResult(data, response, statusCode, message);
            }

            public void handleLoginResult(final NaposLoginResult data, Response response, int statusCode, String message) {
                String subToken = data.getToken();
                loginResult = data;
                if (data.isBindNapos() == false && data.getNaposRestaurantList().size() > 0) {
                    keepOpen = true;
                    // The code, not a token, is the credential handed to the chooser along with
                    // the server token.
                    ChooseNaposRestaurantActivity.start(NaposOauthActivity.this.asFragmentActivity(),
                            data.getNaposRestaurantList(), code, subToken);
                } else {
                    // Stricter than the token path: a latitude or longitude equal to 0, or an
                    // empty address, also fails, so latitude 0 with a valid longitude is rejected.
                    // keepOpen is then set so onFinish leaves the screen open while the dialog is
                    // visible.
                    if (data.getRestaurant() == null || data.getRestaurant().getDeliveryAddressInfo() == null ||
                            data.getRestaurant().getDeliveryAddressInfo().getLatitude() == 0 || data.getRestaurant().getDeliveryAddressInfo().getLongitude() == 0 ||
                            TextUtils.isEmpty(data.getRestaurant().getDeliveryAddressInfo().getAddress())) {

                        // If the screen is already closing, no dialog is shown and the failure
                        // event is not recorded.
                        if (NaposOauthActivity.this.isFinishing()) {
                            return;
                        }

                        // Either button closes the dialog and the screen; the cancel button first
                        // dials customer service.
                        keepOpen = true;
                        DialogManager.getInstance().showConfirmWithButtons(NaposOauthActivity.this,
                                R.string.dialog_title, R.string.login_error_and_retry,
                                R.string.sure,
                                R.string.contact_customer_service,
                                new ConfirmDialog.OnConfirmButtonClickListener() {
                                    @Override
                                    public void onSure() {
                                        NaposOauthActivity.this.asFragmentActivity().finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        UiUtils.dialServicePhone(NaposOauthActivity.this.asFragmentActivity());
                                        NaposOauthActivity.this.asFragmentActivity().finish();
                                    }
                                });

                        try {
                            AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {
                                {
                                    put("type", "napos auth login");
                                    put("code", statusCode);
                                    put("msg", "napos登录信息不完整");
                                    put("token", "");
                                    put("delivery_address", data.getRestaurant() == null
                                            || data.getRestaurant().getDeliveryAddressInfo() == null
                                            ? "" : data.getRestaurant().getDeliveryAddressInfo().getAddress());
                                    // The request body is not logged for this incomplete-data
                                    // case.
                                    put("params", "");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Only a complete address with non-zero coordinates reaches the session setup.
                    onLoginSuccess(data);
                }
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String message) {
                try {
                    AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {
                        {
                            put("type", "napos auth login");
                            put("code", statusCode);
                            put("msg", message);
                            put("token", "");
                            put("delivery_address", "");
                            put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onFailureHttpError(response, statusCode, message);
            }

            // The base onResponseFailed runs first, then the failure is logged with the request
            // body.
            public void handleLoginFailure(NaposLoginResult result, Response response, int statusCode, String message) {
                super.onResponseFailed(result, response, statusCode, message);
                try {
                    AnalyticsUtil.recordCount("YCLoginFailure", null, new HashMap<String, Object>() {
                        {
                            put("type", "napos auth login");
                            put("code", statusCode);
                            put("msg", message);
                            put("token", "");
                            put("delivery_address", "");
                            put("params", AnalyticsUtil.bodyToString(response.raw().request().body()));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!keepOpen) {
                    asFragmentActivity().finish();
                }
            }
        });
    }

    /**
     * The session is stored before TacoInitializer receives userManager, and the user id goes to
     * both analytics services before the main screen opens. A NaposHelper is then evicted through
     * EventBusUtils and this screen closes.
     */
    private void onLoginSuccess(NaposLoginResult data) {
        ToastUtils.showShort(R.string.napos_sso_login_success);
        userManager.setLoginInfo(data);
        APFAnswers.setUserId(data.getUserId());
        TrackingUtils.setPaganiniUserId(this, data.getUserId());
        TacoInitializer.getInstance().init(UiConstants.instance, userManager);
        // Opens the app's main route; the activity field comes from the base class.
        Router.open(activity, "youcai://main/main");

        EventBusUtils.evict(new NaposHelper());
        asFragmentActivity().finish();
    }

    /**
     * Carries no data; receiving it means the login held in loginResult should be completed.
     */
    public static class OauthEvent{

    }

    /**
     * Delivered through the sticky registration made in onCreate; it finishes the login with
     * whatever result the last response stored.
     */
    public void onEvent(OauthEvent event) {
        onLoginSuccess(loginResult);
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends event delivery to this screen once it is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
