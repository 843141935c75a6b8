/*
 * An AsyncTask base that wraps the background work in an optional progress dialog: the dialog is
 * shown in onPreExecute on the UI thread and dismissed when the task finishes or is cancelled.
 * Subclasses supply only doInBackground and start the task through executeTask.
 */
package me.ele.youcai.base.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.Executors;

import me.ele.yc.views.ProgressDialogHelper;

public abstract class ProgressAsyncTask<PA, PR, R> extends AsyncTask<PA, PR, R> {
    /**
     * Stays null when no message was given; every dialog call checks for that.
     */
    private ProgressDialogHelper loadingDialog;

    public ProgressAsyncTask(Activity activity, String message, boolean isCancelable) {
        // A null or empty message means no dialog is shown at all.
        if (!TextUtils.isEmpty(message)) {
            loadingDialog = new ProgressDialogHelper(activity, message);
            loadingDialog.setCancelable(isCancelable);
        }
    }

    @SuppressWarnings("unchecked")
    public void executeTask(PA... pas) {
        // From API 11 the default execute() runs tasks one at a time. A fresh pool per call lets
        // tasks run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            executeOnExecutor(Executors.newCachedThreadPool(), pas);
        } else {
            execute(pas);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onPostExecute(R r) {
        super.onPostExecute(r);
        // The dialog closes here, after doInBackground has returned, or in onCancelled.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel, so without it a cancelled
        // task would leave the dialog open.
        super.onCancelled();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected abstract R doInBackground(PA... pas);
}
