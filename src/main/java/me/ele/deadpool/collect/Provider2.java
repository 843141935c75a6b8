/*
 * A contract for collectors: each adds entries to the given map and returns a map for the caller
 * to keep using.
 */
package me.ele.deadpool.collect;

import android.content.Context;

import java.util.Map;

/**
 * One source of collected values: adds its entries to the result and returns it.
 */
public interface Provider2 {
    Map<String, Object> o__0000(Map<String, Object> result, Context context);
}
