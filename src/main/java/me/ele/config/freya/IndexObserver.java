/*
 * Keeps one listener per event key and delivers updates to it on the main thread. Calls made from
 * a background thread are posted through a main-looper Handler, and only the latest still-pending
 * post per key is kept. Calls made on the main thread are delivered directly. Listeners that
 * extend the abstract ObserverListener get their repeat timer restarted before each callback.
 */
package me.ele.config.freya;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IndexObserver {

    private static IndexObserver instance = null;
    //使用内含锁结构Map，解决多线程时数据同步问题
    private Map<String, ObserverListener> observerMap = new ConcurrentHashMap();
    private Handler handler = new Handler(Looper.getMainLooper());//解决多线程下，保证监听回调在UI线程执行
    /**
     * Holds the last runnable posted for each key, so that a newer post can cancel an older one
     * that has not run yet. Access is synchronized on this map.
     */
    private HashMap<String, Runnable> mapRunnable = new HashMap<String, Runnable>();


    public static IndexObserver getInstance() {
        if (null == instance) {
            synchronized (IndexObserver.class) {
                if (null == instance) {
                    instance = new IndexObserver();
                }
            }
        }
        return instance;
    }

    public Map<String, ObserverListener> getObserverMap() {
        return observerMap;
    }

    public void addObserver(String key, ObserverListener observerListener) {
        if (!TextUtils.isEmpty(key)) {
            observerMap.put(key, observerListener);
        }
    }


    @Deprecated
    public interface ObserverListener {

        public void observerUpData(String eventKey, Object msg);

    }

    public void postUIThreadnotifyObserver(final String eventKey, final Object msg) {
        // If two updates for key "k" arrive from a worker before the main loop runs, the first
        // runnable is removed and only the second value is delivered. Removing a runnable that has
        // already run has no effect.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            synchronized (mapRunnable) {
            if (mapRunnable.containsKey(eventKey)) {
                handler.removeCallbacks(mapRunnable.get(eventKey));
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    notifyObserver(eventKey, msg);

                }
            };
            handler.post(runnable);
            mapRunnable.put(eventKey,runnable);
            }
        } else {
            notifyObserver(eventKey, msg);
        }
    }

    public void notifyObserver(String eventKey, Object msg) {
        // Keys are unique in the map, so at most one entry matches. A timed listener restarts its
        // timer before the direct callback, so the timer repeats the same content.
        for (Map.Entry<String, ObserverListener> entry : observerMap.entrySet()) {
            if (entry.getKey().equals(eventKey)) {
                /*如果是自定义的用户自己监听的去启动定时器*/
                if (entry.getValue() instanceof me.ele.config.freya.ObserverListener) {
                    ((me.ele.config.freya.ObserverListener) entry.getValue()).CheckStartTimer(eventKey, msg);
                }
                entry.getValue().observerUpData(eventKey, msg);
            }
        }
    }

    /**
     * Removing an absent key is a no-op. A notification already posted for that key will still
     * run, but it finds no listener.
     */
    public void remove(String key) {
        if (observerMap.containsKey(key)) {
            observerMap.remove(key);
        }
    }

    public void clearObserver() {
        if (null != observerMap && observerMap.size() != 0) {
            observerMap.clear();
        }
    }
}
