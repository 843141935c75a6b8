/*
 * Runs one route request across threads: onStart on the main thread, interception and route lookup
 * on a background pool thread, then the handler, the request callback and onStop posted back to
 * the main thread. The two executors are static and shared by every request, while each
 * RouteExecutor carries only one listener and one request. Errors from intercept, lookup or
 * handling go to listener.onError instead of propagating to the caller.
 */
package me.ele.router;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * route async manage class
 */
final class RouteExecutor {

    /**
     * Posts every command to the main looper's queue, so it runs later even when execute is called
     * from the main thread.
     */
    private static final Executor MAIN_EXECUTOR = new Executor() {

        private final Handler handler = new Handler(Looper.getMainLooper());

        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * With no core threads and a SynchronousQueue, each task goes to an idle thread or to a newly
     * created one, and a thread idle for 60 seconds ends.
     */
    private static final ExecutorService THREAD_POOL =
            new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new ThreadFactory() {

                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "Droid Router Thread");
                            thread.setDaemon(false);
                            return thread;
                        }
                    }
            );

    private final RouteRequest request;

    private final RouteInterceptor listener;

    static void execute(RouteInterceptor listener, RouteRequest request) {
        new RouteExecutor(listener, request).dispatch();
    }

    private RouteExecutor(RouteInterceptor listener, RouteRequest request) {
        this.listener = listener;
        this.request = request;
    }

    private void dispatch() {
        final Context context = request.getContext();
        // On the main thread onStart runs right away, before the background task is submitted;
        // from another thread it is only posted, so it may run after interception has begun.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStart(context);
        } else {
            MAIN_EXECUTOR.execute(new Runnable() {
                public void run() {
                    listener.onStart(context);
                }
            });
        }
        THREAD_POOL.execute(new Runnable() {
            public void run() {
                Thread.currentThread().setName("Droid Router Thread " + request.toString());

                RouteRequest interceptedRequest = null;
                try {
                    interceptedRequest = listener.intercept(request);
                    if (interceptedRequest != null) {
                        //set callback for new request.
                        interceptedRequest.setCallback(request.getCallback());
                    }
                } catch (Exception e) {
                    // When intercept itself throws, interceptedRequest is still null here, so
                    // onError receives null and routing then continues with the original request.
                    listener.onError(interceptedRequest, e);
                }

                if (interceptedRequest == null) {
                    interceptedRequest = request;
                }

                RouteHandler route;
                try {
                    route = Finder.createRoute(interceptedRequest);
                } catch (RouteException e) {
                    // A lookup failure stops this request on the background thread: onError is
                    // called there, and neither the handler nor onStop runs.
                    listener.onError(interceptedRequest, e);
                    return;
                }

                invokeHandler(route, interceptedRequest);
            }
        });
    }

    private void invokeHandler(final RouteHandler handler, final RouteRequest request) {
        MAIN_EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    handler.handle(request);
                    //Don't use @request, it could be changed.
                    request.notifyCallback();
                } catch (Exception e) {
                    listener.onError(request, e);
                }
                // Runs after both normal completion and a caught failure, so onStop follows every
                // handler invocation that was posted.
                listener.onStop(request.getContext());
            }
        });
    }
}
