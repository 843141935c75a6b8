/*
 * Declares channel operations that each return a Cancellable2 handle, whose cancel method is its
 * only member. Most operations take an ITaco.TacoCallback, while setListener takes a
 * ChannelListener. ChannelCallbacks converts between those two callback types in both directions,
 * and extending the sharding listener means implementations are told of sharding changes.
 */
package me.ele.mt.taco.internal;

import android.support.annotation.NonNull;

import java.util.List;

import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.TacoException;

public interface TacoChannel extends ShardingState.ShardingListener {

    Cancellable2 bind(String alias, int priority, String version, ITaco.TacoCallback callback);

    Cancellable2 bindPort(String channel, int port, ITaco.TacoCallback callback);

    Cancellable2 bindAlias(String channel, String alias, ITaco.TacoCallback callback);

    Cancellable2 bindTags(String channel, List<String> tags, ITaco.TacoCallback callback);

    Cancellable2 subscribe(String topic, ITaco.TacoCallback callback);

    Cancellable2 setListener(ChannelListener listener);

    Cancellable2 unbindAlias(String channel, String alias, ITaco.TacoCallback callback);

    Cancellable2 sendTo(String channel, String payload, ITaco.TacoCallback callback);

    Cancellable2 addTag(String channel, String tag, ITaco.TacoCallback callback);

    Cancellable2 removeTag(String channel, String tag, ITaco.TacoCallback callback);

    interface Cancellable2 {
        void cancel();
    }

    interface ChannelListener {
        void onError(@NonNull TacoException error);

        /**
         * Carries only the channel name and a success flag; any exception detail arrives through
         * onError.
         */
        void onResult(@NonNull String channel, boolean success);
    }

    interface ChannelCallbacks {
        ITaco.TacoCallback unwrap(ITaco.TacoCallback callback);

        ChannelListener wrap(ITaco.TacoCallback callback);
    }
}
