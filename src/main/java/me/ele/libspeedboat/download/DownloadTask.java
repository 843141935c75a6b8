/*
 * Downloads one URL into a local file, resumes from saved progress, and retries a bounded number
 * of times. For each attempt, download() reads the saved byte count for the URL from
 * DownloadProgressStore and passes it to downloadFrom. downloadFrom sends a Range request from
 * that offset, checks the response, and hands the body to writeStream. writeStream writes into the
 * file and saves the running length back to the store, so a later attempt, or a later task for the
 * same URL, resumes from there. The store, keyed by URL, and the file are the state that attempts
 * share.
 */
package me.ele.libspeedboat.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.InvalidParameterException;
import java.util.concurrent.Callable;

import me.ele.libspeedboat.FileHelper;
import me.ele.libspeedboat.SpeedboatLog;
import me.ele.libspeedboat.Stopwatch;
import me.ele.libspeedboat.util.StorageUtils;
import me.ele.libspeedboat.model.DownloadResult;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.functions.Func1;

public class DownloadTask implements Callable {

    /**
     * Every update to the file's content and metadata is written to storage synchronously, so
     * bytes counted in saved progress are already on disk.
     */
    private static final String mode = "rws";
    private static final long saveInterval = 50000L;//每次记录，缓存进度50k
    /**
     * Extra attempts after the first. It stays 0 for the four-argument and filter constructors,
     * which means exactly one attempt.
     */
    private long maxRetries = 0;

    private Context context;
    private OkHttpClient client;
    private String url;
    private File file;
    /**
     * Optional check on a successful response. Returning false ends the attempt without writing
     * the body.
     */
    private Func1<Response, Boolean> filter;

    public DownloadTask(Context context, OkHttpClient client, String url, File file) {
        this.context = context;
        this.client = client;
        this.url = url;
        this.file = file;
    }

    public DownloadTask(Context context, OkHttpClient client, String url, File file, int maxRetries) {
        this.context = context;
        this.client = client;
        this.url = url;
        this.file = file;
        this.maxRetries = maxRetries;
    }

    public DownloadTask(Context context, OkHttpClient client, String url, File file, Func1<Response, Boolean> filter) {
        this.context = context;
        this.client = client;
        this.url = url;
        this.file = file;
        this.filter = filter;
    }

    @Override
    public Object call() throws Exception {
        return download();
    }

    public DownloadResult download() {
        SpeedboatLog.debug("web-offline", "--->DownloadTask start, thread: " + Thread.currentThread().getName());

        if (context == null || client == null || TextUtils.isEmpty(url) || file == null) {
            throw new RuntimeException("params invalid");
        }

        int index = 0;
        DownloadResult result = null;
        // Runs at most maxRetries + 1 attempts; for example, maxRetries 2 runs attempts with index
        // 0, 1 and 2.
        while (index <= maxRetries) {
            // Read again on every attempt, so a retry resumes from whatever the failed attempt
            // managed to save.
            long downloadedIndex = DownloadProgressStore.readLength(context, url);
            Throwable t = null;
            try {
                result = downloadFrom(downloadedIndex);
            } catch (Throwable throwable) {
                t = throwable;
                throwable.printStackTrace();
            }

            //成功即返回
            if (result != null && t == null) {
                // Any returned result ends the loop, including the filter's rejection result, so a
                // rejection is not retried. retryCount records how many attempts threw before this
                // one.
                SpeedboatLog.debug("web-offline", "<---DownloadTask end success");
                result.retryCount = index;
                return result;
            } else {
                SpeedboatLog.debug("web-offline", "DownloadTask download result, index: " + index + " downloadedIndex: " + downloadedIndex + " ret: " + result);
            }

            //重试前休眠
            try {
                Thread.currentThread().sleep(100L);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            index++;
        }

        if (result != null) {
            result.retryCount = index;
        }
        SpeedboatLog.debug("web-offline", "<---DownloadTask end error");
        // Reached only when every attempt threw. Result is never assigned in that case, so the
        // caller gets null.
        return result;
    }

    /**
     * @param downloadedIndex 从哪里下载
     * @return 下载结果
     */
    private DownloadResult downloadFrom(long downloadedIndex) throws Throwable {
        SpeedboatLog.debug("web-offline", "DownloadTask download, downloadedIndex: " + downloadedIndex);

        DownloadResult result = new DownloadResult();
        result.startTime = Stopwatch.now();

        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }

        // Saved progress is dropped when it is zero or less, when the file is missing, or when the
        // file is shorter than the saved length. The file may be longer, because progress is saved
        // only every 50000 bytes. Example: saved 120000 and file 150000 resumes at 120000 and
        // rewrites the last 30000 bytes.
        if (downloadedIndex <= 0
                || !file.exists()
                || file.length() < downloadedIndex) {
            FileHelper.delete(file);
            downloadedIndex = 0;
        }
        SpeedboatLog.debug("web-offline", "DownloadTask seekIndex:" + downloadedIndex);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=" + downloadedIndex + "-")
                .build();
        SpeedboatLog.debug("web-offline", "DownloadTask request:" + request);

        Response response = client.newCall(request).execute();

        if (response == null) {
            new RuntimeException("response is null, request:" + request);
        }

        result.headers = response.headers();

        if (!response.isSuccessful()) {
            throw new RuntimeException("Download failed: " + response);
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new RuntimeException("Download failed: " + response);
        }

        long cur = responseBody.contentLength();
        // Keeps 3 MiB free. contentLength() is -1 when the server sends no length, and -1 always
        // passes this check.
        long available = StorageUtils.getAvailableStorage() - 3 * 1024 * 1024;
        if (cur > available) {
            throw new RuntimeException("lack of available storage, download failed: " + url);
        }

        InputStream inputStream = responseBody.byteStream();
        if (inputStream == null) {
            throw new RuntimeException("Download failed: " + url);
        }

        if (filter != null) {
            Boolean ret = filter.call(response);
            if (!ret) {
                return new DownloadResult(false, "filter return");
            }
        }

        // A non-206 reply to a ranged request is treated as the full body, so the partial file is
        // dropped and writing restarts at offset 0.
        if (downloadedIndex > 0 && response.code() != 206) {
            FileHelper.delete(file);
            downloadedIndex = 0;
        }
        writeStream(file, inputStream, downloadedIndex);
        return result;
    }

    private void writeStream(File file, InputStream in, long downloadedIndex) throws Exception {
        if (file == null) {
            throw new InvalidParameterException("file is null");
        }

        if (!file.exists()) {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, mode);
        } catch (Exception e) {
            e.printStackTrace();
            FileHelper.delete(file);
            throw e;
        }
        // Moves to the resume offset. At offset 0, writing starts from the beginning of the file.
        if (downloadedIndex > 0 && file.exists() && file.length() >= downloadedIndex) {
            raf.seek(downloadedIndex);
        }

        byte[] buffer = new byte[1024];
        long currentSize = 0;//与上一次记录的差值大于50k才会持久化存储
        for (int len; (len = in.read(buffer)) != -1; ) {
            raf.write(buffer, 0, len);
            downloadedIndex += len;
            currentSize += len;
            // Saves progress once more than saveInterval bytes have built up since the last save.
            // With full 1024-byte reads, that is every 49 reads (50176 bytes).
            if (currentSize > saveInterval) {
                DownloadProgressStore.writeLength(context, url, downloadedIndex);
                currentSize = 0;
            }
        }

        //完毕即缓存进度
        DownloadProgressStore.writeLength(context, url, downloadedIndex);

        // The final save just above covers the last chunk below saveInterval, so after a normal
        // end of stream the saved length equals the bytes written.
        in.close();
        raf.close();
    }
}
