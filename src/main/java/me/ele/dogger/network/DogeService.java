/*
 * Wraps the Doge HTTP API and the Aliyun OSS upload for the task chains. Each request body carries
 * the platform, app package and soleId from DogeManager, and each request carries the shard header
 * from the optional ShardProvider. ApiClient's adapter runs every subscribe here on the calling
 * thread. That lets fetchOssSign return a value its subscriber filled in, and makes uploadFile
 * fully blocking. The bucket, sign and result requests retry through RetryFunc with DogeManager's
 * limit and delay, while the poll and remark requests do not retry.
 */
package me.ele.dogger.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.dogger.bean.http.LogResultDto;
import me.ele.dogger.bean.http.OssBucketBean;
import me.ele.dogger.bean.http.OssBucketItem;
import me.ele.dogger.bean.http.OssSignBean;
import me.ele.dogger.bean.http.PollTaskBean;
import me.ele.dogger.bean.http.PollTaskItem;
import me.ele.dogger.bean.http.ResultBean;
import me.ele.dogger.bean.local.DogeTask;
import me.ele.dogger.provider.ShardProvider;
import me.ele.dogger.state.DogeManager;
import me.ele.dogger.util.DogeLog;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DogeService {

    private static final String PLATFORM = "Android";

    private ShardProvider shardProvider;
    private DogeManager taskStore;

    public DogeService(ShardProvider shardProvider) {
        taskStore = DogeManager.getInstance();
        this.shardProvider = shardProvider;
    }

    /**
     * Returns null when no ShardProvider was given.
     */
    public String getShard() {
        return shardProvider != null ? shardProvider.getShard() : null;
    }

    /**
     * Always returns true, and the outcome arrives only through the callback. An unsuccessful body
     * becomes onFail with a "code:msg" message.
     */
    public boolean fetchPollTasks(@NonNull final ApiCallback<List<PollTaskItem>> callback) {
        Map<String, Object> content = new HashMap<>();
        content.put("platform", PLATFORM);
        content.put("appId", taskStore.getAppPackage());
        content.put("soleId", taskStore.getSoleId());
        ApiClient.getInstance()
                .createTasks(getShard(), content)
                .subscribe(new Subscriber<PollTaskBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(PollTaskBean pollTaskBean) {
                        handlePollTasks(pollTaskBean);
                    }

                    private void handlePollTasks(PollTaskBean pollTaskBean) {
                        // A null body is only logged, so the callback is not invoked at all in
                        // this case.
                        if (pollTaskBean == null) {
                            DogeLog.error("DogeService-->getPollingTasks,pollTaskBean is null");
                            return;
                        }
                        if (pollTaskBean.isSuccessful()) {
                            // got tasks
                            callback.onSuccess(pollTaskBean.getData());
                        } else {
                            // error
                            callback.onFail(new Throwable(pollTaskBean.getCode() + ":" + pollTaskBean.getMsg()));
                        }
                    }
                });
        return true;
    }

    /**
     * Get oss config before upload task. if request fail, will retry.
     */
    public boolean fetchOssBucket(@NonNull final ApiCallback<OssBucketBean> callback) {
        // The response is passed on unchecked, even when it is null or unsuccessful, and
        // OssConfigChain does the validation. onFail is reached only after RetryFunc has given up.
        ApiClient.getInstance()
                .fetchOssConfig(getShard())
                .retryWhen(new RetryFunc(
                        taskStore.getLimitRetryCount(),
                        taskStore.getRetryDelayMillis())
                )
                .subscribe(new Subscriber<OssBucketBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(OssBucketBean ossBucketBean) {
                        handleOssBucket(ossBucketBean);
                    }

                    private void handleOssBucket(OssBucketBean sessionBean) {
                        callback.onSuccess(sessionBean);
                    }
                });
        return true;
    }

    /**
     * The OSS signer calls this during putObject, and it blocks for the PATCH that DogeApi
     * documents as updating the task's status. It returns null when retries run out or when the
     * body or its data is null, and errors are only logged.
     */
    public String fetchOssSign(@NonNull final DogeTask dogeTask, @NonNull String content) {
        // A one-element array lets the anonymous subscriber write the result that the method
        // returns. The value is set before the return only because the request runs synchronously
        // on this thread.
        final String[] contentReturn = new String[]{null};
        Long[] taskIds = new Long[]{dogeTask.getTaskId()};
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("platform", PLATFORM);
        contentMap.put("appId", taskStore.getAppPackage());
        contentMap.put("soleId", taskStore.getSoleId());
        contentMap.put("taskIds", taskIds);
        contentMap.put("content", content);

        ApiClient.getInstance()
                .updateTaskStatus(getShard(), contentMap)
                .retryWhen(new RetryFunc(
                        taskStore.getLimitRetryCount(),
                        taskStore.getRetryDelayMillis())
                )
                .subscribe(new Subscriber<OssSignBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DogeLog.error("DogeService-->getOssSignContent,e:" + e);
                    }

                    @Override
                    public void onNext(OssSignBean ossSignBean) {
                        handleOssSign(ossSignBean);
                    }

                    private void handleOssSign(OssSignBean sessionBean) {
                        if (sessionBean != null && sessionBean.getData() != null) {
                            contentReturn[0] = sessionBean.getData().getSignContent();
                        }
                    }
                });
        return contentReturn[0];
    }

    /**
     * Builds a one-element logResults array from the task's success flag, object key and fail
     * reason, as markSuccess or markFailed left them. Any response body counts as success, and its
     * content is not examined. onFail follows only when retries are exhausted.
     */
    public boolean reportResult(@NonNull final DogeTask dogeTask, @NonNull final ApiCallback<Void> callback) {
        LogResultDto logResultDto = new LogResultDto();
        logResultDto.setTaskId(dogeTask.getTaskId());
        logResultDto.setFileType(dogeTask.getFileType());
        logResultDto.setLogTime(dogeTask.getFileDate());
        logResultDto.setSuccess(dogeTask.isUploadSucceed());
        logResultDto.setKey(dogeTask.getFileObjectKey());
        logResultDto.setReason(dogeTask.getFailReason());
        LogResultDto[] groups = new LogResultDto[1];
        groups[0] = logResultDto;

        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("platform", PLATFORM);
        contentMap.put("appId", taskStore.getAppPackage());
        contentMap.put("soleId", taskStore.getSoleId());
        contentMap.put("logResults", groups);

        ApiClient.getInstance()
                .submitResult(getShard(), contentMap)
                .retryWhen(new RetryFunc(
                        taskStore.getLimitRetryCount(),
                        taskStore.getRetryDelayMillis())
                )
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        handleResult(resultBean);
                    }

                    private void handleResult(ResultBean aBoolean) {
                        // Passes null because ApiCallback<Void> carries no value, and ReportChain
                        // removes the task when this is called.
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }
                });
        return true;
    }

    /**
     * Throws whatever the OSS client throws, and UploadChain sorts those into retry or failure by
     * their cause. Each content string the client needs signed is sent to the server through
     * fetchOssSign.
     */
    public String uploadFile(Context context, final DogeTask dogeTask, String objectKey,
                             File file) throws Exception {
        OSSCustomSignerCredentialProvider credentialProvider =
                new OSSCustomSignerCredentialProvider() {
                    @Override
                    public String signContent(String content) {
                        return fetchOssSign(dogeTask, content);
                    }
                };

        // The bucket is read without a null check, so callers must make sure one is cached, as
        // UploadChain's shouldSkip does.
        OssBucketItem bucketItem = DogeManager.getInstance().getOssBucket();
        // 使用默认的 ClientConfiguration
        OSSClient ossClient = new OSSClient(context, bucketItem.getEndPoint(), credentialProvider);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketItem.getBucket(), objectKey, file.getAbsolutePath());
        ossClient.putObject(put);
        // Returns the key that was passed in, for example "abc-1000-a.log", which markSuccess
        // stores as the file object key.
        return put.getObjectKey();
    }

    /**
     * Fire-and-forget: there is no retry, the response and errors are ignored, and the method
     * always returns true.
     */
    public boolean reportRemark(long logTime, String remark) {
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("platform", PLATFORM);
        contentMap.put("appId", taskStore.getAppPackage());
        contentMap.put("soleId", taskStore.getSoleId());
        contentMap.put("logTime", logTime);
        contentMap.put("remark", remark);

        ApiClient.getInstance()
                .reportRemark(getShard(), contentMap)
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultBean sessionBean) {
                        handleResult(sessionBean);
                    }

                    private void handleResult(ResultBean sessionBean) {
                    }
                });
        return true;
    }
}
