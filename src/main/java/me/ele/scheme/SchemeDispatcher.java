/*
 * A process-wide singleton that routes a SchemeRequest to a SchemeHandler by the request's base
 * URL, which is the scheme plus the host. The activity handler is registered at construction, and
 * other handlers are created on first use from the route table and cached in the same map. The Uri
 * and String overloads build a request and come back through dispatch(SchemeRequest), which
 * returns true only when a handler ran without throwing.
 */
package me.ele.scheme;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import me.ele.scheme.database.SchemeDatabaseLoader;

public class SchemeDispatcher {

    private static SchemeDispatcher instance;

    private Map<String, SchemeHandler> handlers;

    private Map<String, Class> activities;

    private SchemeDispatcher() {
        handlers = new HashMap<String, SchemeHandler>();
        handlers.put(DefaultSchemeHandler.ACTIVITY_SCHEME, new DefaultSchemeHandler());

        try {
            // If loading fails, activities stays null and only the built-in activity handler can
            // be found.
            activities = SchemeDatabaseLoader.loadDatabase().getRoutes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static SchemeDispatcher getInstance() {
        if (instance == null) {
            instance = new SchemeDispatcher();
        }
        return instance;
    }

    public boolean dispatch(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        return new SchemeRequest.RequestBuilder(context, uri).dispatch();
    }

    public boolean dispatch(Context context, Uri uri, SchemeCallback callback) {
        if (uri == null) {
            return false;
        }
        return new SchemeRequest.RequestBuilder(context, uri).setCallback(callback).dispatch();
    }

    public boolean dispatch(Context context, String url) {
        if (url == null) {
            return false;
        }
        return new SchemeRequest.RequestBuilder(context, url).dispatch();
    }

    public boolean dispatch(Context context, String url, SchemeCallback callback) {
        if (url == null) {
            return false;
        }
        return new SchemeRequest.RequestBuilder(context, url).setCallback(callback).dispatch();
    }

    public boolean dispatch(SchemeRequest request) {
        if (request == null) {
            return false;
        }
        String baseUrl = request.getBaseUrl();
        SchemeHandler handler = handlers.get(baseUrl);
        if (handler == null && activities != null) {
            Class hClass = activities.get(baseUrl);
            if (hClass != null) {
                try {
                    handler = (SchemeHandler) hClass.newInstance();
                    // Cached, so later requests with this base URL reuse the same instance; a
                    // creation failure is printed and the method returns false.
                    handlers.put(baseUrl, handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (handler != null) {
            try {
                handler.handle(request);
                // True means handle returned normally, even if the handler chose to do nothing.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
