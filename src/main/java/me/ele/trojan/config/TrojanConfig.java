/*
 * Process-wide singleton of the logger's settings. Every field is volatile, so values set on one
 * thread are seen by the writer thread. The id setters turn null into an empty string.
 */
package me.ele.trojan.config;

/**
 * Settings of the Trojan logger, set by Doge before TrojanLogger.initMainProcess.
 */
public class TrojanConfig {

    private static final TrojanConfig INSTANCE = new TrojanConfig();

    private volatile boolean enableLog;
    private volatile boolean disableMmap;
    /**
     * Starts empty, so head lines written before setDeviceId show an empty device field.
     */
    private volatile String deviceId = "";
    private volatile String soleId = "";
    /**
     * Stays 0 until set, so files created before setLogVersion get a head line with v0.
     */
    private volatile int logVersion;

    private TrojanConfig() {
    }

    public static TrojanConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the logger's own debug output goes to Logcat.
     */
    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /**
     * True writes each entry straight to the file instead of through a mapped buffer.
     */
    public void setDisableMmap(boolean disableMmap) {
        this.disableMmap = disableMmap;
    }

    public boolean isDisableMmap() {
        return disableMmap;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Set through TrojanLogger.refreshSoleId; only the head lines of files created afterwards
     * carry the new value.
     */
    public void setSoleId(String soleId) {
        this.soleId = soleId == null ? "" : soleId;
    }

    public String getSoleId() {
        return soleId;
    }

    /**
     * Version of the line format, written in the head line of every log file.
     */
    public void setLogVersion(int logVersion) {
        this.logVersion = logVersion;
    }

    public int getLogVersion() {
        return logVersion;
    }
}
