package me.ele.mt.grand.internal.request;

import java.util.List;

import me.ele.mt.grand.GrandModule2;

/**
 * Picks the modules that take part in one request.
 */
public interface RequestFilter {

    List<GrandModule2> filter(List<GrandModule2> current);
}
