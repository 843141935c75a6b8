/*
 * Starts image uploads. upload() runs a single task that shows its own progress message.
 * uploadAll() shows one non-cancelable dialog, starts one task per path, and counts finished tasks
 * through an UploadCollector. Once every task has reported, the collector dismisses the dialog and
 * passes the URLs that succeeded to the listener.
 */
package me.ele.youcai.restaurant.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import me.ele.wp.common.commonutils.CollectionUtils;
import me.ele.wp.common.commonutils.StringUtils2;
import me.ele.youcai.rest.dialog.ProgressDialog2;
import me.ele.youcai.restaurant.R;

public class ImageUploader {

    public void upload(Activity activity, String path, ImageUploadTask.Callback2 callback) {
        String uploading = activity.getString(R.string.uploading);
        final ImageUploadTask uploadTask = new ImageUploadTask(activity, uploading, callback);
        uploadTask.executeTask(path);
    }

    public void uploadAll(final Activity activity, List<String> paths, UploadListener listener) {
        // With null or empty paths, no dialog is shown and the listener is never called.
        if (CollectionUtils.isEmpty(paths)) {
            return;
        }

        String uploading = activity.getString(R.string.uploading);
        final ProgressDialog2 dialog = new ProgressDialog2(activity, uploading);
        dialog.setCancelable(false);
        // The expected total is fixed to paths.size() before any task starts.
        final UploadCollector collector = new UploadCollector(dialog, paths.size(), listener);

        dialog.show();
        uploadEach(paths, collector);
    }

    private void uploadEach(List<String> paths, final UploadCollector collector) {
        for (String path : paths) {
            // Per-task progress UI gets a null activity and empty message; progress is shown by
            // the shared dialog instead.
            final ImageUploadTask uploadTask = new ImageUploadTask(null, "", new ImageUploadTask.Callback2() {
                @Override
                public void onSuccess(String url) {
                    collector.onItemUploaded(url);
                }

                @Override
                public void onFailure() {
                    // a failed upload still counts towards completion
                    collector.onItemUploaded("");
                }
            });
            uploadTask.executeTask(path);
        }
    }

    public interface UploadListener {
        void onComplete(List<String> urls);
    }

    public class UploadCollector implements UploadListener {

        public ProgressDialog2 progressDialog;
        public UploadListener listener;
        public int completed;
        public int total;
        public List<String> results;

        public UploadCollector(ProgressDialog2 progressDialog, int total, UploadListener listener) {
            this.progressDialog = progressDialog;
            this.listener = listener;
            this.total = total;
            this.results = new ArrayList<>(total);
        }

        /**
         * Example: with three paths where the second fails, completed reaches 3 and results holds
         * two URLs, so the listener gets a list of size 2. Order follows callback arrival, not
         * path order.
         */
        public void onItemUploaded(String url) {
            completed++;
            if (!StringUtils2.isEmpty(url)) {
                results.add(url);
            }
            // Equality, not >=, so onComplete fires exactly once when the count hits total.
            if (completed == total) {
                onComplete(results);
            }
        }

        @Override
        public void onComplete(List<String> urls) {
            progressDialog.dismiss();
            if (listener != null) {
                listener.onComplete(urls);
            }
        }
    }
}
