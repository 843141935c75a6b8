/*
 * Gives the identity and close hook PageManager uses to track and close pages.
 */
package me.ele.nebula.adapter;

public interface NebulaPage {

    void setAppId(String appId);

    boolean closePage2(boolean pop);

    String getAppId();

    String getPageId();
}
