/*
 * Each constant holds its collect URL, set by the constructor and replaceable at runtime through
 * setUrl; getUrl returns whichever is current.
 */
package me.ele.gandalf;

/**
 * 收集日志环境, 测试或者生产
 */

public enum  GandalfEnv {
    TESTING("http://testing.tracker.example:8080/collect/log"),
    PRODUCTION("http://production.tracker.example/collect/log");

    private String url;

    /**
     * Mutates the shared enum constant, so every later getUrl call in the process sees the new
     * URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    GandalfEnv(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
