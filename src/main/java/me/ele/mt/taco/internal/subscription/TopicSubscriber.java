/*
 * Subscriber that can be used once. A single subscribe call stores the topic set and one listener,
 * either a ResultListener or a MessageListener, and registers with the MessageDispatcher, which
 * then calls dispatch for each message. dispatch drops messages while the subscriber is closed or
 * paused, or when the topic is not subscribed. unsubscribe closes it for good, and a later
 * subscribe throws.
 */
package me.ele.mt.taco.internal.subscription;

import java.util.Collections;
import java.util.Set;

import me.ele.mt.taco.Message;
import me.ele.mt.taco.Subscriber;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.internal.message.MessageDispatcher;

public class TopicSubscriber implements Subscriber {

    /**
     * Empty until subscribe and emptied again by unsubscribe, so dispatch matches no topic in
     * either state.
     */
    private Set<String> topics;

    /**
     * Holds whichever listener type was subscribed; dispatch checks it with instanceof.
     */
    private Object listener;
    private boolean closed;
    private boolean paused;

    private final MessageDispatcher registry;

    public TopicSubscriber(MessageDispatcher registry) {
        this.topics = Collections.emptySet();
        this.closed = false;
        this.paused = false;
        this.registry = registry;
    }

    public synchronized void dispatch(Message msg) {
        // Messages that arrive while paused are discarded, not queued for resume.
        if (closed || paused || !this.topics.contains(msg.getTopic())) {
            return;
        }

        if (listener instanceof ResultListener) {
            ((ResultListener) listener).onResult(msg.getTopic(), msg.getPayload());
        }

        if (listener instanceof MessageListener) {
            // The channel is passed only for BaseMessage instances and stays null for any other
            // Message.
            String channel = null;
            if (msg instanceof BaseMessage) {
                channel = ((BaseMessage) msg).getChannel();
            }
            ((MessageListener) listener).onMessage(channel, msg.getTarget(), msg.getMessageId(), msg.getTopic(), msg.getPayload());
        }
    }

    @Override
    public synchronized void subscribe(Set<String> topics, ResultListener listener) {
        // A null topic set, a null listener or a null element in the set throws
        // NullPointerException before any state changes.
        if (topics == null || listener == null || containsNull(topics)) {
            throw new NullPointerException();
        }
        // A second subscribe, or a subscribe after unsubscribe, throws IllegalStateException.
        if (this.listener != null || this.closed) {
            throw new IllegalStateException();
        }

        this.registry.addListener(this);
        this.listener = listener;
        this.topics = topics;
    }

    @Override
    public void subscribe(Set<String> topics, MessageListener listener) {
        if (topics == null || listener == null || containsNull(topics)) {
            throw new NullPointerException();
        }
        if (this.listener != null || this.closed) {
            throw new IllegalStateException();
        }

        this.registry.addListener(this);
        this.listener = listener;
        this.topics = topics;
    }

    @Override
    public synchronized void unsubscribe() {
        // Repeated calls do nothing after the first; it clears the state and deregisters from the
        // dispatcher.
        if (!this.closed) {
            this.closed = true;
            listener = null;
            topics = Collections.emptySet();
            this.registry.removeListener(this);
        }
    }

    @Override
    public void pause() {
        // Keeps the registration and topics; only the dispatch filter changes.
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    private boolean containsNull(Set<String> topics) {
        for (String topic : topics) {
            if (topic == null) {
                return true;
            }
        }
        return false;
    }
}
