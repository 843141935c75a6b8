/*
 * Coordinates patch work for the whole process as a singleton created lazily from the application
 * context. Its constructor registers an AndurilPatchModule with GrandManager. The module's init
 * callback creates the PatchChecker that request dispatch depends on, and its onRequest callback
 * starts an automatic check. Builders route requests back through dispatchPatchRequest, downloads
 * go to a lazily created PatchDownloader, and checked and installed versions are recorded in a
 * lazily created PatchVersionKeeper.
 */
package me.ele.patch;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.common.BaseValueProvider;
import me.ele.foundation.Application;
import me.ele.mt.grand.GrandConfig;
import me.ele.mt.grand.GrandManager;
import me.ele.patch.download.Cancellable;
import me.ele.patch.exposed.DownloadListener;
import me.ele.patch.grand.AndurilPatchModule;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;

class Shallow {

    /**
     * Volatile so that the double-checked locking in init publishes a fully constructed instance.
     */
    private volatile static Shallow instance;

    private static Context context = Application.getApplicationContext();

    private PatchChecker checker;
    private PatchDownloader downloader;
    private PatchVersionKeeper keeper;
    private PatchRequest.Builder builder;
    private Context mContext;
    private AndurilPatchModule module;

    /**
     * Only the first call creates the instance; later calls keep the existing one, even when given
     * another context.
     */
    static void init(Context context) {
        if (instance == null) {
            synchronized (Shallow.class) {
                if (instance == null) {
                    instance = new Shallow(Util.findApplicationContext(context));
                }
            }
        }
    }

    /**
     * Falls back to the application context captured when this class was loaded, so callers need
     * not call init first.
     */
    static Shallow instance() {
        init(context);
        return instance;
    }

    private Shallow(final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }

        // Shared builder used only by checkPatch, so settings applied there persist across calls.
        this.builder = new PatchRequest.Builder(this);

        this.module = new AndurilPatchModule(context, BaseValueProvider.singleGson()) {
            // Guards the adapter so that onPatch fires at most once for this module, even if
            // onRequest runs repeatedly and finds a new patch each time.
            AtomicBoolean once = new AtomicBoolean(false);
            @Override
            protected void onRequest() {
                final AutoPatchAdapter adapter = this.getAdapter();
                new PatchRequest.Builder(Shallow.this).patchEnv(adapter.env()).patchType(adapter.type()).execute(new PatchListener() {
                    @Override
                    public void onNewPatch(PatchInfo patch) {
                        if(once.compareAndSet(false, true)) {
                            adapter.onPatch(patch);
                        }
                    }

                    @Override
                    public void onNoPatch() {
                    }
                });
            }

            @Override
            protected String getLastVersion() {
                return Shallow.this.keeper().getLastChecked();
            }

            @Override
            public void init(@NonNull GrandConfig grandConfig) {
                // The checker is assigned only here, and dispatchPatchRequest requires this
                // callback to have run first.
                Shallow.this.checker = new PatchChecker(Shallow.this, grandConfig.getClient().createBuilder(true, false).build());
            }
        };

        GrandManager.getInstance().init(module);

        this.mContext = context;
    }

    /**
     * Synchronized so that concurrent callers share one lazily created downloader; keeper()
     * follows the same pattern.
     */
    private synchronized PatchDownloader downloader() {
        if (downloader == null) {
            downloader = new PatchDownloader(mContext);
        }

        return downloader;
    }

    private synchronized PatchVersionKeeper keeper() {
        if (keeper == null) {
            keeper = new PatchVersionKeeper(mContext);
        }

        return keeper;
    }

    Cancellable checkPatch(AndurilPatch.Builder builder) {
        return this.builder.compatOldBuilder(builder);
    }

    PatchRequest.Builder buildPatch() {
        return new PatchRequest.Builder(this);
    }

    Cancellable dispatchPatchRequest(PatchRequest request) {
        return checker.check(request);
    }

    String findLastInstalledPatchVersion() {
        return keeper().getLastInstalled();
    }

    Cancellable dispatchDownload(boolean resumable, int unzipType, PatchInfo patch, DownloadListener
            listener) {
        return downloader().handleDownload(resumable, unzipType, patch, listener);
    }

    void notifyInstalled() {
        keeper().onInstalled();
    }

    void updateCheckedPatch(String patchVersion) {
        keeper().updateCheckedVersion(patchVersion);
    }

    void clear() {
        downloader().clear();
    }

    /**
     * Rejects null with NullPointerException before handing the adapter to the module, which reads
     * it in onRequest.
     */
    void setAutoPatchAdapter(AutoPatchAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException();
        }

        module.setAutoPatchAdapter(adapter);
    }
}
