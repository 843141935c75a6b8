/*
 * Client interface handed to modules through GrandConfig. It builds or extends OkHttp builders,
 * reports foreground or background state and lets listeners watch it, and exposes the registered
 * modules and the message handler.
 */
package me.ele.mt.grand;

import android.support.annotation.NonNull;

import java.util.List;

import okhttp3.OkHttpClient;

public interface GrandClient {
    interface GrandClientProvider {
        GrandClient getClient();
    }

    interface StateListener {
        void onStateChanged(boolean inBackground);
    }

    OkHttpClient.Builder configure(@NonNull OkHttpClient.Builder builder);

    /**
     * GrandManager's implementation passes a new SDK builder through configure.
     */
    OkHttpClient.Builder createBuilder(boolean isInternal, boolean isLogEnabled);

    void setStateListener(@NonNull StateListener listener);

    boolean isEnabled();

    List<GrandModule2> getInitializers();

    MessageHandler getConfig();
}
