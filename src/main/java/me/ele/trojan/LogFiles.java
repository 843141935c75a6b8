/*
 * Resolves the log folder once and builds per-type, per-day file names inside it. Until init runs,
 * every lookup returns null. find also returns null for a file not yet written.
 */
package me.ele.trojan;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the logger keeps its files: one file a day and type, {@code <files dir>/trojan/<type>_<yyyy-MM-dd>.log}.
 * The main process writes type "trojan", another process "trojan-<its name after ':'>".
 */
public class LogFiles {

    public static final String TYPE_TROJAN = "trojan";

    /**
     * volatile so getLogDir and fileOf, which are not synchronized, see the folder set by init on
     * another thread.
     */
    private static volatile File logDir;

    static synchronized File init(Context context) {
        // Only the first call creates the folder; later calls return it whatever context they
        // pass.
        if (logDir == null) {
            File dir = new File(context.getApplicationContext().getFilesDir(), "trojan");
            // The result of mkdirs is not checked; a folder that already exists is fine.
            dir.mkdirs();
            logDir = dir;
        }
        return logDir;
    }

    /**
     * The folder of the log files, null before the logger was initialised.
     */
    public static File getLogDir() {
        return logDir;
    }

    public static String dateOf(long timeMillis) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. The date uses the
        // default time zone, so an entry after local midnight goes to the next day's file.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
    }

    /**
     * The file of this type and date, whether it exists or not; null before the logger was initialised.
     */
    public static File fileOf(String type, String date) {
        // Read once into a local, so the null check and the use see the same value.
        File dir = logDir;
        if (dir == null || type == null || date == null) {
            return null;
        }
        return new File(dir, type + "_" + date + ".log");
    }

    /**
     * The written log file of this type and date, or null when there is none.
     */
    public static File find(String type, String date) {
        File file = fileOf(type, date);
        return file != null && file.isFile() ? file : null;
    }
}
