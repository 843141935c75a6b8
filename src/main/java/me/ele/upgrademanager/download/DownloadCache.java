/*
 * Persists the state of one resumable download (file path, identifying code, total and stored byte
 * counts) in the upgrade SharedPreferences and mirrors it in fields. The constructor loads and
 * validates the record. openTarget resumes the recorded file for a matching code, or clears it and
 * opens a fresh one. begin and the setters update both copies while bytes are written,
 * getCompletedFile reports a finished file, and clear deletes the file and drops the record.
 */
package me.ele.upgrademanager.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class DownloadCache {
    /**
     * UNSET_VALUE marks a missing record; UNKNOWN_VALUE marks a total the response did not report
     * (contentLength -1).
     */
    private final static long UNSET_VALUE = -2;
    private final static long UNKNOWN_VALUE = -1;

    private final static String KEY_TOTAL_BYTES = "total_bytes";
    private final static String KEY_STORED_BYTES = "stored_bytes";
    private final static String KEY_FILE_NAME = "file_name";
    private final static String KEY_CODE = "code";

    private long totalBytes;
    private long storedBytes;
    private String fileName;
    private String code;

    private SharedPreferences prefs;

    private Context context;

    public DownloadCache(Context context) {
        this.context = context;
        prefs = UpgradeFiles.getPrefs(context);
        totalBytes = prefs.getLong(KEY_TOTAL_BYTES, UNSET_VALUE);
        storedBytes = prefs.getLong(KEY_STORED_BYTES, UNSET_VALUE);
        fileName = prefs.getString(KEY_FILE_NAME, null);
        code = prefs.getString(KEY_CODE, null);
        validate();
    }

    private void validate() {
        // Keeps the record only when all four values are absent or all present, and, for a known
        // total, when the total is non-negative with stored not above it. For example, a total of
        // 1000 with 1200 stored is cleared.
        if (!((fileName == null && code == null && storedBytes == UNSET_VALUE && totalBytes == UNSET_VALUE)
                || (fileName != null && code != null && storedBytes != UNSET_VALUE && totalBytes != UNSET_VALUE))
                || (totalBytes != UNSET_VALUE && totalBytes != UNKNOWN_VALUE && (totalBytes < 0 || storedBytes > totalBytes))) {
            clear();
        }
    }

    public File getCompletedFile() {
        if (hasFileName()) {
            File file = new File(fileName);
            // Complete means a known total, stored bytes at or past it, and the file still on
            // disk; an unknown total never counts as complete.
            if (totalBytes != UNKNOWN_VALUE && storedBytes >= totalBytes && file.exists()) {
                return file;
            }
        }
        return null;
    }

    public DownloadTarget openTarget(DownloadRequest request) throws IOException {
        if (hasFileName()) {
            // A recorded file is resumed only for the same code. On a code mismatch, a missing
            // file or a failed open, the record and file are cleared before a new file is opened.
            if (code.equals(request.getCode())) {
                File file = new File(fileName);
                if (file.exists()) {
                    try {
                        return DownloadTarget.open(file, "rws", true);
                    } catch (FileNotFoundException e) {
                        // ignore
                    }
                }
            }
            // cached file can't be resumed, reset to initial
            clear();
        }
        return UpgradeFiles.openUpgradeFile(context, request.getUrl(), request.isUseInternal());
    }

    public boolean hasFileName() {
        return fileName != null;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getStoredBytes() {
        return storedBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCode() {
        return code;
    }

    public void begin(String fileName, String code, long totalBytes) {
        this.fileName = fileName;
        this.code = code;
        this.totalBytes = totalBytes;
        this.storedBytes = 0;
        prefs.edit()
                .putString(KEY_FILE_NAME, fileName)
                .putString(KEY_CODE, code)
                .putLong(KEY_TOTAL_BYTES, totalBytes)
                .putLong(KEY_STORED_BYTES, 0)
                .apply();
    }

    public void clear() {
        // Does nothing when no file is recorded; otherwise deletes the file and resets every field
        // to UNSET.
        if (hasFileName()) {
            new File(fileName).delete();
            prefs.edit()
                    .remove(KEY_FILE_NAME)
                    .remove(KEY_CODE)
                    .remove(KEY_STORED_BYTES)
                    .remove(KEY_TOTAL_BYTES)
                    .apply();
            fileName = null;
            code = null;
            totalBytes = UNSET_VALUE;
            storedBytes = UNSET_VALUE;
        }
    }

    @Override
    public String toString() {
        return "Cache{"
                + "totalBytes=" + totalBytes
                + ", storedBytes=" + storedBytes
                + ", fileName='" + fileName + '\''
                + ", code='" + code + '\''
                + '}';
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        prefs.edit().putLong(KEY_TOTAL_BYTES, totalBytes).apply();
    }

    public void setStoredBytes(long storedBytes) {
        this.storedBytes = storedBytes;
        // wait for write
        prefs.edit().putLong(KEY_STORED_BYTES, storedBytes).commit();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        prefs.edit().putString(KEY_FILE_NAME, fileName).apply();
    }
}
