/*
 * Topic and payload are writable, so a pipeline step can change what later steps and subscribers
 * receive.
 */
package me.ele.mt.taco;

import me.ele.mt.taco.internal.message.BaseMessage;

/**
 * A push message as the pipeline and topic subscribers see it.
 */
public interface Message {

    String getMessageId();

    boolean isNotification();

    String getTopic();

    void setTopic(String topic);

    byte[] getPayload();

    void setPayload(byte[] payload);

    BaseMessage.MessageTarget getTarget();
}
