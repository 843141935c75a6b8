/*
 * An OkHttp interceptor that adds a stored cookie to each request, refuses requests whose address
 * is still within a flow-control waiting period, and after the first response lets
 * FlowCleanManager decide whether a check is needed. When one is, the calling thread waits on the
 * response object for up to 30 seconds until the manager's callback stores a CheckOutcome in a
 * one-slot array and notifies. That outcome then leads to a resend built with new headers, an
 * IOException carrying a FlowCleanException cause, or the original response. The callback and the
 * waiting thread share the array, the request builder and the response monitor.
 */
package me.ele.youcai.flowclean;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class FlowCleanInterceptor implements Interceptor {

    private static final String TAG = "FCInterceptor";
    /**
     * Upper bound for the wait on a check result: 30 * 1000 = 30000 ms.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    private FlowCleanManager flowCleanManager;

    public FlowCleanInterceptor() {
        // Only fetches the singleton; without FlowCleanManager.init having set up its component
        // elsewhere, processResponse reports that no check is needed.
        flowCleanManager = FlowCleanManager.getInstance();
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The cookie is looked up by the full address string; an empty result leaves the request
        // unchanged.
        String cookie = CookieProvider.getCookie(request.url().toString());
        if (!TextUtils.isEmpty(cookie)) {
            request = request.newBuilder().addHeader("cookie", cookie).build();
        }
        if (flowCleanManager == null) {//前提保障，并不应该为空
            return chain.proceed(request);
        }

        //若在流控pending中，则直接短路掉不请求了
        Pair<Boolean, FlowCleanManager.PendingRequest> P = flowCleanManager.findPendingRequest(flowCleanManager.getPendingRequests(), request.url().toString());
        if (P.second != null) {
            if (P.first) {
                // The FlowCleanException cause lets callers tell flow-control refusals apart from
                // ordinary network errors.
                throw new IOException("\u8bf7\u6c42\u592a\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new FlowCleanManager.FlowCleanException());
            } else {
                flowCleanManager.getPendingRequests().remove(P.second);
            }
        }

        Response response = chain.proceed(request);
        // The resend builder starts from chain.request(), which lacks the cookie added above; the
        // callback adds the current cookie itself before a resend.
        Request.Builder requestBuilder = chain.request().newBuilder();
        // One-slot array through which the anonymous callback publishes its outcome; written and
        // read under the response monitor.
        CheckOutcome[] ret = new CheckOutcome[1];
        // The callback may already have run inside this call, in which case ret[0] is set and no
        // wait happens below.
        final boolean needFlowCleanCheck = processWithFlowClean(response, requestBuilder, ret);
        Log.d(TAG, "needFlowCleanCheck: " + needFlowCleanCheck);

        //等待流控回调结果，最多TIMEOUT_MS，由callback中notify唤醒
        synchronized (response) {
            try {
                if (needFlowCleanCheck) {
                    if (ret[0] == null) {
                        // If nothing arrives within TIMEOUT_MS, ret[0] stays null and the original
                        // response is returned.
                        response.wait(TIMEOUT_MS);
                    }

                    // A resend closes the first response before sending the rebuilt request, and
                    // the new response is returned without any further check.
                    if (ret[0] != null && ret[0].retry) {
                        Log.d(TAG, "retry: " + chain.request().url());
                        response.close();
                        return chain.proceed(requestBuilder.build());
                    } else if (ret[0] != null && ret[0].completed) {
                        response.close();
                        switch (ret[0].result) {
                            case TIMEOUT:
                                throw new IOException("\u8bf7\u6c42\u8d85\u65f6", new FlowCleanManager.FlowCleanException());
                            case CANCEL:
                                throw new IOException("\u9a8c\u8bc1\u5df2\u53d6\u6d88\uff0c\u8bf7\u91cd\u8bd5", new FlowCleanManager.FlowCleanException());
                            case CALL_LOGIN:
                                throw new IOException("\u767b\u5f55\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", new FlowCleanManager.FlowCleanException());
                            case DISCARD:
                            default:
                                throw new IOException("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5", new FlowCleanManager.FlowCleanException());
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during the wait is only printed, and the original response is
                // returned.
                e.printStackTrace();
            }
        }

        // Reached when no check was needed, the wait timed out, or the callback stored a
        // not-completed outcome such as PASS.
        Log.d(TAG, "first request: " + chain.request().url());
        return response;
    }

    /**
     * Outcome passed from the callback to the waiting thread: completed marks a final decision,
     * retry asks for a resend, and result keeps the manager's verdict.
     */
    static class CheckOutcome {
        public boolean completed;
        public boolean retry;
        public FlowCleanManager.FCCheckResult result;

        public static CheckOutcome of(boolean completed, boolean retry, FlowCleanManager.FCCheckResult result) {
            CheckOutcome s = new CheckOutcome();
            s.completed = completed;
            s.retry = retry;
            s.result = result;
            return s;
        }
    }

    /**
     *
     * @return true：需要流控检测； false：不需要检测，直接返回
     */
    private boolean processWithFlowClean(final Response response, final Request.Builder requestBuilder,
                                         final CheckOutcome[] ret) {
        // Returns processResponse's answer directly; the callback below may run later, and it
        // fills requestBuilder and ret[0] before notifying on response.
        return flowCleanManager.processResponse(response,
                new FlowCleanManager.FCResultCallback() {
                    @Override
                    public void onResult(FlowCleanManager.FCCheckResult actionResult, HashMap actionInfo) {
                        Log.d(TAG, "FlowClean onResult: " + actionResult);
                        //重试时带上当前的cookie
                        String oldCookie = "";
                        // The cookie is read at callback time and only for the two retry results,
                        // so a cookie changed during the check goes into the resend.
                        if (actionResult == FlowCleanManager.FCCheckResult.RETRY_ONLY
                                || actionResult == FlowCleanManager.FCCheckResult.RETRY_APPEND) {
                            oldCookie = CookieProvider.getCookie(response.request().url().toString());
                        }

                        switch (actionResult) {
                            case DISCARD:
                            case CALL_LOGIN:
                            case CANCEL:
                            case TIMEOUT:
                                // These four results end the request; the waiting thread turns
                                // each into an IOException.
                                synchronized (response) {
                                    ret[0] = CheckOutcome.of(true, false, actionResult);
                                    response.notify();
                                }
                                break;
                            case RETRY_ONLY:
                                assert (oldCookie != null);
                                requestBuilder.addHeader("cookie", oldCookie);

                                // x-bx-resend is copied from the action info only when present.
                                if (actionInfo.get("x-bx-resend") != null) {
                                    requestBuilder.addHeader("x-bx-resend", String.valueOf(actionInfo.get("x-bx-resend")));
                                }
                                synchronized (response) {
                                    ret[0] = CheckOutcome.of(true, true, actionResult);
                                    response.notify();
                                }
                                break;
                            case RETRY_APPEND:
                                assert(oldCookie != null);
                                requestBuilder.addHeader("cookie", oldCookie);

                                if (actionInfo.get("x-bx-resend") != null) {
                                    requestBuilder.addHeader("x-bx-resend", String.valueOf(actionInfo.get("x-bx-resend")));
                                }

                                // RETRY_APPEND also adds an e_wua header from the wua entry of
                                // MiddleTierManager.getWua, skipped when that map is empty, as it
                                // is before MiddleTierManager has a component.
                                HashMap<String, String> wuaResult = MiddleTierManager.getInstance().getWua();
                                if (wuaResult != null && wuaResult.size() > 0) {
                                    requestBuilder.addHeader("e_wua", String.valueOf(wuaResult.get("wua")));
                                }
                                synchronized (response) {
                                    ret[0] = CheckOutcome.of(true, true, actionResult);
                                    response.notify();
                                }
                                break;
                            default:
                                // Any other result, PASS included, is stored as not completed, so
                                // the waiting thread returns the first response.
                                synchronized (response) {
                                    ret[0] = CheckOutcome.of(false, false, actionResult);
                                    response.notify();
                                }
                                break;
                        }
                    }
                });
    }
}
