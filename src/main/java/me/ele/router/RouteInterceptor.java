package me.ele.router;

import android.content.Context;

/**
 * Hooks around route execution, which Router passes to RouteExecutor. DEFAULT does nothing and
 * returns null from intercept.
 */
public interface RouteInterceptor {
    RouteInterceptor DEFAULT = new RouteInterceptor() {
        @Override
        public RouteRequest intercept(RouteRequest request) {
            return null;
        }

        @Override
        public void onStart(Context context) {
            //do nothing
        }

        @Override
        public void onError(RouteRequest request, Throwable throwable) {
            //do nothing
        }

        @Override
        public void onStop(Context context) {
            //do nothing
        }
    };

    RouteRequest intercept(RouteRequest request);

    void onStart(Context context);

    void onError(RouteRequest request, Throwable throwable);

    void onStop(Context context);
}
