/*
 * Observer of every NeedlePlugin call: raw input, success result, or error.
 */
package me.ele.needle.api;

import me.ele.needle.api.response.ErrorResponse;

public interface PluginListener {

    void onCall(String jsonData);

    void onSucceed(Object resp);

    void onFailed(ErrorResponse err);

}
