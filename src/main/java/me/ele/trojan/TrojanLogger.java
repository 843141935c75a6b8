/*
 * Formats an entry on the calling thread and writes it either there or on TaskExecutor's single
 * thread. write is synchronized, so lines from both paths never interleave. init must run first to
 * set the folder and file type. destroy only stops new entries, and writes already queued still
 * run.
 */
package me.ele.trojan;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.ele.trojan.config.TrojanConfig;
import me.ele.trojan.executor.TaskExecutor;
import me.ele.trojan.log.TrojanLog;
import me.ele.trojan.util.ProcessUtils;

/**
 * The Trojan logger: appends one line per entry to the day's log file of this process
 * ({@link LogFiles}), "time|pid|thread|module|tag|message...". A new file starts with a head line
 * naming the line format version, device and user. Entries before init or after destroy are dropped.
 */
public class TrojanLogger {

    private static final String TAG = "Trojan";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static volatile boolean initialized;
    /**
     * Keeps the main process type until an init sets another one.
     */
    private static volatile String fileType = LogFiles.TYPE_TROJAN;

    public static void initMainProcess(Context context) {
        init(context, LogFiles.TYPE_TROJAN);
    }

    public static void initOtherProcess(Context context) {
        String name = ProcessUtils.getProcessName(context);
        // No name, or a name without a colon, keeps the plain type; for example, a name ending in
        // ":push" gives "trojan-push".
        int colon = name == null ? -1 : name.lastIndexOf(':');
        init(context, colon < 0 ? LogFiles.TYPE_TROJAN : LogFiles.TYPE_TROJAN + "-" + name.substring(colon + 1));
    }

    private static synchronized void init(Context context, String type) {
        LogFiles.init(context);
        // fileType is set before initialized, so an entry accepted once initialized is true
        // already sees the new type.
        fileType = type;
        initialized = true;
        TrojanLog.debug(TAG, "init,dir:" + LogFiles.getLogDir() + ",type:" + type);
    }

    public static void refreshSoleId(String soleId) {
        TrojanConfig.getInstance().setSoleId(soleId);
    }

    public static synchronized void destroy() {
        initialized = false;
    }

    public static void log(boolean sync, String u, String tag, String... args) {
        // A null varargs array logs the entry with no argument fields.
        record(sync, u, tag, args == null ? new ArrayList<String>() : Arrays.asList(args));
    }

    public static void log(boolean sync, String u, String tag, List<String> args) {
        record(sync, u, tag, args == null ? new ArrayList<String>() : args);
    }

    /**
     * Calls with only String arguments resolve to the more specific String overload. Here each
     * argument goes through String.valueOf, so a null becomes the text "null".
     */
    public static void log(boolean sync, String u, String tag, Object... args) {
        List<String> list = new ArrayList<>();
        if (args != null) {
            for (Object arg : args) {
                list.add(String.valueOf(arg));
            }
        }
        record(sync, u, tag, list);
    }

    /**
     * sync writes on the calling thread before returning; otherwise the write runs on the logger's thread.
     */
    private static void record(boolean sync, String u, String tag, List<String> args) {
        if (!initialized) {
            return;
        }
        final long now = System.currentTimeMillis();
        // A new formatter per entry, because SimpleDateFormat is not thread-safe. Fields run time,
        // pid, thread name, module, tag and then the arguments, separated by '|'.
        StringBuilder line = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now)))
                .append('|').append(android.os.Process.myPid())
                .append('|').append(Thread.currentThread().getName())
                .append('|').append(u)
                .append('|').append(tag);
        for (String arg : args) {
            line.append('|').append(arg);
        }
        final String text = line.append('\n').toString();
        // Type and time are captured now, so a queued write goes to the file of the moment the
        // entry was made, even past midnight or after a later init.
        final String type = fileType;
        if (sync) {
            write(type, now, text);
        } else {
            // Queued writes run in submission order on the executor's one thread.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    write(type, now, text);
                }
            });
        }
    }

    private static synchronized void write(String type, long time, String text) {
        // Returns when LogFiles was never initialised, and the entry is silently lost.
        File file = LogFiles.fileOf(type, LogFiles.dateOf(time));
        if (file == null) {
            return;
        }
        OutputStream out = null;
        try {
            // Checked before opening, because opening in append mode creates the file; a new file
            // gets the head line first.
            boolean head = !file.exists();
            out = new FileOutputStream(file, true);
            if (head) {
                TrojanConfig config = TrojanConfig.getInstance();
                out.write(("#Trojan v" + config.getLogVersion() + "|device:" + config.getDeviceId()
                        + "|soleId:" + config.getSoleId() + "\n").getBytes(UTF_8));
            }
            out.write(text.getBytes(UTF_8));
        } catch (IOException e) {
            // A failure only reaches Logcat when enabled; the entry is dropped and not retried.
            TrojanLog.error(TAG, "write,e:" + e);
        } finally {
            // Closed in finally, so a failed write does not leak the stream.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
