/*
 * Base for push providers: attach stores the PushManager and then calls onInit. notifySuccess and
 * notifyFailure forward to its onTokenReceived and onMessageReceived and do nothing before attach.
 */
package me.ele.push;

import android.content.Context;

public abstract class PushHandler {
    public abstract int getKind();

    public abstract String getName();

    public abstract String getChannel();

    protected PushManager dispatcher;

    public final void attach(PushManager dispatcher, Context context) {
        this.dispatcher = dispatcher;
        onInit(context);
    }

    public void notifySuccess(String channel) {
        if (dispatcher != null) {
            dispatcher.onTokenReceived(this, channel);
        }
    }

    public void notifyFailure(String content) {
        if (dispatcher != null) {
            dispatcher.onMessageReceived(this, content);
        }
    }

    public abstract void onInit(Context context);

    public abstract void onClose();

    public abstract void onStart(Context context);

    public abstract void onStop(Context context);
}
