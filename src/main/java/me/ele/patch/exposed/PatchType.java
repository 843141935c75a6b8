/*
 * Maps each patch mechanism to the string that names it, and resolves such strings back to a
 * constant.
 */
package me.ele.patch.exposed;

/**
 * 补丁类型，描述使用哪种修复方式来加载补丁
 */
public enum  PatchType {
    PATCH_REACT_NATIVE("react-native"),
    PATCH_JS_PATCH("jspatch"),
    PATCH_ANDFIX("andfix"),
    BOX_OTA("box_ota"),
    ROBUST("robust"),
    INSTANT_FIX("instantfix"),
    FLUTTER_FIX("flutter"),
    BCSO_FIX("BCSOFix"),
    BCSO_ALL_FIX("BCSOAllFix"),

    UNKNOWN("unknown");

    private String mPatchType;

    private PatchType(String patchType) {
        this.mPatchType = patchType;
    }

    public String getPatchType() {
        return mPatchType;
    }

    /**
     * Lookup is exact and case-sensitive: "andfix" gives PATCH_ANDFIX, while "AndFix", null or any
     * unlisted string falls back to UNKNOWN rather than failing.
     */
    public static PatchType of(String str) {
        for (PatchType type : values()) {
            if (type.getPatchType().equals(str)) {
                return type;
            }
        }
        return PatchType.UNKNOWN;
    }

}
