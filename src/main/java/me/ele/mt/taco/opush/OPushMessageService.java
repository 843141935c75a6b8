/*
 * Subclass of the vendor push service that logs app messages and start commands, and forwards the
 * content of each SptDataMessage to the shared OPushChannel instance.
 */
package me.ele.mt.taco.opush;

import android.content.Context;
import android.content.Intent;

import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

import me.ele.mt.taco.b.TacoLogger;

/**
 * @Title OPushMessageService
 * @Description 接收oppo push后台传来的数据
 */
public class OPushMessageService extends PushService {

    private static final String TAG = "OPushMessageService";

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        TacoLogger.debug("OPushMessageService"+"processMessage AppMessage: " + appMessage.getContent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TacoLogger.debug("OPushMessageService"+"onStartCommand ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.getContent();
        TacoLogger.debug("OPushMessageService"+"processMessage SptDataMessage: " + content);
        // Goes through the shared instance from flush, because the service is created by the
        // system and holds no channel reference.
        OPushChannel.flush().postMessage(true, content);
    }

}
