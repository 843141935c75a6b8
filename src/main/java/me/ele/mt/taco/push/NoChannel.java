/*
 * A do-nothing PushChannel kept as a singleton and returned by flush(). Turning it on or off has
 * no effect, and it reports the name "nochannel", id -1 and a fixed version. bindAlias only stores
 * the token so that getAlias can return it.
 */
package me.ele.mt.taco.push;

import android.content.Context;

public class NoChannel extends PushChannel {
    private static final NoChannel INSTANCE = new NoChannel();
    /**
     * Starts empty, so getAlias returns "" until bindAlias is called.
     */
    private String token = "";

    public static NoChannel flush() {
        return INSTANCE;
    }

    private NoChannel() {
        // do nothing
    }

    @Override
    public void bindAlias(Context context, String token) {
        // Stored with no platform call, so a later PushManager2.resendAlias passes this value to
        // onAliasSent whenever it is non-empty.
        this.token = token;
    }

    @Override
    public String getAlias() {
        return token;
    }

    @Override
    public void turnOn(Context context) {
        // do nothing
    }

    @Override
    public void turnOff(Context context) {
        // do nothing
    }

    @Override
    public String getChannelName() {
        return "nochannel";
    }

    @Override
    public int getChannelId() {
        return -1;
    }

    @Override
    public String getVersion() {
        return "0.0.0.0";
    }
}
