/*
 * Wraps Retrofit callbacks and batch callbacks so their events can be dropped, either after
 * cancel() or once a bound Activity or Fragment can no longer take them. Each bind overload
 * returns a plain cancelable wrapper when the host is null. Otherwise it returns a conditional
 * subclass that checks a shared, stateless Condition against the host before each event and then
 * defers to the superclass, which checks the cancel flag. An event therefore reaches the original
 * callback only when both checks pass.
 */
package retrofit.support;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.NonNull;

import com.squareup.okhttp.Response;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.batch.BatchCallback;
import retrofit.batch.BatchError;

public final class CallbackBinding {

    /**
     * Passes while the activity is not finishing; it holds no state, so one instance serves every
     * Activity binding.
     */
    private static final Condition<Activity> ACTIVITY_CONDITION = new Condition<Activity>() {

        @Override
        public boolean verify(Activity activity) {
            return !activity.isFinishing();
        }
    };


    /**
     * The && order means getActivity() is called only after isAdded() is true, when the fragment
     * is attached to an activity; a detached fragment fails without touching its activity.
     */
    private static final Condition<Fragment> FRAGMENT_CONDITION = new Condition<Fragment>() {

        @Override
        public boolean verify(Fragment fragment) {
            return fragment.isAdded() && !fragment.getActivity().isFinishing();
        }
    };


    /**
     * Same rule as FRAGMENT_CONDITION, for support-library fragments.
     */
    private static final Condition<android.support.v4.app.Fragment> FRAGMENT_V4_CONDITION = new Condition<android.support.v4.app.Fragment>() {

        @Override
        public boolean verify(android.support.v4.app.Fragment fragment) {
            return fragment.isAdded() && !fragment.getActivity().isFinishing();
        }
    };


    /**
     * Only the static bind methods are meant to be used, so no instances are created.
     */
    private CallbackBinding() {
    }

    /**
     * With a null activity the wrapper only honours cancel(); with an activity, events also stop
     * once it starts finishing.
     */
    public static <T> CancelableCallback<T> bind(@NonNull Callback<T> callback, Activity activity) {
        if (activity == null) {
            return new CancelableCallback<T>(callback);
        } else {
            return new ConditionalCallback<T, Activity>(callback, activity, ACTIVITY_CONDITION);
        }
    }


    /**
     * A null fragment gives an unconditional cancelable wrapper, otherwise delivery also requires
     * the fragment to be added and its activity not finishing.
     */
    public static <T> CancelableCallback<T> bind(@NonNull Callback<T> callback, Fragment fragment) {
        if (fragment == null) {
            return new CancelableCallback<T>(callback);
        } else {
            return new ConditionalCallback<T, Fragment>(callback, fragment, FRAGMENT_CONDITION);
        }
    }

    public static <T> CancelableCallback<T> bind(@NonNull Callback<T> callback, android.support.v4.app.Fragment fragment) {
        if (fragment == null) {
            return new CancelableCallback<T>(callback);
        } else {
            return new ConditionalCallback<T, android.support.v4.app.Fragment>(callback, fragment, FRAGMENT_V4_CONDITION);
        }
    }

    /**
     * The batch overloads follow the same null-or-conditional choice as the Callback overloads,
     * with the batch wrapper types.
     */
    public static <T> CancelableBatchCallback<T> bind(@NonNull BatchCallback<T> callback, Activity activity) {
        if (activity == null) {
            return new CancelableBatchCallback<T>(callback);
        } else {
            return new ConditionalBatchCallback<T, Activity>(callback, activity, ACTIVITY_CONDITION);
        }
    }

    public static <T> CancelableBatchCallback<T> bind(@NonNull BatchCallback<T> callback, Fragment fragment) {
        if (fragment == null) {
            return new CancelableBatchCallback<T>(callback);
        } else {
            return new ConditionalBatchCallback<T, Fragment>(callback, fragment, FRAGMENT_CONDITION);
        }
    }

    public static <T> CancelableBatchCallback<T> bind(@NonNull BatchCallback<T> callback, android.support.v4.app.Fragment fragment) {
        if (fragment == null) {
            return new CancelableBatchCallback<T>(callback);
        } else {
            return new ConditionalBatchCallback<T, android.support.v4.app.Fragment>(callback, fragment, FRAGMENT_V4_CONDITION);
        }
    }

    /**
     * Lets a caller stop further events from reaching the wrapped callback.
     */
    interface Cancelable {
        void cancel();
    }

    /**
     * Returns true while events may still be delivered for the given host.
     */
    interface Condition<R> {

        boolean verify(R r);
    }

    /**
     * Forwards each event to source only while not canceled; once cancel() runs there is no way to
     * resume delivery.
     */
    public static class CancelableBatchCallback<T> extends BatchCallback<T> implements Cancelable {

        private boolean isCanceled = false;
        private BatchCallback<T> source;

        public CancelableBatchCallback(BatchCallback<T> source) {
            this.source = source;
        }

        @Override
        public void success(T results) {
            if (!isCanceled) {
                source.success(results);
            }
        }

        @Override
        public void batchFailure(BatchError error) {
            if (!isCanceled) {
                source.batchFailure(error);
            }
        }

        @Override
        public void start() {
            if (!isCanceled) {
                source.start();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (!isCanceled) {
                source.failure(error);
            }
        }

        @Override
        public void finish() {
            if (!isCanceled) {
                source.finish();
            }
        }

        /**
         * Affects only later events: anything already forwarded stays delivered, and a later
         * finish() is dropped too.
         */
        @Override
        public void cancel() {
            isCanceled = true;
        }
    }

    /**
     * Same cancel gate as CancelableBatchCallback, for single-request callbacks whose success also
     * carries the OkHttp Response.
     */
    public static class CancelableCallback<T> implements Callback<T>, Cancelable {

        private boolean isCanceled = false;
        private Callback<T> source;

        public CancelableCallback(Callback<T> source) {
            this.source = source;
        }

        @Override
        public void start() {
            if (!isCanceled) {
                source.start();
            }
        }

        @Override
        public void success(T results, Response response) {
            if (!isCanceled) {
                source.success(results, response);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (!isCanceled) {
                source.failure(error);
            }
        }

        @Override
        public void finish() {
            if (!isCanceled) {
                source.finish();
            }
        }

        @Override
        public void cancel() {
            isCanceled = true;
        }
    }

    /**
     * The condition is checked on every event, not once at binding. For example, if the activity
     * starts finishing after start() was delivered, the later success and finish are both dropped,
     * so the wrapped callback can see start without finish.
     */
    static class ConditionalBatchCallback<T, R> extends CancelableBatchCallback<T> {

        private R target;
        private Condition<R> condition;

        public ConditionalBatchCallback(BatchCallback<T> callback, R target, Condition<R> condition) {
            super(callback);
            this.target = target;
            this.condition = condition;
        }

        @Override
        public void success(T results) {
            // The condition is checked first, then super applies the cancel check; both must pass
            // for source to receive the event.
            if (condition.verify(target)) {
                super.success(results);
            }
        }

        @Override
        public void batchFailure(BatchError error) {
            if (condition.verify(target)) {
                super.batchFailure(error);
            }
        }

        @Override
        public void start() {
            if (condition.verify(target)) {
                super.start();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (condition.verify(target)) {
                super.failure(error);
            }
        }

        @Override
        public void finish() {
            if (condition.verify(target)) {
                super.finish();
            }
        }
    }

    /**
     * Single-request counterpart of ConditionalBatchCallback, checking the host before each of the
     * four events.
     */
    static class ConditionalCallback<T, R> extends CancelableCallback<T> {

        private R target;
        private Condition<R> condition;

        public ConditionalCallback(Callback<T> callback, R target, Condition<R> condition) {
            super(callback);
            this.target = target;
            this.condition = condition;
        }

        @Override
        public void start() {
            if (condition.verify(target)) {
                super.start();
            }
        }

        @Override
        public void success(T results, Response response) {
            if (condition.verify(target)) {
                super.success(results, response);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            if (condition.verify(target)) {
                super.failure(error);
            }
        }

        @Override
        public void finish() {
            if (condition.verify(target)) {
                super.finish();
            }
        }
    }
}
