/*
 * Collects the settings for the logging and upload library into one object: the nested Builder
 * takes optional values through chained with* calls, build() fills every unset or non-positive
 * value with a default, and the private constructor copies the builder's fields across one by one.
 * The built config is then read through getters, and soleId is the only field with a setter. Null
 * ids become empty strings, the whitelist holds both collector URL constants at build time, and
 * numeric limits that are zero or negative fall back to DogeConstants defaults. The file size
 * limit is given in megabytes and stored in bytes.
 */
package me.ele.dogger;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.ele.dogger.provider.ExtraFileProvider;
import me.ele.dogger.provider.ShardProvider;
import me.ele.dogger.provider.UploadCallback;

import static me.ele.dogger.constant.DogeConstants.BYTES_PER_MB;
import static me.ele.dogger.constant.DogeConstants.DEFAULT_CHECK_POLL_PERIOD;
import static me.ele.dogger.constant.DogeConstants.DEFAULT_LOG_VERSION;
import static me.ele.dogger.constant.DogeConstants.DEFAULT_MEMORY_POLL_PERIOD;
import static me.ele.dogger.constant.DogeConstants.DEFAULT_QUEUE_SIZE;
import static me.ele.dogger.constant.DogeConstants.DEFAULT_RETRY_DELAY_MILLIS;
import static me.ele.dogger.constant.DogeConstants.DEFAULT_SKYNET_URL;
import static me.ele.dogger.constant.DogeConstants.HTTPIZZA_SKYNET_URL;

/**
 * doge默认初始化配置项
 */
public final class DogeConfig {

    private Context context;
    private String soleId;
    private String deviceId;
    /**
     * Shares the very list object held by the builder, which is either the caller's list or one
     * the builder created; it is not copied.
     */
    private List<String> whiteList;
    private boolean enableLog;
    private ExtraFileProvider iExtraFileProvider;
    private boolean enableMmap = true;
    private long memoryPollPeriod;
    private int logVersion = DEFAULT_LOG_VERSION;
    private boolean enableUpload = true;
    private long checkPollPeriod;
    /**
     * In bytes, not megabytes, because Builder.withLimitFileSize multiplies before storing.
     */
    private long limitFileSize;
    private int limitRetryCount;
    private long retryDelayMillis;
    private ShardProvider iShardHeaderProvider;
    private boolean isDogeHostDebug = true;
    private UploadCallback iDogeHttpTracker;
    private boolean needUserOperateLog = true;
    private boolean needPerformanceLog = true;
    private boolean needNetworkLog = true;
    private boolean needNetTypeLog = true;
    private boolean needCrashLog = true;

    /**
     * Copies every builder field without checks, since Builder.build() applies the defaults just
     * before calling this private constructor.
     */
    private DogeConfig(Builder builder) {
        this.context = builder.context;
        this.soleId = builder.soleId;
        this.deviceId = builder.deviceId;
        this.whiteList = builder.whiteList;
        this.enableLog = builder.enableLog;
        this.iExtraFileProvider = builder.extraFileProvider;
        this.enableMmap = builder.enableMmap;
        this.memoryPollPeriod = builder.memoryPollPeriod;
        this.logVersion = builder.logVersion;
        this.enableUpload = builder.enableUpload;
        this.checkPollPeriod = builder.checkPollPeriod;
        this.limitFileSize = builder.limitFileSize;
        this.limitRetryCount = builder.limitRetryCount;
        this.retryDelayMillis = builder.retryDelayMillis;
        this.iShardHeaderProvider = builder.shardHeaderProvider;
        this.isDogeHostDebug = builder.isDogeHostDebug;
        this.iDogeHttpTracker = builder.dogeHttpTracker;
        this.needUserOperateLog = builder.needUserOperateLog;
        this.needPerformanceLog = builder.needPerformanceLog;
        this.needNetworkLog = builder.needNetworkLog;
        this.needNetTypeLog = builder.needNetTypeLog;
        this.needCrashLog = builder.needCrashLog;
    }

    public Context getContext() {
        return context;
    }

    public String getSoleId() {
        return soleId;
    }

    /**
     * The only setter, so soleId can change after build while every other field keeps its built
     * value.
     */
    public void setSoleId(String soleId) {
        this.soleId = soleId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean enableLog() {
        return enableLog;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this config and in any
     * builder or caller holding the same list.
     */
    public List<String> getWhiteList() {
        return whiteList;
    }

    public ExtraFileProvider getIExtraFileProvider() {
        return iExtraFileProvider;
    }

    public boolean enableMmap() {
        return enableMmap;
    }

    public long getMemoryPollPeriod() {
        return memoryPollPeriod;
    }

    public int getLogVersion() {
        return logVersion;
    }

    public boolean enableUpload() {
        return enableUpload;
    }

    public long getCheckPollPeriod() {
        return checkPollPeriod;
    }

    /**
     * Bytes; when nothing positive was set this is 20 * 1,048,576 = 20,971,520.
     */
    public long getLimitFileSize() {
        return limitFileSize;
    }

    /**
     * Always at least 1 after build, because zero or negative input becomes 2.
     */
    public int getLimitRetryCount() {
        return limitRetryCount;
    }

    public long getRetryDelayMillis() {
        return retryDelayMillis;
    }

    public ShardProvider getIShardHeaderProvider() {
        return iShardHeaderProvider;
    }

    public boolean isDogeHostDebug() {
        return isDogeHostDebug;
    }

    public UploadCallback getIDogeHttpTracker() {
        return iDogeHttpTracker;
    }

    public boolean isNeedUserOperateLog() {
        return needUserOperateLog;
    }

    public boolean isNeedPerformanceLog() {
        return needPerformanceLog;
    }

    public boolean isNeedNetworkLog() {
        return needNetworkLog;
    }

    public boolean isNeedNetTypeLog() {
        return needNetTypeLog;
    }

    public boolean isNeedCrashLog() {
        return needCrashLog;
    }

    /**
     * Numeric fields start at 0, which build() treats as not set and replaces with a default; the
     * boolean switches start at true except where changed by a with* call.
     */
    public static class Builder {

        private Context context;
        private String deviceId;
        private String soleId;
        private List<String> whiteList;
        /**
         * Log output is on unless it is turned off explicitly.
         */
        private boolean enableLog = true;
        private ExtraFileProvider extraFileProvider;
        private boolean enableMmap = true;
        private long memoryPollPeriod;
        private int logVersion = DEFAULT_LOG_VERSION;
        private boolean enableUpload = true;
        private long checkPollPeriod;
        private long limitFileSize;
        private int limitRetryCount;
        private long retryDelayMillis;
        private ShardProvider shardHeaderProvider;
        private boolean isDogeHostDebug = true;
        private UploadCallback dogeHttpTracker;
        private boolean needUserOperateLog = true;
        private boolean needPerformanceLog = true;
        private boolean needNetworkLog = true;
        private boolean needNetTypeLog = true;
        private boolean needCrashLog = true;

        /**
         * Context is the one required value, and it is checked here so no config can be built
         * without it.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context == null");
            }
            this.context = context;
        }

        public Builder withSoleId(String soleId) {
            this.soleId = soleId;
            return this;
        }

        public Builder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * The list is kept, not copied, and build() may add to it, so it must accept add() unless
         * it already holds both collector URL constants.
         */
        public Builder withWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
            return this;
        }

        public Builder withEnableLog(boolean enable) {
            this.enableLog = enable;
            return this;
        }

        public Builder withExtraFileProvider(ExtraFileProvider iExtraFileProvider) {
            this.extraFileProvider = iExtraFileProvider;
            return this;
        }

        public Builder withEnableMmap(boolean enableMmap) {
            this.enableMmap = enableMmap;
            return this;
        }

        public Builder withMemoryPollPeriod(long memoryPollPeriod) {
            this.memoryPollPeriod = memoryPollPeriod;
            return this;
        }

        public Builder withLogVersion(int logVersion) {
            this.logVersion = logVersion;
            return this;
        }

        public Builder withEnableUpload(boolean enableUpload) {
            this.enableUpload = enableUpload;
            return this;
        }

        public Builder withCheckPollPeriod(long checkPollPeriod) {
            this.checkPollPeriod = checkPollPeriod;
            return this;
        }

        /**
         * Takes megabytes and stores bytes; the long parameter keeps the product in long
         * arithmetic, so 5 becomes 5 * 1,048,576 = 5,242,880, and 0 or less is later replaced by
         * the 20 MB default.
         */
        public Builder withLimitFileSize(long size) {
            this.limitFileSize = size * BYTES_PER_MB;
            return this;
        }

        public Builder withLimitRetryCount(int limitRetryCount) {
            this.limitRetryCount = limitRetryCount;
            return this;
        }

        public Builder withRetryDelayMillis(long retryDelayMillis) {
            this.retryDelayMillis = retryDelayMillis;
            return this;
        }

        public Builder withShardHeaderProvider(ShardProvider caesarProvider) {
            this.shardHeaderProvider = caesarProvider;
            return this;
        }

        public Builder withDogeHostDebug(boolean isDogeHostDebug) {
            this.isDogeHostDebug = isDogeHostDebug;
            return this;
        }

        public Builder withDogeHttpTracker(UploadCallback dogeHttpTracker) {
            this.dogeHttpTracker = dogeHttpTracker;
            return this;
        }

        public Builder withNeedUserOperateLog(boolean needUserOperateLog) {
            this.needUserOperateLog = needUserOperateLog;
            return this;
        }

        public Builder withNeedPerformanceLog(boolean needPerformanceLog) {
            this.needPerformanceLog = needPerformanceLog;
            return this;
        }

        public Builder withNeedNetTypeLog(boolean needNetTypeLog) {
            this.needNetTypeLog = needNetTypeLog;
            return this;
        }

        public Builder withNeedCrashLog(boolean needCrashLog) {
            this.needCrashLog = needCrashLog;
            return this;
        }

        public Builder withNeedNetworkLog(boolean needNetworkLog) {
            this.needNetworkLog = needNetworkLog;
            return this;
        }

        /**
         * Defaults are written into the builder's own fields before the copy, so a second build()
         * finds them already set and both configs share one whitelist list.
         */
        public DogeConfig build() {
            applyDefaultSettings();
            return new DogeConfig(this);
        }

        private void applyDefaultSettings() {
            // Null ids become empty strings, so the built config starts with non-null ids.
            if (this.deviceId == null) {
                this.deviceId = "";
            }

            if (this.soleId == null) {
                this.soleId = "";
            }

            if (this.whiteList == null) {
                this.whiteList = new ArrayList<>();
            }
            // Each collector URL is added only when it is absent, so repeated builds, or a caller
            // list that already contains it, get no duplicates.
            if (!this.whiteList.contains(DEFAULT_SKYNET_URL)) {
                this.whiteList.add(DEFAULT_SKYNET_URL);
            }
            if (!this.whiteList.contains(HTTPIZZA_SKYNET_URL)) {
                this.whiteList.add(HTTPIZZA_SKYNET_URL);
            }

            // Zero or negative periods and limits count as unset; for example, the memory poll
            // period falls back to 30 * 1000 = 30000 and the check period to 5 * 60 * 1000 =
            // 300000.
            if (memoryPollPeriod <= 0) {
                this.memoryPollPeriod = DEFAULT_MEMORY_POLL_PERIOD;
            }
            if (checkPollPeriod <= 0) {
                this.checkPollPeriod = DEFAULT_CHECK_POLL_PERIOD;
            }
            // The default size limit is DEFAULT_QUEUE_SIZE megabytes converted to bytes: 20 *
            // 1,048,576 = 20,971,520.
            if (limitFileSize <= 0) {
                this.limitFileSize = DEFAULT_QUEUE_SIZE * BYTES_PER_MB;
            }
            // The retry count default is the literal 2 here rather than a DogeConstants value.
            if (limitRetryCount <= 0) {
                this.limitRetryCount = 2;
            }
            if (retryDelayMillis <= 0) {
                this.retryDelayMillis = DEFAULT_RETRY_DELAY_MILLIS;
            }
        }
    }
}
