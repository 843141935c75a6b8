/*
 * A process-wide singleton wrapping a security SDK's flow-control component: init obtains and sets
 * it up, and processResponse asks it whether a response needs a check and, if so, runs the check
 * and translates each SDK action into an FCCheckResult for the caller's callback. Rate-limit
 * failures are recorded as PendingRequest entries, each an address with an expiry time, in a
 * shared queue that findPendingRequest searches so the interceptor can refuse repeats until they
 * expire. An optional FlowCleanListener is told when a check starts and when login is required.
 * Most public methods are synchronized on the singleton.
 */
package me.ele.youcai.flowclean;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.fc.FCAction;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Response;

public class FlowCleanManager {

    private final static String TAG = "FlowCleanManager";

    private static FlowCleanManager instance;

    private IFCComponent fcComponent;

    private Application application;

    private FlowCleanListener listener;

    /**
     * Created once in the constructor; entries are added by the action callback and read and
     * removed by the interceptor.
     */
    private ConcurrentLinkedQueue<PendingRequest> pendingRequests;

    /**
     * PASS lets the response through; DISCARD, CANCEL, TIMEOUT and CALL_LOGIN end the request;
     * RETRY_ONLY and RETRY_APPEND ask for a resend, the latter with an extra e_wua header.
     */
    public enum FCCheckResult {
        PASS, DISCARD, CANCEL, RETRY_ONLY, RETRY_APPEND, TIMEOUT, CALL_LOGIN
    }

    private FlowCleanManager() {
        pendingRequests = new ConcurrentLinkedQueue<>();
    }

    /**
     * Creates the instance lazily, checking again under the class lock so two threads cannot both
     * create one.
     */
    public static FlowCleanManager getInstance() {
        if (null == instance) {
            synchronized (FlowCleanManager.class) {
                if (null == instance) {
                    instance = new FlowCleanManager();
                }
            }
        }
        return instance;
    }

    /**
     * A SecException is printed and swallowed, after which MiddleTierManager.init still runs; if
     * the component lookup failed, fcComponent stays null and processResponse reports that no
     * check is needed.
     */
    public synchronized void init(MiddleTierManager.MiddleTierEnv env, final Application application,
                                  final FlowCleanListener listener) {
        this.application = application;
        this.listener = listener;
        try {
            fcComponent = SecurityGuardManager.getInstance(application.getApplicationContext())
                    .getInterface(IFCComponent.class);
            if (fcComponent != null) {
                HashMap<String, Boolean> options = new HashMap<String, Boolean>() {
                    {
                        put("key_login_module", true);
                    }
                };
                fcComponent.setUp(application.getApplicationContext(), options);
            }
        } catch (SecException se) {
            se.printStackTrace();
        }

        MiddleTierManager.getInstance().init(env, application);
    }

    /**
     * Returns an empty string when the component is missing or the SDK throws.
     */
    public synchronized String getPluginVersion() {
        try {
            if (fcComponent != null) {
                return fcComponent.getFCPluginVersion();
            }
        } catch (SecException se) {
            se.printStackTrace();
        }
        return "";
    }

    /**
     * Returns false for a null response, an unset component, a response the SDK says needs no
     * check, or a SecException; returns true once the check has started, and the verdict then
     * arrives only through the callback.
     */
    public synchronized boolean processResponse(final Response response,
                                 final FCResultCallback callback) {
        if (response == null) {
            return false;
        }

        // Header names go into a map with one value each; Response.header gives the last value of
        // a repeated header.
        HashMap<String, Object> headers = new HashMap<String, Object>();
        for (String name : response.headers().names()) {
            headers.put(name, response.header(name));
        }

        try {
            if (fcComponent != null && fcComponent.needFCProcessOrNot(response.code(),
                    headers,
                    IFCComponent.ResponseHeaderType.KVL)) {
                if (listener != null) {
                    // The listener hears onFlowCleanStart here and may hear it again from
                    // onPreAction when the SDK reports that a plugin is needed.
                    listener.onFlowCleanStart();
                }

                // One-slot holder so the anonymous callback can set its result; it is read only
                // inside that same callback.
                final FCCheckResult[] result = new FCCheckResult[1];

                IFCActionCallback actionCallback = new IFCActionCallback() {

                    @Override
                    public void onPreAction(long action, boolean needPlugin) {
                        if (needPlugin && listener != null) {
                            listener.onFlowCleanStart();
                        }
                    }

                    @Override
                    public void onAction(long id, FCAction.FCMainAction fcMainAction,
                                         long fcSubAction, HashMap actionInfo) {
                        Log.d(TAG, "fcMainAction: " + fcMainAction + "===" + "fcSubAction: " + fcSubAction
                                + "====" + "actionInfo: " + actionInfo);
                        switch (fcMainAction) {
                            case SUCCESS:
                                result[0] = FCCheckResult.PASS;
                                break;
                            case TIMEOUT:
                                result[0] = FCCheckResult.TIMEOUT;
                                break;
                            case CANCEL:
                                result[0] = FCCheckResult.CANCEL;
                                break;
                            case RETRY:

                                // Sub-actions are bit flags tested in order, so WUA wins over
                                // LOGIN: a RETRY carrying both becomes RETRY_APPEND and no login
                                // prompt is raised.
                                if ((FCAction.FCSubAction.WUA.getValue() & fcSubAction) > 0) {
                                    result[0] = FCCheckResult.RETRY_APPEND;
                                } else if ((fcSubAction & FCAction.FCSubAction.LOGIN.getValue()) > 0) {
                                    if (listener != null) {
                                        listener.onLoginRequired();
                                    }

                                    result[0] = FCCheckResult.CALL_LOGIN;
                                } else {
                                    result[0] = FCCheckResult.RETRY_ONLY;
                                }
                                break;
                            case FAIL:
                                // An FL flag records or refreshes a waiting entry for this address
                                // lasting bx-sleep, which PendingRequest treats as milliseconds,
                                // yet still reports PASS, so this response reaches the caller and
                                // only later requests to the address are refused.
                                if ((FCAction.FCSubAction.FL.getValue() & fcSubAction) > 0) {

                                    PendingRequest request = new PendingRequest(response.request().url().toString(), (Long) actionInfo.get("bx-sleep"));
                                    Pair<Boolean, PendingRequest> pair = FlowCleanManager.this
                                            .findPendingRequest(pendingRequests,
                                                    response.request().url().toString());
                                    // An active entry for the address only gets a new deadline;
                                    // otherwise a fresh entry is queued.
                                    if (pair.first && pair.second != null) {
                                        pair.second.resetDeadline((Long) actionInfo.get("bx-sleep"));
                                    } else {
                                        pendingRequests.add(request);
                                    }
                                    result[0] = FCCheckResult.PASS;
                                } else if ((fcSubAction & FCAction.FCSubAction.LOGIN.getValue()) > 0) {
                                    if (listener != null) {
                                        listener.onLoginRequired();
                                    }

                                    result[0] = FCCheckResult.CALL_LOGIN;
                                } else {
                                    result[0] = FCCheckResult.DISCARD;
                                }
                                break;
                        }

                        // The caller's callback is invoked once per SDK action, after the mapping,
                        // with the SDK's action info.
                        callback.onResult(result[0], actionInfo);
                    }
                };

                // Starts the check; the action callback above may fire after this method has
                // already returned true.
                fcComponent.processFCContent(response.code(),
                        headers, actionCallback,
                        IFCComponent.ResponseHeaderType.KVO);
                return true;
            }
        } catch (SecException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否是处于流控pending状态
     * @return Pair<Boolean,PendingRequest> 如果true表示处于pending中，false表示不在
     */
    public synchronized Pair<Boolean,PendingRequest> findPendingRequest(ConcurrentLinkedQueue<PendingRequest> queue, final String url){
        // Linear scan returning the first entry whose address equals url exactly; Pair.first is
        // that entry's isActive, and (false, null) means no entry exists.
        Iterator<PendingRequest> iterator = queue.iterator();

        while(iterator.hasNext()){
            PendingRequest item = iterator.next();

            if(item.url.equals(url)){
                return new Pair<>(item.isActive(),item);
            }
        }

        return new Pair<>(false,null);
    }


    /**
     * Returns the live queue rather than a copy, so removals by the interceptor change the shared
     * state.
     */
    public synchronized ConcurrentLinkedQueue<PendingRequest> getPendingRequests() {
        if (pendingRequests == null) {
            return new ConcurrentLinkedQueue<>();
        }
        return pendingRequests;
    }

    /**
     * Address plus an absolute expiry in epoch milliseconds; created at time T with timeSpan 3000,
     * isActive is true until T + 3000.
     */
    static class PendingRequest {

        private String url;

        private long expireTime;

        public PendingRequest(String url, long timeSpan) {
            this.url = url;
            expireTime = System.currentTimeMillis() + timeSpan;
        }

        /**
         * Moves the deadline to now plus timeSpan, whether that is earlier or later than before.
         */
        public synchronized void resetDeadline(long timeSpan){
            expireTime = System.currentTimeMillis() + timeSpan;
        }

        public synchronized boolean isActive() {
            return System.currentTimeMillis() < expireTime;
        }

    }

    public interface FCResultCallback {
        void onResult(FCCheckResult result, HashMap actionInfo);
    }

    public interface FlowCleanListener {
        void onFlowCleanStart();

        void onLoginRequired();
    }

    /**
     * Marker cause attached to the interceptor's IOExceptions so callers can recognise
     * flow-control failures.
     */
    public static class FlowCleanException extends Exception {

    }
}
