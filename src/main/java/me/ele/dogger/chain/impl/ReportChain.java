package me.ele.dogger.chain.impl;

import android.support.annotation.NonNull;

import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.chain.TaskChain;
import me.ele.dogger.network.ApiCallback;
import me.ele.dogger.network.DogeService;
import me.ele.dogger.state.DogeManager;
import me.ele.dogger.util.DogeLog;

/**
 * It only reports after file uploading success or fail
 * If report success, DogeTask will be removed from local storage
 * If report fail, DogeTask will be kept in local storage
 */
public class ReportChain implements TaskChain {

    private DogeService service;

    public ReportChain(DogeService service) {
        this.service = service;
    }

    /**
     * Only tasks that are still stored and have finished uploading, with success or failure, are
     * reported.
     */
    @Override
    public boolean shouldSkip(@NonNull DogeTask dogeTask) {
        return !DogeManager.getInstance().hasTask(dogeTask.getTaskId()) ||
                (!dogeTask.isUploadFailed() && !dogeTask.isUploadSucceed());
    }

    /**
     * Retry to report result, and if report success, delete the task.
     *
     * @param dogeTask will be processed
     */
    @Override
    public void process(@NonNull final DogeTask dogeTask) {
        if (shouldSkip(dogeTask)) {
            return;
        }
        DogeLog.debug("ReportChain-->reportRequest,taskId:" + dogeTask.getTaskId());
        service.reportResult(dogeTask, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DogeLog.debug("ReportChain-->reportSuccess,deleteDogeTask,taskId:" +
                        dogeTask.getTaskId());
                // The task is deleted only after the server accepted the report, so a failed
                // report leaves it stored for another attempt.
                DogeManager.getInstance().removeTask(dogeTask.getTaskId());
            }

            @Override
            public void onFail(Throwable error) {
                // The task is left untouched, so it stays finished and is picked up again.
                DogeLog.error("ReportChain-->reportFail,taskId" + dogeTask.getTaskId() +
                        ",error:" + error.getMessage());
            }
        });
    }
}
