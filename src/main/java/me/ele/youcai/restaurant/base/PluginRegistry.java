/*
 * Registers the app's four JavaScript bridge plugin classes with WVPluginManager, each under a
 * fixed name. Those names are the keys the plugin manager uses to locate each class.
 */
package me.ele.youcai.restaurant.base;

import android.taobao.windvane.jsbridge.WVPluginManager;

import me.ele.youcai.restaurant.plugin.YCBusiness;
import me.ele.youcai.restaurant.plugin.YCLocation;
import me.ele.youcai.restaurant.plugin.YCNavigation;
import me.ele.youcai.restaurant.plugin.YCStorage;

/**
 * filename：PluginRegistry
 * description：Registry plugins.
 */
public class PluginRegistry {

    /**
     * Registration names; each constant is paired with the plugin class of the same name in
     * registerPlugins.
     */
    public static final String NAVIGATION_PLUGIN = "YCNavigation";
    public static final String BUSINESS_PLUGIN = "YCBusiness";
    public static final String STORAGE_PLUGIN = "YCStorage";
    public static final String LOCATION_PLUGIN = "YCLocation";

    /**
     * Each call registers all four name and class pairs in turn.
     */
    public static void registerPlugins() {
        WVPluginManager.registerPlugin(NAVIGATION_PLUGIN, YCNavigation.class);
        WVPluginManager.registerPlugin(BUSINESS_PLUGIN, YCBusiness.class);
        WVPluginManager.registerPlugin(STORAGE_PLUGIN, YCStorage.class);
        WVPluginManager.registerPlugin(LOCATION_PLUGIN, YCLocation.class);
    }
}
