/*
 * Supplies a named ConfigInfo that the getConfig bridge handler reads.
 */
package me.ele.nebula.adapter.config;

public interface ConfigProvider {
    String getName();

    ConfigInfo getConfig();
}
