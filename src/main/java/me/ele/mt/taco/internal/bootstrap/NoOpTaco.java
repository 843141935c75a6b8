package me.ele.mt.taco.internal.bootstrap;

import java.util.List;
import java.util.Set;

import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.Interceptor;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.ReceiverCallback;
import me.ele.mt.taco.Subscriber;
import me.ele.mt.taco.internal.TacoEnv;

public class NoOpTaco implements ITaco {

    /**
     * Shared single instance, which is the one TacoFactory returns; the class keeps no state, so
     * one copy can serve every caller.
     */
    static public NoOpTaco instance = new NoOpTaco();

    @Override
    public Subscriber getMessages() {
        // Gives the shared no-op subscriber, so callers can subscribe and unsubscribe without null
        // checks.
        return NoOpListener.instance;
    }

    @Override
    public ITaco start() {
        return this;
    }

    @Override
    public ITaco setAlias(String alias) {
        return this;
    }

    @Override
    public ITaco setTags(List<String> tags) {
        return this;
    }

    @Override
    public ITaco setShardType(ShardType type, String shardKey) {
        return this;
    }

    @Override
    public ITaco addCallback(TacoCallback cb) {
        return this;
    }

    @Override
    public ITaco addMessageListener(Interceptor listener) {
        return this;
    }

    @Override
    public ITaco setPushListener(ReceiverCallback listener) {
        return this;
    }

    @Override
    public ITaco switchEnv(TacoEnv env, String host, String port) {
        return this;
    }

    @Override
    public ITaco addListener(MessageCallback listener) {
        return this;
    }

    @Override
    public ITaco restart() {
        return this;
    }

    @Override
    public ITaco deleteTag(String tag) {
        return this;
    }

    @Override
    public ITaco stop() {
        return this;
    }

    @Override
    public ITaco pause() {
        return this;
    }

    @Override
    public ITaco resume() {
        return this;
    }

    @Override
    public String getToken() {
        return "";
    }

    /**
     * Subscriber whose subscribe, unsubscribe, pause and resume calls have no effect, so a
     * listener passed to it is never invoked.
     */
    static class NoOpListener implements Subscriber {

        static NoOpListener instance = new NoOpListener();

        @Override
        public void subscribe(Set<String> topics, ResultListener listener) {

        }

        @Override
        public void subscribe(Set<String> topics, MessageListener listener) {

        }

        @Override
        public void unsubscribe() {

        }

        @Override
        public void pause() {

        }

        @Override
        public void resume() {

        }
    }
}
