package me.ele.libspeedboat.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Gson binds name and caches. setMapping turns caches into PackageInfo.mappingPaths.
 */
public class PackageMapping {
    @SerializedName("name")
    public String name;

    @SerializedName("caches")
    public Map<String, String> caches;
}
