/*
 * Singleton PushChannel with no SDK calls. bindAlias just stores the alias for getAlias, turnOn
 * and turnOff do nothing, and it reports the name "backup" and the id 0. Because it never calls
 * setClientId, any client id comes only from the PushChannel base.
 */
package me.ele.mt.taco;

import android.content.Context;

import me.ele.mt.taco.push.PushChannel;

/**
 * Channel of a device without a vendor push service: no third-party SDK, messages come over the
 * push socket (gateway) and the poll only. The alias is only kept for the server binding.
 */
public class BackupChannel extends PushChannel {

    private static final BackupChannel INSTANCE = new BackupChannel();

    /**
     * Starts as "" so getAlias returns a string before the first bind. bindAlias stores whatever
     * it receives, null included.
     */
    private String alias = "";

    private BackupChannel() {
    }

    public static BackupChannel getInstance() {
        return INSTANCE;
    }

    @Override
    public void bindAlias(Context context, String alias) {
        this.alias = alias;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    /**
     * Empty on purpose: there is nothing to start or stop.
     */
    @Override
    public void turnOn(Context context) {
    }

    @Override
    public void turnOff(Context context) {
    }

    @Override
    public String getChannelName() {
        return "backup";
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getVersion() {
        return "1.8.3";
    }
}
