/*
 * Supplies the retryWhen logic for Rx requests. Each error from the source either becomes a
 * delayed timer, which resubscribes, or is passed on as the final error once the retry budget is
 * spent. The count lives in the instance, so each request builds its own RetryFunc.
 */
package me.ele.dogger.network;

import java.util.concurrent.TimeUnit;

import me.ele.dogger.util.DogeLog;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RetryFunc implements Func1 {
    private final int maxRetries;
    private final long delayMillis;
    private int retryCount = 0;

    @Override
    public Object call(Object observable) {
        return retryOn((Observable<? extends Throwable>) observable);
    }

    public RetryFunc(int maxRetries, long delayMillis) {
        // Stores one less than the given count, so the argument is the total number of attempts.
        // For example, 3 gives the first try plus 2 retries.
        this.maxRetries = maxRetries - 1;
        this.delayMillis = delayMillis;
    }

    public Observable<?> retryOn(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {

            public Observable<?> call(Throwable throwable) {
                // With a limit of 3, the first and second errors are retried, and the third error
                // is returned and ends the stream.
                if (++retryCount <= maxRetries) {
                    DogeLog.error("DogeRetry-->getError,retryCount:" + retryCount + ",retryDelayMillis:" +
                            delayMillis);
                    // The immediate scheduler makes the delay happen on the calling thread.
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.immediate());
                }
                return Observable.error(throwable);
            }
        });
    }
}
