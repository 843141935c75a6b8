package me.ele.upgrademanager.download;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

/**
 * This class is for the {@link DownloadManager2} to start the download task with the specific setting
 */
public class DownloadRequest {
    private String url;
    private OkHttpClient client;
    private DownloadCallback listener;
    private boolean mainThread;
    private String code;
    private FileVerifier verifyHandler;
    private boolean useInternal;

    DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.client = builder.client;
        this.listener = builder.listener;
        this.mainThread = builder.mainThread;
        // Without an explicit code the URL identifies the download, so requests for the same URL
        // share the cache entry and the running task.
        if (builder.code == null) {
            this.code = builder.url;
        } else {
            this.code = builder.code;
        }
        this.verifyHandler = builder.verifyHandler;
        this.useInternal = builder.useInternal;
    }

    public String getUrl() {
        return url;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public FileVerifier getVerifyHandler() {
        return verifyHandler;
    }

    public DownloadCallback getListener() {
        return listener;
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public String getCode() {
        return code;
    }

    public boolean isUseInternal() {
        return useInternal;
    }

    @Override
    public String toString() {
        return "DownloadRequest{"
                + "url='" + url + '\''
                + ", client=" + client
                + ", listener=" + listener
                + ", main=" + mainThread
                + ", code='" + code + '\''
                + ", handler=" + verifyHandler
                + ", useInternal=" + useInternal
                + '}';
    }


    public static class Builder {
        private DownloadManager2 starter;

        private String url;
        private OkHttpClient client;
        private DownloadCallback listener;
        /**
         * With mainThread false, callbacks stay on the IO scheduler thread that runs the download.
         */
        private boolean mainThread = false;
        private String code = null;
        /**
         * Used unless replaced; setVerifyHandler rejects null, so a handler is always present.
         */
        private FileVerifier verifyHandler = FileVerifier.DEFAULT;
        private boolean useInternal = false;

        Builder(DownloadManager2 starter) {
            this.starter = starter;
        }

        /**
         * Whether the downloading events callbacks should be posted in the UI thread
         *
         * @param mainThread True if need, otherwise false.
         * @return The same {@link DownloadRequest.Builder} object which can be used to build a {@link DownloadRequest}.
         */
        public Builder setMainThread(boolean mainThread) {
            this.mainThread = mainThread;
            return this;
        }

        /**
         * Whether the internal storage of the app may be used for the downloaded file.
         *
         * @param useInternal True if should, otherwise false.
         * @return {@link DownloadRequest.Builder}.
         */
        public Builder setUseInternal(boolean useInternal) {
            this.useInternal = useInternal;
            return this;
        }

        /**
         * File Code, default to be the url.
         * This string is for identifying and verifying this task
         *
         * @param code The value.
         * @return {@link DownloadRequest.Builder}.
         */
        public Builder setCode(String code) {
            // Null is rejected; leave the code unset to fall back to the URL.
            if (code == null) {
                throw new IllegalArgumentException("code == null");
            }
            this.code = code;
            return this;
        }

        /**
         * Set the verification method of the downloaded apk file
         *
         * @param verifyHandler The instance of the {@link FileVerifier}.
         * @return {@link DownloadRequest.Builder}.
         */
        public Builder setVerifyHandler(FileVerifier verifyHandler) {
            if (verifyHandler == null) {
                throw new IllegalArgumentException("VerifyHandler == null");
            }
            this.verifyHandler = verifyHandler;
            return this;
        }

        /**
         * Start to work
         *
         * @return An instance of {@link Cancelable} which can be used just like an Interface
         */
        public Cancelable start() {
            // A new anonymous listener on every call, so it never collides with an already
            // registered one.
            return startWithListener(new DefaultUpgradeListener(){});
        }

        /**
         * Register to listen for the different callback events
         *
         * @param listener Receive task events
         * @return {@link Cancelable}
         */
        public Cancelable startWithListener(DownloadCallback listener) {
            return setListener(listener).build();
        }

        Builder setUrl(String url) {
            // An empty URL is rejected because it is also the default code.
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is empty");
            }
            this.url = url;
            return this;
        }

        Builder setClient(OkHttpClient client) {
            if (client == null) {
                throw new IllegalArgumentException("client == null");
            }
            this.client = client;
            return this;
        }

        Builder setListener(DownloadCallback callback) {
            // Null is rejected, so every started request registers a listener.
            if (callback == null) {
                throw new IllegalArgumentException("listener == null");
            }
            this.listener = callback;
            return this;
        }

        /**
         * Each call builds a new request from the current builder state and starts it.
         */
        Cancelable build() {
            return starter.start(new DownloadRequest(this));
        }
    }

}
