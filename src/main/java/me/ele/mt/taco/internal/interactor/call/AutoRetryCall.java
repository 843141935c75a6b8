/*
 * Wraps one request in an asynchronous call that keeps retrying until a response is judged
 * deliverable or the call is canceled. The state is a bit mask that changes only through
 * transition(), which sets it and runs the matching action under the object's lock. Enqueue,
 * network changes, underlying callbacks and the retry runnable all go through that method. Each
 * attempt enqueues an underlying call built by the delegate factory. Failures and rejected
 * responses lead either to a randomized delayed retry on a shared background thread or to waiting
 * until the network returns.
 */
package me.ele.mt.taco.internal.interactor.call;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.io.IOException;
import java.net.HttpURLConnection;

import me.ele.common.BaseValueProvider;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.receiver.NetworkChangeReceiver;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public class AutoRetryCall implements Call {
    /**
     * Each state is a distinct power of two, so a state can hold several bits and transition() can
     * accept a set of source states as one mask.
     */
    private static final int STATE_NEW = 1;
    private static final int STATE_EXECUTING = 2; // 执行中.
    private static final int STATE_WAITING_NETWORK = 4; // 等待网络.
    private static final int STATE_RETRY_SCHEDULED = 8; // 已经安排下次执行,等待.
    private static final int STATE_IDLE = 16; // 空闲
    private static final int STATE_RESPONSE_DELIVERED = 32;
    private static final int STATE_CANCELED = 64;

    private static final long CALL_TIMEOUT_MS = 120000L; // 超时时间
    private static final long BASE_RETRY_DELAY_MS = 30000L; // 下次retry的基准时间

    /**
     * One background looper thread is shared by every instance and runs the delayed retries.
     */
    private static final Handler retryHandler;

    static {
        HandlerThread ht = new HandlerThread("AutoRetryCallThread", Process.THREAD_PRIORITY_BACKGROUND);
        ht.start();
        retryHandler = new Handler(ht.getLooper());
        retryHandler.sendEmptyMessage(0);
    }

    private int state = STATE_NEW;
    private final Call.Factory callFactory;
    private final Request originalRequest;
    private Callback responseCallback;
    /**
     * Holds the underlying call of the latest attempt; it is replaced or cancelled only while
     * holding the originalRequest monitor.
     */
    private Call currentCall;
    private final Context context;
    protected boolean finished = false;
    private long retryDelayMs = BASE_RETRY_DELAY_MS;

    public AutoRetryCall(Call.Factory callFactory, Request originalRequest, Context context) {
        this.callFactory = callFactory;
        this.originalRequest = originalRequest;
        // The first attempt reuses this call; later attempts get a new one in executeAttempt.
        this.currentCall = callFactory.newCall(originalRequest);
        this.context = context;
        // The listener stays registered until a response is delivered or the call is canceled,
        // since only unregisterRetry removes it.
        NetworkChangeReceiver.addListener(networkListener); // 注册网络监听
    }

    @Override
    public Request request() {
        return originalRequest;
    }

    @Override
    public Response execute() throws IOException {
        // Only asynchronous use through enqueue is offered; blocking execution always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void enqueue(final Callback callback) {
        // Only a NEW call may start: it moves to EXECUTING, keeps the caller's callback and starts
        // the first attempt; in any other state, such as on a second enqueue, transition returns
        // false and this throws.
        if (!transition(STATE_NEW, STATE_EXECUTING, new ThrowingAction<RuntimeException>() {
            @Override
            public void onTransition(int from) {
                AutoRetryCall.this.responseCallback = callback;
                startAttempt();
            }})) {
            throw new IllegalStateException("already executed");
        }
    }

    /**
     * Succeeds only if state shares a bit with the from mask; for example, ~(CANCELED|DELIVERED)
     * matches every state but those two. It then sets the state and runs the action with the
     * previous state while still holding the lock, so nested transitions reenter the same monitor
     * and actions never overlap. The type parameter lets a checked exception, such as IOException
     * from onResponse, pass through.
     */
    private synchronized <T extends Throwable> boolean transition(int from, int to, ThrowingAction<T> action) throws T {
        if ((from & state) == 0) {
            return false;
        }
        int prevState = state;
        state = to;
        action.onTransition(prevState);
        return true;
    }
    private void startAttempt() {
        // This runs inside enqueue's transition, so the state is EXECUTING here; it becomes IDLE,
        // which is held while an attempt is in flight, before the request is sent.
        transition(STATE_EXECUTING, STATE_IDLE, new ThrowingAction<RuntimeException>() {
            @Override
            public void onTransition(int from) {
                executeAttempt();
            }
        });
    }

    private void scheduleRetry() {
        // Retries are only timed while connected; when offline, the call parks in WAITING_NETWORK
        // until the listener sees connectivity again. Both branches require IDLE, so a failure
        // that arrives after cancel or after the network dropped changes nothing.
        if (me.ele.sdk.taco.context.NetworkUtils.isNetworkConnected(context)) {
            transition(STATE_IDLE, STATE_RETRY_SCHEDULED, new ThrowingAction<RuntimeException>() {
                @Override
                public void onTransition(int from) {
                    // random delay between 10% and 100% of the base retry delay
                    double variation = 1.0 - (Math.random() * 0.9);
                    // Example: Math.random() returning 0.5 gives a variation of 0.55 and a delay
                    // of 16500 ms; the same 30000 ms base is used every time, so delays do not
                    // grow between attempts.
                    double thisRetryDelayMs = BASE_RETRY_DELAY_MS * variation;
                    retryHandler.postDelayed(retryRunnable, (long) thisRetryDelayMs);
                }
            });
        } else {
            transition(STATE_IDLE, STATE_WAITING_NETWORK, new ThrowingAction<RuntimeException>() {
                @Override
                public void onTransition(int from) throws RuntimeException {
                    // from must include IDLE here, so the RETRY_SCHEDULED bit is found only when
                    // the state was IDLE|RETRY_SCHEDULED, as set by retryRunnable.
                    if ((from & STATE_RETRY_SCHEDULED) != 0) {
                        retryHandler.removeCallbacks(AutoRetryCall.this.retryRunnable);
                    }
                }
            });
        }
    }

    private final NetworkChangeReceiver.NetworkListener networkListener = new NetworkChangeReceiver.NetworkListener() {
        @Override
        public void onNetworkChanged(boolean connected) {
            if (connected) {
                // Resumes only a call that is parked offline; an attempt already in flight or
                // scheduled is left alone.
                transition(STATE_WAITING_NETWORK, STATE_IDLE, new ThrowingAction<RuntimeException>() {
                    @Override
                    public void onTransition(int from) {
                        executeAttempt();
                    }
                });
            } else {
                // Losing the network drops any pending retry and cancels the in-flight call; the
                // resulting onFailure reaches scheduleRetry while the state is WAITING_NETWORK, so
                // it does nothing.
                transition(STATE_IDLE, STATE_WAITING_NETWORK, new ThrowingAction<RuntimeException>() {
                    @Override
                    public void onTransition(int from) throws RuntimeException {
                        if ((from & STATE_RETRY_SCHEDULED) != 0) {
                            retryHandler.removeCallbacks(AutoRetryCall.this.retryRunnable);
                        }
                        // Exceptions from cancelling the underlying call are swallowed so the
                        // state change still stands.
                        try {
                            synchronized (originalRequest) {
                                currentCall.cancel();
                            }
                        } catch (RuntimeException ignore) {}
                    }
                });
            }
        }
    };

    private void executeAttempt() {
        synchronized (originalRequest) {
            // An OkHttp call cannot be enqueued twice, so a used or canceled one is replaced by a
            // new call for the same request.
            if (currentCall.isExecuted() || currentCall.isCanceled()) {
                currentCall = callFactory.newCall(originalRequest);
            }

            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Transport failures are never passed to the caller's callback; they lead only
                    // to a retry or to waiting for network.
                    scheduleRetry();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (shouldDeliver(call, response)) {
                        // Delivery succeeds from any state without the CANCELED or DELIVERED bits,
                        // so the callback runs at most once; unregistering first stops a pending
                        // retry or a network event from starting another attempt.
                        if (!transition(~(STATE_CANCELED | STATE_RESPONSE_DELIVERED), STATE_RESPONSE_DELIVERED, new ThrowingAction<IOException>() {
                            @Override
                            public void onTransition(int from) throws IOException {
                                unregisterRetry();
                                responseCallback.onResponse(AutoRetryCall.this, response);
                            }}))
                        {
                            // The call is canceled or already delivered, so the response is closed
                            // here because no one else receives it.
                            response.close();
                        }
                    } else {
                        // A rejected response is closed before retrying so its resources are
                        // released.
                        response.close();
                        scheduleRetry();
                    }
                }
            });

        }
    }

    /**
     * HTTP 200 is always delivered. Otherwise the body is parsed as ResponseEntity through
     * peekBody, which leaves the original body readable for the callback. The response is
     * delivered unless the JSON code is 13, and any IOException or RuntimeException while reading
     * or parsing means a retry.
     */
    public boolean shouldDeliver(Call call, Response response) {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return true;
        }
        int code;
        try {
            AutoRetryCallFactory.ResponseEntity respEntity =
                    BaseValueProvider.singleGson().fromJson(response.peekBody(Long.MAX_VALUE).charStream(),
                            AutoRetryCallFactory.ResponseEntity.class);
            TacoLogger.debug("AutoRetryFactory" + response + " " + respEntity);
            code = respEntity.code;
        } catch (IOException | RuntimeException ignore) {
            return false;
        }
        return code != 13;
    }


    /**
     * Used by both delivery and cancel: it removes a queued retry and detaches the network
     * listener.
     */
    private void unregisterRetry() {
        retryHandler.removeCallbacks(retryRunnable);
        NetworkChangeReceiver.removeListener(networkListener);
    }

    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The new state keeps RETRY_SCHEDULED alongside IDLE, so later IDLE-based transitions
            // still match; if cancel ran first, the state lacks the bit and the attempt is
            // skipped.
            transition(AutoRetryCall.STATE_RETRY_SCHEDULED,
                    STATE_IDLE | STATE_RETRY_SCHEDULED,
                    new ThrowingAction<RuntimeException>() {
                        @Override
                        public void onTransition(int from) throws RuntimeException {
                            executeAttempt();
                        }
                    });
        }
    };

    @Override
    public void cancel() {
        // Any state but CANCELED may cancel, so repeated cancels are no-ops; after delivery the
        // state still becomes CANCELED, but nothing is torn down.
        transition(~STATE_CANCELED, STATE_CANCELED, new ThrowingAction<RuntimeException>() {
            @Override
            public void onTransition(int from) throws RuntimeException {
                if ((from & STATE_RESPONSE_DELIVERED) == 0) { // normal state, cancel it
                    unregisterRetry();
                    try {
                        synchronized (originalRequest) {
                            currentCall.cancel();
                        }
                    } catch (RuntimeException ignore) {}
                }
            }
        });
    }

    @Override
    public boolean isExecuted() {
        // True for every state except NEW, including a call canceled before enqueue.
        return state >= STATE_EXECUTING;
    }

    @Override
    public boolean isCanceled() {
        // CANCELED is terminal and always set alone, because no transition's from mask includes
        // it, so any canceled call reports true.
        return state == STATE_CANCELED;
    }

    @Override
    public Call clone() {
        // The copy starts in NEW with its own underlying call and registers its own network
        // listener.
        return new AutoRetryCall(callFactory, originalRequest, context);
    }

    /**
     * Action that transition runs under the lock, given the state before the change.
     */
    abstract static class ThrowingAction<T extends Throwable> {
        public abstract void onTransition(int from) throws T;
    }

    /**
     * The whole call, all attempts included, is given up after CALL_TIMEOUT_MS.
     */
    @Override
    public Timeout timeout() {
        // A new Timeout set to 120000 ms is built on each call.
        return new Timeout().timeout(CALL_TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
