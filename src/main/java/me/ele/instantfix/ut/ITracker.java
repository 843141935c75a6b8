/*
 * Declares the patch module's tracking sink and the fixed catalog of events it can report. Each
 * event pairs a wire id with a kind, which is either a count or a timing.
 */
package me.ele.instantfix.ut;

public interface ITracker {

    String TYPE_COUNT = "count";
    String TYPE_TIMING = "timing";

    void track(MonitorEvent event);

    /**
     * Only PATCH_INSTALL_COST is a timing; every other constant is a count. The id is sent exactly
     * as written, with no prefix.
     */
    enum TrackType {
        PATCH_INIT("patch_init", TYPE_COUNT),
        PATCH_REQ_CONFIG("patch_req_config", TYPE_COUNT),
        PATCH_REQ_CONFIG_SUC("patch_req_config_suc", TYPE_COUNT),
        PATCH_DOWNLOAD_ERR("patch_download_err", TYPE_COUNT),
        PATCH_INSTALL_ERR("patch_install_err", TYPE_COUNT),
        PATCH_INSTALL_SUC("patch_install_suc", TYPE_COUNT),
        PATCH_INSTALL("patch_install", TYPE_COUNT),
        PATCH_CHECK_SUM_EMPTY("patch_check_sum_empty", TYPE_COUNT),
        PATCH_CHECK_SUM_FAIL("patch_check_sum_fail", TYPE_COUNT),
        PATCH_INSTALL_COST("patch_install_cost", TYPE_TIMING);

        private String id;
        private String type;

        TrackType(String id, String type) {
            this.id = id;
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
