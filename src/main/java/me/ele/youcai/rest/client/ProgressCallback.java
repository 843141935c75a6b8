/*
 * Adapts RetrofitPlusCallBack so a call tied to an Activity, Fragment or Application shows an
 * optional progress dialog while running and reaches subclass hooks only while its owner is alive.
 * The owner is held through weak references and its application context is kept in context; verify
 * checks these before each hook, and cancel clears context so no later hook runs. One dialog is
 * shared by all instances through a static weak reference: a constructor with a title creates it,
 * onCallStart shows it, and each result path closes it. Network failures are split by connectivity
 * into no-network and connection errors, each with a default toast.
 */
package me.ele.youcai.rest.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

import me.ele.wp.common.commonutils.NetworkUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.wp.common.commonutils.ToastUtils;
import me.ele.youcai.rest.dialog.ProgressDialog2;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.plus.RetrofitPlusCallBack;

public abstract class ProgressCallback<T> extends RetrofitPlusCallBack<T> {

    private WeakReference<Activity> leakActivity;

    private WeakReference<Fragment> leakFragment;

    protected Context context;

    /**
     * Static, so a callback created with a title replaces the dialog of any other callback, and
     * closeDialog dismisses whichever dialog was made last.
     */
    private static WeakReference<ProgressDialog2> myProgressDialog;

    public Context getContext() {
        return context;
    }

    public Activity activity() {
        return leakActivity == null ? null : leakActivity.get();
    }

    public Fragment fragment() {
        return leakFragment == null ? null : leakFragment.get();
    }

    public ProgressCallback(Activity activity) {
        this(activity, null);
    }

    public ProgressCallback(Fragment fragment) {
        this(fragment, null);
    }

    public ProgressCallback(Fragment fragment, String dialogTitle) {
        this(fragment, dialogTitle, true);
    }

    public ProgressCallback(Fragment fragment, String dialogTitle, boolean cancelable) {
        this.leakFragment = new WeakReference<Fragment>(fragment);
        // Dialog and context are set only when the fragment is attached and its activity is not
        // finishing; otherwise context stays null and verify rejects every hook.
        if (leakFragment != null && leakFragment.get() != null && leakFragment.get().isAdded() && !leakFragment.get().getActivity().isFinishing()) {
            this.context = leakFragment.get().getActivity().getApplicationContext();
            if (StringUtils2.isNotEmpty(dialogTitle)) {
                createDialog(fragment.getActivity(), dialogTitle, cancelable);
            }
        }
    }

    public static ProgressDialog2 getProgressDialog() {
        return myProgressDialog == null ? null : myProgressDialog.get();
    }

    /**
     * Replaces the shared dialog without showing it; the next onCallStart that passes verify shows
     * it.
     */
    public static void setProgressDialog(Activity activity, String title, boolean cancelable) {
        myProgressDialog = new WeakReference<ProgressDialog2>(new ProgressDialog2(activity, title));
        myProgressDialog.get().setCancelable(cancelable);
    }

    /**
     * After dismissing, the reference is dropped so showDialog does nothing until a new dialog is
     * created.
     */
    public static void clearDialog() {
        closeDialog();
        myProgressDialog = null;
    }

    /**
     * No owner references are set, so verify passes as long as context is non-null, that is, until
     * cancel.
     */
    public ProgressCallback(Application application) {
        this.context = application.getApplicationContext();
    }

    public ProgressCallback(Activity activity, String dialogTitle) {
        this(activity, dialogTitle, true);
    }

    public ProgressCallback(Activity activity, String dialogTitle, boolean cancelable) {
        this.leakActivity = new WeakReference<Activity>(activity);
        // Unlike the Fragment constructors, an empty title clears the shared dialog, so a dialog
        // left by an earlier callback is not shown for this one.
        if (leakActivity != null && leakActivity.get() != null && !leakActivity.get().isFinishing()) {
            this.context = leakActivity.get().getApplicationContext();
            if (StringUtils2.isNotEmpty(dialogTitle)) {
                createDialog(activity, dialogTitle, cancelable);
            } else {
                myProgressDialog = null;
            }
        }
    }

    private void createDialog(Activity activity, String dialogTitle, boolean cancelable) {
        myProgressDialog = new WeakReference<ProgressDialog2>(new ProgressDialog2(activity, dialogTitle));
        myProgressDialog.get().setCancelable(cancelable);
    }

    private void showDialog() {
        if (myProgressDialog != null && myProgressDialog.get() != null) {
            myProgressDialog.get().show();
        }
    }

    @Override
    @Deprecated
    public void onCallStart() {
        // The dialog is shown only when verify passes, just before onStart.
        if (verify()) {
            showDialog();
            onStart();
        }
    }

    @Override
    @Deprecated
    public void onCallFinish() {
        if (verify()) {
            onFinish();
        }
    }

    @Override
    @Deprecated
    public void onHttpSuccess(Call<T> call, Response<T> response) {
        // Closing comes before verify, so the dialog is dismissed even when the owner was
        // destroyed or cancel was called.
        closeDialog();
        if (verify()) {
            onSucceed(response.body(), response);
        }
    }

    @Override
    @Deprecated
    public void onHttpFailure(Call<T> call, Response<T> response) {
        closeDialog();
        if (verify()) {
            onFailureHttpError(response);
            // onFailureAll runs after the specific handler on both failure paths, never on
            // success.
            onFailureAll();
        }
    }

    @Override
    @Deprecated
    public void onNetFailure(Call<T> call, Throwable t) {
        closeDialog();
        if (verify()) {
            handleFailureNetworkError(t);
            onFailureAll();
        }
    }

    public void cancel() {
        closeDialog();
        context = null;
    }

    public static void closeDialog() {
        if (myProgressDialog != null && myProgressDialog.get() != null && myProgressDialog.get().isShowing()) {
            myProgressDialog.get().dismiss();
        }
    }

    protected boolean verify() {
        // Three accepted cases: an Application callback with context set; an Activity still
        // referenced and neither finishing nor destroyed; a Fragment still referenced and added
        // whose activity is neither. A cancelled callback fails all three because context is null.
        if (context != null && this.leakActivity == null && this.leakFragment == null) {
            return true;
        } else if (context != null && this.leakActivity != null && leakActivity.get() != null && !checkActivityDestroy(leakActivity.get())) {
            return true;
        } else if (context != null && leakFragment != null && leakFragment.get() != null && leakFragment.get().isAdded() && !checkActivityDestroy(leakFragment.get().getActivity())) {
            return true;
        } else {
            return false;
        }
    }

    protected void handleFailureNetworkError(Throwable t) {
        if (context != null) {
            // a network type of 0 means there is no connection
            if (NetworkUtils.getNetworkType(context) != 0) {
                onFailureConnectError(t);
            } else {
                onFailureNoNetwork(t);
            }
        }
    }

    /**
     * The default failure handlers show a fixed long toast only while context is set; subclasses
     * override them to change the message.
     */
    public void onFailureNoNetwork(Throwable t) {
        if (context != null) {
            ToastUtils.showLong("没有连接网络");
        }
    }

    public void onFailureConnectError(Throwable t) {
        if (context != null) {
            ToastUtils.showLong("网络异常");
        }
    }

    public void onFailureHttpError(Response<T> response) {
        if (context != null) {
            ToastUtils.showLong("服务器错误");
        }
    }

    private boolean checkActivityDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }

        boolean actIsFinishing = activity.isFinishing();
        boolean actIsDestroyed = false;
        // isDestroyed exists only from API 17, so older devices are checked with isFinishing
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            actIsDestroyed = activity.isDestroyed();
        }
        return actIsFinishing || actIsDestroyed;
    }

    public void onFailureAll() {
    }

    public abstract void onSucceed(T data, Response response);

    public void onStart() {
    }

    public void onFinish() {
    }

}
