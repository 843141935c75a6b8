/*
 * Catalogues monitored events, pairing each prefixed id with a report kind that Tracker uses to
 * choose logTiming or logCount. Four entries are timings, the other nine counts, and each id gets
 * the shared prefix in the constructor.
 */
package me.ele.needle.api.tracker;

import android.support.annotation.NonNull;

import me.ele.needle.api.Constants;

/**
 * 监控事件类型，id统一带上前缀，type为计时或计数
 *
 */
public enum NeedleTrackType {

    // 初始化类型
    TYPE_UCCORE_INIT_TIME("uccore_init_time", Constants.TYPE_TIMING),
    TYPE_ACTIVITY_CREATE_TIME("page_create_time", Constants.TYPE_TIMING),
    TYPE_BRIDGE_READY_TIME("bridge_ready_time", Constants.TYPE_TIMING),
    TYPE_PAGE_FINISH_TIME("page_finish_time", Constants.TYPE_TIMING),
    TYPE_SDK_INIT("sdk_init", Constants.TYPE_COUNT),
    TYPE_UC_CORE_PREPARE("uc_core_prep", Constants.TYPE_COUNT),
    TYPE_UC_CORE_SWITCH("uc_core_switch", Constants.TYPE_COUNT),
    TYPE_UC_CORE_NOT_INIT("uc_not_init", Constants.TYPE_COUNT),
    TYPE_WEBVIEW_CORE("webview_core_type", Constants.TYPE_COUNT),
    TYPE_UCCORE_INIT_RESULT("uccore_init_result", Constants.TYPE_COUNT),

    // Error 相关
    TYPE_ERROR_NATIVE("error_native", Constants.TYPE_COUNT),
    TYPE_ERROR_PLUGIN("error_plugin", Constants.TYPE_COUNT),
    TYPE_ERROR_JS("error_js", Constants.TYPE_COUNT),;

    private String id;

    private String type;

    NeedleTrackType(String id, String type) {
        // For example TYPE_ERROR_PLUGIN reports the id "noah_error_plugin"; entries list only the
        // bare suffix.
        this.id = Constants.ID_PREFIX + id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    @NonNull
    public String getType() {
        return type;
    }
}
