/*
 * Wraps the Getui PushManager singleton as a PushChannel. attach calls the base attach,
 * initializes the SDK with the application context and passes the SDK's client id to setClientId.
 * Alias binding, push on and off, and the version query are forwarded to the SDK. Only getVersion
 * reads the context that attach stores; the other calls use the context their caller passes in.
 */
package me.ele.mt.taco;

import android.content.Context;

import com.igexin.sdk.PushManager;

import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

/**
 * Getui push channel, the third-party channel used on any ROM (and the backup channel when the
 * first one fails). A process-wide singleton.
 */
public class GetuiChannel extends PushChannel {

    private static final GetuiChannel INSTANCE = new GetuiChannel();

    private String alias = "";
    /**
     * Null until attach runs, and getVersion returns "" until then.
     */
    private Context context;

    private GetuiChannel() {
    }

    public static GetuiChannel getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK; its client id, once there, is reported to the manager.
     */
    @Override
    public void attach(Context context, PushManager2 manager) {
        super.attach(context, manager);
        // Keeps the application context, which lives as long as the process, rather than the
        // caller's context.
        this.context = context.getApplicationContext();
        try {
            PushManager.getInstance().initialize(this.context);
            setClientId(PushManager.getInstance().getClientid(this.context));
        } catch (Exception e) {
            TacoLogger.debug("Getui init failed " + e.getMessage());
        }
    }

    @Override
    public void bindAlias(Context context, String alias) {
        this.alias = alias;
        // Uses the caller's context, not the one stored in attach.
        PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void turnOn(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public void turnOff(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    @Override
    public String getChannelName() {
        return "getui";
    }

    @Override
    public int getChannelId() {
        return 1;
    }

    @Override
    public String getVersion() {
        // Asks the SDK each time, and only once a context has been stored.
        return context == null ? "" : PushManager.getInstance().getVersion(context);
    }
}
