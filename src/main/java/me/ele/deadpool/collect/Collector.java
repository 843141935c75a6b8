/*
 * Collection is chained through an ordered list of providers, with the native o__0000 overloads
 * adding one or many to it and returning this Collector for further calls.
 */
package me.ele.deadpool.collect;

import android.content.Context;

import cn.securitystack.stee.STEE;

import java.util.ArrayList;
import java.util.Map;

import me.ele.common.Debuger;
import me.ele.deadpool.StringDecoder;

/**
 * 信息采集器，由内部的信息采集者统一收集信息
 */

public class Collector implements Provider2 {

    private ArrayList<Provider2> providers = new ArrayList<>();

    static {
        System.loadLibrary("deadpool_alijtca_plus");
    }

    public @STEE native Collector o__0000(Provider2 provider);
    public @STEE native Collector o__0000(Provider2... providers);

    @Override
    public @STEE Map<String, Object> o__0000(Map<String, Object> result, Context context) {
        // Each provider receives the map returned by the one before it, so a provider may replace
        // the map rather than fill it.
        for (Provider2 p : providers) { //依次要求信息提供者采集信息
            try {
                result = p.o__0000(result, context);
            } catch (Exception e) {
                Debuger.debug(StringDecoder.decode(""), "", e);
            }
        }
        return result;
    }
}
