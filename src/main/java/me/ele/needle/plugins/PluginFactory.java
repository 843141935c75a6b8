/*
 * Creates every built-in plugin for one Needle and indexes each one by the name it reports.
 */
package me.ele.needle.plugins;

import java.util.HashMap;
import java.util.Map;

import me.ele.needle.api.Needle;
import me.ele.needle.api.Plugin;
import me.ele.needle.plugins.app.PluginApp;
import me.ele.needle.plugins.app.PluginEnv;
import me.ele.needle.plugins.app.PluginLocation;
import me.ele.needle.plugins.app.PluginSMS;
import me.ele.needle.plugins.app.PluginUri;
import me.ele.needle.plugins.app.WebCache;
import me.ele.needle.plugins.cache.PluginCache;
import me.ele.needle.plugins.camera.PluginCamera;
import me.ele.needle.plugins.container.PluginBottomMenu;
import me.ele.needle.plugins.container.PluginDoubleMenu;
import me.ele.needle.plugins.container.PluginLoading;
import me.ele.needle.plugins.container.PluginMenu;
import me.ele.needle.plugins.container.PluginTitle;
import me.ele.needle.plugins.container.PluginTitleBar;
import me.ele.needle.plugins.container.PluginToast;
import me.ele.needle.plugins.container.PluginWindow;
import me.ele.needle.plugins.images.PluginImagePreview;
import me.ele.needle.plugins.images.PluginImageSaver;

/**
 * The built-in plugins of a container, keyed by the name pages call them by.
 */
public class PluginFactory {

    public Map<String, Plugin> getPlugins(Needle needle) {
        // Every call makes a fresh map with fresh plugin instances; nothing is cached between
        // calls or shared between Needle instances.
        Map<String, Plugin> plugins = new HashMap<>();
        // Every plugin receives the same Needle instance that was passed in.
        add(plugins, new PluginApp(needle));
        add(plugins, new PluginEnv(needle));
        add(plugins, new PluginSMS(needle));
        add(plugins, new PluginUri(needle));
        add(plugins, new PluginLocation(needle));
        add(plugins, new WebCache(needle));
        add(plugins, new PluginCache(needle));
        add(plugins, new PluginCamera(needle));
        add(plugins, new PluginImagePreview(needle));
        add(plugins, new PluginImageSaver(needle));
        add(plugins, new PluginBottomMenu(needle));
        add(plugins, new PluginDoubleMenu(needle));
        add(plugins, new PluginLoading(needle));
        add(plugins, new PluginMenu(needle));
        add(plugins, new PluginTitle(needle));
        add(plugins, new PluginTitleBar(needle));
        add(plugins, new PluginToast(needle));
        add(plugins, new PluginWindow(needle));
        // Order matters only on collisions: if two plugins report the same name, the one added
        // later replaces the earlier, so this last entry would win over any of the plugins above.
        add(plugins, new PerfPlugin(needle));
        return plugins;
    }

    private static void add(Map<String, Plugin> plugins, Plugin plugin) {
        // The key comes from getPluginName, not from the class, so renaming a class does not
        // change the name pages call it by.
        plugins.put(plugin.getPluginName(), plugin);
    }
}
