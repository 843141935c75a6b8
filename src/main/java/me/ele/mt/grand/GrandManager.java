/*
 * Process-wide singleton that registers GrandModule2 modules and hands each a GrandConfig. On the
 * first init it resolves the Application, registers the lifecycle tracker and registers the
 * built-in version-check module before the caller's module. Each init runs the module's own init,
 * then adds it to the ShortConnectionProcessor. The lazily built client then installs those
 * registered modules on OkHttp builders and reads state from the lifecycle tracker.
 */
package me.ele.mt.grand;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.mt.grand.internal.ActivityLifecycleTracker;
import me.ele.mt.grand.internal.HandlerNotificationCenter;
import me.ele.mt.grand.internal.ProcessorInterceptor;
import me.ele.mt.grand.internal.ShortConnectionProcessor;
import me.ele.mt.grand.query.VersionCheckModule;
import me.ele.okhttp.OkHttpFactory;

import okhttp3.OkHttpClient;

public final class GrandManager implements GrandClient.GrandClientProvider {

    /**
     * Created eagerly with its collaborators when the class loads.
     */
    private static final GrandManager INSTANCE = new GrandManager(
            new ShortConnectionProcessor(),
            new VersionCheckModule(),
            new ActivityLifecycleTracker(),
            new HandlerNotificationCenter()
    );
    private final ShortConnectionProcessor initializers;
    private final VersionCheckModule httpModule;
    private final ActivityLifecycleTracker lifecycleTracker;
    private final MessageHandler config;

    /**
     * Makes sure the application is attached, and the built-in module registered, only once.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private GrandClient client;
    private Application application;

    public static GrandManager getInstance() {
        return INSTANCE;
    }

    private GrandManager(ShortConnectionProcessor processor, VersionCheckModule httpModule,
                         ActivityLifecycleTracker lifecycleTracker, MessageHandler config) {
        this.initializers = processor;
        this.httpModule = httpModule;
        this.lifecycleTracker = lifecycleTracker;
        this.config = config;
    }

    public synchronized void init(final GrandModule2 initializer) {
        // Thrown before any state changes, so a null argument never marks the manager initialized.
        if (initializer == null) {
            throw new NullPointerException();
        }

        // The recursive init of the built-in module runs inside this call; the flag is already
        // true then, and the lock is reentrant, so it does not attach again.
        if (initialized.compareAndSet(false, true)) {
            attachApplication(initializer.context());
        }

        // getContext reads the application field when it is called, not when this object is
        // created.
        initializer.init(new GrandConfig() {
            @Override
            public Context getContext() {
                return application;
            }

            @Override
            public GrandClient getClient() {
                return GrandManager.this.getClient();
            }
        });

        // Registered only after its init returns, so an exception from init leaves the module
        // unregistered.
        initializers.register(initializer);
    }

    public MessageHandler getConfig() {
        return config;
    }

    private void attachApplication(Context context) {
        // A context that is not an Application is swapped for its application context and then
        // cast.
        application = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleTracker);
        // the built-in module is registered like any other
        init(httpModule);
    }

    @Override
    public GrandClient getClient() {
        // Built on the first call and reused; every caller shares the one client.
        return client == null ? (client = new GrandClient() {
            @Override
            public OkHttpClient.Builder configure(@NonNull OkHttpClient.Builder builder) {
                // Installs an interceptor that runs the modules registered so far.
                return ProcessorInterceptor.install(builder, initializers);
            }

            @Override
            public OkHttpClient.Builder createBuilder(boolean isInternal, boolean isLogEnabled) {
                return configure(OkHttpFactory.newSdkClientBuilder(isInternal, isLogEnabled));
            }

            @Override
            public boolean isEnabled() {
                // Returns whether the lifecycle tracker reports the app in the background.
                return lifecycleTracker.isInBackground();
            }

            @Override
            public void setStateListener(@NonNull StateListener listener) {
                lifecycleTracker.addListener(listener);
            }

            @Override
            public List<GrandModule2> getInitializers() {
                return initializers.getModules();
            }

            @Override
            public MessageHandler getConfig() {
                return config;
            }
        }) : client;
    }
}
