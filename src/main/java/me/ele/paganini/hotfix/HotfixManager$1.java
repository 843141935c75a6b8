/*
 * Listener registered with an IndexObserver that captures a name, a Context and a PatchType when
 * constructed. Its observerUpData callback, which receives a key and a value, runs in native code.
 */
package me.ele.paganini.hotfix;

import android.content.Context;

import me.ele.config.freya.IndexObserver;
import me.ele.patch.exposed.PatchType;

final class HotfixManager$1 implements IndexObserver.ObserverListener {
    final String name;
    final Context context;
    final PatchType type;

    /**
     * The fields are final, so the captured values stay fixed for the listener's lifetime.
     */
    HotfixManager$1(String name, Context context, PatchType patchType) {
        this.name = name;
        this.context = context;
        this.type = patchType;
    }

    @Override
    public native void observerUpData(String key, Object value);

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
