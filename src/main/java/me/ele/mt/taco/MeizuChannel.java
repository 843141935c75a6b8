/*
 * Connects the SDK to the Flyme push service. attach registers the app with ids read from manifest
 * metadata and takes the resulting push id as client id. Alias binding and the on/off switch then
 * go to the same service under the current push id. The channel reports a fixed name, numeric id
 * and version.
 */
package me.ele.mt.taco;

import android.content.Context;

import com.meizu.cloud.pushsdk.PushManager;

import me.ele.mt.taco.b.MetaDataReader;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;

/**
 * Meizu (Flyme) push channel: the push id is the client id. A process-wide singleton.
 */
public class MeizuChannel extends PushChannel {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final MeizuChannel INSTANCE = new MeizuChannel();

    /**
     * Only a local record of the last alias passed to bindAlias; empty before the first call.
     */
    private String alias = "";

    private MeizuChannel() {
    }

    public static MeizuChannel getInstance() {
        return INSTANCE;
    }

    /**
     * Read from metadata on every call, not cached.
     */
    private static String appId() {
        return MetaDataReader.getMetaData("MEIZU_APPID");
    }

    private static String appKey() {
        return MetaDataReader.getMetaData("MEIZU_APPKEY");
    }

    @Override
    public void attach(Context context, PushManager2 manager) {
        super.attach(context, manager);
        PushManager.register(context, appId(), appKey());
        // The push id is read only after register has been called.
        setClientId(PushManager.getPushId(context));
    }

    @Override
    public void bindAlias(Context context, String alias) {
        // Stored before subscribing, so getAlias returns it whatever the subscribe call does.
        this.alias = alias;
        PushManager.subScribeAlias(context, appId(), appKey(), PushManager.getPushId(context), alias);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public void turnOn(Context context) {
        PushManager.switchPush(context, appId(), appKey(), PushManager.getPushId(context), true);
    }

    @Override
    public void turnOff(Context context) {
        PushManager.switchPush(context, appId(), appKey(), PushManager.getPushId(context), false);
    }

    @Override
    public String getChannelName() {
        return "meizu";
    }

    @Override
    public int getChannelId() {
        return 5;
    }

    @Override
    public String getVersion() {
        return "3.8.1";
    }
}
