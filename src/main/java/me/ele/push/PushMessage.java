/*
 * Typed push message given to listeners, holding its type name, parsed content and, for received
 * messages, the ids and handler used to report status.
 */
package me.ele.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushMessage<T> {
    @SerializedName("type")
    String type;

    @SerializedName("content")
    T content;

    @Expose(serialize = false, deserialize = false)
    Long id;

    @Expose(serialize = false, deserialize = false)
    Long taskProcessId;

    @Expose(serialize = false, deserialize = false)
    PushHandler handler;

    PushMessage(Long id, Long taskProcessId, String type, T content) {
        this.id = id;
        this.taskProcessId = taskProcessId;
        this.type = type;
        this.content = content;
    }

    public PushMessage(String type, T content) {
        this.type = type;
        this.content = content;
    }

    void setHandler(PushHandler handler) {
        this.handler = handler;
    }

    public PushHandler getHandler() {
        return handler;
    }

    public T getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public Long getTaskProcessId() {
        return taskProcessId;
    }

    /**
     * Requires a handler set through setHandler, whose kind is passed as the provider; messages
     * built with the public constructor carry none.
     */
    public void markAs(MessageStatus status) {
        PushManager.setMessageStatus(id, taskProcessId, handler.getKind(), status);
    }

}
