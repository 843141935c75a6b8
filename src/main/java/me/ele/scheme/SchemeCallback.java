/*
 * Two-method callback reporting success or failure of a scheme request.
 */
package me.ele.scheme;

/**
 * Told whether a scheme request was handled.
 */
public interface SchemeCallback {

    void onSuccess();

    void onFailure();
}
