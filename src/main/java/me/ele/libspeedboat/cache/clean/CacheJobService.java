/*
 * Runs the file cache clean as a JobScheduler job, off the main thread. onCreate starts a
 * HandlerThread and binds CleanHandler to its looper. onStartJob posts one message carrying the
 * JobParameters, and the handler runs clearFileCacheImmediate, tracks any exception, then calls
 * jobFinished. onStopJob stops the looper and asks the system not to retry.
 */
package me.ele.libspeedboat.cache.clean;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;

import java.lang.ref.WeakReference;

import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.cache.PackageCacheUtils;
import me.ele.libspeedboat.model.PackageMonitorEvent;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CacheJobService extends JobService {

    private static final int MSG_CLEAN = 10;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread thread = new HandlerThread("web_offline_cache_job");
        thread.start();
        // Must be set before onStartJob, which posts to it. The handler keeps the service only
        // through a weak reference.
        handler = new CleanHandler(this, thread.getLooper());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Message msg = Message.obtain();
        msg.what = MSG_CLEAN;
        msg.obj = params;
        handler.sendMessage(msg);
        // Returning true tells the system the work continues asynchronously and the job stays open
        // until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // quitSafely lets messages that are already due run, then ends the thread. Returning false
        // asks the system not to reschedule the stopped job.
        handler.getLooper().quitSafely();
        handler = null;
        return false;
    }

    private static class CleanHandler extends Handler {
        private WeakReference<JobService> serviceRef;

        public CleanHandler(CacheJobService service, Looper looper) {
            super(looper);
            if (service == null || looper == null) {
                throw new IllegalArgumentException("service 和 looper 不能为空");
            }
            serviceRef = new WeakReference< JobService >(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the service has already been collected, the message is dropped and jobFinished is
            // not called.
            JobService service = serviceRef.get();
            if (service == null) {
                return;
            }
            if (msg.what == MSG_CLEAN) {
                try {
                    PackageCacheUtils.clearFileCacheImmediate(service.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    Speedboat.track(new PackageMonitorEvent(
                            ITracker.TrackType.TYPE_CLEAR_CACHE_ERR, e));
                }
            }
            // Reached after success or a tracked failure alike. Passing false means a failed clean
            // is not rescheduled by the system.
            service.jobFinished((JobParameters)msg.obj, false);
        }
    }
}
