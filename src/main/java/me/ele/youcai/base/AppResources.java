/*
 * Gathers the R ids the shared base UI code needs into one class, grouped into nested attr, id,
 * layout and string classes that mirror R's own grouping. Each constant takes the value of
 * me.ele.youcai.restaurant.R when this class is initialized, so base code refers to these names
 * rather than to that R.
 */
package me.ele.youcai.base;

/**
 * Resource ids used by the base UI classes (web container, base activity).
 * Every value is the generated R value, so it agrees with the resource apk.
 */
public final class AppResources {
    /**
     * The private constructors here and below keep these holder classes from being instantiated.
     */
    private AppResources() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int colorPrimaryDark = me.ele.youcai.restaurant.R.attr.colorPrimaryDark;
    }

    public static final class id {
        private id() {
        }

        public static final int app_webview = me.ele.youcai.restaurant.R.id.app_webview;
        public static final int app_webview_custombar_close = me.ele.youcai.restaurant.R.id.app_webview_custombar_close;
        public static final int app_webview_custombar_title = me.ele.youcai.restaurant.R.id.app_webview_custombar_title;
        public static final int app_webview_progressbar = me.ele.youcai.restaurant.R.id.app_webview_progressbar;
    }

    public static final class layout {
        private layout() {
        }

        public static final int app_ycwebview = me.ele.youcai.restaurant.R.layout.app_ycwebview;
        public static final int app_ycwebview_custom_actionbar = me.ele.youcai.restaurant.R.layout.app_ycwebview_custom_actionbar;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = me.ele.youcai.restaurant.R.string.app_name;
    }
}
