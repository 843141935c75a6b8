/*
 * Routes each eligible OkHttp request through Casino or Cronet tasks, retrying and finally handing
 * it to RetryClient. intercept converts the request once and then loops. On each attempt it writes
 * the try number, elapsed time and whether more tries remain onto the shared CasinoRequestInfo,
 * then picks a client. The loop stops on a 101 or 2xx/3xx response, on a POST when POST retries
 * are off, on cancellation, or when the retry budget is spent. The current task is kept in a field
 * so that cancel, possibly from another thread, can abort it.
 */
package zentera;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import me.ele.wp.casino.CasinoMetricListener;
import me.ele.wp.casino.ITask;
import me.ele.wp.casino.base.CasinoRequestInfo;
import me.ele.wp.casino.base.CasinoResponseInfo;
import me.ele.wp.casino.cronet.CronetTask;
import me.ele.wp.casino.cronet.QuicList;
import me.ele.wp.casino.util.CasinoLog;
import me.ele.wp.casino.util.CasinoRemoteConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

 public class CasinoInterceptor implements Interceptor {
    private InnerMetricHandler innerMetricHandler = null;
    /**
     * Volatile because cancel may run on a thread other than the one looping in intercept. It is
     * never reset, so after a cancel, every later intercept on this instance stops after its first
     * attempt.
     */
    private volatile boolean canceled = false;
    /**
     * These hold only the latest attempt's task. Each attempt replaces them, so cancel reaches
     * only the task in flight.
     */
    private CasinoTaskWrapper casinoTaskWrapper = null;
    private ITask cronetTask = null;

    static {//初始化casino和cronet
        // Runs once when the class loads, before any instance can intercept.
        PluginState.checkPluginState();
    }

    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_CASINO = 2;
    private static final int TYPE_CRONET = 3;

    public CasinoInterceptor(CasinoMetricListener metricListener) {
        innerMetricHandler = new InnerMetricHandler(metricListener);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast requires OkHttp's own chain type, whose connect timeout is copied into the
        // request info.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.request();

        // The served OkHttp chain carries no retry count (a fork member): the count comes from Casino's config.
        int retryTimes = CasinoRemoteConfig.requestRetryTimes;



        // Requests the SDK does not take go down the normal chain unchanged.
        if (!SDKEffectiveCondition.enable(request)) {
            return chain.proceed(request);
        }

        // Attaching the metric handler as a tag lets later code that receives this request reach
        // the same handler.
        request = request.newBuilder().tag(InnerMetricHandler.class, innerMetricHandler).build();
        CasinoLog.logd("CasinoSDK", "intercept");
        String urlstring = request.url().toString();
        CasinoRequestInfo requestInfo = Bridge.RequestBridge.OKRequestToCasinoRequest(request, realInterceptorChain.connectTimeoutMillis());
        int count = 0;
        long startTime = System.nanoTime();
        Response response = null;
        // Example with retryTimes 2 and casinoRetryTimes 1: tries 0 and 1 go to Casino or Cronet,
        // and try 2 goes to RetryClient with hasMoreTry false. At most retryTimes + 1 attempts
        // run.
        while (true) {

            // Milliseconds since the first attempt began, so later tries report the total time
            // spent so far.
            int useTime = (int) ((System.nanoTime() - startTime) / (1000 * 1000));
            if (count > CasinoRemoteConfig.casinoRetryTimes) {
                //超过casino重试次数之后走系统
                CasinoLog.logd("CasinoInterceptor", urlstring + " NO." + count + " call by system");

                requestInfo.setTryCount(count);
                requestInfo.setPreTime(useTime);
                requestInfo.setHasMoreTry(count < retryTimes);

                // RetryClient receives the request info as a tag, carrying the try count and
                // timing.
                response = RetryClient.execute(request.newBuilder().tag(CasinoRequestInfo.class, requestInfo).build());
            } else {
                //选取下次的client
                int clientType = chooseClient(urlstring);
                CasinoLog.logd("CasinoInterceptor", urlstring + " NO." + count + " call by " + (clientType == TYPE_CASINO ? "casino" : "cronet"));
                //每次尝试都要重新定位当前第几次尝试
                requestInfo.setTryCount(count);
                requestInfo.setPreTime(useTime);//casino的耗时还是用总耗时
                requestInfo.setHasMoreTry(count < retryTimes);

                if (clientType == TYPE_CRONET) {
                    //走cronet
                    response = doQUIC(request, requestInfo);
                } else {
                    response = doCasinoRequest(requestInfo, request);
                }
            }

            if (response != null) {
                int code = response.code();
                if (code == 101 || (code >= 200 && code < 400)) {
                    break;
                }
            }
            // With POST retries disabled, a failed POST ends after one attempt, whatever the retry
            // budget.
            if ("post".equalsIgnoreCase(requestInfo.getMethod())
                    && !CasinoRemoteConfig.enablePostRetry) {//post 请求是否需要重试
                break;
            }
            count++;
            if (count > retryTimes || canceled) {
                break;
            }
        }
        //尝试结束后仍无响应 返回异常响应
        if (response == null) {
            response = Bridge.ResponseBridge.getAbruptResponse(request, Bridge.ResponseBridge.ERR_UNKNOWN);
        }
        return response;
    }

    private Response doCasinoRequest(CasinoRequestInfo requestInfo, Request request) {
        casinoTaskWrapper = new CasinoTaskWrapper();
        return casinoTaskWrapper.start(requestInfo, request, new ITask.ITaskFinishCallback() {
            @Override
            public void onFinish(HashMap<String, Object> metrics) {
                innerMetricHandler.setNetworkMetrics(metrics);
                innerMetricHandler.end();
            }
        });
    }


    /**
     * 通过域名判断是否需要走quic协议
     */
    private boolean useQuic(String urlstring) {
        // Hosts are matched as substrings anywhere in the URL, so a grey-list host also matches
        // when it appears in the path or query.
        if (!PluginState.cronetLoaded) {
            return false;
        }
        if (TextUtils.isEmpty(urlstring)) {
            return false;
        }
        for (QuicList.GreyHost host : QuicList.greyList) {
            if (urlstring.contains(host.getHost())) {
                /* note：包含灰度列表中的host即可走quic */
                return true;
            }
        }

        return false;
    }

    /**
     * Later checks override earlier ones. downgradeCronet forces Casino above all. Otherwise
     * downgradeCasino forces Cronet when it is loaded. Failing both, a grey-list host selects
     * Cronet.
     */
    private int chooseClient(String urlstring) {
        int clientType = TYPE_CASINO;
        /**
         * 判断使用什么client方式
         */
        if (useQuic(urlstring) && PluginState.cronetLoaded) {
            clientType = TYPE_CRONET;
        }

        if (CasinoRemoteConfig.downgradeCasino && PluginState.cronetLoaded) {
            clientType = TYPE_CRONET;
        }

        if (CasinoRemoteConfig.downgradeCronet) {
            clientType = TYPE_CASINO;
        }

        return clientType;
    }

    /**
     * The Cronet task returns its response info directly. No streamed buffer is passed, so the
     * body comes from the info itself or is empty.
     */
    private Response doQUIC(Request request, CasinoRequestInfo requestInfo) {
        cronetTask = new CronetTask();
        CasinoResponseInfo casinoResponseInfo = cronetTask.start(requestInfo, new ITask.ITaskFinishCallback() {
            @Override
            public void onFinish(HashMap<String, Object> metrics) {
                if (innerMetricHandler != null) {
                    innerMetricHandler.setNetworkMetrics(metrics);
                    innerMetricHandler.end();
                }
            }
        });

        return Bridge.ResponseBridge.casinoResponseToOKResponse(request, casinoResponseInfo, null);
    }

    /**
     * A second call returns at once. The references are cleared after each task is cancelled.
     */
    public void cancel() {
        if (canceled) {
            return;
        }
        canceled = true;
        if (casinoTaskWrapper != null) {
            casinoTaskWrapper.cancel();
            casinoTaskWrapper = null;
        }
        if (cronetTask != null) {
            cronetTask.cancel();
            cronetTask = null;
        }
    }

}
