/*
 * Gives the offline-package debug screens their view ids, layouts and one string under
 * library-side nested classes named like those of an R class. Each constant is copied from the R
 * class in me.ele.youcai.restaurant when ResourceIds loads, so the debug code can use
 * ResourceIds.id, ResourceIds.layout and ResourceIds.string. It has no other logic.
 */
package me.ele.libspeedboat;

/**
 * Resource ids of the offline-package debug screens.
 * Every value is the generated R value, so it agrees with the resource apk.
 */
public final class ResourceIds {
    /**
     * Private so the holder is never instantiated; only its static members are used.
     */
    private ResourceIds() {
    }

    /**
     * View ids looked up inside the two debug layouts: buttons (bt_), an input field (et_url), a
     * db view (ev_db), a text view and a web view.
     */
    public static final class id {
        private id() {
        }

        public static final int bt_clean_text = me.ele.youcai.restaurant.R.id.bt_clean_text;
        public static final int bt_clear_cache = me.ele.youcai.restaurant.R.id.bt_clear_cache;
        public static final int bt_config = me.ele.youcai.restaurant.R.id.bt_config;
        public static final int bt_delete_db = me.ele.youcai.restaurant.R.id.bt_delete_db;
        public static final int bt_fetch = me.ele.youcai.restaurant.R.id.bt_fetch;
        public static final int bt_file = me.ele.youcai.restaurant.R.id.bt_file;
        public static final int bt_load = me.ele.youcai.restaurant.R.id.bt_load;
        public static final int bt_query_db = me.ele.youcai.restaurant.R.id.bt_query_db;
        public static final int et_url = me.ele.youcai.restaurant.R.id.et_url;
        public static final int ev_db = me.ele.youcai.restaurant.R.id.ev_db;
        public static final int tv_content = me.ele.youcai.restaurant.R.id.tv_content;
        public static final int wv_content = me.ele.youcai.restaurant.R.id.wv_content;
    }

    /**
     * The two screen layouts: the main debug activity and its web view page.
     */
    public static final class layout {
        private layout() {
        }

        public static final int activity_speedboat_debug = me.ele.youcai.restaurant.R.layout.activity_speedboat_debug;
        public static final int activity_speedboat_debug_web = me.ele.youcai.restaurant.R.layout.activity_speedboat_debug_web;
    }

    /**
     * Holds one string constant, copied from the same R class as the id and layout values.
     */
    public static final class string {
        private string() {
        }

        public static final int speedboat_empty = me.ele.youcai.restaurant.R.string.speedboat_empty;
    }
}
