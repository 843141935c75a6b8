/*
 * Exposes the Gson instance supplied by BaseValueProvider.singleGson to this package.
 */
package me.ele.mt.taco.b;

import com.google.gson.Gson;

import me.ele.common.BaseValueProvider;

public class GsonProvider {
    public static Gson getGson() {
        return BaseValueProvider.singleGson();
    }
}
