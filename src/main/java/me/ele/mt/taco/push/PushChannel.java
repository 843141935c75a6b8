/*
 * Base class for push channels: subclasses implement the platform calls, and this class holds the
 * attached PushChannelCallback and reports client id changes, alias resends and retries to it.
 * Incoming messages go into a queue that is drained only while a callback is attached. Until
 * attach runs, postMessage only queues and the forwarding methods do nothing, so attach must come
 * first for anything to reach the manager.
 */
package me.ele.mt.taco.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.TacoLogger;

public abstract class PushChannel {

    private PushChannelCallback manager;
    /**
     * A thread-safe queue, so postMessage may run on several threads, and poll removes each entry,
     * so every message is delivered once.
     */
    private Queue<Pair<Boolean, Object>> pendingMessages = new LinkedBlockingDeque<>();
    private String clientId;

    public void attach(Context context, PushManager2 callback) {
        this.manager = callback;
        // Resets the id on each attach, so the first non-empty setClientId after attaching counts
        // as a change and is tracked.
        clientId = "";
    }

    /**
     * Queues the message; queued messages are dispatched once a manager is attached.
     */
    public final void postMessage(boolean clicked, Object msg) {
        if (msg == null) {
            return;
        }

        pendingMessages.offer(Pair.create(clicked, msg));
        flush();
    }

    private void flush() {
        if (manager != null) {
            Pair<Boolean, Object> pair;
            while ((pair = pendingMessages.poll()) != null) {
                if (pair.first) {
                    manager.onMessageReceived(this, pair.second);
                } else {
                    manager.onMessageClicked(this, pair.second);
                }
            }
        }
    }

    public abstract void turnOn(Context context);

    public abstract void bindAlias(Context context, String token);

    public abstract String getAlias();

    public abstract void turnOff(Context context);

    public abstract String getChannelName();

    public abstract int getChannelId();

    public abstract String getVersion();

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        // TextUtils.equals is null-safe, and only a different id is counted as a token update
        // event; the log line, the store and the callback below still run for an unchanged id.
        if(!TextUtils.equals(this.clientId,clientId)){
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("channel",getChannelName());
            AnswersTracker.recordCountEvent("taco_sdk_channel_token_updated",hashMap,null);
        }
        TacoLogger.debug(getChannelName()+",ClientId "+clientId);
        this.clientId = clientId;
        // An empty or null id is stored but not reported, so the manager only hears about usable
        // ids.
        if (!TextUtils.isEmpty(clientId) && manager != null) {
            manager.onClientIdChanged(this, clientId);
        }
    }

    public boolean isAvailable() {
        return true;
    }

    public void resendAlias() {
        if (manager != null) {
            manager.resendAlias();
        }
    }

    public void retry() {
        if (manager != null) {
            manager.onChannelRetry(this);
        }
    }

}
