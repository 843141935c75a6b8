/*
 * Queues each channel operation except onShardingChanged as a task in a PersistentTaskQueue, and
 * later replays it on the wrapped TacoChannel. Each public call packs its arguments with a
 * RequestAction into a string and passes the action's ordinal to createRequest. createRequest
 * builds a DeferredRequest whose execute unpacks those arguments and dispatches them to the
 * wrapped channel. The queue's serializer turns a task into its extras JSON plus its type ordinal,
 * and rebuilds a task from a key and that string through the same createRequest, without a caller
 * callback. A task cannot get past the start of execute until setDelegate has supplied the
 * ChannelCallbacks used to wrap the internal callback.
 */
package me.ele.mt.taco.internal.interactor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.ele.mt.taco.ITaco.TacoCallback;
import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.b.GsonProvider;
import me.ele.mt.taco.internal.TacoChannel;
import me.ele.mt.taco.internal.queue.PersistentTaskQueue;
import me.ele.mt.taco.internal.queue.PersistentTaskQueue.Task2;

public class DeferredInteractor implements TacoChannel {

    /**
     * The channel that actually performs each request once a queued task runs.
     */
    private final TacoChannel interactor;
    private PersistentTaskQueue taskQueue;
    /**
     * Volatile because execute polls it from whatever thread runs the task, while setDelegate
     * writes it from another; without it the polling loop might never see the write.
     */
    private volatile ChannelCallbacks delegate;

    public DeferredInteractor(TacoChannel wrapped, Context context) {
        this.interactor = wrapped;
        this.taskQueue = new PersistentTaskQueue(context, new PersistentTaskQueue.Serializer() {
            @Override
            public String serialize(PersistentTaskQueue.Task2 task) {
                // Encoded as the extras JSON, a comma, then the type ordinal; e.g. extras
                // {token=t} with type 6 becomes {"token":"t"},6. A failed JSON encoding falls back
                // to an empty object so the type still survives.
                Map<String, String> extras = task.getExtras();
                String json;
                try {
                    json = GsonProvider.getGson().toJson(extras);
                } catch (Exception e) {
                    e.printStackTrace();
                    json = "{}";
                }
                return json + "," + task.getType();
            }

            @Override
            public PersistentTaskQueue.Task2 deserialize(String key, String value) {
                // The last comma is used because the JSON part may itself contain commas while the
                // trailing ordinal never does; no comma at all means the entry cannot be read and
                // it is dropped by returning null.
                int off = value.lastIndexOf(",");
                if (off < 0) {
                    return null;
                }
                try {
                    // A non-numeric type throws NumberFormatException, and an ordinal outside
                    // RequestAction makes values()[type] in createRequest throw; both are
                    // RuntimeExceptions caught below, so the entry comes back as null.
                    int type = Integer.parseInt(value.substring(off + 1));
                    String json = value.substring(0, off);

                    Map<String, String> extras;
                    try {
                        // Bad JSON only loses the extras, not the task: the request is still
                        // rebuilt with an empty map.
                        extras = GsonProvider.getGson().fromJson(json, new TypeToken<Map<String, String>> () { }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        extras = new HashMap<>();
                    }

                    // The stored key is the packed argument string; a restored task has no caller
                    // callback, so actions that forward requestCallback pass null to the wrapped
                    // channel.
                    return createRequest(key, type, null, extras);
                } catch (RuntimeException e) {
                }

                return null;
            }
        });
    }

    @Override
    public Cancellable2 setListener(ChannelListener listener) {
        // Queued with no callback; when it runs, the listener given to the wrapped channel comes
        // from delegate.wrap around the task's internal callback.
        return taskQueue.enqueue(createRequest(RequestAction.SIGN_UP.pack(), RequestAction.SIGN_UP.ordinal(), null,
          null));
    }

    @Override
    public Cancellable2 bindAlias(String token, String alias, TacoCallback callback) {
        // Packed and executed as UPDATE_DEVICE_ID, which calls the wrapped bindAlias with the same
        // two strings and the caller's callback.
        return taskQueue.enqueue(createRequest(
          RequestAction.UPDATE_DEVICE_ID.pack(token, alias),
          RequestAction.UPDATE_DEVICE_ID.ordinal(),
          callback, null
        ));
    }

    @Override
    public Cancellable2 unbindAlias(String token, String alias, TacoCallback callback) {
        // Executed as SET_ALIAS, which calls the wrapped unbindAlias with the caller's callback.
        return taskQueue.enqueue(createRequest(
          RequestAction.SET_ALIAS.pack(token, alias),
          RequestAction.SET_ALIAS.ordinal(),
          callback, null
        ));
    }

    @Override
    public Cancellable2 subscribe(String token, TacoCallback callback) {
        // Executed as DELETE_ALIAS, which forwards to the wrapped subscribe.
        return taskQueue.enqueue(createRequest(
          RequestAction.DELETE_ALIAS.pack(token),
          RequestAction.DELETE_ALIAS.ordinal(),
          callback,
          null
        ));
    }

    @Override
    public Cancellable2 bind(String token, int channel, String channelToken, TacoCallback callback) {
        // A non-empty channelToken selects SET_CHANNEL, otherwise SET_CHANNEL_INFO; both replay
        // through the wrapped bind, and each names only its own type in getCancelTypes.
        RequestAction action = RequestAction.SET_CHANNEL_INFO;
        if (!TextUtils.isEmpty(channelToken)) {
            action = RequestAction.SET_CHANNEL;
        }
        return taskQueue.enqueue(createRequest(
          action.pack(token, channel, channelToken),
          action.ordinal(),
          callback,
          null)
        );
    }

    @Override
    public Cancellable2 sendTo(String token, String sdkVersion, TacoCallback callback) {
        // The token is not part of the packed arguments but travels in extras, which execute reads
        // back with extras.get("token"); extras are serialized with the task, so a restored task
        // keeps it.
        return taskQueue.enqueue(createRequest(
          RequestAction.SDK_VER.pack(sdkVersion),
          RequestAction.SDK_VER.ordinal(),
          callback, Collections.singletonMap("token", token)
        ));
    }

    @Override
    public Cancellable2 bindPort(String token, int chOption, TacoCallback callback) {
        // Here and in bindTags and addTag the token is packed and also put in extras, but execute
        // reads it from the packed arguments.
        return taskQueue.enqueue(createRequest(
          RequestAction.UPLOAD_MULTICHANNEL_TOKEN.pack(token, chOption),
          RequestAction.UPLOAD_MULTICHANNEL_TOKEN.ordinal(),
          callback, Collections.singletonMap("token", token)
        ));
    }

    @Override
    public Cancellable2 bindTags(String token, List<String> tags, TacoCallback callback) {
        return taskQueue.enqueue(createRequest(
          RequestAction.SET_TAGS.pack(token, tags),
          RequestAction.SET_TAGS.ordinal(),
          callback, Collections.singletonMap("token", token)
        ));
    }

    @Override
    public Cancellable2 addTag(String token, String tag, TacoCallback callback) {
        return taskQueue.enqueue(createRequest(
          RequestAction.DELETE_TAG.pack(token, tag),
          RequestAction.DELETE_TAG.ordinal(),
          callback, Collections.singletonMap("token", token)
        ));
    }

    @Override
    public Cancellable2 removeTag(String token, String value, TacoCallback callback) {
        // Executed as UPDATE_APP_VERSION through the wrapped removeTag with the caller's callback.
        return taskQueue.enqueue(createRequest(
          RequestAction.UPDATE_APP_VERSION.pack(token, value),
          RequestAction.UPDATE_APP_VERSION.ordinal(),
          callback, null
        ));
    }

    /**
     * Serves both new calls and restored entries: it resolves the action from its ordinal and
     * unpacks the argument string up front so the returned task captures both, returns null when
     * unpack fails, and then sets the persistent and enforced flags per action.
     */
    public Task2 createRequest(String argumentsValue, int type, final TacoCallback requestCallback,
                               Map<String, String> extras) {
        // type must be a valid RequestAction ordinal; anything else throws
        // ArrayIndexOutOfBoundsException here.
        final RequestAction action = RequestAction.values()[type];
        final Object[] args = action.unpack(argumentsValue);
        // 不接受一个无效的参数解析结果，因为直接没法使用
        if (args == null) {
            return null;
        }

        Task2 request = new DeferredRequest(type, argumentsValue, extras) {
            // Internal callback that turns the wrapped channel's outcome into finish(true) on
            // success and finish(false) on error or fallback; SIGN_UP gets it through
            // delegate.wrap, and SET_CHANNEL, SET_CHANNEL_INFO, SDK_VER and SET_TAGS get it
            // through delegate.unwrap, while the other actions hand the caller's requestCallback
            // straight through.
            TacoCallback callback = new TacoCallback() {
                @Override
                public void onError(TacoException e) {
                    finish(false);
                }

                @Override
                public void onSuccess() {
                    finish(true);
                }

                @Override
                public void onFallback() {
                    finish(false);
                }
            };

            @Override
            Cancellable2 execute() {
                // Blocks the running thread, checking every 10 ms, until setDelegate has been
                // called; interrupts are swallowed so the wait continues, and if no delegate is
                // ever set the task never proceeds.
                while (DeferredInteractor.this.delegate == null) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException ignore) {
                    }
                }

                // Argument positions follow each action's pack call above, e.g. SET_CHANNEL holds
                // token, channel and channelToken at 0, 1 and 2; a cast throws ClassCastException
                // if unpack yields another type.
                switch (action) {
                    case SIGN_UP:
                        return interactor.setListener(delegate.wrap(callback));
                    case DELETE_ALIAS:
                        return interactor.subscribe((String) args[0], requestCallback);
                    case SET_ALIAS:
                        return interactor.unbindAlias((String) args[0], (String) args[1], requestCallback);
                    case SET_CHANNEL:
                        return interactor.bind((String) args[0], (Integer) args[1], (String) args[2],
                          delegate.unwrap(callback));
                    case SET_CHANNEL_INFO:
                        return interactor.bind((String) args[0], (Integer) args[1], (String) args[2],
                          delegate.unwrap(callback));
                    case UPDATE_DEVICE_ID:
                        return interactor.bindAlias((String) args[0], (String) args[1], requestCallback);
                    case SDK_VER:
                        return interactor.sendTo(extras.get("token"), (String) args[0], delegate.unwrap(callback));
                    case UPLOAD_MULTICHANNEL_TOKEN:
                        return interactor.bindPort((String) args[0], (Integer) args[1], requestCallback);
                    case UPDATE_APP_VERSION:
                        return interactor.removeTag((String) args[0], (String) args[1], requestCallback);
                    case SET_TAGS:
                        return interactor.bindTags((String) args[0], (List<String>) args[1], delegate.unwrap(callback));
                    case DELETE_TAG:
                        return interactor.addTag((String) args[0], (String) args[1], requestCallback);
                    default:
                        // Reached only for an action that has no case above.
                        throw new AssertionError();
                }
            }

            @Override
            public Set<Integer> getCancelTypes() {
                // Returns the ordinals this task hands to the queue as cancel types: SIGN_UP names
                // itself and five others, the two alias actions name each other and themselves,
                // SET_CHANNEL, SET_CHANNEL_INFO, SDK_VER and UPDATE_DEVICE_ID name only
                // themselves, and the remaining actions return an empty set.
                Set<Integer> additional = new HashSet<>();
                switch (action) {
                    case SIGN_UP:
                        additional.addAll(Arrays.asList(RequestAction.SIGN_UP.ordinal(),
                          RequestAction.SET_ALIAS.ordinal(), RequestAction.SET_CHANNEL.ordinal(),
                          RequestAction.SET_CHANNEL_INFO.ordinal(),
                          RequestAction.DELETE_ALIAS.ordinal(),
                          RequestAction.SDK_VER.ordinal()));
                        break;
                    case DELETE_ALIAS:
                    case SET_ALIAS:
                        additional.add(RequestAction.DELETE_ALIAS.ordinal());
                        additional.add(RequestAction.SET_ALIAS.ordinal());
                        break;
                    case SET_CHANNEL:
                        additional.add(RequestAction.SET_CHANNEL.ordinal());
                        break;
                    case SET_CHANNEL_INFO:
                        additional.add(RequestAction.SET_CHANNEL_INFO.ordinal());
                        break;
                    case SDK_VER:
                        additional.add(RequestAction.SDK_VER.ordinal());
                        break;
                    case UPDATE_DEVICE_ID:
                        additional.add(RequestAction.UPDATE_DEVICE_ID.ordinal());
                        break;
                }
                return additional;
            }
        };

        // Resulting flags: SET_ALIAS, DELETE_ALIAS, DELETE_TAG and UPLOAD_MULTICHANNEL_TOKEN end
        // non-persistent and enforced; SIGN_UP is only enforced; UPDATE_DEVICE_ID and
        // UPDATE_APP_VERSION are only non-persistent; SET_CHANNEL, SET_CHANNEL_INFO, SDK_VER and
        // SET_TAGS keep the Task2 defaults.
        if (action == RequestAction.SET_ALIAS || action == RequestAction.DELETE_ALIAS) {
            request.setPersistent(false);
            request.setEnforced(true);
        }
        if (action == RequestAction.DELETE_TAG) {
            // 删除Tag这个是幂等的行为，可以被覆盖
            request.setPersistent(false);
            request.setEnforced(true);
        }
        if (action == RequestAction.UPLOAD_MULTICHANNEL_TOKEN) {
            request.setPersistent(false);
            request.setEnforced(true);
        }

        if (action == RequestAction.SIGN_UP) {
            request.setEnforced(true);
        } else if (action == RequestAction.DELETE_ALIAS || action == RequestAction.UPDATE_DEVICE_ID
                || action == RequestAction.UPDATE_APP_VERSION) {
            // DELETE_ALIAS already had persistent cleared above, so repeating it here changes
            // nothing.
            request.setPersistent(false);
        }

        return request;
    }

    @Override
    public void onShardingChanged(@NonNull String clientId, @NonNull String clientKey) {
        // Forwarded immediately rather than queued, so the wrapped channel's credentials change
        // even while tasks are still waiting.
        interactor.onShardingChanged(clientId, clientKey);
    }

    /**
     * Must be called before any queued task can get past the wait in execute.
     */
    public void setDelegate(ChannelCallbacks delegate) {
        this.delegate = delegate;
    }

    /**
     * Task base that runs execute and keeps a weak handle to the returned Cancellable2 so a later
     * cancel can stop the in-flight call; a null resultRef marks the task as cancelled.
     */
    static abstract class DeferredRequest extends Task2 {
        /**
         * Starts as a reference to null rather than as null itself, because a null field means
         * cancelled and run would skip.
         */
        private WeakReference<Cancellable2> resultRef = new WeakReference<>(null);

        public DeferredRequest(int action, String argumentsValue, Map<String, String> extras) {
            super(action, argumentsValue, extras);
        }

        @Override
        public synchronized void run() {
            // A task cancelled before it runs does nothing here.
            if (resultRef != null) {
                Cancellable2 cancellable = execute();
                // Held weakly, so if nothing else references the handle it may be collected, and a
                // later cancel then has nothing to stop.
                resultRef = new WeakReference<>(cancellable);
            }
        }

        abstract Cancellable2 execute();

        @Override
        protected void onCancel() {
            // Cancels the in-flight call if its handle is still reachable, then nulls the
            // reference so any later run skips execute.
            if (resultRef != null) {
                Cancellable2 cancellable = resultRef.get();
                if (cancellable != null) {
                    cancellable.cancel();
                }
                resultRef = null;
            }
        }
    }
}
