package me.ele.needle.api.tracker;

public class MonitorConstants {
    /**
     * Tag key whose value names the source of an error, such as a plugin name.
     */
    public static final String TAG_ERROR = "type_error";

    // js call error
    public static final String TYPE_ERROR_PLUGIN_CREATE = "plugin_create_"; // plugin create fail
    public static final String TYPE_ERROR_PLUGIN_EXEC = "plugin_exec_"; // plugin execute fail

    // bridge related error
    public static final String TYPE_ERROR_BRIDGE = "bridge_";
    public static final String TYPE_ERROR_BRIDGE_FORMAT = "bridge_format";
    public static final String TYPE_ERROR_BRIDGE_INJECT = "bridge_inject"; // bridge inject
    public static final String TYPE_ERROR_BRIDGE_INIT = "bridge_init"; // bridge init

    // page related error
    public static final String TYPE_ERROR_PAGE = "page";
    public static final String TYPE_ERROR_CALL_JS = "call_js";
    public static final String TYPE_ERROR_WEBVIEW_POOL = "webview_pool"; // WebView pool

    public static final String TYPE_ERROR_SSL = "ssl"; // SSL error
    public static final String TYPE_ERROR_UC = "uc"; // UC

}
