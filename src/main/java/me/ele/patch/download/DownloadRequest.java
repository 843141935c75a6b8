/*
 * Holds the settings for one download, filled by Builder, which Shallow seeds with url and client.
 * execute builds the request and dispatches it through Shallow, returning a Cancellable. By
 * default callbacks are not moved to the main thread, there is no internal-storage fallback, there
 * are zero retries, and the handler accepts every file.
 */
package me.ele.patch.download;

import android.text.TextUtils;

import okhttp3.OkHttpClient;

public class DownloadRequest {
    private String url;
    private OkHttpClient client;
    private DownloadCallback listener;
    private boolean main;
    private String code;
    private VerifyHandler handler;
    private boolean useInternal;
    private int retryTimes;
    DownloadRequest(Builder builder) {
        this.url = builder.url;
        this.client = builder.client;
        this.listener = builder.listener;
        this.main = builder.main;
        // Without an explicit code the URL becomes the key. Two requests for the same URL
        // therefore share one download in DownloadManager and are verified against the URL.
        if (builder.code == null) {
            this.code = builder.url;
        }else {
            this.code = builder.code;
        }
        this.handler = builder.handler;
        this.useInternal = builder.useInternal;
        this.retryTimes=builder.retryTimes;
    }

    public String url() {
        return url;
    }

    public OkHttpClient client() {
        return client;
    }

    public VerifyHandler handler() {
        return handler;
    }

    public DownloadCallback listener() {
        return listener;
    }

    public boolean isMain() {
        return main;
    }

    public String verifyCode() {
        return code;
    }

    public boolean useInternal() {
        return useInternal;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public static class Builder {
        private Shallow shallow;
        private OkHttpClient client;
        private String url;
        private DownloadCallback listener;
        private boolean main = false;
        private String code = null;
        private VerifyHandler handler = VerifyHandler.SUCCESS;
        private boolean useInternal = false;
        private int retryTimes=0;

        Builder(Shallow shallow) {
            this.shallow = shallow;
        }

        public Builder callbackOnMain(boolean main) {
            this.main = main;
            return this;
        }

        public Builder useInternal(boolean useInternal) {
            this.useInternal = useInternal;
            return this;
        }

        public Builder verifyCode(String code) {
            if (code == null) {
                throw new IllegalArgumentException("code == null");
            }
            this.code = code;
            return this;
        }

        public Builder verifyHandler(VerifyHandler handler) {
            if (handler == null) {
                throw new IllegalArgumentException("VerifyHandler == null");
            }
            this.handler = handler;
            return this;
        }
        /**
         * Not validated; a negative value behaves like 0, because DownloadFactory retries only
         * while the count is above zero.
         */
        public Builder retryTimes(int retryTimes){
            this.retryTimes=retryTimes;
            return this;
        }
        /**
         * Supplies an empty callback because listener() rejects null.
         */
        public Cancellable execute() {
            return execute(new SimpleDownloadCallback() {
            });
        }

        public Cancellable execute(DownloadCallback listener) {
            return listener(listener).build();
        }

        /**
         * url, client and listener are package-private, so only Shallow.download and execute set
         * them, each rejecting empty or null input.
         */
        Builder url(String url) {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is empty");
            }
            this.url = url;
            return this;
        }

        Builder client(OkHttpClient client) {
            if (client == null) {
                throw new IllegalArgumentException("client == null");
            }
            this.client = client;
            return this;
        }

        Builder listener(DownloadCallback listener) {
            if (listener == null) {
                throw new IllegalArgumentException("listener == null");
            }
            this.listener = listener;
            return this;
        }

        Cancellable build() {
            return shallow.dispatchDownload(new DownloadRequest(this));
        }
    }
}
