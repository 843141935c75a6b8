/*
 * SimpleEvent fixes every method here except serialize, so a text-only event implements just that
 * one method.
 */
package me.ele.gandalf;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * What the event queue needs of an event: where it goes (serverUrl, null = the default), whether it
 * is sent at once or stored for the next sync, its own request body/headers if it has them, the text
 * stored and batched, and the sync policy it is batched under.
 */
public interface IEvent {

    String serverUrl();

    boolean immediate();

    RequestBody body();

    Headers headers();

    String serialize();

    PostPolicy policy();
}
