/*
 * Fetches the OSS bucket config that a started task needs before its upload, and caches it in
 * DogeManager. A request is made only while the task is still stored, its upload has started and
 * no bucket is cached yet, so one good response serves every later task. Any bad reply marks the
 * task failed through DogeTaskHelper. A transport failure is only logged, which leaves the task as
 * it was for the next pass. UploadChain skips every task until this chain has stored a bucket.
 */
package me.ele.dogger.chain.impl;

import android.support.annotation.NonNull;

import me.ele.dogger.bean.http.OssBucketBean;
import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.chain.TaskChain;
import me.ele.dogger.network.ApiCallback;
import me.ele.dogger.network.DogeService;
import me.ele.dogger.state.DogeManager;
import me.ele.dogger.util.DogeLog;
import me.ele.dogger.util.DogeTaskHelper;

/**
 * Get oss config chain
 */
public class OssConfigChain implements TaskChain {

    private DogeService service;
    private DogeManager taskStore;

    public OssConfigChain(DogeService service) {
        this.service = service;
        taskStore = DogeManager.getInstance();
    }

    @Override
    public boolean shouldSkip(@NonNull DogeTask dogeTask) {
        // The cached-bucket check stops any further network call once a bucket is stored.
        return !taskStore.hasTask(dogeTask.getTaskId()) ||
                !dogeTask.isUploadStarted() ||
                taskStore.getOssBucket() != null;
    }

    @Override
    public void process(@NonNull final DogeTask dogeTask) {
        // The check is repeated here because process may be called without the caller checking
        // shouldSkip first.
        if (shouldSkip(dogeTask)) {
            return;
        }
        service.fetchOssBucket(new ApiCallback<OssBucketBean>() {
            @Override
            public void onSuccess(OssBucketBean ossBucketBean) {
                DogeLog.debug("OssConfigChain-->getOssConfig,taskId:" + dogeTask.getTaskId());
                if (ossBucketBean == null) {
                    DogeTaskHelper.markFailed(dogeTask, "getOssConfig ossBucketBean empty");
                    return;
                }
                if (!ossBucketBean.isSuccessful()) {
                    DogeTaskHelper.markFailed(dogeTask, "getOssConfig error:" +
                            ossBucketBean.getCode() + ",msg:" + ossBucketBean.getMsg());
                    return;
                }
                if (ossBucketBean.getData() == null || ossBucketBean.getData().isEmpty()) {
                    DogeTaskHelper.markFailed(dogeTask, "getOssConfig ossBucketItem empty");
                    return;
                }
                // This is reached only after all three checks pass, and storing the bucket is what
                // lets UploadChain stop skipping the task.
                taskStore.setOssBucket(ossBucketBean.getData());
            }

            @Override
            public void onFail(Throwable e) {
                DogeLog.error("EnquiryChain-->getOssConfig,onFail:" +
                        dogeTask.getTaskId() + ",error:" + e);
            }
        });
    }
}
