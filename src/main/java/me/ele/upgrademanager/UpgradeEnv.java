/*
 * Lists the upgrade-service environments as scheme and host pairs, and through the nested Path
 * enum the endpoints they offer. Path.withEnv returns a RequestFactory that builds the OkHttp
 * Request. LATEST and STABLE are a POST with a body from the caller; LATEST_RELEASE_WITH_VERSION
 * is a GET with app id, platform and version query parameters. match recognises URLs aimed at any
 * of these hosts and paths.
 */
package me.ele.upgrademanager;

import me.ele.foundation.Application;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public enum UpgradeEnv {
    TESTING("http", "beta.upgrade.example"),
    PRODUCTION("https", "upgrade.example");

    private String scheme;
    private String host;

    UpgradeEnv(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * Enum constants are single shared instances, so a host set here applies to every later
     * request and match call in the process.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Compares against the current hosts, so a setHost change is honoured. The scheme is not
     * checked, and the path must match exactly, with no trailing slash or extra segments.
     */
    public static boolean match(HttpUrl url) {
        return (TESTING.getHost().equals(url.host())
                || PRODUCTION.getHost().equals(url.host()))
                && Path.match(url.encodedPath());
    }

    public enum Path {
        STABLE("/lateststable"),
        LATEST("/upgrade"),
        LATEST_RELEASE_WITH_VERSION("/latestreleasewithversion");

        private final String path;

        Path(String path) {
            this.path = path;
        }

        public RequestFactory withEnv(final UpgradeEnv env) {
            // Fails here at once rather than later when create runs.
            if (env == null) {
                throw new NullPointerException();
            }
            switch (this) {
                case LATEST:
                case STABLE:
                    return new RequestFactory() {
                        @Override
                        public Request create(BodyProvider bodyProvider) {
                            HttpUrl httpUrl = new HttpUrl.Builder()
                                    .scheme(env.scheme).host(env.host).encodedPath(path).build();

                            // bodyProvider must return a body, since OkHttp rejects a POST without
                            // one.
                            return new Request.Builder().post(bodyProvider.provide()).url(httpUrl).build();
                        }
                    };
                case LATEST_RELEASE_WITH_VERSION:
                    return new RequestFactory() {
                        @Override
                        public Request create(BodyProvider bodyProvider) {
                            HttpUrl httpUrl = new HttpUrl.Builder().scheme(env.scheme).host(env.host).encodedPath(path)
                                    .addQueryParameter("appId", Application.getPackageName())
                                    .addQueryParameter("platform", "Android")
                                    .addQueryParameter("appVersion", Application.getVersionName())
                                    .build();
                            // The BodyProvider is not called on this path, so it may be null.
                            return new Request.Builder().url(httpUrl).get().build();
                        }
                    };
                default:
                    throw new IllegalStateException();
            }
        }

        public static boolean match(String test) {
            return LATEST.path.equals(test) || STABLE.path.equals(test) || LATEST_RELEASE_WITH_VERSION.path.equals(test);
        }
    }

    public interface RequestFactory {
        Request create(BodyProvider provider);
    }

    public interface BodyProvider {
        RequestBody provide();
    }
}
