package me.ele.dogger.network;

import java.util.Map;

import me.ele.dogger.bean.http.OssBucketBean;
import me.ele.dogger.bean.http.OssSignBean;
import me.ele.dogger.bean.http.PollTaskBean;
import me.ele.dogger.bean.http.ResultBean;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
public interface DogeApi {

    /**
     * Fetch log poll tasks
     *
     * @param shard should be shard name
     * @param body  use request body @Map to put parameters
     * @return Server tasks in {@link PollTaskBean}
     */
    @POST("tasks")
    Observable<PollTaskBean> createTasks(@Header("X-Shard") String shard, @Body Map<String, Object> body);

    /**
     * Get oss config from server
     *
     * @param shard should be shard name
     * @return OssBucketBean
     */
    @POST("oss_config")
    Observable<OssBucketBean> fetchOssConfig(@Header("X-Shard") String shard);

    /**
     * Update task status when get oss sign content
     *
     * @param shard should be shard name
     * @param body  use request body @Map to put parameters,
     *              keys: platform,appId,soleId,taskIds,content
     * @return OssSignBean with the sign content
     */
    @PATCH("v2/tasks/status")
    Observable<OssSignBean> updateTaskStatus(@Header("X-Shard") String shard, @Body Map<String, Object> body);

    /**
     * The body holds platform, appId, soleId and logResults, an array of results.
     */
    @PATCH("tasks/result")
    Observable<ResultBean> submitResult(@Header("X-Shard") String shard, @Body Map<String, Object> body);

    /**
     * The body holds platform, appId, soleId, logTime and remark.
     */
    @POST("v3/configs")
    Observable<ResultBean> reportRemark(@Header("X-Shard") String shard, @Body Map<String, Object> body);
}
