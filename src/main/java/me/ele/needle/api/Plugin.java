/*
 * Contract a bridge plugin meets: a name plus a JSON handler replying through a callback.
 */
package me.ele.needle.api;

public interface Plugin {
    String getPluginName();

    void handle(String jsonData, CallBackContext callBackContext);
}
