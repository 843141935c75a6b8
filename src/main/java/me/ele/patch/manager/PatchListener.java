/*
 * Two outcomes of a patch check: a patch with its info, or no patch.
 */
package me.ele.patch.manager;

import me.ele.patch.model.PatchInfo;

/**
 * Result of a patch check, delivered on the main thread.
 */
public interface PatchListener {
    void onNewPatch(PatchInfo patchInfo);

    void onNoPatch();
}
