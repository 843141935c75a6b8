/*
 * Per-module hook that decides for each OkHttp request whether a current version is needed, takes
 * a reported version on a worker thread and supplies a value.
 */
package me.ele.mt.grand;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import okhttp3.Request;

public interface VersionProvider {
    /**
     * Shared do-nothing provider: it never asks for a version, ignores reports and supplies null.
     */
    VersionProvider NO_OP = new VersionProvider() {
        @Override
        public boolean needCurrent(@NonNull Request request) {
            return false;
        }

        @Override
        public void onVersion(@NonNull String version) {}

        @Override
        public String provideValue() {
            return null;
        }
    };

    boolean needCurrent(@NonNull Request request);

    @WorkerThread
    void onVersion(@NonNull String version);

    String provideValue();

}
