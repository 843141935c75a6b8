/*
 * Base class for bridge plugins: handle parses incoming JSON with Gson into the subclass's payload
 * type and passes it to execute, which ends by calling succeed or fail. Both notify the shared
 * static listener, then wrap the outcome in a NeedleResponse for the CallBackContext saved by the
 * latest handle call; fail also reports a plugin-error monitor event first.
 */
package me.ele.needle.api;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import me.ele.needle.api.response.ErrorResponse;
import me.ele.needle.api.response.ErrorType;
import me.ele.needle.api.response.NeedleResponse;
import me.ele.needle.api.tracker.MonitorConstants;
import me.ele.needle.api.tracker.MonitorEvent;
import me.ele.needle.api.tracker.NeedleTrackType;
import me.ele.needle.api.utils.GsonUtils;
import me.ele.needle.api.utils.ReflectUtils;

/**
 * Plugin实现JS中的方法，JS调用的数据解析为T后交给execute处理。
 * <p>
 * 回调的格式为res+err
 * <p>
 * res Object 调用的插件后返回的结果 err Object err.code
 * 错误码，err.msg错误提示
 */
public abstract class NeedlePlugin<T> implements Plugin {
    /**
     * Static, so one listener sees calls, results and failures of every plugin instance; null
     * disables it.
     */
    public static PluginListener sPluginListener;

    private Needle mNeedle;
    private CallBackContext mCallBackContext;

    public NeedlePlugin() {
    }

    public NeedlePlugin(Needle needle) {
        this.mNeedle = needle;
    }

    @Override
    @NonNull
    public abstract String getPluginName();

    public abstract void execute(T data);

    @Override
    public void handle(String jsonData, CallBackContext callBackContext) {
        if (sPluginListener != null) {
            sPluginListener.onCall(jsonData);
        }
        // Stored before execute because succeed and fail read it; each handle call replaces it, so
        // a late reply to an earlier call goes to the newest context.
        this.mCallBackContext = callBackContext;
        try {
            // Exceptions from parsing and from execute itself both land below; under Gson's rules
            // null or empty JSON gives execute a null payload rather than an error.
            execute(GsonUtils.getInstance().getGson().fromJson(jsonData, getType()));
        } catch (JsonSyntaxException e) {
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_PLUGIN.getErrorType(), "json parse error"));
        } catch (Exception e) {
            e.printStackTrace();
            fail(new ErrorResponse(ErrorType.ERROR_TYPE_UNKNOWN.getErrorType(), e.toString()));
        }
    }

    /**
     * Passes index 0 and the runtime subclass to ReflectUtils; a subclass can override this to
     * name its payload type directly.
     */
    public Type getType() {
        return ReflectUtils.getType(0, this.getClass());
    }

    public void succeed(Object resp) {
        if (sPluginListener != null) {
            sPluginListener.onSucceed(resp);
        }
        callback(mCallBackContext, null, resp);
    }

    public void fail(ErrorResponse err) {
        String host = "";
        String error = "";
        if (mNeedle != null) {
            try {
                NeedleWebView webView = mNeedle.getWebView();
                if (webView != null) {
                    host = webView.getNeedleUrl();
                } else {
                    error = "webview is null";
                }
            } catch (Exception e) {
                e.printStackTrace();

                error = Log.getStackTraceString(e);// 取完整的堆栈信息
            }
        } else {
            error = "mNeedle is null";
        }
        // The description is the error's JSON with the extra text glued on, e.g. code "500", msg
        // "json parse error" and a readable URL give {"code":"500","msg":"json parse
        // error"}extraErrorMsg: with nothing after it.
        Constants.onTracker(new MonitorEvent(NeedleTrackType.TYPE_ERROR_PLUGIN)
                .addTag(MonitorConstants.TAG_ERROR, getPluginName()) // 以Plugin的名称为错误类型
                .addParams(MonitorEvent.KEY_ERROR_DOMAIN, host)
                .addParams(MonitorEvent.KEY_ERROR_DESC, GsonUtils.getInstance().getGson().toJson(err) + "extraErrorMsg: " + error)
                .addParams(MonitorEvent.KEY_CATEGORY, mNeedle != null ? mNeedle.getTunnel().getClass().getSimpleName() : ""));

        if (sPluginListener != null) {
            sPluginListener.onFailed(err);
        }
        callback(mCallBackContext, err, null);
    }

    /**
     * Needs handle to have run first; with no stored context this throws NullPointerException.
     */
    private void callback(CallBackContext callBackContext, ErrorResponse err, Object res) {
        callBackContext.onCallBack(new NeedleResponse(err, res));
    }
}
