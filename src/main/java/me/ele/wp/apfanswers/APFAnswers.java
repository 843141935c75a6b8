/*
 * Public entry points for recording monitoring events. init and the static setters forward
 * straight to ApmLogger's singleton. The instance methods, reached through getDefaultInstance,
 * build a HashMap of params under fixed keys and pass it to record with a type of timing, count or
 * trace; record adds the sdk id and version stored by setSdk. init must run before record for
 * events to be written, and the process name it passes comes from the kernel's cmdline file for
 * the current pid.
 */
package me.ele.wp.apfanswers;

import android.app.Application;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import me.ele.wp.apfanswers.internal.ApmLogger;

/**
 * 开发者提供数据上传API
 */
public class APFAnswers {
    private String sdkID = "";
    private String sdkVersion = "";

    /**
     * Lazy holder: the instance is built on the first getDefaultInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class DefaultInstanceHolder {

        private static final APFAnswers sInstance = new APFAnswers();
    }

    /**
     * 获取单例
     *
     * @return 返回对象
     */
    public static APFAnswers getDefaultInstance() {
        return DefaultInstanceHolder.sInstance;
    }

    public static void init(Application application) {
        ApmLogger.getInstance().init(application, getCurrentProcess());
    }

    /**
     * Returns the current process name, or an empty string if the file cannot be opened or read. A
     * partly read name is dropped, because the result is set only after the loop.
     */
    private static String getCurrentProcess() {
        String currentProcess = "";
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/"
                            + android.os.Process.myPid() + "/cmdline"),
                    "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // cmdline ends the name with a NUL byte, so stopping at 0 or at -1 (end of stream)
            // yields only the first argument: "com.app:push" followed by NUL gives com.app:push.
            // ISO-8859-1 maps each byte to exactly one char.
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }
            currentProcess = processName.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return currentProcess;
    }

    public static void setUserId(String value) {
        ApmLogger.setUserId(value);
    }

    public static void setDebugEnable(boolean enable) {
        ApmLogger.setDebugEnable(enable);
    }

    /**
     * Sets whether, in debug mode, a record task that finds no native writer throws a
     * RuntimeException on its worker thread.
     */
    public static void setDebugErrorCrash(boolean enable) {
        ApmLogger.setThrowError(enable);
    }

    /**
     * Stored on this instance and attached to every later record call; ApmEvent leaves empty
     * values out of the event.
     */
    public void setSdk(String sdkID, String sdkVersion) {
        this.sdkID = sdkID;
        this.sdkVersion = sdkVersion;
    }

    /**
     * 设置上传时间间隔
     */
    public static void setUploadInterval(int interval) {
        ApmLogger.setUploadInterval(interval);
    }

    /**
     * 设置是否允许后台发送
     */
    public static void setBackgroundUpload(boolean enable) {
        ApmLogger.setBackgroundUpload(enable);
    }

    /**
     * 可以自定义属性
     */
    public void record(String type, HashMap<String,Object> params) {
        ApmLogger.getInstance().record(sdkID, sdkVersion, type, params);
    }

    /**
     * 统计时间
     *
     * @param key   关键字
     * @param value 统计耗时
     */
    public void logTiming(String key, long value, HashMap<String, Object> extra) {
        logTiming(key, value, extra, null);
    }

    /**
     * Builds {id: key, value: value} plus extra and tags, each only if non-null. For example,
     * logTiming("load", 120, null, null) records only id and value.
     */
    public void logTiming(String key, long value, HashMap<String, Object> extra, HashMap<String, String> tags) {

        HashMap<String,Object> params = new HashMap<>();
        params.put("id", key);
        params.put("value", value);
        if (extra != null) {
            params.put("extra", extra);
        }
        if (tags != null) {
            params.put("tags", tags);
        }
        record("timing", params);
    }

    /**
     * 统计时间
     *
     * @param key   关键字
     * @param value 统计耗时
     */
    public void logTiming(String key, long value) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id", key);
        params.put("value", value);
        record("timing", params);
    }

    /**
     * 记录次数
     */
    public void logCount(String type, String value, HashMap<String, Object> extra) {
        // A non-empty value becomes a single tag under the key value. logCount("login", "ok",
        // null) records {id: login, tags: {value: ok}}, while an empty or null value sends no
        // tags.
        HashMap<String, String> tags = null;
        if (!TextUtils.isEmpty(value)) {
            tags = new HashMap<>();
            tags.put("value", value);
        }
        logCount(type, extra, tags);
    }

    /**
     * 记录次数
     */
    public void logCount(String type, HashMap<String, Object> extra, HashMap<String, String> tags) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id", type);
        if (extra != null) {
            params.put("extra", extra);
        }
        if (tags != null) {
            params.put("tags", tags);
        }
        record("count", params);
    }

    /**
     * 记录次数
     */
    public void logCount(String type) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id", type);
        record("count", params);
    }

    /**
     * 自定义日志
     *
     * @param name   事件名称
     * @param field  关键数据字段，须为数字
     * @param tag    作为过滤标记的字段，须为字符串
     * @param params 日志中其他字段
     */
    public void logCustom(String name, HashMap<String, Number> field, HashMap<String, String> tag, HashMap<String, Object> params) {
        // Builds a trace event keyed metric_name, adding tags, fields and extra only when their
        // maps are non-null.
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("metric_name", name);
        if (tag != null) {
            hashMap.put("tags", tag);
        }
        if (field != null) {
            hashMap.put("fields", field);
        }
        if (params != null) {
            hashMap.put("extra", params);
        }
        record("trace", hashMap);
    }

}
