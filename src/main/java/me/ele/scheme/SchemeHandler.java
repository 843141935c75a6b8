/*
 * The contract for scheme handlers; an exception from handle makes SchemeDispatcher.dispatch
 * return false.
 */
package me.ele.scheme;

public interface SchemeHandler {

    void handle(SchemeRequest request) throws Exception;
    
}
