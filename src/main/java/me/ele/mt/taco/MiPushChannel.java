/*
 * Wraps the Xiaomi MiPush client as a PushChannel, held as one shared instance returned by
 * flush(). attach registers with MiPush using an app id and key read from manifest meta-data. The
 * other overrides forward alias binding and pause/resume to MiPushClient and report fixed name, id
 * and version values.
 */
package me.ele.mt.taco;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.b.MetaDataReader;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

public class MiPushChannel extends PushChannel {

    private static final MiPushChannel INSTANCE = new MiPushChannel();

    private final static String TAG = "MiPush";

    /**
     * Holds the last alias passed to bindAlias and is empty until then; getAlias returns it
     * without asking MiPush.
     */
    private String alias = "";

    private MiPushChannel() {
    }

    public static MiPushChannel flush() {
        return INSTANCE;
    }

    @Override
    public void attach(Context context, PushManager2 manager) {
        super.attach(context, manager);
        // Any failure while reading meta-data or registering is logged and swallowed, so attach
        // does not throw once super.attach has run.
        try {
            String appId = MetaDataReader.getMetaData("MIPUSH_APPID");
            String appKey = MetaDataReader.getMetaData("MIPUSH_APPKEY");
            MiPushClient.registerPush(context, appId, appKey);
        } catch (Exception e) {
            TacoLogger.debug("MiPushinit mipush failed" + e.getMessage());
        }
    }

    @Override
    public void bindAlias(Context context, String alias) {
        this.alias = alias;
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void turnOn(Context context) {
        MiPushClient.resumePush(context, null);
    }

    @Override
    public void turnOff(Context context) {
        MiPushClient.pausePush(context, null);
    }

    @Override
    public String getChannelName() {
        return "mipush";
    }

    @Override
    public int getChannelId() {
        return 2;
    }

    @Override
    public String getVersion() {
        return "2.2.21";
    }
}
