/*
 * Hook consulted with a URL about to load; returns a boolean decision.
 */
package me.ele.needle.api;

public interface ShouldOverrideUrlInterceptor {
    boolean shouldOverrideUrl(String url);
}
