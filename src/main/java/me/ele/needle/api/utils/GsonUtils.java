/*
 * An eager singleton holding one shared Gson instance, created at class load; Gson instances are
 * thread-safe, so sharing one is fine.
 */
package me.ele.needle.api.utils;

import com.google.gson.Gson;

/**
 * The one Gson the plugins parse and answer with.
 */
public class GsonUtils {
    private static final GsonUtils INSTANCE = new GsonUtils();
    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
