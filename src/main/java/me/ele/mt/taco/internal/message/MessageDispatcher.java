/*
 * Routes each received BaseMessage through an interceptor pipeline and then hands it to the app
 * callback and the topic subscribers. A single instance is created on the first getInstance call.
 * The shared pipeline of restart, executor, alias filter, message-id filter and notification
 * interceptors is built lazily on the first dispatch. On every dispatch the registered plugins and
 * a per-message consumer are joined to that pipeline with plus. The consumer runs only when the
 * message reaches the end of the chain. All delivery to the callback and subscribers is posted to
 * the main thread through one static Handler.
 */
package me.ele.mt.taco.internal.message;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ele.mt.taco.Interceptor;
import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.ReceiverCallback;
import me.ele.mt.taco.b.AnswersTracker;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.store.LocalCache;
import me.ele.mt.taco.internal.store.MessageIdFilter;
import me.ele.mt.taco.internal.subscription.TopicSubscriber;
import me.ele.mt.taco.internal.interceptor.ConsumingInterceptor;
import me.ele.mt.taco.internal.interceptor.ExecutorInterceptor;
import me.ele.mt.taco.internal.interceptor.FilterInterceptor;
import me.ele.mt.taco.internal.interceptor.InterceptorChain;
import me.ele.mt.taco.internal.interceptor.NotificationInterceptor;
import me.ele.mt.taco.internal.interceptor.RestartInterceptor;

public class MessageDispatcher {
    private final Application application;
    /**
     * Supplies the alias this device is bound to; the alias filter compares each message's target
     * alias against it.
     */
    private final LocalCache aliasCache;
    /**
     * Guarded by synchronizing on the list itself; dispatch works from a snapshot.
     */
    private final List<TopicSubscriber> listeners = new ArrayList<>();
    private static MessageDispatcher instance;
    /**
     * Bound to the main looper, so every posted callback and subscriber delivery runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ReceiverCallback callback;
    /**
     * Used only to re-apply the cached alias after an alias mismatch, so it must be set before
     * such a message arrives.
     */
    private ITaco taco;
    /**
     * Volatile so that the double-checked build in getPipeline publishes a fully built chain to
     * other threads.
     */
    private volatile InterceptorChain chain;
    /**
     * Passed to plus together with the final consumer on every dispatch, so a plugin added later
     * affects only later dispatches.
     */
    private final List<Interceptor> plugins = new ArrayList<>();

    private MessageDispatcher(Application application, LocalCache cache) {
        this.application = application;
        this.aliasCache = cache;
    }

    /**
     * The arguments are used only by the call that creates the instance; later calls return that
     * instance and ignore theirs.
     */
    public synchronized static MessageDispatcher getInstance(Application application, LocalCache aliasStore) {
        if (instance == null) {
            instance = new MessageDispatcher(application, aliasStore);
        }
        return instance;
    }

    public void setCallback(@NonNull ReceiverCallback callback) {
        this.callback = callback;
    }

    public void setTaco(ITaco taco) {
        this.taco = taco;
    }

    public void addPlugin(Interceptor plugin) {
        plugins.add(plugin);
    }

    public void dispatch(@NonNull final BaseMessage message) {

        // Snapshot taken under the lock, so listeners added or removed after this point don't
        // affect this message and the loop below cannot clash with concurrent changes.
        TopicSubscriber[] subscribers;
        synchronized (listeners) {
            subscribers = listeners.toArray(new TopicSubscriber[0]);
        }

        // Runs last in the chain. A message dropped by an earlier interceptor never reaches it, so
        // nothing is recorded or delivered for it.
        ConsumingInterceptor finalInterceptor = new ConsumingInterceptor() {
            @Override
            public void consume(final BaseMessage message) {

                HashMap<String, Object> params = new HashMap<>();
                params.put("msg_id", message.getMessageId());
                params.put("channel", message.getChannel());
                AnswersTracker.recordCountEvent("taco_sdk_received_message", params, null);
                TacoLogger.debug("handle message id: " + message.getMessageId());

                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Elapsed milliseconds from the message timestamp to delivery: a
                            // timestamp of 1000 and a clock of 1250 give 250. The cast to int
                            // truncates very large gaps.
                            int usedTime = (int) (System.currentTimeMillis() - message.getTimestamp());
                            AnswersTracker.recordTiming("taco_sdk_performance_time_from_message_received_to_client_delivered", usedTime);
                            callback.onReceive(message.getMessageId(), message.getPayload(), message.getChannel());
                        }
                    });
                }

                // Subscribers get only messages that have a topic, while the callback above gets
                // every message. Each subscriber delivery is a separate main-thread post.
                if (message.getTopic() != null) {
                    for (final TopicSubscriber subscriber : subscribers) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.dispatch(message);
                            }
                        });
                    }
                }
            }
        };
        getPipeline().plus(plugins, finalInterceptor).proceed(message);
    }

    public void addListener(TopicSubscriber listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(TopicSubscriber listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Double-checked: the unsynchronized read avoids locking once the chain is built, and the
     * second check inside the lock stops two threads from building two chains.
     */
    private InterceptorChain getPipeline() {
        if (chain == null) {
            synchronized (this) {
                if (chain == null) {
                    this.chain = new InterceptorChain(4)
                            .addInterceptor(new RestartInterceptor())
                            .addInterceptor(new ExecutorInterceptor())
                            .addInterceptor(new FilterInterceptor() {
                                @Override
                                public boolean matches(BaseMessage message) {
                                    String targetAlias = message.getTarget().alias;
                                    final String cachedAlias = aliasCache.getAlias();

                                    // messages addressed to another alias are dropped
                                    boolean pass = true;
                                    // A null or empty target alias lets the message through.
                                    // Otherwise the message passes only when its alias equals the
                                    // cached alias exactly.
                                    if (!TextUtils.isEmpty(targetAlias)) {
                                        pass = cachedAlias.equals(targetAlias);
                                    }

                                    if (!pass) {
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("msg_id", message.getMessageId());
                                        params.put("mismatched_alias", message.getTarget().alias);
                                        params.put("expected_alias", cachedAlias);
                                        AnswersTracker.recordCountEvent("taco_sdk_received_unexpected_alias_message", params, null);
                                        TacoLogger.debug("filter case  cache alias: " + cachedAlias + " and alias of msg : " + targetAlias);
                                        // With a cached alias, it is re-applied through
                                        // taco.setAlias on the main thread. Without one, only the
                                        // event and the log line are recorded.
                                        if (!TextUtils.isEmpty(cachedAlias)) {
                                            mainHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    taco.setAlias(cachedAlias);
                                                }
                                            });
                                        }
                                    }

                                    return pass;
                                }
                            })
                            .addInterceptor(new MessageIdFilter(this.application))
                            .addInterceptor(new NotificationInterceptor(this.application, this));
                }
            }
        }
        return chain;
    }
}
