/*
 * Routes push messages to listeners by type name. The raw content is parsed with the shared Gson
 * into the class registered for that type, then wrapped in a PushMessage carrying the raw ids and
 * handler, then passed to the listener. Each dispatch method returns true only when a listener
 * received the message.
 */
package me.ele.push;

import java.util.HashMap;
import java.util.Map;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.framework.FrameworkTracker;

public class MessageDispatcher {
    private Map<String, TypedListener> handlers = new HashMap<>();

    /**
     * A second registration under the same type name replaces the first.
     */
    public <T> void register(String typeName, Class<T> type, MessageListener<T> listener) {
        handlers.put(typeName, new TypedListener<T>(type, listener));
    }

    public boolean dispatch(RawMessage rawMessage) {
        if(rawMessage == null) {
            return false;
        }

        TypedListener typedListener = handlers.get(rawMessage.type);
        if (typedListener != null) {
            Object data = PushManager.gson().fromJson(rawMessage.content, typedListener.type);
            // Parsing that yields null, for example when content is missing, fails this check, and
            // the message counts as undelivered.
            if (typedListener.type.isInstance(data)) {
                PushMessage message = new PushMessage(rawMessage.id, rawMessage.taskProcessId, rawMessage.type, data);
                message.setHandler(rawMessage.handler);
                typedListener.listener.onMessage(message);
                return true;
            }
        }

        return false;
    }

    public boolean dispatchJson(String json) {
        if (json == null) {
            return false;
        }

        try {
            RawMessage rawMessage = PushManager.gson().fromJson(json, RawMessage.class);
            return dispatch(rawMessage);
        } catch (Exception ex) {
            // Any exception, whether from parsing or from the listener, is reported to the tracker
            // and turned into false.
            FrameworkTracker.exception(FrameworkApp.PUSH, "exception when dispatch " + json);
            return false;
        }
    }

    public boolean dispatchWithIds(Long id, Long taskProcessId, String json) {
        if (json == null) {
            return false;
        }

        try {
            RawMessage rawMessage = PushManager.gson().fromJson(json, RawMessage.class);
            // The argument ids override any parsed ones. A null taskProcessId cannot unbox into
            // the primitive field, and the catch turns that into false.
            rawMessage.id = id;
            rawMessage.taskProcessId = taskProcessId;
            return dispatch(rawMessage);
        } catch (Exception ex) {
            return false;
        }
    }
}
