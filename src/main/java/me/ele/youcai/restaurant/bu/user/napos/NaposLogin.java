/*
 * Starts single sign-on into the Napos merchant app. It asks the login API for a token, saves the
 * returned state in shared preferences, logs the current user out and opens the merchant app's
 * oauth deep link. The injected UserSession must be set before a fetch succeeds, because the
 * success path calls logout on it. Both HTTP errors and failed responses go through the base
 * callback first and are then counted in analytics under the same event name, with the request's
 * URL and method.
 */
package me.ele.youcai.restaurant.bu.user.napos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import me.ele.wp.common.commonutils.SharedPreferencesUtil;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.YcApiService;
import me.ele.youcai.restaurant.http.api.LoginApi;
import me.ele.youcai.restaurant.model.NaposTokenResult;
import me.ele.youcai.restaurant.utils.AnalyticsUtil;
import me.ele.youcai.restaurant.utils.HostUtil;
import me.ele.youcai.restaurant.utils.UiUtils;

import retrofit2.Response;

public final class NaposLogin {

    /**
     * Shared-preferences key for the state value of the latest token result; each successful fetch
     * overwrites it.
     */
    public static final String STATE_KEY = "NAPOS_STATE";
    /**
     * Path appended to the https form of the API host to build the redirectUri placed in the deep
     * link.
     */
    public static final String CALLBACK_PATH = "/sso/naposcontrol/callback.html";

    @Inject
    public UserSession user;

    @Inject
    public NaposLogin() {
        super();
    }

    public void fetchNaposToken(final Activity activity) {
        // One request per call; the anonymous callback holds on to the activity so that the
        // success path can launch from it.
        YcApiService.createService(LoginApi.class).getNaposToken(new BaseResponseCallback<NaposTokenResult>(activity, "正在启动示例外卖商家版...") {
            @Override
            public void onSuccess(NaposTokenResult data, Response response, int statusCode, String message) {
                handleSuccess(data, response, statusCode, message);
            }

            public void handleSuccess(NaposTokenResult data, Response response, int statusCode, String message) {
                // The state is stored before the launch, so it is saved even when the merchant app
                // turns out not to be installed.
                SharedPreferencesUtil.putString(STATE_KEY, data.getState());
                startNaposApp(activity, data);
            }

            @Override
            public void onFailureHttpError(Response response, int statusCode, String message) {
                // The base error handling runs first, and the analytics record is added after it.
                super.onFailureHttpError(response, statusCode, message);
                // Building the map reads response.raw().request(). Any exception there, for
                // example from a null response, is caught and printed, so analytics cannot
                // interrupt error handling.
                try {
                    AnalyticsUtil.recordCount("YCNaposAuthError", null, new HashMap<String, Object>() {
                        {
                            this.put("code", statusCode);
                            this.put("msg", message);
                            this.put("type", " get napos token");
                            this.put("info", response);
                            this.put("url", response.raw().request().url());
                            this.put("request_method", response.raw().request().method());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(NaposTokenResult data, Response response, int statusCode, String message) {
                handleFailure(data, response, statusCode, message);
            }

            public void handleFailure(NaposTokenResult data, Response response, int statusCode, String message) {
                // This keeps the base onResponseFailed behaviour, which the override above would
                // otherwise replace.
                super.onResponseFailed(data, response, statusCode, message);
                try {
                    // Records the same event and fields as the HTTP-error path, so both kinds of
                    // failure are counted together under YCNaposAuthError.
                    AnalyticsUtil.recordCount("YCNaposAuthError", null, new HashMap<String, Object>() {
                        {
                            this.put("code", statusCode);
                            this.put("msg", message);
                            this.put("type", " get napos token");
                            this.put("info", response);
                            this.put("url", response.raw().request().url());
                            this.put("request_method", response.raw().request().method());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Hands the SSO token to the merchant app through its oauth deep link.
    private void startNaposApp(Activity activity, NaposTokenResult result) {
        try {
            // The install check comes before logout, so when the app is missing only a toast is
            // shown and the session is kept.
            if (!UiUtils.isNaposInstalled(UiConstants.instance.getApplicationContext())) {
                ToastUtils.showShort(R.string.napos_not_installed);
                return;
            }
            // Logout happens before the URL is built, so if formatting then throws, the user stays
            // logged out and only the failure toast appears.
            user.logout();
            // Locale.US keeps the formatting independent of the device locale. isProduction() must
            // be non-null for toString, and the redirectUri is the API host with http: replaced by
            // https:, followed by CALLBACK_PATH.
            String url = String.format(Locale.US, "napos://oauth?token=%s&clientId=%s&state=%s&isProduction=%s&scope=%s&desPage=youcai://oauth.from.napos&version=1.0&redirectUrl=youcai://oauth.from.napos&redirectUri=%s",
                    result.getToken(),
                    result.getClientId(),
                    result.getState(),
                    result.isProduction().toString(),
                    result.getScope(),
                    HostUtil.INSTANCE.getHost(HostUtil.DomainType.YCAPI).replace("http:", "https:") + CALLBACK_PATH);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Every exception lands here, including one from startActivity when no app handles the
            // link, and each shows the same failure toast.
            ToastUtils.showShort(R.string.napos_sso_login_failed);
        }
    }
}
