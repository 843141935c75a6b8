/*
 * Polls the server on a timer for one topic's unacked messages and notifications, using a Handler
 * on the main looper. enable() must come before schedulePoll(topic), which posts a delayed task
 * that calls queryUnacked. The QueryUnackedCallback turns each returned item into a protobuf
 * object and dispatches it to TacoMessageReceiver. It then posts an ack for the dispatched ids and
 * calls updateInterval, which reschedules the poll while the topic is still the pending one. The
 * interactor is static, so every instance shares the one built by create.
 */
package me.ele.mt.taco.internal.bootstrap;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.NonPersistentInteractor;
import me.ele.mt.taco.internal.interactor.OkHttpNonPersistentInteractor;
import me.ele.mt.taco.internal.store.LocalCache;
import me.ele.sdk.taco.receiver.TacoMessageReceiver;

import payload.Payload;

public class PollPolicy implements NonPersistentInteractor.ResultHolder {
    private static final String TAG = "PollPolicyImpl";

    /**
     * Lower bound on the poll delay; shorter advised intervals are raised to this.
     */
    private final long minIntervalMs = 1000; // 轮询的最小时间间隔
    /**
     * Current delay between polls. It starts at 30 s, updateInterval changes it, and disable
     * resets it to the minimum.
     */
    private long pollIntervalMs = 30000;

    private final LocalCache store;

    /**
     * Set by create and used by every task and callback of every instance; getInteractor exposes
     * it to other code.
     */
    private static NonPersistentInteractor interactor;

    /**
     * Both poll tasks and ack requests are posted here, so they start on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Topic of the most recent schedulePoll. updateInterval reschedules only when a callback's
     * topic equals this, so results for an older topic don't restart polling for it.
     */
    private String pendingTopic;
    private Runnable pollTask;
    private boolean enabled = false;

    PollPolicy(NonPersistentInteractor interactor, LocalCache store) {
        this.store = store;
        // Starting at an empty string rather than null keeps the equals call in updateInterval
        // from throwing before any poll is scheduled.
        this.pendingTopic = "";
        this.enabled = false;
    }

    public static PollPolicy create(Application app, LocalCache store, String appKey, String appSecret) {
        interactor = new OkHttpNonPersistentInteractor(app, appKey, appSecret);
        return new PollPolicy(interactor, store);
    }

    public static NonPersistentInteractor getInteractor() {
        return interactor;
    }

    /**
     * Pass -1 to keep the current interval. For example, an advice of 20 s arrives as 20000 and is
     * stored as is, while 0 is raised to 1000.
     */
    public void updateInterval(final String topic, final long pollIntervalMs) {
        if (pollIntervalMs != -1) {
            this.pollIntervalMs = pollIntervalMs;
            if (this.pollIntervalMs < minIntervalMs) {
                this.pollIntervalMs = minIntervalMs;
            }
        }

        if (this.pendingTopic.equals(topic)) {
            // Reschedules after every query result or error for the pending topic, which is what
            // keeps polling going.
            schedulePoll(this.pendingTopic);
        }
    }

    // 重新设置定时时，一定要保证之前的任务已经cancel
    public void schedulePoll(final String topic) {
        // When disabled or given an empty topic, nothing is scheduled and pendingTopic keeps its
        // old value.
        if (!this.enabled || TextUtils.isEmpty(topic)) {
            return;
        }
        this.pendingTopic = topic;
        // Runs on the main looper. The query callback carries the topic this task was scheduled
        // for.
        if (pollTask != null) {
            // Drops the previously posted task, so at most one poll is waiting on the handler.
            mainHandler.removeCallbacks(pollTask);
        }
        pollTask = new Runnable() {
            @Override
            public void run() {
                // Each task captures its own topic, so its callback reports results for that topic
                // even if pendingTopic has since changed.
                interactor.queryUnacked(topic, new QueryUnackedCallback(interactor, store, mainHandler, PollPolicy.this, topic));
            }
        };
        mainHandler.postDelayed(pollTask, this.pollIntervalMs);
    }

    public void enable() {
        this.enabled = true;
    }
    public void disable() {
        // After a later enable, the first poll waits only the minimum delay until the server
        // advises another interval.
        this.pollIntervalMs = minIntervalMs;
        this.enabled = false;
    }

    @Override
    public NonPersistentInteractor.QueryCallback getQueryCallback() {
        // Uses the pending topic as it is when this is called.
        return new QueryUnackedCallback(interactor, this.store, mainHandler, this, this.pendingTopic);
    }

    @Override
    public NonPersistentInteractor.SimpleCallback getSimpleCallback() {
        return new AckQueryCallback();
    }

    /**
     * Handles one query result: dispatches the items, acks them and feeds the server's advised
     * interval back into the policy.
     */
    private static class QueryUnackedCallback implements NonPersistentInteractor.QueryCallback {
        private static String TAG = "QueryUnackedMsgsCallbackImpl";

        private final NonPersistentInteractor interactor;
        private final LocalCache store;
        private final Handler handler;
        private final PollPolicy policy;
        private final String topic;

        QueryUnackedCallback(NonPersistentInteractor interactor, LocalCache store, Handler handler, PollPolicy policy, String topic) {
            this.interactor = interactor;
            this.store = store;
            this.handler = handler;
            this.policy = policy;
            this.topic = topic;
        }

        // 处理服务器返回的消息，并 ack 已分发的消息
        @Override
        public void onQueried(NonPersistentInteractor.QueryUnackedMsgsResult result) {
            TacoLogger.debug(TAG + "onQueryUnackedMsgsSuccess");

            // The local alias is read once and compared against every alias-type item in this
            // result.
            String alias = store.getAlias();
            final List<String> ackedIds = new ArrayList<>();

            if (result.messages != null) {
                for (NonPersistentInteractor.Message message : result.messages) {
                    TacoLogger.debug(TAG + "msg id:" + message.id);
                    // 服务端返回的message 转成 protobuf对象.
                    Payload.Message.Builder mb = Payload.Message.newBuilder().setId(message.id)
                            .setPayload(ByteString.copyFrom(message.payload.getBytes()))
                            .setTopic(message.topic);
                    if (message.meta != null) {
                        mb.setMeta(Payload.Meta.newBuilder().setMsgTypeValue(message.meta.type).setAlias(message.meta.alias).build());
                    }
                    Payload.Message m = mb.build();
                    if (m.hasMeta() && m.getMeta().getMsgType() == Payload.MsgType.ALIAS_MSG) {
                        // An alias-type message whose alias differs from a non-empty local alias
                        // ends the loop, so it and the messages after it in this list are neither
                        // dispatched nor acked.
                        if (!TextUtils.isEmpty(alias) && !alias.equals(m.getMeta().getAlias())) {
                            // 当前消息的alias和sdk当前的alias不一致，不需要再处理了
                            break;
                        }
                    }
                    // The false flag marks a message; notifications below pass true.
                    TacoMessageReceiver.dispatchPayload(false, m.toByteArray());
                    // Only ids that were actually dispatched are collected for acking.
                    ackedIds.add(m.getId());
                }
            }

            if (result.notifications != null) {
                for (NonPersistentInteractor.Notification notification : result.notifications) {
                    TacoLogger.debug(TAG + "notification id:" + notification.id);
                    Payload.Notification.Builder nb = Payload.Notification.newBuilder()
                            .setId(notification.id)
                            .setTitle(notification.title)
                            .setAlert(notification.alert);
                    if (notification.ext != null) {
                        nb.setExt(Payload.Notification.Ext.newBuilder().setPic(notification.ext.pic).setSound(notification.ext.sound).build());
                    }
                    nb.setTopic(notification.topic)
                            .setPayload(ByteString.copyFrom(notification.payload.getBytes()));
                    if (notification.meta != null) {
                        nb.setMeta(Payload.Meta.newBuilder().setMsgTypeValue(notification.meta.type).setAlias(notification.meta.alias).build());
                    }
                    Payload.Notification n = nb.build();
                    if (n.hasMeta() && n.getMeta().getMsgType() == Payload.MsgType.ALIAS_MSG) {
                        // Same alias check as for messages, applied here to the notification list.
                        if (!TextUtils.isEmpty(alias) && !alias.equals(n.getMeta().getAlias())) {
                            // 当前消息的alias和sdk当前的alias不一致，不需要再处理了
                            break;
                        }
                    }
                    TacoMessageReceiver.dispatchPayload(true, n.toByteArray());
                    ackedIds.add(n.getId());
                }
            }

            // The ack request goes through the main-thread handler and is sent only when something
            // was dispatched.
            if (!ackedIds.isEmpty()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        interactor.ackMessages(ackedIds, policy.getSimpleCallback());
                    }
                });
            }

            // The advice is multiplied by 1000 into milliseconds; for example, 15 becomes 15000.
            policy.updateInterval(topic, result.advicePollingInterval * 1000);
        }

        @Override
        public void onError(@NonNull TacoException e) {
            TacoLogger.debug(TAG + "onQueryUnackedMsgsFailed" + e.toString());
            // On failure the interval is kept and the same topic is polled again after it.
            policy.updateInterval(topic, -1);
        }
    }

    /**
     * Completion handler for ack requests that only logs the outcome.
     */
    private static class AckQueryCallback implements NonPersistentInteractor.SimpleCallback {
        private static String TAG = "AckQueryMsgsCallbackImpl";

        AckQueryCallback() {
            // nothing to do
        }

        @Override
        public void onSimpleResult(NonPersistentInteractor.SimpleResult result) {
            TacoLogger.debug(TAG + "onAckQueryMsgsSuccess");
            // A code of 200 is logged as success; any other code is logged together with the
            // server message.
            if (result.code == 200) {
                TacoLogger.debug(TAG + "AckQueryMsgs Success");
            } else {
                TacoLogger.debug(TAG + "AckQueryMsgs " + result.code + "message " + result.message);
            }

            // nothing to do
        }

        @Override
        public void onError(TacoException e) {
            TacoLogger.debug(TAG + "onAckQueryMsgsFailed " + e.toString());
            // nothing to do
        }
    }

}
