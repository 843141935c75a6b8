/*
 * Holds one shared Gson instance; the private constructor prevents instantiation.
 */
package me.ele.pay.net;

import com.google.gson.Gson;

public class GsonHolder {

    private static Gson gson = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return gson;
    }

}
