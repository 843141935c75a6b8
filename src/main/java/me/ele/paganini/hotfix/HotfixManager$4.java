/*
 * Download listener built with a Context and a PatchInfo. It overrides SimpleDownloadListener's
 * failure, success and cancellation callbacks with native code. The runnables HotfixManager$4$1,
 * $4$2 and $4$3 each keep a reference to this listener. Their extra fields hold a File, nothing,
 * or a Throwable respectively.
 */
package me.ele.paganini.hotfix;

import android.content.Context;

import java.io.File;

import me.ele.patch.exposed.SimpleDownloadListener;
import me.ele.patch.model.PatchInfo;

final class HotfixManager$4 extends SimpleDownloadListener {
    final Context context;
    final PatchInfo info;

    HotfixManager$4(final Context context, final PatchInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public native void onDownloadFailure(Throwable throwable);

    @Override
    public native void onDownloadSuccess(File file);

    @Override
    public native void onDownloadCancelled();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
