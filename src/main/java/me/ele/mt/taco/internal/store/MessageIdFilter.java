/*
 * Drops repeats: a message that is not pass-through is accepted only the first time
 * MessageRecordStore sees its id. Each such first acceptance sends a taco_ack_message event
 * carrying the channel and the id.
 */
package me.ele.mt.taco.internal.store;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Event;
import me.ele.gandalf.Gandalf;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.interceptor.BaseInterceptor;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.sdk.taco.context.ContextHolder;

public class MessageIdFilter extends BaseInterceptor {

    private static final String TAG = "MessageIDFilterInterceptor";
    private static final String ACK_EVENT_NAME = "taco_ack_message";

    private MessageRecordStore recordStore;

    /**
     * Keeps nothing from its argument; the store is built lazily on the first accepts call, using
     * ContextHolder's context.
     */
    public MessageIdFilter(Context context) {
    }

    @Override
    public boolean accepts(BaseMessage msg) {
        if (recordStore == null) {
            recordStore = new MessageRecordStore(ContextHolder.getContext());
        }

        // A null id is rejected before the pass-through check, so pass-through messages need an id
        // too; they are then accepted without being recorded or checked for repeats.
        if(msg.getMessageId() == null) {
            TacoLogger.debug("message is illegal: " + msg);
            return false;
        }
        if(msg.isPassThrough()) {
            return true;
        }
        if(recordStore.recordIfNew(msg.getMessageId())) {
            recordAck(msg.getChannel(), msg.getMessageId());
            return true;
        } else {
            return false;
        }
    }

    private void recordAck(String channel, String messageId) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", channel);
        map.put("messageId", messageId);
        Gandalf.sendEvent(Event.typeFrameWork(FrameworkApp.PUSH, ACK_EVENT_NAME, map));
    }

}
