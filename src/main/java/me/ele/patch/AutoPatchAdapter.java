package me.ele.patch;

import android.support.annotation.NonNull;

import me.ele.foundation.EnvManager;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchEnv;
import me.ele.patch.model.PatchInfo;

public abstract class AutoPatchAdapter {

    /**
     * 返回本 adapter 支持的 PatchType
     */
    public abstract PatchType type();

    /**
     * Patch 内部线程处理 patch 的逻辑
     *
     * @param patchInfo PatchInfo
     */
    public abstract void onPatch(@NonNull PatchInfo patchInfo);

    /**
     * 默认返回当前的环境，子类可以按照需求 overwrite
     *
     * @return 默认返回当前的环境
     */
    public PatchEnv env() {
        // Follows EnvManager: PRODUCTION in production, BETA otherwise. Override to pin one
        // environment.
        return EnvManager.isProduction() ? PatchEnv.PRODUCTION : PatchEnv.BETA;
    }
}
