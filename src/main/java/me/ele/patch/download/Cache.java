/*
 * Persists the state of one resumable download in SharedPreferences: the target file path, a
 * verification code, the expected total size and the bytes stored so far. The constructor reloads
 * these values and discards them if they disagree. getOutputFile decides whether a request can
 * resume the cached file or must start fresh. The update methods keep memory and preferences in
 * step as a download proceeds, and clear deletes the file as well as the record.
 */
package me.ele.patch.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class Cache {
    private static final String KEY_FILE_NAME = "file_name";
    private static final String KEY_TOTAL_BYTES = "total_bytes";
    private static final String KEY_STORED_BYTES = "stored_bytes";
    private static final String KEY_CODE = "code";

    /**
     * UNKNOWN marks a download whose total size is not known; NO_DATA marks a field with nothing
     * stored.
     */
    private static final long UNKNOWN = -1;
    private static final long NO_DATA = -2;

    private SharedPreferences sp;
    private Context context;

    private long totalBytes;
    private long storedBytes;
    private String fileName;
    private String code;

    public Cache(Context context) {
        this.context = context;
        this.sp = Util.getSp(context);

        this.totalBytes = sp.getLong(KEY_TOTAL_BYTES, NO_DATA);
        this.storedBytes = sp.getLong(KEY_STORED_BYTES, NO_DATA);
        this.fileName = sp.getString(KEY_FILE_NAME, null);
        this.code = sp.getString(KEY_CODE, null);

        this.checkConsistency();
    }

    /**
     * Keeps the record only if all four fields are present or all are absent, the total is UNKNOWN
     * or non-negative, and the stored count does not exceed a known total. Example: a total of
     * 1000 with 1200 stored is cleared, while an UNKNOWN total with 1200 stored is kept.
     */
    private void checkConsistency() {
        if ((fileName == null && code == null && storedBytes == NO_DATA && totalBytes == NO_DATA) ||
                (fileName != null && code != null && storedBytes != NO_DATA && totalBytes != NO_DATA)) {
        } else {
            clear();
            return;
        }

        if (totalBytes != NO_DATA && totalBytes != UNKNOWN && totalBytes < 0) {
            clear();
            return;
        }

        if (totalBytes != NO_DATA && totalBytes != UNKNOWN && storedBytes > totalBytes) {
            clear();
        }
    }

    /**
     * Returns the file only when the recorded counts show the download is complete and the file
     * still exists; an UNKNOWN total never counts as complete. Example: total 500, stored 500 and
     * the file present returns it.
     */
    public File getDownloadedFile() {
        if (hasCache()) {
            File file = new File(fileName);
            if (totalBytes != UNKNOWN && storedBytes >= totalBytes && file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Resumes only when the cached verification code equals the request's, the file exists and it
     * can be reopened in rws mode. Any other cached state is cleared, which deletes its file,
     * before a fresh DownloadInfo is created for the request's URL.
     */
    public DownloadInfo getOutputFile(DownloadRequest request) throws IOException {
        if (hasCache()) {
            if (code.equals(request.verifyCode())) {
                File file = new File(fileName);
                if (file.exists()) {
                    try {
                        return DownloadInfo.create(file, "rws", true);
                    } catch (FileNotFoundException e) {
                        // ignored
                    }
                }
            }

            clear();
        }

        return Util.createDownloadInfo(context, request.url(), request.useInternal());
    }

    public boolean hasCache() {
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

    /**
     * Starts a new record with zero bytes stored, overwriting all four keys.
     */
    public void newDownloadTask(String fileName, String vc, long totalBytes) {
        this.fileName = fileName;
        this.code = vc;
        this.totalBytes = totalBytes;
        this.storedBytes = 0L;
        sp.edit().putString(KEY_FILE_NAME, this.fileName)
                .putString(KEY_CODE, this.code)
                .putLong(KEY_TOTAL_BYTES, this.totalBytes)
                .putLong(KEY_STORED_BYTES, this.storedBytes)
                .apply();
    }

    public void clear() {
        if (hasCache()) {
            new File(fileName).delete();
            sp.edit().remove(KEY_FILE_NAME)
                    .remove(KEY_CODE)
                    .remove(KEY_STORED_BYTES)
                    .remove(KEY_TOTAL_BYTES)
                    .apply();
            this.fileName = null;
            this.code = null;
            this.totalBytes = NO_DATA;
            this.storedBytes = NO_DATA;
        }
    }

    @Override
    public String toString() {
        return "Cache{" +
                "totalBytes=" + totalBytes +
                ", storedBytes=" + storedBytes +
                ", fileName='" + fileName + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public void updateTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        sp.edit().putLong(KEY_TOTAL_BYTES, this.totalBytes).apply();
    }

    public void updateStoredBytes(long storedBytes) {
        this.storedBytes = storedBytes;
        // Uses commit, which writes synchronously, while the other updates use apply.
        sp.edit().putLong(KEY_STORED_BYTES, this.storedBytes).commit();
    }

    public void updateFileName(String fileName) {
        this.fileName = fileName;
        sp.edit().putString(KEY_FILE_NAME, this.fileName).apply();
    }
}
