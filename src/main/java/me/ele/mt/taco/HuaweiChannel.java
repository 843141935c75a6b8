/*
 * Wraps Huawei HMS push as a PushChannel. attach calls the base attach, then starts a named worker
 * thread that reads the meta-data value com.huawei.hms.client.appid and requests an "HCM" token
 * from HmsInstanceId. The token goes to setClientId, and a failure is logged and handed to retry.
 * bindAlias stores the alias and calls the inherited resendAlias, and push on or off goes through
 * HmsMessaging.
 */
package me.ele.mt.taco;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;

import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.b.MetaDataReader;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

/**
 * Huawei (EMUI) push channel: its token is the client id; Huawei push has no alias, the alias is
 * only kept for re-binding on the server. A process-wide singleton.
 */
public class HuaweiChannel extends PushChannel {

    private static final HuaweiChannel INSTANCE = new HuaweiChannel();

    /**
     * Starts as ""; overwritten by every bindAlias call.
     */
    private String alias = "";

    private HuaweiChannel() {
    }

    public static HuaweiChannel getInstance() {
        return INSTANCE;
    }

    /**
     * The token is fetched on a worker thread (the SDK call blocks).
     */
    @Override
    public void attach(final Context context, PushManager2 manager) {
        super.attach(context, manager);
        // A new thread on each attach call, never joined, so setClientId runs on this worker
        // thread some time after attach returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = MetaDataReader.getMetaData("com.huawei.hms.client.appid");
                    // Passes the caller's context straight to HmsInstanceId.getInstance.
                    setClientId(HmsInstanceId.getInstance(context).getToken(appId, "HCM"));
                } catch (Exception e) {
                    TacoLogger.debug("HWPush get token failed " + e.getMessage());
                    // What a retry does is up to the PushChannel base.
                    retry();
                }
            }
        }, "taco-hwpush").start();
    }

    @Override
    public void bindAlias(Context context, String alias) {
        this.alias = alias;
        // The alias changes before resendAlias runs, so the resend uses the new value.
        resendAlias();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void turnOn(Context context) {
        HmsMessaging.getInstance(context).turnOnPush();
    }

    @Override
    public void turnOff(Context context) {
        HmsMessaging.getInstance(context).turnOffPush();
    }

    @Override
    public String getChannelName() {
        return "HWPush";
    }

    @Override
    public int getChannelId() {
        return 4;
    }

    @Override
    public String getVersion() {
        return "4.0.2";
    }
}
