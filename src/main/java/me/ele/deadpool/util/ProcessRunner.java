/*
 * Runs a command and hands its standard output to a ProcessCallback, or hands an IOException to
 * onError. The process is destroyed as soon as the callback returns, so the callback must consume
 * the stream before returning. BufferedCallback adapts the raw stream to an okio BufferedSource.
 */
package me.ele.deadpool.util;

import cn.securitystack.stee.STEE;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;

public class ProcessRunner {

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    @STEE
    public static native InputStream o__0000(String command);

    @STEE
    public static void exec2(String command, ProcessCallback callback) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // An IOException thrown by onOutput is routed to onError as well, because the same
            // catch covers it.
            callback.onOutput(process.getInputStream());
        } catch (IOException e) {
            callback.onError(e);
        } finally {
            if (process != null) {
                // Runs in finally, so the process is ended even when the callback throws.
                process.destroy();
            }
        }
    }

    public static abstract class BufferedCallback implements ProcessCallback {

        @Override
        public final void onOutput(InputStream inputStream) throws IOException {
            //noinspection ConstantConditions
            onSource(Okio.buffer(Okio.source(inputStream)));
        }

        public abstract void onSource(BufferedSource bufferedSource) throws IOException;
    }

    /**
     * Receives the output or the error of a started process.
     */
    public interface ProcessCallback {

        void onOutput(InputStream inputStream) throws IOException;

        void onError(IOException e);
    }

}
