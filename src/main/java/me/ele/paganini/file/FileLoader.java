/*
 * Declares native entry points that turn a string into an InputStream. One returns the stream
 * directly, and the other delivers it through a DownloadCallback2. StreamCallback makes the
 * stream-receiving method final native code and leaves handleSource, which takes an okio
 * BufferedSource, to subclasses.
 */
package me.ele.paganini.file;

import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

public class FileLoader {

    public static native InputStream a(String str);

    public static native void a(String str, DownloadCallback2 callback);

    /**
     * Implementations receive either an IOException through onFailure or the resulting stream
     * through a.
     */
    public interface DownloadCallback2 {
        void onFailure(IOException t);

        void a(InputStream response);
    }

    public static abstract class StreamCallback implements DownloadCallback2 {
        /**
         * Final, so subclasses cannot replace stream handling and supply handleSource instead.
         */
        @Override
        public final native void a(InputStream response);

        public abstract void handleSource(BufferedSource source);

        static {
            // The nested class loads the library itself because it can be initialized
            // independently of, and before, the outer class.
            System.loadLibrary("library-release_alijtca_plus");
        }
    }

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
