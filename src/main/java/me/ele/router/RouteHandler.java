/*
 * Contract for route targets, plus Launcher helpers that build an intent from the request and
 * start it. startActivityForResult is used only from an activity context with a positive
 * "scheme_request_code".
 */
package me.ele.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public interface RouteHandler {
    void handle(RouteRequest request) throws Exception;

    public class Launcher {
        public static void startIntent(RouteRequest request, Intent intent) {
            if (intent == null) {
                return;
            }
            Context context = request.getContext();
            // The default of -1, like 0 or any negative value, means a plain startActivity.
            int requestCode = request.getInt("scheme_request_code", -1);
            if (context instanceof Activity && requestCode > 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }

        public static void startWithHandler(RouteRequest request, RouteHandler handler, Class<?> targetClazz) {
            if (handler == null) {
                return;
            }
            // Extras are typed by the handler's own Route patterns, while the launched component
            // is targetClazz.
            startComponent(request, handler.getClass(), targetClazz);
        }

        public static void startComponent(RouteRequest request, Class<?> fromClazz, Class<?> toClazz) {
            try {
                Intent intent = request.toIntent(fromClazz);
                intent.setComponent(new ComponentName(request.getContext(), toClazz));
                startIntent(request, intent);
            } catch (Exception e) {
                // Failures to build or start the intent are only printed, so callers never see
                // them.
                e.printStackTrace();
            }
        }
    }
}
