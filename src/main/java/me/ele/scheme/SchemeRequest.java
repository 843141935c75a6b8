package me.ele.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SchemeRequest implements SchemeCallback {

    public static final String ENCODING = "utf-8";

    private Context context;

    private String scheme;

    private String host;

    private Map<String, String> params;

    private SchemeCallback callback;

    private SchemeRequest(RequestBuilder builder) {
        this.context = builder.context;
        this.scheme = builder.scheme;
        this.host = builder.host;
        // The builder's map is shared, not copied, so later putParam calls on the same
        // RequestBuilder also change this request.
        this.params = builder.params;
        this.callback = builder.callback;
    }

    private static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> tree : params.entrySet()) {
            builder.append(tree.getKey()).append("=").append(tree.getValue()).append("&");
        }
        // Drops the trailing "&", so {a=1, b=2} gives "a=1&b=2" in HashMap order. Keys and values
        // are not encoded, and an empty map makes deleteCharAt throw, so callers check for
        // emptiness first.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        // Each pair splits at its first "=", so "k=a=b" maps k to "a=b"; a pair with no "=" makes
        // substring throw, a repeated key keeps its last value, and nothing is decoded.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            params.put(pair.substring(0, idx), pair.substring(idx + 1));
        }
        return params;
    }

    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, ENCODING);
    }

    public static String buildUrl(String scheme, String host) {
        return scheme +
                (TextUtils.isEmpty(host) ? ":" : "://") +
                (TextUtils.isEmpty(host) ? "" : host);
    }

    @Override
    public String toString() {
        StringBuilder url = new StringBuilder(getBaseUrl());
        if (params.size() > 0) {
            // Values are written as stored, without re-encoding.
            url.append("?").append(buildQuery(params));
        }

        return url.toString();
    }

    public Uri toUri() {
        return Uri.parse(toString());
    }

    public String getBaseUrl() {
        return buildUrl(scheme, host);
    }

    public String getParam(String name) {
        return params.get(name);
    }

    public boolean dispatch(String param) {
        // The named parameter's value is dispatched as a new URL without a callback; if the
        // parameter is absent, dispatch gets null and returns false.
        return SchemeDispatcher.getInstance().dispatch(context, getParam(param));
    }

    public boolean hasParam(String name) {
        return !TextUtils.isEmpty(params.get(name));
    }

    public static class RequestBuilder {

        private Context context;

        private String scheme;

        private String host;

        private Map<String, String> params = new HashMap<String, String>();

        private SchemeCallback callback;

        public RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder(Context context, Uri uri) {
            this.context = context;
            this.scheme = uri.getScheme();
            this.host = uri.getHost();

            try {
                // Uri.getQueryParameterNames throws on an opaque URI such as "tel:123"; the catch
                // then leaves params empty.
                Set<String> keys = uri.getQueryParameterNames();
                for (String key : keys) {
                    // getQueryParameter decodes the value and returns only the first one for a
                    // repeated key.
                    params.put(key, uri.getQueryParameter(key));
                }
            } catch (Exception ignored) {
            }
        }

        public RequestBuilder(Context context, String url) {
            this(context, Uri.parse(url));
        }

        public RequestBuilder setCallback(SchemeCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public RequestBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public RequestBuilder putParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public RequestBuilder putAllParams(Map<String, String> params) {
            if (params != null && params.size() > 0) {
                this.params.putAll(params);
            }
            return this;
        }

        public SchemeRequest build() {
            return new SchemeRequest(this);
        }

        public boolean dispatch() {
            return SchemeDispatcher.getInstance().dispatch(build());
        }

    }

    public static class Builder {

        public static final String SCHEME = "eleme";

        public static final String ACTIVITY_HOST = "activity";

        public static final String SUCCESS_CALLBACK_KEY = "successed_callback";

        public static final String FAILED_CALLBACK_KEY = "failed_callback";

        public static final String PARAM_KEY = "param";

        public static final String NAME_KEY = "name";

        private Context context;

        private String name;

        private Map<String, String> params = new HashMap<String, String>();

        private String successCallback;

        private String failedCallback;

        public Builder(Activity activity) {
            this.context = activity;

            Intent intent = activity.getIntent();
            Uri uri = intent.getData();
            this.name = uri.getQueryParameter(NAME_KEY);
            this.successCallback = uri.getQueryParameter(SUCCESS_CALLBACK_KEY);
            this.failedCallback = uri.getQueryParameter(FAILED_CALLBACK_KEY);
            try {
                // If the URI has no param, parseQuery gets null and returns an empty map, which
                // replaces the initial one.
                this.params = parseQuery(uri.getQueryParameter(PARAM_KEY));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        public Builder(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        public Builder setSuccessCallback(String callback) {
            this.successCallback = callback;
            return this;
        }

        public Builder setFailedCallback(String callback) {
            this.failedCallback = callback;
            return this;
        }

        public Builder putParam(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public Builder putAllParams(Map<String, String> params) {
            if (params != null && params.size() > 0) {
                this.params.putAll(params);
            }
            return this;
        }

        public SchemeRequest build() {
            // Builds a fresh RequestBuilder every time, so each request has its own params map.
            return new SchemeRequest(buildRequest());
        }

        public boolean dispatch() {
            return SchemeDispatcher.getInstance().dispatch(build());
        }

        private RequestBuilder buildRequest() {
            // The name is always added, even when null; params and both callbacks are encoded once
            // here.
            RequestBuilder builder = new RequestBuilder(context);
            try {
                builder.setScheme(SCHEME)
                        .setHost(ACTIVITY_HOST)
                        .putParam(NAME_KEY, name);

                if (params != null && !params.isEmpty()) {
                    // For example {id=5} becomes "id=5" and is stored as "id%3D5", so the whole
                    // nested query travels as one value.
                    builder.putParam(PARAM_KEY, encode(SchemeRequest.buildQuery(params)));
                }

                if (!TextUtils.isEmpty(successCallback)) {
                    builder.putParam(SUCCESS_CALLBACK_KEY, SchemeRequest.encode(successCallback));
                }

                if (!TextUtils.isEmpty(failedCallback)) {
                    builder.putParam(FAILED_CALLBACK_KEY, SchemeRequest.encode(failedCallback));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return builder;
        }
    }

    @Override
    public void onSuccess() {
        // Without a callback the notification is dropped.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

    public Context getContext() {
        return context;
    }
}
