/*
 * Defines the offline-package SDK's tracking sink, a default sink that only writes events to the
 * log, and the catalog of tracked events. Each TrackType carries an id and a kind, either count or
 * timing.
 */
package me.ele.libspeedboat;

import me.ele.libspeedboat.model.MonitorEvent;

public interface ITracker {

    /**
     * Whether anything appears depends on SpeedboatLog: with the default logger, nothing is
     * printed unless Speedboat.debugEnabled is true.
     */
    ITracker LOGGING_TRACKER = new ITracker() {
        @Override
        public void track(MonitorEvent event) {
            SpeedboatLog.warn(Speedboat.LOG_TAG, "Tracker event: " +  event);
        }
    };

    String TYPE_COUNT = "count";
    String TYPE_TIMING = "timing";
    String ID_PREFIX = "speedboat_";

    void track(MonitorEvent event);

    /**
     * Seven constants are timings: the five ending in _COST, plus TYPE_URL_HIT_NUM and
     * TYPE_URL_MATCH_NUM. All the rest are counts.
     */
    enum TrackType {
        TYPE_SDK_INIT("sdk_init", TYPE_COUNT),
        TYPE_REQUEST_CONFIG_COST("req_config_cost", TYPE_TIMING),
        TYPE_REQUEST_CONFIG_ERR("req_config_err", TYPE_COUNT),
        TYPE_CREATE_DIR_ERR("create_dir_err", TYPE_COUNT),
        TYPE_READ_UNZIP_DIR_ERR("read_unzip_dir_err", TYPE_COUNT),
        TYPE_PARSE_PACKAGE_CONFIG_ERR("parse_pkg_config_err", TYPE_COUNT),
        TYPE_CHECK_MD5_ERR("check_md5_err", TYPE_COUNT),
        TYPE_CLEAR_CACHE_ERR("clear_cache_err", TYPE_COUNT),
        TYPE_URL_HIT_NUM("url_hit_num", TYPE_TIMING),
        TYPE_URL_MATCH_NUM("url_match_num", TYPE_TIMING),
        TYPE_DOWNLOAD_PACKAGE_SUCCESSED("download_pkg_success", TYPE_COUNT),
        TYPE_DOWNLOAD_PACKAGE_ERR("download_pkg_err", TYPE_COUNT),
        TYPE_DOWNLOAD_PACKAGE_RETRY_COUNT("download_pkg_retry", TYPE_COUNT),
        TYPE_UNZIP_PKG_ERR("unzip_pkg_err", TYPE_COUNT),
        TYPE_PATCH_ERROR("patch_error", TYPE_COUNT),
        TYPE_PKG_PATCH_COST("pkg_patch_cost", TYPE_TIMING),
        TYPE_PKG_NORMAL_COST("pkg_normal_cost", TYPE_TIMING),
        TYPE_MESSAGE_PUSH_COST("msg_push_cost", TYPE_TIMING),
        TYPE_READ_PKG_FILE_COST("read_pkg_file_cost", TYPE_TIMING),
        TYPE_CLEAN_JOB_ERR("clean_job_err", TYPE_COUNT),
        TYPE_CLEAN_PKG_SUC("clean_pkg_success", TYPE_COUNT),
        TYPE_CLEAN_UNZIP_PKG_SUC("clean_unzip_pkg_success", TYPE_COUNT),
        TYPE_CLEAN_EXTRA_URL_RES("clean_extra_url_res", TYPE_COUNT),
        TYPE_EXTRA_URL_RES_HIT("extra_url_res_hit", TYPE_COUNT),
        TYPE_RETRY_REQ_CONFIG("retry_req_config_count", TYPE_COUNT);

        private String id;
        private String type;

        /**
         * The stored id is the suffix with "speedboat_" in front, so TYPE_SDK_INIT reports as
         * "speedboat_sdk_init". Renaming a suffix therefore changes the reported id.
         */
        TrackType(String suffix, String type) {
            this.id = ID_PREFIX + suffix;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
