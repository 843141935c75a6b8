/*
 * Delivers messages to registered filters on one background HandlerThread. handle() only posts the
 * message to that thread's looper. There the callback walks the filters in registration order
 * under the list lock and stops at the first that accepts, so later filters never see a message an
 * earlier one took. Registration and delivery share that lock, so the list cannot change during a
 * walk.
 */
package me.ele.mt.grand.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.grand.MessageHandler;

public class HandlerNotificationCenter implements MessageHandler {

    private final List<MessageFilter> listeners = new ArrayList<>();

    private Handler handler;

    public HandlerNotificationCenter() {

        HandlerThread ht = new HandlerThread("HandlerNotificationCenterImpl", Process.THREAD_PRIORITY_BACKGROUND);

        ht.start();
        this.handler = new Handler(ht.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                synchronized (listeners) {
                    for (MessageFilter l : listeners) {
                        if (l.accept(msg)) {
                            return true;
                        }
                    }
                    // Returning false lets Handler fall through to its own handleMessage, which is
                    // not overridden here and does nothing.
                    return false;
                }
            }
        });
    }

    @Override
    public void handle(@NonNull Message message) {
        handler.sendMessage(message);
    }

    @Override
    public void register(@NonNull MessageFilter listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregister(@NonNull MessageFilter listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }


}
