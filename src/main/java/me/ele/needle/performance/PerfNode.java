/*
 * Lists the fixed timing checkpoints, each carrying the display label that value returns and that
 * becomes a record's name.
 */
package me.ele.needle.performance;

public enum PerfNode {

    START("Start"),
    WEBVIEW_INIT_START("WebView Init Start"),
    WEBVIEW_INIT_END("WebView Init End"),
    DNS("DNS"),
    FETCH_START("Fetch Start"),
    FETCH_END("Fetch End"),
    END("End");

    private String node;

    private PerfNode(String node) {
        this.node = node;
    }

    public String value() {
        return node;
    }
}
