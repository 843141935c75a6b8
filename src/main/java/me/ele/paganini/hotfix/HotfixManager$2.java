/*
 * PatchListener that stores a PatchType, a Context and two strings at construction. It reacts
 * natively both when a new patch arrives and when none is available. HotfixManager$2$1 pairs a
 * back reference to this listener with a PatchInfo, the same type that onNewPatch receives.
 */
package me.ele.paganini.hotfix;

import android.content.Context;

import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.model.PatchInfo;

final class HotfixManager$2 implements PatchListener {
    final PatchType type;
    final Context context;
    final String tag;
    final String label;

    HotfixManager$2(PatchType patchType, Context context, String tag, String label) {
        this.type = patchType;
        this.context = context;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public native void onNewPatch(PatchInfo patchInfo);

    @Override
    public native void onNoPatch();

    static {
        System.loadLibrary("library-release_alijtca_plus");
    }
}
