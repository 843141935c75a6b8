/*
 * Turns an ApiResponse envelope into typed hooks. onSucceed sorts the envelope by its code and by
 * whether data is present: onSuccess for 2xx with data, onResponseFailed for other codes, and
 * onSuccessButNull when the envelope or its data is missing. HTTP error responses come in through
 * the final onFailureHttpError(Response), which reads code and msg from the JSON error body (or
 * falls back to the HTTP status), sends 401 to the login screen, and passes anything else to the
 * three-argument onFailureHttpError, whose default shows a toast. Connection failures caused by a
 * flow-clean exception show that exception's message instead of the default error.
 */
package me.ele.youcai.restaurant.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.flowclean.FlowCleanManager;
import me.ele.youcai.rest.client.ApiResponse;
import me.ele.youcai.rest.client.ProgressCallback;
import me.ele.youcai.base.ui.UiConstants;
import me.ele.youcai.restaurant.bu.user.login.LoginActivity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * apiResponse 类型的 response  callback.<br/>
 * 区别于 ProgressCallback，主要在于对 apiResponse 进行了处理： <br/>
 * 1) apiResponse 和 其data 都不为空，code 在 2xx 时回调 onSuccess，否则回调 onResponseFailed 。</br>
 * 2) apiResponse 或 其data 为空，回调 onSuccessButNull 。</br>
 */
@SuppressWarnings("SpellCheckingInspection")
public abstract class BaseResponseCallback<T> extends ProgressCallback<ApiResponse<T>> {


    public BaseResponseCallback(Application application) {
        super(application);
    }

    public BaseResponseCallback(Activity activity) {
        super(activity);
    }

    public BaseResponseCallback(Fragment fragment) {
        super(fragment);
    }

    public BaseResponseCallback(Fragment fragment, String tip) {
        super(fragment, tip);
    }

    public BaseResponseCallback(Activity activity, String tip) {
        super(activity, tip);
    }

    public BaseResponseCallback(Fragment fragment, String tip, boolean isDisplay) {
        super(fragment, tip, isDisplay);
    }

    public BaseResponseCallback(Activity activity, String tip, boolean isDisplay) {
        super(activity, tip, isDisplay);
    }

    @Override
    public Context getContext() {
        // Falls back to the application context from UiConstants when the superclass has none, so
        // toasts and the login redirect still get a context when no Activity or Fragment supplied
        // one.
        return super.getContext() == null ? UiConstants.instance.getApplicationContext() : super.getContext();
    }

    /**
     * 更改默认的网络错误提示，
     * 如果是 FlowCleanException 导致的请求失败，把原因进行提示
     */
    @Override
    public void onFailureConnectError(Throwable e) {
        // Only the cause is checked. If the cause is a FlowCleanException, the outer exception's
        // message is shown as a long toast, and an empty message shows nothing. Any other error,
        // including null, gets the default handling.
        if (e != null && e.getCause() instanceof FlowCleanManager.FlowCleanException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showLong(e.getMessage());
            }
        } else {
            super.onFailureConnectError(e);
        }
    }


    @Override
    @Deprecated
    public void onSucceed(ApiResponse<T> tApiResponse, Response httpResponse) {

        // Example: code 201 with data calls onSuccess, code 465 with data calls onResponseFailed,
        // and a null envelope on HTTP 200 calls onSuccessButNull with 200 and the HTTP reason
        // phrase.
        if (tApiResponse != null && tApiResponse.getData() != null) {

            // Only 200 to 299 counts as success, and the envelope code decides, not the HTTP
            // status.
            if (tApiResponse.getCode() >= 200 && tApiResponse.getCode() < 300) {
                onSuccess(tApiResponse.getData(), httpResponse, tApiResponse.getCode(), tApiResponse.getMsg());
            } else {
                onResponseFailed(tApiResponse.getData(), httpResponse, tApiResponse.getCode(), tApiResponse.getMsg());
            }
        } else {
            // When the envelope itself is null, the HTTP status and message take the place of the
            // envelope's code and msg.
            onSuccessButNull(httpResponse, tApiResponse == null ? httpResponse.code() : tApiResponse.getCode()
                    , tApiResponse == null ? httpResponse.message() : tApiResponse.getMsg());
        }
    }

    /**
     * 服务端返回正常，但是按照 服务端的标识代码， 判断为失败
     */
    public void onResponseFailed(T apiData, Response httpResponse, int code, String msg) {
        //实际上 ，所有的 失败都会 onFailureHttpError
        onFailureHttpError(httpResponse, code, msg);
    }

    /**
     * 克隆一个 errorResponse
     */
    private Response cloneErrorResponseByResponseContent(Response response, String content) {
        try {
            return Response.error(response.code(), ResponseBody.create(
                    MediaType.parse("application/json; charset=utf-8"), content));

        } catch (Exception e) {
            e.printStackTrace();
            return response;
        }
    }

    /**
     * 这个方法里面 有默认的处理逻辑，401 时提示重新登录
     * 如果需要做个性化处理，可在子类再重写 onFailureHttpError( errRes,  code,  errText)
     *
     * @param httpResponse 带有 body 的错误响应
     */
    @Override
    public final void onFailureHttpError(Response httpResponse) {
        // Parses before branching, so a 401 carried only in the body's code field is caught even
        // when the HTTP status is something else.
        CodeMessage codeMessage = getResponseBodyCodeMessage(httpResponse);
        if (httpResponse.code() == 401 || codeMessage.code == 401) {
            ToastUtils.showShort("登录过期，需要重新登录");
            // Opens the login screen after the toast. The three-argument hook is not called for
            // 401, so subclasses never see that code there.
            LoginActivity.start(getContext());
        } else {
            onFailureHttpError(httpResponse, codeMessage.code, codeMessage.message);
        }
    }

    /**
     * Holds the parsed error: code and message from the body JSON or from the HTTP status, and
     * body as the raw text that was read, left empty if reading failed.
     */
    public static class CodeMessage {
        public int code;
        public String message = "";
        public String body = "";
    }

    public static CodeMessage getResponseBodyCodeMessage(Response httpResponse) {
        CodeMessage result = new CodeMessage();
        try {
            // Reads the error body as text. A failure here, in JSON parsing, or from a missing msg
            // or code key all land in the catch.
            result.body = httpResponse.errorBody().string();
            JSONObject jsonObject = new JSONObject(result.body);
            result.message = jsonObject.getString("msg");
            result.code = jsonObject.getInt("code");
        } catch (Exception e) {
            // Both fields are overwritten together, so a body with msg but no code still reports
            // the HTTP reason phrase. For example, HTTP 500 with a plain-text body gives code 500.
            result.message = httpResponse.message();
            result.code = httpResponse.code();
        }
        return result;
    }

    /**
     * 这个方法由子类重写<br/>
     *
     * @param httpResponse     响应结果
     * @param httpStatusCode   回调给子类的errorCode 转化后的码，从errorResponse中解析后的码，并不是原本的httpStatus码
     * @param httpErrorMessage 回调给子类的 错误消息，解析的msg，解析失败时为响应的 message。默认显示toast中会用该这个错误消息 注意：如果不需要toast ，而是做何种特殊的自动化的提示，应该另写个super之外的方法
     */
    public void onFailureHttpError(Response httpResponse, int httpStatusCode, String httpErrorMessage) {
        // The parsed message wins. Only when it is empty does the ErrorCodes table supply one for
        // the code, and a code with no entry shows no toast.
        if (StringUtils2.isNotEmpty(httpErrorMessage)) {
            ToastUtils.showLong(httpErrorMessage);
        } else if (StringUtils2.isNotEmpty(ErrorCodes.getMessage(httpStatusCode))) {
            ToastUtils.showLong(ErrorCodes.getMessage(httpStatusCode));
        }

    }

    /**
     * Empty hook for subclasses; a missing envelope or data does nothing unless this is
     * overridden.
     */
    public void onSuccessButNull(Response httpResponse, int httpStatusCode, String httpErrorMessage) {

    }

    /**
     * Empty hook for subclasses, given the unwrapped data of a 2xx envelope along with its code
     * and msg.
     */
    public void onSuccess(T apiData, Response httpResponse, int apiCode, String apiMsg) {

    }
}
