/*
 * Drives the account log-off screen. showWarmText() builds a masked-phone prompt for the
 * LogOffView. logOff() runs a server check through LogOffApi, and its callback decides whether to
 * open a web page, show a fail dialog or toast a message. The userSession field is filled by
 * LogOffPresenter_MembersInjector after construction. The context must be an Activity, because the
 * callback casts it.
 */
package me.ele.youcai.restaurant.bu.user.logoff.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import javax.inject.Inject;

import me.ele.router.RouteRequest;
import me.ele.youcai.restaurant.R;
import me.ele.youcai.restaurant.bu.user.UserSession;
import me.ele.youcai.restaurant.bu.user.logoff.view.LogOffView;
import me.ele.youcai.restaurant.http.BaseResponseCallback;
import me.ele.youcai.restaurant.http.H5Path;
import me.ele.youcai.restaurant.http.StargateService;
import me.ele.youcai.restaurant.http.api.LogOffApi;
import me.ele.youcai.restaurant.model.LogOffCodeModel;
import me.ele.youcai.restaurant.utils.HostUtil;

import retrofit2.Response;

public class LogOffPresenter {
    @Inject
    UserSession userSession;
    private Context context;
    private LogOffView view;
    private LogOffApi logOffApi;
    /**
     * Sent as the content type argument of checkRemove.
     */
    private final String contentType;
    private final int timeoutMillis;

    public LogOffPresenter(Context context, LogOffView view) {
        InstantFixClassMap.get(1144, 7745);
        this.contentType = "application/json;charset=UTF-8";
        this.timeoutMillis = 4000;
        this.context = context;
        this.view = view;
    }

    public void showWarmText(String nickName) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1144, 7746);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7746, this, nickName);
            return;
        }
        String warmText;
        UserSession session = new UserSession();
        StringBuilder accountMobile = new StringBuilder(session.getAccountMobile());
        // Text is set only when the stored mobile has at least 11 characters; shorter values leave
        // the view unchanged. Example: mobile 12345678901 and nickname Bob give the fixed prefix
        // character followed by 123****8901Bob.
        if (accountMobile.length() >= 11) {
            // mask the middle four digits of the mobile number
            warmText = accountMobile.replace(3, 7, "****").insert(0, "将").append(nickName).toString();
            this.view.setWarmText(warmText);
        }
    }

    public void logOff() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1144, 7747);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7747, this);
            return;
        }
        checkRemove();
    }

    public void checkRemove() {
        IncrementalChange incrementalChange = InstantFixClassMap.get(1144, 7748);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(7748, this);
            return;
        }
        // A new service is created on every call with the SSO path type and kept in logOffApi.
        this.logOffApi = StargateService.createService(LogOffApi.class, HostUtil.PathType.SSO);
        // The callback receives the context cast to Activity plus a loading string, so a
        // non-Activity context fails here with ClassCastException.
        logOffApi.checkRemove(contentType, new BaseResponseCallback<LogOffCodeModel>((Activity) context, context.getString(R.string.loading)) {
            {
                InstantFixClassMap.get(1145, 7751);
            }

            @Override
            public void onSuccess(LogOffCodeModel logOffCodeModel, Response response, int i, String message) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1145, 7754);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(7754, this, logOffCodeModel, response, new Integer(i), message);
                    return;
                }
                // Delegates to handleSuccess, which runs the superclass's own success handling
                // first.
                this.handleSuccess(logOffCodeModel, response, i, message);
            }

            public void handleSuccess(LogOffCodeModel logOffCodeModel, Response response, int i, String message) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1145, 7752);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(7752, this, logOffCodeModel, response, new Integer(i), message);
                    return;
                }
                super.onSuccess(logOffCodeModel, response, i, message);
                // Code 200 opens the log-off web page through the router. Codes above 4000 go to
                // the view's fail dialog with code and message. Any other code, including 4000
                // itself, is shown as a short toast.
                if (logOffCodeModel.getCode() == 200) {
                    try {
                        RouteRequest.from(context, "youcai://main/web")
                                .putString("url", H5Path.LOG_OFF.getUrlByNewNomainName(0))
                                .open();
                    } catch (Exception e) {
                        // A routing failure is only printed, so the user stays on the current
                        // screen.
                        e.printStackTrace();
                    }
                } else if (logOffCodeModel.getCode() > 4000) {
                    view.showFailDialog(logOffCodeModel.getCode(), logOffCodeModel.getMsg());
                } else {
                    Toast.makeText(context, logOffCodeModel.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailureHttpError(Response response, int errCode, String body) {
                IncrementalChange incrementalChange = InstantFixClassMap.get(1145, 7753);
                if (incrementalChange != null) {
                    incrementalChange._access$dispatch(7753, this, response, new Integer(errCode), body);
                    return;
                }
                // HTTP errors are left entirely to BaseResponseCallback.
                super.onFailureHttpError(response, errCode, body);
            }
        });
    }
}
