/*
 * Gson-bound global configuration: response code, timestamp, md5, host list, cache map and package
 * list, plus the raw JSON text kept alongside. Identity rests on md5 alone: equals and hashCode
 * ignore every other field, so two configs with the same md5 count as the same even if their
 * packages differ.
 */
package me.ele.libspeedboat.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class GlobalConfig {
    @SerializedName("code")
    public int code;

    @SerializedName("ts")
    public String timestamp;

    @SerializedName("md5")
    public String md5;

    @SerializedName("hosts")
    public List<String> hosts;

    @SerializedName("caches")
    public Map<String, String> caches;

    @SerializedName("pkgs")
    public List<PackageInfo> packages;

    /**
     * Has no annotation and plays no part in equals or hashCode.
     */
    public String rawJson;

    @Override
    public String toString() {
        return "GlobalConfig{" +
                "code=" + code +
                ", ts='" + timestamp +
                ", md5='" + md5 +
                ", hosts=" + hosts +
                ", mappingMap=" + caches +
                ", packageInfos=" + packages +
                ", rawJson='" + rawJson +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GlobalConfig that = (GlobalConfig) o;

        // An empty or null md5 on the other object makes them unequal, even if this one's md5 is
        // empty too; only the same instance passes earlier.
        if (TextUtils.isEmpty(that.md5)) {
            return false;
        } else {
            // When this md5 is null and the other's is set, this returns false rather than
            // throwing.
            return that.md5.equals(md5);
        }
    }

    @Override
    public int hashCode() {
        // Configs without an md5 all hash to -1; equal configs share a non-empty md5 and so the
        // same hash.
        int result = -1;
        if (!TextUtils.isEmpty(md5)) {
            result = md5.hashCode();
        }
        return result;
    }
}
