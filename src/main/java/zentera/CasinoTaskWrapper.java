/*
 * Runs one Casino task synchronously and turns its outcome into an OkHttp Response. While the task
 * runs, a private callback collects the response info, the streamed body chunks and the metrics.
 * start reads these once CasinoTask.start returns and picks one result: a timeout or cancel
 * placeholder, a hand-over to RetryClient on other exceptions or an HTTP/2 protocol error, or the
 * converted response. Metrics reach the caller's finish callback on the timeout, cancel and normal
 * paths.
 */
package zentera;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.casino.AbruptMetric;
import me.ele.wp.casino.CasinoTask;
import me.ele.wp.casino.ITask;
import me.ele.wp.casino.RequestBase;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.base.CasinoResponseInfo;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public class CasinoTaskWrapper {

    private CasinoTask casinoTask;
    private volatile boolean canceled = false;

    /**
     * The client tag is "casino_0" while further tries remain and "casino_1" on the last try.
     */
    private HashMap<String, Object> clientTimeoutMetric(CasinoRequestInfo requestInfo) {
        AbruptMetric metric = new AbruptMetric();
        metric.url = requestInfo.getUrl();
        metric.method = requestInfo.getMethod();
        if (requestInfo.getHasMoreTry()) {
            metric.client = "casino_0";
        } else {
            metric.client = "casino_1";
        }
        metric.error_domain = Bridge.ResponseBridge.ERR_CLIENT_TIMEOUT;
        return metric.getParams();
    }

    private HashMap<String, Object> clientCancelMetric(CasinoRequestInfo requestInfo) {
        AbruptMetric metric = new AbruptMetric();
        metric.url = requestInfo.getUrl();
        metric.method = requestInfo.getMethod();
        metric.client = "casino_1";
        metric.error_domain = Bridge.ResponseBridge.ERR_CLIENT_CANCEL;
        return metric.getParams();
    }


    /**
     * The flag is set first. A cancel that arrives before start has created the task still makes
     * start return the ClientCancel placeholder once the task finishes.
     */
    public void cancel() {
        this.canceled = true;
        if (casinoTask == null) {
            return;
        }
        casinoTask.cancel(null);
    }


    public Response start(final CasinoRequestInfo requestInfo, final Request request, final ITask.ITaskFinishCallback callback) {

        final SimpleCasinoTaskCallBack callBack = new SimpleCasinoTaskCallBack();
        casinoTask = new CasinoTask(requestInfo.getUrl(), callBack);
        try {
            casinoTask.start(requestInfo);
        } catch (SocketTimeoutException e) {
            // A socket timeout yields a ClientTimeout placeholder with status 0, which the
            // interceptor treats as a failed attempt and may retry.
            callback.onFinish(clientTimeoutMetric(requestInfo));
            callBack.recycleRes();
            return Bridge.ResponseBridge.getAbruptResponse(request, Bridge.ResponseBridge.ERR_CLIENT_TIMEOUT);
        } catch (Exception e) {
            // Any other failure hands the original request, without the request-info tag, to
            // RetryClient.
            callBack.recycleRes();
            return RetryClient.execute(request);
        }


        // Checked only after the task returns, so a cancelled attempt yields the cancel
        // placeholder instead of whatever data arrived.
        if (canceled) {
            //监控埋点
            callback.onFinish(clientCancelMetric(requestInfo));
            return Bridge.ResponseBridge.getAbruptResponse(request, Bridge.ResponseBridge.ERR_CLIENT_CANCEL);
        }
        CasinoResponseInfo casinoResponseInfo = callBack.getResponseInfo();
        if (casinoResponseInfo == null) {
            callBack.recycleRes();
            return Bridge.ResponseBridge.getAbruptResponse(request, Bridge.ResponseBridge.ERR_UNKNOWN);
        }

        //http2协议错误 需要切换为系统继续请求
        if (casinoResponseInfo.getErrorType() == CasinoResponseInfo.ERROR_TYPE.getH2_ERROR()) {
            // An HTTP/2 protocol error is counted as an event with the URL and reason. The request
            // is then replayed through RetryClient with the request info attached.
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", requestInfo.getUrl());
            map.put("error", casinoResponseInfo.getReason());


            APFAnswers.getDefaultInstance().logCount("http2_protocol_error", map, null);

            callBack.recycleRes();

            //请求错误 重设request参数
            return RetryClient.execute(request.newBuilder().tag(CasinoRequestInfo.class, requestInfo).build());
        }

        callback.onFinish(callBack.getMetrics());

        // The converter drains and closes the body buffer.
        return Bridge.ResponseBridge.casinoResponseToOKResponse(request, casinoResponseInfo, callBack.getResBuffer());
    }


    /**
     * onSucceeded and onErrored both store the info, so success and failure are told apart by the
     * info's own fields, not by which callback ran.
     */
    private static class SimpleCasinoTaskCallBack extends RequestBase.CallBack {

        private CasinoResponseInfo responseInfo;
        private HashMap<String, Object> metrics;
        private Buffer resBuffer;

        SimpleCasinoTaskCallBack() {
            this.responseInfo = null;
            this.metrics = null;
            this.resBuffer = new Buffer();
        }

        CasinoResponseInfo getResponseInfo() {
            return responseInfo;
        }

        HashMap<String, Object> getMetrics() {
            return metrics;
        }

        Buffer getResBuffer() {
            return resBuffer;
        }

        @Override
        public void onTimeouted() {
        }

        @Override
        public void onSucceeded(@NotNull CasinoResponseInfo responseInfo) {
            this.responseInfo = responseInfo;
        }

        @Override
        public void onErrored(@NotNull CasinoResponseInfo responseInfo) {
            this.responseInfo = responseInfo;
        }

        /**
         * Chunks are appended in arrival order into one buffer, which start later converts into
         * the body.
         */
        @Override
        public void onDataed(int byteCount, @NotNull byte[] data) {
            //追加
            this.resBuffer.write(data);
        }

        @Override
        public void onMetriced(@NotNull HashMap<String, Object> params) {
            this.metrics = params;
        }

        /**
         * Closes the buffer on paths where it is not converted into a response.
         */
        void recycleRes() {
            this.resBuffer.close();
        }
    }

}
