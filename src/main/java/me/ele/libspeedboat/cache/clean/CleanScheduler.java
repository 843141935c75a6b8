/*
 * Decides when the cache clean runs, based on "lastCacheClearTime" in "sp_offline", which
 * clearFileCacheImmediate writes. checkCleanInterval cleans about two minutes later once more than
 * 7 days have passed. Past 24 hours, it schedules a JobScheduler job on API 21+ that needs
 * charging and idle with a 24 hour deadline, or uses the two minute timer on older systems. If the
 * job can't be scheduled, the timer is used as a fallback, and the failure is tracked.
 */
package me.ele.libspeedboat.cache.clean;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.util.List;

import me.ele.libspeedboat.ITracker;
import me.ele.libspeedboat.Speedboat;
import me.ele.libspeedboat.cache.PackageCacheUtils;
import me.ele.libspeedboat.model.PackageMonitorEvent;


public class CleanScheduler {
    /**
     * (1 << 16) | 1 = 0x10001 = 65537. The same id is used to find an already pending job.
     */
    public static final int JOB_ID = 0x1 << 16 | 0x1;

    private Context context;

    public CleanScheduler(@NonNull Context context) {
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scheduleCleanJob() {
        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.
                JOB_SCHEDULER_SERVICE);
        // Skips scheduling while a job with this id is pending, so repeated calls don't pile up
        // jobs.
        if (!hasPendingJob(JOB_ID)) {
            ComponentName componentName = new ComponentName(context, CacheJobService.class);
            JobInfo jobInfo = new JobInfo.Builder(JOB_ID, componentName)
                    // 设备在充电时才能执行任务
                    .setRequiresCharging(true)
                    // 设备处于空闲状态时才能执行任务
                    .setRequiresDeviceIdle(true)
                    .setOverrideDeadline(1000 * 60 * 60 * 24)  // 最迟24小时后执行
                    .setPersisted(true) // 允许系统重启后继续执行
                    .build();
            int ret = 0;
            Exception exception = null;
            try {
                ret = jobScheduler.schedule(jobInfo);
            } catch (Exception e) {
                e.printStackTrace();
                exception = e;
            }
            // JobScheduler returns 0 on failure and 1 on success. ret also stays 0 when schedule
            // throws, so both cases take the two minute fallback.
            if (ret <= 0) {
                scheduleCleanAfter(1000 * 60 * 2); // 如果启动失败，2分钟之后启动一次
                Speedboat.track(new PackageMonitorEvent(ITracker.TrackType.TYPE_CLEAN_JOB_ERR
                        , exception));
            }
        }
    }

    /**
     * The delay is kept on the main looper, and the clean itself runs on the Rx io scheduler. The
     * posted runnable is never removed and keeps the context until it runs.
     */
    public void scheduleCleanAfter(long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PackageCacheUtils.clearFileCacheInBackground(context);
            }
        }, millis);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean hasPendingJob(int JOB_ID) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        for (JobInfo job : jobs) {
            if (job.getId() == JOB_ID) {
                return true;
            }
        }
        return false;
    }

    public void checkCleanInterval() {
        SharedPreferences sp = context.getSharedPreferences("sp_offline", Context.MODE_PRIVATE);
        // With no stored time the default is 0, so dur is roughly the current epoch time in ms and
        // the 7 day branch is taken on the first check.
        long lastClearTime = sp.getLong("lastCacheClearTime", 0L);
        long dur = System.currentTimeMillis() - lastClearTime;
        // 如果距离上次清理已经超过7天，则需要直接进行文件清理
        if (dur > 1000 * 60 * 60 * 24 * 7) {
            scheduleCleanAfter(1000 * 60 * 2);
        } else if (dur > 1000 * 60 * 60 * 24) { // 如果距离上次清理的时间已经超过24小时
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 系统大于5.0，调用JobScheduler来调度任务
                scheduleCleanJob();
            } else { // 系统小于5.0，2分钟后
                scheduleCleanAfter(1000 * 60 * 2);
            }
        }
    }
}
