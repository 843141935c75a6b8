/*
 * Static entry point for routing. open builds a request from a URL and hands it, with the current
 * interceptor, to RouteExecutor. canOpen and canDispatch test whether a route can be built, and
 * isNavigable checks for the Navigable marker. One Gson instance is shared process-wide.
 */
package me.ele.router;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

public class Router {

    private static Gson gson;

    private static RouteInterceptor interceptor = RouteInterceptor.DEFAULT;

    private Router() {
        //do nothing
    }

    /**
     * Created lazily under the class lock. setGson is not synchronized, and setting null makes the
     * next call create a fresh instance.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static void setGson(Gson gson) {
        Router.gson = gson;
    }

    /**
     * Null is rejected, so dispatch always has an interceptor; DEFAULT applies until this is
     * called.
     */
    public static void setInterceptor(RouteInterceptor interceptor) {
        if (interceptor == null) {
            throw new NullPointerException("Interceptor is null");
        }
        Router.interceptor = interceptor;
    }

    public static void open(Context context, String url) {
        if (url == null) {
            return;
        }
        RouteRequest request = RouteRequest.from(context, url);
        dispatch(request);
    }


    public static void dispatch(RouteRequest request) {
        RouteExecutor.execute(interceptor, request);
    }

    public static boolean canOpen(Context context, String url) {
        return url != null && canDispatch(RouteRequest.from(context, url));
    }

    public static boolean canOpenUri(Context context, Uri uri) {
        return uri != null && canDispatch(RouteRequest.from(context, uri));
    }

    /**
     * Runs the full createRoute, including parameter validation and handler creation. A missing
     * required parameter or a failing constructor therefore gives false, with the exception
     * printed.
     */
    public static boolean canDispatch(RouteRequest request) {
        try {
            return Finder.createRoute(request) != null;
        } catch (RouteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNavigable(Context context, String url) {
        return url != null && isNavigableRequest(RouteRequest.from(context, url));
    }

    public static boolean isNavigableUri(Context context, Uri uri) {
        return uri != null && isNavigableRequest(RouteRequest.from(context, uri));
    }

    /**
     * Any exception during lookup gives false, and an unregistered key gives false.
     */
    public static boolean isNavigableRequest(RouteRequest request) {
        try {
            Class clazz = Finder.findRouteClass(request);
            if (clazz != null) {
                return clazz.isAnnotationPresent(Navigable.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
