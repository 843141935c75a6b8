/*
 * Base for providers whose collection runs in native code from the deadpool_alijtca_plus library.
 * The final o__0000 first hands the provider and the application context to its Registry, then
 * takes the map built by the native o_0_o___, then passes that map back to the Registry. The
 * Registry keeps string-keyed Callables and a ready flag. Its static sentinel marks results that
 * CachedCallable has not yet computed.
 */
package me.ele.deadpool.collect;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.ele.common.Debuger;
import me.ele.deadpool.StringDecoder;

public abstract class AbstractProvider implements Provider2 {

    private Registry registry = new Registry();

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    public @STEE native Map<String, Object> o_0_o___(Map<String, Object> result, Context context);

    @Override
    public @STEE final Map<String, Object> o__0000(Map<String, Object> result, Context context) {

        // Registration runs before collection and receives the application context, not the
        // context the caller passed in.
        registry.o__0000(this, context.getApplicationContext());

        Map<String, Object> data = o_0_o___(result, context);

        try {
            // Only this step is guarded. Unchecked exceptions are rethrown to the caller, while
            // checked ones are logged with the subclass name and the collected data is still
            // returned.
            registry.o__0000(data);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            }
            Debuger.debug(StringDecoder.decode(""), getClass().getSimpleName(), e);
        }
        return data;
    }

    protected abstract void setup(Registry registry, Context context);

    public static class Registry {

        /**
         * Created once in the static block. CachedCallable compares against it by identity, so no
         * real result can be mistaken for it.
         */
        static Object sentinel;
        private Map<String, Callable<Object>> callables = new HashMap<>();

        private boolean ready = false;

        static {
            System.loadLibrary("deadpool_alijtca_plus");
            sentinel = new Object();
        }

        public @STEE native void o__0000(String key, Callable<Object> action);

        private @STEE native void o__0000(AbstractProvider provider, Context context);

        private @STEE native void o__0000(Map<String, Object> result);
    }
}
