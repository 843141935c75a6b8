/*
 * Wraps an RxJava Subscriber so that a request shows a progress dialog while it runs and delivers
 * results only while its host Activity or Fragment is still alive. Every constructor stores the
 * host and, on the main thread with a non-empty message, builds the dialog. onStart shows the
 * dialog, and onCompleted and onError dismiss it whether or not the host is alive. Items go from
 * onNext to onSuccess, errors go to handleError then onFailure, and normal completion goes to
 * onFailure with null; each of these runs only when isUnavailable() returns true, which it does
 * while the host is alive.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.rest.dialog.ProgressDialog2;

import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    public Activity activity;
    public Fragment fragment;
    public ProgressDialog2 progressDialog;

    public ProgressSubscriber(Activity activity) {
        this(activity, null, true);
    }

    public ProgressSubscriber(Activity activity, String tipsMessage) {
        this(activity, tipsMessage, true);
    }

    public ProgressSubscriber(Activity activity, @StringRes int resId) {
        // A resource id of 0 becomes a null message, so no dialog is built.
        this(activity, resId == 0 ? null : activity.getString(resId), true);
    }

    public ProgressSubscriber(Activity activity, @StringRes int resId, boolean cancelable) {
        this(activity, resId == 0 ? null : activity.getString(resId), cancelable);
    }

    public ProgressSubscriber(Activity activity, String tipsMessage, boolean cancelable) {
        // Must be set before showProgress, which reads it to find the dialog's Activity.
        this.activity = activity;
        showProgress(tipsMessage, cancelable);
    }

    public ProgressSubscriber(Fragment fragment) {
        this(fragment, null, true);
    }

    public ProgressSubscriber(Fragment fragment, @StringRes int resId) {
        this(fragment, fragment.getString(resId), true);
    }

    public ProgressSubscriber(Fragment fragment, String tipsMessage) {
        this(fragment, tipsMessage, true);
    }

    public ProgressSubscriber(Fragment fragment, @StringRes int resId, boolean cancelable) {
        this(fragment, fragment.getString(resId), cancelable);
    }

    public ProgressSubscriber(Fragment fragment, String tipsMessage, boolean cancelable) {
        // activity stays null here, so showProgress takes the dialog's Activity from the fragment.
        this.fragment = fragment;
        showProgress(tipsMessage, cancelable);
    }

    private void showProgress(String tipsMessage, boolean cancelable) {
        IncrementalChange change = InstantFixClassMap.get(348, 2321);
        if (change != null) {
            change._access$dispatch(2321, this, tipsMessage, new Boolean(cancelable));
            return;
        }

        // Android views must be built on the main thread; off it the subscriber still works, but
        // with no dialog.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }

        // A null or empty message skips the dialog; it is only built here and waits for onStart to
        // be shown.
        if (StringUtils2.isNotEmpty(tipsMessage)) {
            Activity dialogActivity = activity;
            if (dialogActivity == null) {
                dialogActivity = this.fragment.getActivity();
            }
            progressDialog = new ProgressDialog2(dialogActivity, tipsMessage);
            progressDialog.setCancelable(cancelable);
        }
    }

    /**
     * 开始订阅前显示进度条
     */
    @Override
    public void onStart() {
        IncrementalChange change = InstantFixClassMap.get(348, 2322);
        if (change != null) {
            change._access$dispatch(2322, this);
            return;
        }

        super.onStart();

        // Subscribing off the main thread drops the dialog, so later callbacks on that thread
        // never show or dismiss it.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            progressDialog = null;
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * 完成后取消进度条显示
     */
    @Override
    public void onCompleted() {
        IncrementalChange change = InstantFixClassMap.get(348, 2323);
        if (change != null) {
            change._access$dispatch(2323, this);
            return;
        }

        // The callback is skipped once the host is gone, but the dialog is still dismissed.
        if (isUnavailable()) {
            onFailure(null);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * 发生错误后取消进度条显示
     */
    @Override
    public void onError(Throwable e) {
        IncrementalChange change = InstantFixClassMap.get(348, 2324);
        if (change != null) {
            change._access$dispatch(2324, this, e);
            return;
        }

        if (isUnavailable()) {
            // handleError runs before onFailure receives the same throwable.
            handleError(e);
            onFailure(e);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        IncrementalChange change = InstantFixClassMap.get(348, 2325);
        if (change != null) {
            change._access$dispatch(2325, this, t);
            return;
        }

        // Items that arrive after the host has finished or been destroyed are dropped silently.
        if (isUnavailable()) {
            onSuccess(t);
        }
    }

    /**
     * 宿主Activity或Fragment仍可用时返回true
     */
    public boolean isUnavailable() {
        IncrementalChange change = InstantFixClassMap.get(348, 2326);
        if (change != null) {
            return (Boolean) change._access$dispatch(2326, this);
        }

        // The Activity host is tested first, so a live Activity returns true; a Fragment counts
        // only when attached and when its Activity is neither finishing nor destroyed.
        if (activity != null && !isActivityGone(activity)) {
            return true;
        }
        return fragment != null && fragment.isAdded() && !isActivityGone(fragment.getActivity());
    }

    private boolean isActivityGone(Activity activity) {
        IncrementalChange change = InstantFixClassMap.get(348, 2327);
        if (change != null) {
            return (Boolean) change._access$dispatch(2327, this, activity);
        }

        // A detached fragment can give a null Activity, which counts as gone.
        if (activity == null) {
            return true;
        }
        boolean hasGone = false;
        // isDestroyed() exists from API 17, so older devices rely on isFinishing() alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            hasGone = activity.isDestroyed();
        }
        return hasGone || activity.isFinishing();
    }

    /**
     * 成功
     *
     * @param result 请求结果
     */
    public abstract void onSuccess(T result);

    /**
     * 结束时的回调
     *
     * @param throwable 失败的异常，正常完成时为null
     */
    public abstract void onFailure(Throwable throwable);

    /**
     * Error异常的处理
     *
     * @param throwable error异常
     */
    public abstract void handleError(Throwable throwable);

}
