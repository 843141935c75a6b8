/*
 * Subclasses supply only serialize(). The other IEvent methods are fixed here but not final, so a
 * subclass may override any of them, for example policy() to use DEV_EVENT.
 */
package me.ele.gandalf.extend;

import me.ele.gandalf.IEvent;
import me.ele.gandalf.PostPolicy;
import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * Base of events that are only text: sent to the default server, stored for the periodic sync
 * under PostPolicy.EVENT, no body or headers of their own.
 */
public abstract class SimpleEvent implements IEvent {

    @Override
    public String serverUrl() {
        return null;
    }

    @Override
    public boolean immediate() {
        return false;
    }

    @Override
    public RequestBody body() {
        return null;
    }

    @Override
    public Headers headers() {
        return null;
    }

    @Override
    public PostPolicy policy() {
        return PostPolicy.EVENT;
    }
}
