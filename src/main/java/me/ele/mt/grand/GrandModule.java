/*
 * One-method contract; checkVersion returns nothing, so any result goes through the implementer.
 */
package me.ele.mt.grand;

/**
 * A module that can ask the gateway for the current versions by itself.
 */
public interface GrandModule {

    void checkVersion();
}
