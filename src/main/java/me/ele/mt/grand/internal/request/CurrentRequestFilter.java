/*
 * Picks the modules that want to ride on one request. The request is fixed at construction, and
 * filter() keeps, in input order, each module whose provider's needCurrent returns true for it.
 * Empty input yields an empty list.
 */
package me.ele.mt.grand.internal.request;

import java.util.ArrayList;
import java.util.List;

import me.ele.mt.grand.GrandModule2;

import okhttp3.Request;

public class CurrentRequestFilter implements RequestFilter {

    private final Request request;

    public CurrentRequestFilter(Request request) {
        this.request = request;
    }

    @Override
    public List<GrandModule2> filter(List<GrandModule2> current) {
        List<GrandModule2> result = new ArrayList<>();
        for (GrandModule2 module : current) {
            if (module.provider().needCurrent(request)) {
                result.add(module);
            }
        }
        return result;
    }
}
